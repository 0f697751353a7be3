/*
 * Builds request parameter maps for a user's order, holding, notice and history lists, and for a
 * few order actions, then sends each through the inherited post with a numeric request code and a
 * string tag. Responses come back through onSuccess, which matches the tag and then either
 * deserializes the body with Gson into a result bean or sends an empty BDBean for action calls.
 * The listener inherited as mResposeOnListener then gets the bean with the same tag. Paging state
 * is shared: page and num are read at call time by every paged request, so callers set or advance
 * page before calling.
 */
package com.solrevik.newtradingmode.mode.mineMode.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.bean.DelistingMarketOrderBean;
import com.solrevik.newtradingmode.bean.Result;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MIneDealTradeOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineAgingOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBillOfLandingOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHisOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineMoneryInfoOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineNoticeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MinePledgeListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationAgainOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRationOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecommendCustomerTradeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecoomendCustomerOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSellOutListeOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineSettlementListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineStorageOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.PledgeBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuOutBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;


public class MineListingOrderModel extends BaseModel{
    /**
     * Each tag below is passed to post by a request method and matched again by string equality in
     * onSuccess to pick the bean type. Two methods may share a tag, as getMineListingOrder and
     * getMineListedOrder do, and their responses then cannot be told apart by tag.
     */
    public static final String MINE_INVENTORY_ORDER_TAG = "mineINVENTORYOrderTag";
    public static final String MINE_LISTING_ORDER_TAG = "mineListingOrderTag";
    public static final String MINE_SELLOUT_LISTE_ORDER_TAG = "mineSellOutListeOrderTag";
    public static final String MINE_TRANSFER_LISTE_ORDER_TAG = "mineTransferListeOrderTag";
    public static final String MINE_PLEDGE_LISTE_ORDER_TAG = "minePledgeListeOrderTag";
    public static final String MINE_BORROW_LISTE_ORDER_TAG = "mineBorrowListeOrderTag";
    public static final String MINE_SETTLEMENT_LISTE_ORDER_TAG = "mineSettlementListeOrderTag";
    public static final String MINE_CANCLE_LISTING_ORDER = "MINE_CANCLE_LISTING_ORDER";
    public static final String LANDING_APPLY_TAG = "landing_apply_tag";
    public static final String Rescission_TAG = "rescission_tag";
    public static final String MINE_WEITUO_ORDER_TAG = "mineWeituoOrderTag";
    public static final String MINE_DEAL_ORDER_TAG = "minedealordertag";
    public static final String MINE_DEAL_LISTING_ORDER_TAG = "minedealListingOrderTag";
    public static final String MINE_AGING_ORDER_TAG = "mingagingordertag";
    public static final String RUKU_ORDER_TAG = "RUKU_ORDER_TAG";
    public static final String MINE_ORDER_TRANSFER_TAG = "minOrderTransfertag";
    public static final String DelistMarketListingOrderTag = "DelistMarketListingOrderTag";
    public static final String DEAIL_ORDER_OPERATION_TAG = "DEAIL_ORDER_OPERATION_TAG";
    public static final String Borrow_Order_ListTAG = "Borrow_Order_ListTAG";
    public static final String LOAD_EFFECTIVE_NOTICE_TAG = "LOAD_EFFECTIVE_NOTICE_TAG";
    public static final String MONEYININOUT_ORDER_LIST_TAG = "MONEYININOUT_ORDER_LIST_TAG";
    public static final String MINE_BARGIN_DEAIL_ORDER_TAG = "mine_bargin_deail_order_tag";
    public static final String MINE_TRANSFER_ORDER_LIST_TAG = "mine_transfer_order_list_tag";
    public static final String MINE_TRANSFER_ORDER_DEAIL_LIST_TAG = "mine_transfer_order_deail_list_tag";
    public static final String MINE_RATION_ORDER_LIST_TAG = "mine_ration_order_list_tag";
    public static final String MINE_RATION_ORDER_CHANE_STATUS_TAG = "mine_ration_order_change_tag";
    public static final String MINE_OUT_STORAGE_LIST_TAG= "mine_out_storage_list_tag";
    public static final String MINE_RATION_AGAIN_APPLY_TAG = "mne_ration_again_apply_tag";
    public static final String MINE_RATION_AGAIN_APPLY_QUERY_TAG= "mine_ration_again_apply_query_tag";
    public static final String PLEDGE_DAY_TAG = "PLEDGE_DAY_TAG";
    public static final String MINE_STORAGE_DETAIL_TAG = "mine_storage_detail_tag";
    public static final String MINE_HISTORY_WEITUO_ORDER_TAG = "mine_history_weituo_order_tag";
    public static final String MINE_HISTORY_TRANSFER_WEITUO_ORDER_TAG = "mine_history_transfer_weituo_order_tag";
    public static final String MINE_HISTORY_TRANSFER_WEITUO_ORDER_TRADE_TAG = "mine_history_transfer_weituo_order_trade_tag";
    public static final String MINE_HISTORY_STOCK_FOLLOW_TAG = "mine_history_stock_follow_tag";
    public static final String MINE_HISTORY_BORROW_ORDER_TAG = "mine_history_borrow_order_tag";
    public static final String Mine_Recommend_Customer_Tag = "mine_recommend_customer_tag";
    public static final String Mine_Recommend_Customer_Trade_tag = "mine_recommend_customer_trade_tag";

    /**
     * Page size sent as "num", or as "pecount" by the notice request; it starts at 10 and no
     * method here changes it.
     */
    private int num = 10;
    /**
     * Current page index, starting at 0; changed only through setPage and addpage, and sent as
     * "page" by the paged requests.
     */
    private int page = 0;

    public MineListingOrderModel(Context mContext) {
        super(mContext);
    }

    /**
     * getMineNoticeList reads the page size through this getter rather than the field; both give
     * the same value.
     */
    public int getNum() {
        return num;
    }

    /**
     * The caller builds the whole parameter map; the response is parsed into
     * MineWeituoOrderOutBean.
     */
    public void getMineWeiTuoOrder(HashMap<String, Object> params) {
        post(30025, params, MINE_WEITUO_ORDER_TAG);
    }

    /*挂牌订单的方法*/
    public void getMineDealListingOrder() {
        // Same request code 30007 and "type" 1 as getMineListingOrder; only "bargaintype" "2" and
        // the tag differ, and both responses go through parseListingInfo into ListingInfoOutBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("num", num);
        params.put("page", page);
        params.put("type", 1);
        params.put("bargaintype", "2");
        post(30007, params, MINE_DEAL_LISTING_ORDER_TAG);
    }

    /**
     * Uses "bargaintype" "1" and sends the current page and num, so with page 2 the request asks
     * for page 2 with 10 rows.
     */
    public void getMineListingOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("num", num);
        params.put("page", page);
        params.put("type", 1);
        params.put("bargaintype", "1");
        post(30007, params, MINE_LISTING_ORDER_TAG);
    }

    public void getMineListedOrder(int type) {
       // The single type value is wrapped in a one-element list under "listid"; for example type 3
       // is sent as [3].
       ArrayList<Integer> mListid = new ArrayList<>();//挂牌
        mListid.add(type);
       HashMap<String, Object> params = new HashMap<>();
        params.put("num", num);
       params.put("page", page);
        params.put("listid", mListid);
        params.put("type", 1);
        params.put("bargaintype", "1");
        // Shares MINE_LISTING_ORDER_TAG with getMineListingOrder, so both results arrive in the
        // same onSuccess branch as ListingInfoOutBean.
        post(30007, params, MINE_LISTING_ORDER_TAG);
    }

    /**
     * Request code 30012 with "qrType" 1; getMineDealOrder uses the same code with "qrType" 0, and
     * the two differ only in that value, the added "did" and the tag.
     */
    public void getMineSellOutListeOrder(){//已卖出挂牌 qrType 1
        HashMap<String, Object> params = new HashMap<>();
        params.put("qrType", 1);
        post(30012, params, MINE_SELLOUT_LISTE_ORDER_TAG);
    }


    public void getMineDealOrder() {//显示交收订单 index 撮合成交挂牌订单
        // The "did" comes from the stored user bean at call time, so a user bean must already
        // exist in UserInfoManager for this context.
        HashMap<String, Object> params = new HashMap<>();
        params.put("did", UserInfoManager.getUserBean(context).getDid());
        params.put("qrType", 0);

        post(30012, params, MINE_DEAL_ORDER_TAG);
    }
/*库存持有订单的方法*/
    public void getMineInvetoryOrder() {//显示库存持有订单
    // Sends only the user's "did", with no paging fields.
    HashMap<String, Object> params = new HashMap<>();
        params.put("did", UserInfoManager.getUserBean(context).getDid());

        post(30011, params, MINE_INVENTORY_ORDER_TAG);
    }
     /*质押持有订单的方法*/
    public void getMinePledgeListeOrder(){
        // Sends an empty parameter map; any filtering is left to the request code alone.
        post(30017, new HashMap<String, Object>(), MINE_PLEDGE_LISTE_ORDER_TAG);
    }
    /*借入持有订单的方法*/
    public void getMineBorrowedListOrder(HashMap<String,Object> params) {
        // The caller supplies every parameter, paging included, since this method adds nothing to
        // the map.
        post(30016, params,MINE_BORROW_LISTE_ORDER_TAG);
    }


    /**
     * The parameter map is passed through unchanged; the result is parsed into MineAgingOutBean.
     */
    public void getMineAgingOrder(HashMap<String,Object> params) {//显示时效订单
        post(30015, params,MINE_AGING_ORDER_TAG);
    }

    /**
     * Action request: on a non-empty body, onSuccess answers with an empty BDBean and parses
     * nothing.
     */
    public void transferOrder(HashMap<String,Object> params){
        post(30014, params, MINE_ORDER_TRANSFER_TAG);
    }

    /*结算订单*/
    public void getMineSettlementList(HashMap<String,Object> params){
        post(30018, params,MINE_SETTLEMENT_LISTE_ORDER_TAG);
    }

    /**
     * Action request keyed by a single listing id; a non-empty reply yields an empty BDBean, which
     * callers can treat as the signal to reload.
     */
    public void cancleListingOrder(int listid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("listid", listid);
        post(30024, params, MINE_CANCLE_LISTING_ORDER);
    }

    public void landingApply(HashMap<String, Object> params){
        post(30020, params, LANDING_APPLY_TAG);
    }

    public void cancleDelistMarketList(DelistingMarketOrderBean delistingMarketOrderBean) {
        HashMap<String, Object> params = new HashMap<>();
        // "orid" and "cancelType" are sent only when the bean's orid is non-zero; when orid is 0
        // both keys are left out of the map.
        if (delistingMarketOrderBean.getOrid() != 0) {
            params.put("orid", delistingMarketOrderBean.getOrid());
            params.put("cancelType", delistingMarketOrderBean.getCancelType());
        }
        // "listid" is likewise left out when it is 0, so a bean with both ids at 0 sends neither
        // key.
        if (delistingMarketOrderBean.getListid() != 0) {
            params.put("listid", delistingMarketOrderBean.getListid());
        }
        // Quantity, order type, price and point are always copied from the bean, whatever the ids
        // are.
        params.put("qty", delistingMarketOrderBean.getQty());
        params.put("ortype", delistingMarketOrderBean.getOrtype());
        params.put("orprice", delistingMarketOrderBean.getOrprice());
        params.put("point", delistingMarketOrderBean.getPoint());
        // "sid" is always sent as 0.
        params.put("sid", 0);

        post(30004, params, DelistMarketListingOrderTag);
    }

    public void queryRuKuList(HashMap<String, Object> params){
        // These writes go into the caller's map and overwrite any "startTime" or "endTime" it
        // already held with empty strings, so date filters passed in are not sent.
        params.put("startTime", "");
        params.put("endTime", "");

        post(30010, params, RUKU_ORDER_TAG);
    }

    public void sendDeailOrderOpration(HashMap<String, Object> params) {//委托修改卡 点击单个订单卡上的 撤销或修改或成交
        // The reply is not deserialized; onSuccess turns the response header's rid into a success
        // or a failure callback.
        post(30021, params, DEAIL_ORDER_OPERATION_TAG);
    }

    public void getBorrowHisListOrder(HashMap<String, Object> params) {
        post(30028, params, Borrow_Order_ListTAG);
    }

    /*通知方式*/
    public void getMineNoticeList() {
        // The notice request names its page size "pecount" and sends the user's did as a String
        // under "fid", unlike the other requests, which send the did as returned.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pecount", getNum());
        params.put("fid", String.valueOf(UserInfoManager.getUserBean(context).getDid()));

        post(11025, params, LOAD_EFFECTIVE_NOTICE_TAG);
    }

    /*出入金记录*/
    public void getMineMoneryInOutList(HashMap<String, Object> params) {
        post(30029, params, MONEYININOUT_ORDER_LIST_TAG);
    }

    /*委托待办*/
    public void getMineBarginDeailOrder(HashMap<String, Object> params) {
        post(30031, params, MINE_BARGIN_DEAIL_ORDER_TAG);
    }

    /*转让委托*/
    public void getMineTransferOrderList() {
        // Builds a new map holding only the current page and num.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("num", num);

        post(30030, params, MINE_TRANSFER_ORDER_LIST_TAG);
    }

    /*转让委托交易明细*/
    public void getMineTransferOrderDeailList(HashMap<String, Object> params) {
        // Adds page and num into the caller's own map, replacing any "page" or "num" keys it
        // already held; the same pattern is used by the history and recommend-customer queries
        // below.
        params.put("page", page);
        params.put("num", num);

        post(30032, params, MINE_TRANSFER_ORDER_DEAIL_LIST_TAG);
    }

    /*配售订单*/
    public void getMineRationOrderList(HashMap<String, Object> params) {
        // The result is parsed into MineRationOrderOutBean; confirmRationOrder below shares the
        // 19xxx code range but is an action whose reply becomes an empty BDBean.
        post(19001, params, MINE_RATION_ORDER_LIST_TAG);
    }

    public void confirmRationOrder(HashMap<String, Object> params) {
        post(19002, params, MINE_RATION_ORDER_CHANE_STATUS_TAG);
    }

    //提货单
    public void getBillOfLandingOrderList(HashMap<String, Object> params) {
        // The result is parsed into MineBillOfLandingOutBean.
        post(17004, params, MINE_OUT_STORAGE_LIST_TAG);
    }

    //再次申请提货申请
    public void BillOfLandingApplyAgain(HashMap<String, Object> params) {
        // Action request: a non-empty reply is answered with an empty BDBean.
        post(19003, params, MINE_RATION_AGAIN_APPLY_TAG);
    }

    //再次申请提货查询
    public void getMineRationAgainOrderList(HashMap<String, Object> params) {
        // The result is parsed into MineRationAgainOrderOutBean.
        post(19004, params, MINE_RATION_AGAIN_APPLY_QUERY_TAG);
    }

    //获取可申请质押的时间
    public void getPledgeDay() {
        // Sends an empty map; onSuccess expects the decrypted reply to be a bare integer string,
        // not JSON.
        HashMap<String, Object> params = new HashMap<>();
        post(30040, params, PLEDGE_DAY_TAG);
    }

    //查询仓单持有详情
    public void getMineStorageDetail() {
        // Builds a new map with the current page and num only.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("num", num);

        post(30034, params, MINE_STORAGE_DETAIL_TAG);
    }

    //历史委托记录
    public void getMineHistoryWeiTuoOrderList(HashMap<String, Object> params) {
        // Parsed into MineWeituoOrderOutBean, the same bean as getMineWeiTuoOrder and
        // getMineBarginDeailOrder.
        params.put("page", page);
        params.put("num", num);

        post(30035, params, MINE_HISTORY_WEITUO_ORDER_TAG);
    }

    //历史转让委托记录
    public void getMineHistoryTransferWeiTuoOrderList(HashMap<String, Object> params) {
        // Parsed into MineTransferOrderAuthorizeOutBean, the same bean as
        // getMineTransferOrderList.
        params.put("page", page);
        params.put("num", num);

        post(30036, params, MINE_HISTORY_TRANSFER_WEITUO_ORDER_TAG);
    }

    //转让委托成交记录
    public void getMineHistoryTransferWeiTuoOrderDeailList(HashMap<String, Object> params) {
        // Parsed into MineTransferOrderDeailOutBean, the same bean as
        // getMineTransferOrderDeailList.
        params.put("page", page);
        params.put("num", num);

        post(30037, params, MINE_HISTORY_TRANSFER_WEITUO_ORDER_TRADE_TAG);
    }

    /**
     * The stock-follow history is parsed into SPOSupplierRukuOutBean, the same bean as
     * queryRuKuList.
     */
    public void getMIneHistoryInOutStockOrderList(HashMap<String, Object> params) {
        params.put("page", page);
        params.put("num", num);

        post(30038, params, MINE_HISTORY_STOCK_FOLLOW_TAG);
    }

    /**
     * Parsed into MineBorrowOrderHisOutBean, the same bean as getBorrowHisListOrder.
     */
    public void getMineHistoryBorrowOrderList(HashMap<String, Object> params) {
        params.put("page", page);
        params.put("num", num);

        post(30039, params, MINE_HISTORY_BORROW_ORDER_TAG);
    }

    //撤销
    public void rescission(HashMap<String, Object> params) {
        // Action request: the caller's map is sent as given and a non-empty reply yields an empty
        // BDBean.
        post(30001, params, Rescission_TAG);
    }

    /**
     * Adds the current page and num to the caller's map before sending.
     */
    public void queryRecommendCustomer(HashMap<String, Object> params) {
        params.put("page", page);
        params.put("num", num);

        post(30046, params, Mine_Recommend_Customer_Tag);
    }

    /**
     * Same paging as queryRecommendCustomer, but with its own request code and tag.
     */
    public void queryRecommendCustomerTrade(HashMap<String, Object> params) {
        params.put("page", page);
        params.put("num", num);

        post(30047, params, Mine_Recommend_Customer_Trade_tag);
    }

    @Override
    public void onSuccess(Result result, String handerCode) {
        // The raw body field; it is checked for emptiness here, while most branches parse the text
        // returned by decryptBody(result).
        String bd = result.getBd();
        // An empty string skips all parsing and goes straight to an empty BDBean; a null bd is not
        // equal to "" and so takes the parsing path.
        if (!"".equals(bd)) {
            // A fresh Gson instance is made for each response; it is only used inside this call.
            Gson gson = new Gson();
            // Tags are tested in order with equals; a non-empty body whose tag matches no branch
            // produces no listener callback at all.
            if (handerCode.equals(Mine_Recommend_Customer_Tag)) {
                MineRecoomendCustomerOutBean mineRecoomendCustomerOutBean = gson.fromJson(decryptBody(result), MineRecoomendCustomerOutBean.class);
                mResposeOnListener.onSuccess(mineRecoomendCustomerOutBean, handerCode);
            } else if (handerCode.equals(Mine_Recommend_Customer_Trade_tag)) {
                MineRecommendCustomerTradeOutBean mineRecommendCustomerTradeOutBean = gson.fromJson(decryptBody(result), MineRecommendCustomerTradeOutBean.class);
                mResposeOnListener.onSuccess(mineRecommendCustomerTradeOutBean, handerCode);
            } else if (handerCode.equals(MINE_DEAL_LISTING_ORDER_TAG)) {
                // The deal-listing and listing tags both decode the body and parse it into
                // ListingInfoOutBean through parseListingInfo.
                String json = decryptBody(result);
                ListingInfoOutBean listingInfoOutBean = parseListingInfo(gson, json);
                mResposeOnListener.onSuccess(listingInfoOutBean, handerCode);

            } else if (handerCode.equals(MINE_LISTING_ORDER_TAG)) {
                String json = decryptBody(result);
                ListingInfoOutBean listingInfoOutBean = parseListingInfo(gson, json);
                mResposeOnListener.onSuccess(listingInfoOutBean, handerCode);
            } else if (handerCode.equals(MINE_INVENTORY_ORDER_TAG)) {
                String json = decryptBody(result);
                MineInventoryHoldOrderOutBean mineInventoryHoldOrderOutBean = gson.fromJson(json, MineInventoryHoldOrderOutBean.class);
                mResposeOnListener.onSuccess(mineInventoryHoldOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_SELLOUT_LISTE_ORDER_TAG)) {
                MineSellOutListeOrderOutBean mineSellOutListeOrderOutBean = gson.fromJson(decryptBody(result), MineSellOutListeOrderOutBean.class);
                mResposeOnListener.onSuccess(mineSellOutListeOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_TRANSFER_LISTE_ORDER_TAG)) {
                // This tag deserializes the raw bd field directly without calling decryptBody,
                // unlike the other list tags.
                MineTransferListedOrderOutBean mineTransferListedOrderOutBean = gson.fromJson(bd, MineTransferListedOrderOutBean.class);
                mResposeOnListener.onSuccess(mineTransferListedOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_PLEDGE_LISTE_ORDER_TAG)) {
                MinePledgeListedOrderOutBean minePledgeListedOrderOutBean = gson.fromJson(decryptBody(result), MinePledgeListedOrderOutBean.class);
                mResposeOnListener.onSuccess(minePledgeListedOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_BORROW_LISTE_ORDER_TAG)) {
                String json = decryptBody(result);
                // Writes the decrypted borrow JSON to the error log before parsing it.
                Log.e("borrowInfo",json);
                MineBorrowListedOrderOutBean mineBorrowListedOrderOutBean = gson.fromJson(json, MineBorrowListedOrderOutBean.class);
                mResposeOnListener.onSuccess(mineBorrowListedOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_SETTLEMENT_LISTE_ORDER_TAG)) {
                String json = decryptBody(result);
                MineSettlementListedOrderOutBean mineSettlementListedOrderOutBean = gson.fromJson(json, MineSettlementListedOrderOutBean.class);
                mResposeOnListener.onSuccess(mineSettlementListedOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_WEITUO_ORDER_TAG)) {
                String json = decryptBody(result);
                MineWeituoOrderOutBean mineWeituoOrderOutBean = gson.fromJson(json, MineWeituoOrderOutBean.class);
                mResposeOnListener.onSuccess(mineWeituoOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_DEAL_ORDER_TAG)) {
                String json = decryptBody(result);
                MIneDealTradeOrderOutBean mIneDealOrderOutBean = gson.fromJson(json, MIneDealTradeOrderOutBean.class);
                mResposeOnListener.onSuccess(mIneDealOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_AGING_ORDER_TAG)) {
                String json = decryptBody(result);
                MineAgingOutBean mineAgingOutBean = gson.fromJson(json, MineAgingOutBean.class);
                mResposeOnListener.onSuccess(mineAgingOutBean, handerCode);
            } else if (handerCode.equals(MINE_CANCLE_LISTING_ORDER)) {
                /*撤销成功 提示成功并刷新主页 当前挂牌数据*/
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            } else if (handerCode.equals(RUKU_ORDER_TAG)) {
                String json = decryptBody(result);
                SPOSupplierRukuOutBean sPOSupplierRukuOutBean = gson.fromJson(json, SPOSupplierRukuOutBean.class);
                mResposeOnListener.onSuccess(sPOSupplierRukuOutBean, handerCode);
            } else if (handerCode.equals(MINE_ORDER_TRANSFER_TAG)) {
                /*订单转让成功*/
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            } else if (handerCode.equals(DelistMarketListingOrderTag)) {
                // Like the cancel-listing and transfer branches above, this delisting action
                // yields an empty BDBean, so the listener learns only that the call came back.
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            } else if (handerCode.equals(DEAIL_ORDER_OPERATION_TAG)) {
                // The header's rid decides the outcome: 0 gives an empty BDBean, 1 gives a
                // failure, and any other rid value gives no callback.
                if (result.getHd().getRid() == 0) {
                    mResposeOnListener.onSuccess(new BDBean(), handerCode);
                } else if (result.getHd().getRid() == 1) {

                    // The failure message is fixed text passed with the same tag, so the caller
                    // shows it rather than any text from the server.
                    mResposeOnListener.onFailure("数量不足，无法完成议价委托", handerCode);
                }
            } else if (handerCode.equals(Borrow_Order_ListTAG)) {
                // Borrow history and the borrow-history list query both parse into
                // MineBorrowOrderHisOutBean.
                MineBorrowOrderHisOutBean mineBorrowOrderHisOutBean = gson.fromJson(decryptBody(result), MineBorrowOrderHisOutBean.class);
                mResposeOnListener.onSuccess(mineBorrowOrderHisOutBean, handerCode);
            } else if (handerCode.equals(LOAD_EFFECTIVE_NOTICE_TAG)) {
                MineNoticeOutBean mineNoticeOutBean = gson.fromJson(decryptBody(result), MineNoticeOutBean.class);
                mResposeOnListener.onSuccess(mineNoticeOutBean, handerCode);
            } else if (handerCode.equals(MONEYININOUT_ORDER_LIST_TAG)) {
                MineMoneryInfoOutBean mineMoneryInfoOutBean = gson.fromJson(decryptBody(result), MineMoneryInfoOutBean.class);
                mResposeOnListener.onSuccess(mineMoneryInfoOutBean, handerCode);
            } else if (handerCode.equals(MINE_BARGIN_DEAIL_ORDER_TAG)) {
                // The bargain to-do list is parsed into MineWeituoOrderOutBean, the same bean as
                // the entrusted and historical entrusted orders.
                MineWeituoOrderOutBean mineWeituoOrderOutBean = gson.fromJson(decryptBody(result), MineWeituoOrderOutBean.class);
                mResposeOnListener.onSuccess(mineWeituoOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_TRANSFER_ORDER_LIST_TAG)) {
                MineTransferOrderAuthorizeOutBean mineTransferOrderAuthorizeOutBean = gson.fromJson(decryptBody(result), MineTransferOrderAuthorizeOutBean.class);
                mResposeOnListener.onSuccess(mineTransferOrderAuthorizeOutBean, handerCode);
            } else if (handerCode.equals(MINE_TRANSFER_ORDER_DEAIL_LIST_TAG)) {
                MineTransferOrderDeailOutBean mineTransferOrderDeailOutBean = gson.fromJson(decryptBody(result), MineTransferOrderDeailOutBean.class);
                mResposeOnListener.onSuccess(mineTransferOrderDeailOutBean, handerCode);
            }else if(handerCode.equals(MINE_RATION_ORDER_LIST_TAG)){
                MineRationOrderOutBean mineRationOrderOutBean = gson.fromJson(decryptBody(result), MineRationOrderOutBean.class);
                mResposeOnListener.onSuccess(mineRationOrderOutBean, handerCode);
            }else if(handerCode.equals(MINE_OUT_STORAGE_LIST_TAG)){
                MineBillOfLandingOutBean mineBillOfLandingOutBean = gson.fromJson(decryptBody(result), MineBillOfLandingOutBean.class);
                mResposeOnListener.onSuccess(mineBillOfLandingOutBean, handerCode);
            }else if(handerCode.equals(MINE_RATION_AGAIN_APPLY_TAG)){
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            }else if(handerCode.equals(MINE_RATION_AGAIN_APPLY_QUERY_TAG)){
                MineRationAgainOrderOutBean mineRationAgainOrderOutBean = gson.fromJson(decryptBody(result), MineRationAgainOrderOutBean.class);
                mResposeOnListener.onSuccess(mineRationAgainOrderOutBean, handerCode);
            }else if(handerCode.equals(MINE_RATION_ORDER_CHANE_STATUS_TAG)){
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            }  else if (handerCode.equals(PLEDGE_DAY_TAG)) {
                // The decrypted text must be a plain integer such as "7", which sets day to 7; any
                // other text makes Integer.valueOf throw NumberFormatException out of this method.
                String json = decryptBody(result);
                PledgeBean pledgeBean = new PledgeBean();
                pledgeBean.setDay(Integer.valueOf(json));
                mResposeOnListener.onSuccess(pledgeBean, handerCode);
            } else if (handerCode.equals(MINE_STORAGE_DETAIL_TAG)) {
                MineStorageOrderOutBean mineStorageOrderOutBean = gson.fromJson(decryptBody(result), MineStorageOrderOutBean.class);
                mResposeOnListener.onSuccess(mineStorageOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_HISTORY_WEITUO_ORDER_TAG)) {
                MineWeituoOrderOutBean mineWeituoOrderOutBean = gson.fromJson(decryptBody(result), MineWeituoOrderOutBean.class);
                mResposeOnListener.onSuccess(mineWeituoOrderOutBean, handerCode);
            } else if (handerCode.equals(MINE_HISTORY_TRANSFER_WEITUO_ORDER_TAG)) {
                MineTransferOrderAuthorizeOutBean mineTransferOrderAuthorizeOutBean = gson.fromJson(decryptBody(result), MineTransferOrderAuthorizeOutBean.class);
                mResposeOnListener.onSuccess(mineTransferOrderAuthorizeOutBean, handerCode);
            } else if (handerCode.equals(MINE_HISTORY_TRANSFER_WEITUO_ORDER_TRADE_TAG)) {
                MineTransferOrderDeailOutBean mineTransferOrderDeailOutBean = gson.fromJson(decryptBody(result), MineTransferOrderDeailOutBean.class);
                mResposeOnListener.onSuccess(mineTransferOrderDeailOutBean, handerCode);
            } else if (handerCode.equals(MINE_HISTORY_BORROW_ORDER_TAG)) {
                MineBorrowOrderHisOutBean mineBorrowOrderHisOutBean = gson.fromJson(decryptBody(result), MineBorrowOrderHisOutBean.class);
                mResposeOnListener.onSuccess(mineBorrowOrderHisOutBean, handerCode);
            } else if (handerCode.equals(MINE_HISTORY_STOCK_FOLLOW_TAG)) {
                // Stock-follow history reuses SPOSupplierRukuOutBean, so one adapter can show both
                // this history and the warehouse-entry list.
                SPOSupplierRukuOutBean sPOSupplierRukuOutBean = gson.fromJson(decryptBody(result), SPOSupplierRukuOutBean.class);
                mResposeOnListener.onSuccess(sPOSupplierRukuOutBean, handerCode);
            } else if (handerCode.equals(LANDING_APPLY_TAG)) {
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            } else if(handerCode.equals(Rescission_TAG)){
                // The body is decrypted, but the listener still receives only an empty BDBean.
                decryptBody(result);
                mResposeOnListener.onSuccess(new BDBean(), handerCode);
            }
        }else {
            // Any tag with an empty body, including list queries, gets an empty BDBean, so list
            // callers must handle a bean that is not their expected type.
            mResposeOnListener.onSuccess(new BDBean(), handerCode);
        }
    }

    /**
     * Deserializes JSON into ListingInfoOutBean; shared by the two listing tags so they stay
     * parsed the same way.
     */
    private ListingInfoOutBean parseListingInfo(Gson gson, String json) {
        ListingInfoOutBean listingInfoOutBean = gson.fromJson(json, ListingInfoOutBean.class);
        return listingInfoOutBean;
    }

    /**
     * Returns the page that the next paged request will send.
     */
    public int getPage() {
        return page;
    }

    /**
     * Lets callers reset paging, for example back to 0 before a refresh, since no request method
     * changes page itself.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Advances to the next page; with page at 0 and num 10, one call makes the next paged request
     * ask for page 1 with 10 rows.
     */
    public void addpage(){
        page ++;
    }

}

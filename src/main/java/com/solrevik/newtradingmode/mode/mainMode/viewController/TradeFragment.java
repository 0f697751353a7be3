/*
 * Trade-records tab page that hosts three child fragments (listing orders, inventory trades, open
 * orders) in flTradeContent. Each child is created on its first visit and only shown or hidden
 * after that. currentFragment always points at the visible child and receives forwarded
 * onPageReady and top-button calls. A WebSocket listener on the host activity reacts to pushed
 * messages by refreshing the visible child or by reloading fund info and inventory orders through
 * the two models. Those results come back to onSuccess by tag and are saved to preferences or
 * UserInfoManager. initViews must run before initModels, because initModels calls selectTab, which
 * uses the tab views.
 */
package com.solrevik.newtradingmode.mode.mainMode.viewController;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingOrderFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingWeiTuoOrderFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineTraderSupplierInbentoryFragment;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.FundResponseBean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15255Bean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15255OutBean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15261Bean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15261OutBean;
import com.solrevik.newtradingmode.userInfoManager.model.FundInfoModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.List;

//我的挂牌撤牌成交单
public class TradeFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener {


    /**
     * The tab labels; the selected one turns yellow and the rest stay white.
     */
    private TextView listingTab, inventoryTab,openTab;
    /**
     * Underlines below the tabs; only the selected tab's line is visible.
     */
    private View listingLine, inventoryLine, openLine;
    /**
     * The child fragments stay null until their tab is first selected.
     */
    private MineListeingOrderFragment listingOrderFragment;
    private MineTraderSupplierInbentoryFragment inventoryFragment;
    private MineListeingWeiTuoOrderFragment openOrderFragment;

    /**
     * Reloads fund info; its result arrives in onSuccess with tag "fundinfoTag".
     */
    private FundInfoModel fundInfoModel;
    /**
     * Reloads inventory orders; its result arrives in onSuccess with tag "mineINVENTORYOrderTag".
     */
    private MineListingOrderModel listingOrderModel;
    private FragmentManager fragmentManager;
    /**
     * Set on every valid selectTab call, and first set by selectTab(0) during initModels.
     */
    private NTFragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and models are set up only the first time; later calls reuse the existing
        // rootView and child fragments.
        if (rootView == null) {
            inflateContent(R.layout.activity_trade_fragment, false, inflater, container);

            initViews();
            initModels();
        }
        return rootView;
    }


    private void initViews() {
        listingTab = (TextView) rootView.findViewById(R.id.tvListingTrades);
        listingTab.setOnClickListener(this);
        inventoryTab = (TextView) rootView.findViewById(R.id.tvInventoryTrade);
        inventoryTab.setOnClickListener(this);
        openTab = (TextView) rootView.findViewById(R.id.tvOpenTrades);
        openTab.setOnClickListener(this);

        listingLine = findBodyView(R.id.viewTabLine1);
        inventoryLine = findBodyView(R.id.viewTabLine2);
        openLine = findBodyView(R.id.viewTabLine3);

        // 消息监听
        registerSocketListener();

    }

    /*
     *   初始化Model
     */
    private void initModels() {

        fundInfoModel = new FundInfoModel(app);
        fundInfoModel.setResposeOnListener(this);

        listingOrderModel = new MineListingOrderModel(activity);
        listingOrderModel.setResposeOnListener(this);

        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();

        // Selecting tab 0 at setup guarantees that currentFragment is set before onResume or a
        // pushed message uses it.
        selectTab(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data refreshes on resume only for logged-in users.
        if (activity.isLogin()) {
            currentFragment.onPageReady();
        }
    }

    /*
         *   重置tab颜色
         */
    private void resetTabColors() {
        // selectTab calls this first, then highlights just the chosen tab.
        listingTab.setTextColor(ContextCompat.getColor(activity, R.color.common_white));
        inventoryTab.setTextColor(ContextCompat.getColor(activity, R.color.common_white));
        openTab.setTextColor(ContextCompat.getColor(activity, R.color.common_white));

        listingLine.setVisibility(View.GONE);
        inventoryLine.setVisibility(View.GONE);
        openLine.setVisibility(View.GONE);
    }


    /*
         *   选择交易记录
         *
         *   @param index 订单类型（0挂牌 1库存 2开放式）
         */
    public void selectTab(int index) {
        // Each case follows the same steps: hide every existing child, highlight the tab, then add
        // the child on its first visit, or show it and call onPageReady on it. A newly added child
        // gets no onPageReady here. An index outside 0–2 changes nothing.
        switch (index) {
            case 0: { // 挂牌订单
                resetTabColors();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);
                listingTab.setTextColor(ContextCompat.getColor(activity, R.color.common_yellow));
                listingLine.setVisibility(View.VISIBLE);
                if (listingOrderFragment == null) {
                    listingOrderFragment = new MineListeingOrderFragment();
                    // The listing child gets NormalListingOrderList both when it is created and
                    // when it is shown again.
                    listingOrderFragment.setOrderType(MineListeingOrderFragment.ListingOrderType.NormalListingOrderList);
                    transaction.add(R.id.flTradeContent, listingOrderFragment);
                } else {
                    listingOrderFragment.setOrderType(MineListeingOrderFragment.ListingOrderType.NormalListingOrderList);
                    transaction.show(listingOrderFragment);
                    listingOrderFragment.onPageReady();
                }
                currentFragment = listingOrderFragment;
                // Hiding, adding or showing, and the commit happen in one transaction, so the
                // switch is applied as a single change.
                transaction.commit();
            }
            break;
            case 1: { // mine持仓交易
                resetTabColors();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);
                inventoryTab.setTextColor(ContextCompat.getColor(activity, R.color.common_yellow));
                inventoryLine.setVisibility(View.VISIBLE);
                if (inventoryFragment == null) {
                    inventoryFragment = new MineTraderSupplierInbentoryFragment();
                    transaction.add(R.id.flTradeContent, inventoryFragment);
                } else {
                    transaction.show(inventoryFragment);
                    inventoryFragment.onPageReady();
                }
                currentFragment = inventoryFragment;
                transaction.commit();
            }
            break;
            case 2: { // 开放式订单
                resetTabColors();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);
                openTab.setTextColor(ContextCompat.getColor(activity, R.color.common_yellow));
                openLine.setVisibility(View.VISIBLE);
                if (openOrderFragment == null) {
                    openOrderFragment = new MineListeingWeiTuoOrderFragment();
                    transaction.add(R.id.flTradeContent, openOrderFragment);
                } else {
                    transaction.show(openOrderFragment);
                    openOrderFragment.onPageReady();
                }
                currentFragment = openOrderFragment;
                transaction.commit();
            }
            break;

            default:
                break;
        }
    }

    /*
      *   隐藏所有的fragment
      *   @param transaction FragmentTransaction
      */
    private void hideAllFragments(FragmentTransaction transaction) {

        // Children are created lazily, so only the ones that already exist can be hidden.
        if (listingOrderFragment != null) {
            transaction.hide(listingOrderFragment);
        }
        if (inventoryFragment != null) {
            transaction.hide(inventoryFragment);
        }
        if (openOrderFragment != null) {
            transaction.hide(openOrderFragment);
        }
    }

    @Override
    public void onClick(View v) {

        // A guest tapping any tab is sent to login, and the host switches to its tab 0. The cast
        // requires the host activity to be a HomePageActivity.
        if (!activity.isLogin()) {
            activity.presentLogin();
            ((HomePageActivity) activity).setTabSelection(0);
            return;
        }

        if (v == listingTab) {  // 点击挂牌订单tab
            selectTab(0);
        } else if (v == inventoryTab) { // mine点击持仓订单tab
            selectTab(1);
        } else if (v == openTab) { //点击开放式订单tab
            selectTab(2);
        }

    }

    /*
     *   页面准备好执行加载数据
     */
    @Override
    public void onPageReady() {
        // The visible child is refreshed, and the listener is registered again each time this page
        // becomes ready, as well as once in initViews.
        super.onPageReady();
        if (currentFragment != null) {
            currentFragment.onPageReady();
        }
        // 消息监听
        registerSocketListener();
    }

    /**
     * 注册撤牌/挂牌列表刷新广播
     */
    private void registerSocketListener() {
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int type, String json) {
                // 资金流水变化推送
                if (type == 15260 || type == 15255 || type == 15256 || type == 15262) {
                    fundInfoModel.loadFundInfo();
                    listingOrderModel.getMineInvetoryOrder();
                }
                //成交通知
                if (type == 15255) {
                    if (currentFragment != null) {
                        currentFragment.onPageReady();
                    }
                    // One toast is shown per trade in the notice whose goods are in the goods
                    // table. The goods are looked up by ctid as a string key. Quantity is
                    // formatted with 0 digits and price with the goods' minPrScale digits.
                    Notice15255OutBean notice15255OutBean = new Gson().fromJson(json, Notice15255OutBean.class);
                    for (Notice15255Bean item : notice15255OutBean.getNo()) {
                        // findGoodsData2 is called once for every trade item.
                        GoodsInfoBean goodBean = UserInfoManager.findGoodsData2(activity).get(String.valueOf(item.getCtid()));
                        if (goodBean == null) {
                            continue;
                        }
                        activity.showToast("成交单号：" + item.getTrid() + "\n商品名称：" + goodBean.getName()
                                + "\n数量：" + AppUtils.formatIntWithDigits(item.getQty(), 0) + "\n成交价格："
                                + AppUtils.formatDoubleWithDigits(item.getDlprice(), goodBean.getMinPrScale())
                                + "\n成交时间：" + item.getDltime());
                    }
                } else if (type == 15256) {
                    // Type 15256 refreshes only the inventory tab, and only while it is the one
                    // showing.
                    if (currentFragment == inventoryFragment) {
                        currentFragment.onPageReady();
                    }
                } else if (type == 15261) {
                    Notice15261OutBean notice15261OutBean = new Gson().fromJson(json, Notice15261OutBean.class);
                    // Only the first entry of the notice is read. Its type decides whether the
                    // visible child refreshes: any value except 5 does.
                    Notice15261Bean notice15261Bean = notice15261OutBean.getNo().get(0);
                    if (notice15261Bean.getType() != 5) {
                        currentFragment.onPageReady();
                    }
                }
                else if (type == 15263) {
                    // Type 15263 is handled only for logged-in users with a non-empty payload.
                    // Only the first entry is checked, and the reload happens only when its did
                    // equals the stored user's did.
                    if (activity.isLogin() &&
                            json != null && !json.isEmpty()) {
                        // 上架商品推送
                        ChangeListingInfoOutBean changeListingInfoOutBean = new Gson().fromJson(json, ChangeListingInfoOutBean.class);
                        //加载返回数据
                        ChangeListingInfoBean changeListingInfoBean = changeListingInfoOutBean.getNo().get(0);
                        if (changeListingInfoBean.getDid() == UserInfoManager.getUserBean(activity).getDid()) {
                            //请求资金流水
                            fundInfoModel.loadFundInfo();
                            //加载检索持仓的挂牌信息
                            listingOrderModel.getMineInvetoryOrder();
                        }
                    }
                    // Returning here ends handling for 15263; no other branch applies to it.
                    return;
                }
            }

            @Override
            public void onMessage(int type, List<String> list) {
                // For list-form messages, types 1, 3, 11 and 13 refresh the listing list, and only
                // while the listing tab is showing.
                if (type == 1 || type == 3 || type == 11 || type == 13) {
                    if (currentFragment == listingOrderFragment) {
                        listingOrderFragment.refreshList();
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(BDBean result, String tag) {
        // The tag tells which model's request finished.
        if (tag.equals("fundinfoTag")) { // 获取资金流水
            FundResponseBean responseBean = (FundResponseBean) result;
            List<FundInfoBean> fifo = responseBean.getMf();
            // Only the first FundInfoBean is stored, as JSON under "USER_FUNDINFO". A null or
            // empty list leaves the previously stored value as it was.
            if (fifo != null && fifo.size() > 0) {
                FundInfoBean fr = fifo.get(0);
                Gson gson = new Gson();
                PreferenceUtil.putString(activity, "USER_FUNDINFO", gson.toJson(fr));
            }
        } else if (tag.equals("mineINVENTORYOrderTag")) { // 请求挂牌可用资源
            MineInventoryHoldOrderOutBean mineInventoryHoldOrderOutBean = (MineInventoryHoldOrderOutBean) result;
            // The holdings are saved first, then the inventory tab is refreshed if it is showing.
            UserInfoManager.saveHoldingOrder(activity, mineInventoryHoldOrderOutBean.getLh());

            if (currentFragment == inventoryFragment) {
                currentFragment.onPageReady();
            }
        }
    }

    @Override
    public void onFailure(String tag, String msg) {
        if (!tag.isEmpty()) {
        }
    }

    @Override
    public void onTopButtonSet(int type) {
        // The top-button action goes to whichever child tab is currently visible.
        currentFragment.onTopButtonSet(type);
    }
}

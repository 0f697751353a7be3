/*
 * Shows the account page of the trading app: a list whose header holds the account id, available
 * funds, closed profit, floating profit or loss and total assets, and whose menu rows depend on
 * login state, dealer type and fund status. onCreateView builds everything once, calling
 * initModels first so the menu lists and models exist before initViews wires the header, adapter
 * and click handlers. Model callbacks arrive in onSuccess, which caches fund info and holdings and
 * then redraws the header through refreshAccountInfo. Websocket pushes and lifecycle calls trigger
 * the same reload-then-redraw path. Row numbers in onMenuItemClick must follow the order
 * buildMenuItems adds titles, with the header at position 0.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.AppConstants;
import com.solrevik.newtradingmode.common.MineMenuResources;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.common.view.CircleImageView;
import com.solrevik.newtradingmode.mode.conductioMode.LoginActivity;
import com.solrevik.newtradingmode.mode.conductioMode.model.LoginModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineMenuAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.GNoticeModel;
import com.solrevik.newtradingmode.mode.mineMode.model.GUserModel;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao.MineHistoryReportActivity;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.FundResponseBean;
import com.solrevik.newtradingmode.userInfoManager.bean.UserInfoBean;
import com.solrevik.newtradingmode.userInfoManager.model.FundInfoModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MineFragment extends NTFragment implements BaseModel.ResposeOnListener {

    /**
     * Passed as the flag argument of every logout confirmation dialog this fragment opens.
     */
    private static final int FLAG_ONE = 1;

    /**
     * Parallel lists: the title and icon at the same index describe one menu row. buildMenuItems
     * replaces both lists with new objects on every call.
     */
    public List<String> menuTitles;
    public List<Integer> menuIcons;
    public MineMenuAdapter menuAdapter;
    public ListView listView;
    /**
     * Held as a field but never assigned in this class; login state is read through PreferenceUtil
     * instead.
     */
    private SharedPreferences preferences;
    /**
     * Header row of listView; its child views are looked up once in initViews and updated by
     * refreshAccountInfo and updateLoginVisibility.
     */
    private View headerView;
    private RelativeLayout loadedLayout;
    private LinearLayout loadingLayout;
    private CircleImageView userIcon;
    private TextView accountIdText;
    private TextView propertyText;
    private TextView usableText;
    private TextView closePropertyText;
    private TextView floatPropertyText;

    private Button loginButton;
    /**
     * Request code for the login screen; onActivityResult matches it to rebuild the page after
     * login.
     */
    private static final int REQUEST_LOGIN = 2;
    /**
     * Value of the "login" preference, read in initModels. 0 hides the account details, 2 shows
     * them, and any non-zero value lets refreshAccountInfo show the account even when
     * activity.isLogin() is false.
     */
    private int loginState;
    private GUserModel userModel;
    private Boolean flag;
    private GNoticeModel NNOTICEModel;
    private LoginModel loginModel;
    private FundInfoModel fundInfoModel;
    private MineListingOrderModel listingOrderModel;


    /**
     * Static, so it is shared by every instance; set to 1 when push message 15254 arrives.
     */
    public static int sRefreshFlag = 0;// 刷新标识


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views, models and listeners are built only on the first call; when the fragment's view
        // is requested again the cached rootView is returned unchanged.
        if (rootView == null) {

            inflateContent(R.layout.mine_5010_fragment, false, inflater, container);

            // Must run before initViews, which hands menuTitles and menuIcons to the adapter and
            // calls refreshAccountInfo, which needs loginModel.
            initModels();

            initViews();

            registerWebsocketListener();
            updateLoginVisibility();

        }

        return rootView;
    }

    @TargetApi(23)
    private void initViews() {
        // The header is inflated with no parent because the ListView adopts it through
        // addHeaderView.
        listView = (ListView) rootView.findViewById(R.id.lvMine);
        menuAdapter = new MineMenuAdapter(getActivity(), menuTitles, menuIcons);
        headerView = View.inflate(getActivity(), R.layout.mine_5010_header, null);

        loadedLayout = (RelativeLayout) headerView.findViewById(R.id.rlLoaded);
        loadingLayout = (LinearLayout) headerView.findViewById(R.id.llLoad);

        loginButton = (Button) headerView.findViewById(R.id.btnLogin);
        userIcon = (CircleImageView) headerView.findViewById(R.id.imgUserIcon);
        accountIdText = (TextView) headerView.findViewById(R.id.tvId);
        propertyText = (TextView) headerView.findViewById(R.id.tvProperty);
        usableText = (TextView) headerView.findViewById(R.id.tvUse);
        closePropertyText = (TextView) headerView.findViewById(R.id.tvCloseProperty);
        floatPropertyText = (TextView) headerView.findViewById(R.id.tvFloateProperty);

        // Runs before the header is attached to the list; the text views already exist, so they
        // can be filled now.
        refreshAccountInfo();


        // Added before setAdapter, as older platform versions do not allow a header to be added
        // once an adapter is set. The header takes position 0, so menu rows start at position 1 in
        // onMenuItemClick.
        listView.addHeaderView(headerView);
        listView.setAdapter(menuAdapter);
        findBodyView(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openActivity(RegisterPersonWebOpenVerifyAct.class);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position counts the header too, so clicking the header passes 0.
                onMenuItemClick(position);

            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent logIntent = new Intent(getActivity(), LoginActivity.class);
                // The result is handled in onActivityResult for every result code, so returning
                // without logging in also rebuilds the page.
                startActivityForResult(logIntent, REQUEST_LOGIN);
                activity.overridePendingTransition(R.anim.pop_in, R.anim.pop_out);
            }

        });

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openActivity(MineFundInfoActivity.class);
            }
        });
    }

    /**
     * Reuses the web page screen to show the bundled about page from the app's assets.
     */
    private void openAboutUs() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///android_asset/about.html");
        bundle.putString("title", "关于我们");
        activity.openActivity(MoneyInOutActivity.class, bundle);
    }

    /**
     * Only the fund status and bank code decide what happens. A "SHOP" bank code blocks first.
     * Status 1 or 5 opens the deposit and withdrawal page, 2 and 3 only toast, 4 opens the signing
     * page. Any other status does nothing.
     */
    private void openMoneyInOut() {
        FundInfoBean fundInfoBean = UserInfoManager.getUserFundInfoBean(activity);
        UserInfoBean userInfoBean = UserInfoManager.getUserBean(activity);
        // The null check comes first so a missing bank code falls through to the status checks.
        if (fundInfoBean.getBankcode() != null && fundInfoBean.getBankcode().equals("SHOP")) {
            activity.showToast("商城客户无法在客户端进行出入金");
            return;
        }
        if (fundInfoBean.getStatus() == 1 || fundInfoBean.getStatus() == 5) {
            // The session values are sent to the web page as one JSON string in the "parameters"
            // extra rather than in the URL.
            Gson gson = new Gson();
            HashMap<String, Object> hashMap = new HashMap<>();//参数集合
            hashMap.put("userVal", userInfoBean.getAccount());
            hashMap.put("fid", userInfoBean.getDid());
            hashMap.put("sid", userInfoBean.getSi());
            hashMap.put("sKey", userInfoBean.getSessionkey());
            String parameters = gson.toJson(hashMap);
            // The host constant is joined directly to the path, so it must carry its own trailing
            // separator.
            String url = "https://"
                    + AppConstants.SERVER_HOST
                    + "tradeweb/fundio/bank.html";

            // Login service tag 2 switches the page to the API host; any other tag keeps the
            // server host.
            if (AppUtils2.getLoginServiceTag(activity) == 2) {
                url = "https://"
                        + AppConstants.API_HOST
                        + "tradeweb/fundio/bank.html";
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", "出入金");
            bundle.putString("parameters", parameters);
            activity.openActivity(MoneyInOutActivity.class, bundle);
        } else if (fundInfoBean.getStatus() == 2) {//已终止
            activity.showToast("客户已终止,无法进行出入金!");
        } else if (fundInfoBean.getStatus() == 3) {//已冻结
            activity.showToast("客户已冻结,无法进行出入金!");
        } else if (fundInfoBean.getStatus() == 4) {
            Gson gson = new Gson();
            HashMap<String, Object> hashMap = new HashMap<>();//参数集合
            hashMap.put("userVal", userInfoBean.getAccount());
            hashMap.put("fid", userInfoBean.getDid());
            hashMap.put("sid", userInfoBean.getSi());
            hashMap.put("sKey", userInfoBean.getSessionkey());
            String parameters = gson.toJson(hashMap);
            // The signing page uses the fixed FUND_TRANSFER_URL whatever the login service tag is.
            String url = AppConstants.FUND_TRANSFER_URL;
            if (AppUtils2.getLoginServiceTag(activity) == 2) {
                url = AppConstants.FUND_TRANSFER_URL;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", "签约");
            bundle.putString("parameters", parameters);
            activity.openActivity(MineSingAccountActivity.class, bundle);
        }
    }

    /**
     * 初始化模块
     */
    public void initModels() {
        loginModel = new LoginModel(app);
        loginModel.setResposeOnListener(this);


        fundInfoModel = new FundInfoModel(app);
        fundInfoModel.setResposeOnListener(this);

        listingOrderModel = new MineListingOrderModel(activity);
        listingOrderModel.setResposeOnListener(this);

        //读取登录状态
        loginState = PreferenceUtil.getInt(activity, "login", 0);
        buildMenuItems();
    }

    /**
     * 构建菜单
     */
    private void buildMenuItems() {
        // New list objects are created, so an adapter holding the old lists does not see the
        // change until setData is called or a new adapter is built.
        menuTitles = new ArrayList<String>();
        menuIcons = new ArrayList<Integer>();
        if (activity.isLogin()) {
            UserInfoBean userInfoBean = UserInfoManager.getUserBean(activity);
            // Dealer type 5 takes the full menu but drops the account manager row unless fund
            // status is 4. Example: with status 1, every row after the first six moves up by one,
            // which is why onMenuItemClick has two position tables for this type.
            if (userInfoBean.getDealerType() == 5) {
                FundInfoBean fundInfoBean = UserInfoManager.getUserFundInfoBean(activity);
                // Titles and icons are read with the same index, so each icons array must be at
                // least as long as its titles array.
                for (int i = 0; i < MineMenuResources.MINE_MENU_TITLES.length; i++) {
                    if (MineMenuResources.MINE_MENU_TITLES[i] == R.string.mine_money_account_manager) {
                        if (fundInfoBean.getStatus() == 4) {
                            menuTitles.add(activity.getResources().getString(
                                    MineMenuResources.MINE_MENU_TITLES[i]));
                            menuIcons
                                    .add(MineMenuResources.MINE_MENU_ICONS[i]);
                        }
                    } else {
                        menuTitles.add(activity.getResources().getString(
                                MineMenuResources.MINE_MENU_TITLES[i]));
                        menuIcons
                                .add(MineMenuResources.MINE_MENU_ICONS[i]);
                    }

                }
            } else if (userInfoBean.getDealerType() == 4) {
                for (int i = 0; i < MineMenuResources.MINE_MENU_TITLES_ALT.length; i++) {
                    if (MineMenuResources.MINE_MENU_TITLES_ALT[i] == R.string.mine_setting_about) {
                        if (AppConstants.ENABLE_FLAG) {
                            menuTitles.add(activity.getResources().getString(
                                    MineMenuResources.MINE_MENU_TITLES_ALT[i]));
                            menuIcons
                                    .add(MineMenuResources.MINE_MENU_ICONS_ALT[i]);
                        }

                    } else {
                        menuTitles.add(activity.getResources().getString(
                                MineMenuResources.MINE_MENU_TITLES_ALT[i]));
                        menuIcons
                                .add(MineMenuResources.MINE_MENU_ICONS_ALT[i]);
                    }

                }
            } else {
                menuTitles.add(activity.getResources().getString(
                        R.string.change_password));
                menuIcons.add(R.mipmap.change_password);
                menuTitles.add(activity.getResources().getString(
                        R.string.mine_closeaccount));
                menuIcons.add(R.mipmap.cancel_the_account);
            }


        } else {
            for (int i = 0; i < MineMenuResources.MINE_MENU_TITLES_SHORT.length; i++) {
                menuTitles.add(activity.getResources().getString(
                        MineMenuResources.MINE_MENU_TITLES_SHORT[i]));
                menuIcons.add(MineMenuResources.MINE_MENU_ICONS_SHORT[i]);
            }
        }
    }

    /**
     * 菜单栏点击事件
     */
    private void onMenuItemClick(int position) {
        if (activity.isLogin()) {
            UserInfoBean userInfoBean = UserInfoManager.getUserBean(activity);
            FundInfoBean fundInfoBean = UserInfoManager.getUserFundInfoBean(activity);
            if (userInfoBean.getDealerType() == 5) {
                // Rows 1 to 6 come before the optional account manager row, so their positions are
                // the same for every fund status.
                switch (position) {
                    case 1:
                        // 1 成交交易单
                        navigateTo(MineDealTradeOrderActivity.class);
                        break;
                    case 2:
                        // 2 结算挂牌单
                        navigateTo(MineSettlementListedOrderActivity.class);
                        break;
                    case 3:
                        //统计报表
                        navigateTo(MineHistoryReportActivity.class);
                        break;
                    case 4:
                        //消息信息
                        navigateTo(MineNoticeActivity.class);
                        break;
                    case 5:
                        //出入金
                        openMoneyInOut();
                        break;
                    case 6:
                        //资金信息
                        activity.openActivity(MineMoneryInOutInfoListActivity.class);
                        break;
                    default:
                        break;
                }
                // 账号管理一项只在状态为4时加入菜单，其后各项的位置随之变化
                if (fundInfoBean.getStatus() == 4) {
                    switch (position) {
                        case 7:
                            if (fundInfoBean.getStatus() == 4)
                                //账号管理
                                activity.openActivity(MineBankManagerActivity.class);
                            else if (fundInfoBean.getStatus() == 1 || fundInfoBean.getStatus() == 5) {
                                if (fundInfoBean.getBankcode() != null && fundInfoBean.getBankcode().equals("KLT"))
                                    activity.openActivity(MineBankManagerActivity.class);
                            }
                            break;
                        case 8:
                            //电子提单信息
                            activity.openActivity(MineBillOfLandingOrderActivity.class);
                            break;
                        case 9:
                            //关于我们
                            openAboutUs();
                            break;
                        case 10:
                            //修改密码
                            activity.openActivity(MineUpdatePwdAct.class);
                            break;
                        case 11:
                            if (activity.isLogin()) {
                                activity.showDialog(2, "您确定要退出么？",
                                        FLAG_ONE);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without the account manager row, electronic bill of lading moves up from 8
                    // to 7 and each later item moves up by one.
                    switch (position) {
                        case 7:
                            //电子提单信息
                            activity.openActivity(MineBillOfLandingOrderActivity.class);
                            break;
                        case 8:
                            //关于我们
                            openAboutUs();
                            break;
                        case 9:
                            //修改密码
                            activity.openActivity(MineUpdatePwdAct.class);
                            break;
                        case 10:
                            if (activity.isLogin()) {
                                activity.showDialog(2, "您确定要退出么？",
                                        FLAG_ONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (userInfoBean.getDealerType() == 4) {
                // Positions here assume the about row is present at 9.
                switch (position) {
                    case 1:
                        // Rows 1 and 2 open the generic container screen, passing a title and the
                        // fragment class name in the bundle; row 1 also passes which listing order
                        // list to show.
                        Bundle dealBundle = new Bundle();
                        dealBundle.putString("TITLEKEY", getString(R.string.mine_deal_listing_order));
                        dealBundle.putString("fragmentClassKey", MineListeingOrderFragment.class.getName());
                        dealBundle.putSerializable("orderType", MineListeingOrderFragment.ListingOrderType.DealListingOrderList);
                        activity.openActivity(ContainerActivity.class, dealBundle);
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLEKEY", getString(R.string.mine_ruku_order));
                        bundle.putString("fragmentClassKey", SPOSupplierRukuOrderListFragment.class.getName());
                        activity.openActivity(ContainerActivity.class, bundle);
                        break;
                    case 3:
                        navigateTo(MineDealTradeOrderActivity.class);
                        break;
                    case 4:
                        navigateTo(MineSettlementListedOrderActivity.class);
                        break;
                    case 5:
                        //统计报表
                        navigateTo(MineHistoryReportActivity.class);
                        break;
                    case 6:
                        //消息信息
                        navigateTo(MineNoticeActivity.class);
                        break;
                    case 7:
                        //资金信息
                        activity.openActivity(MineMoneryInOutInfoListActivity.class);
                        break;
                    case 8:
                        //电子提单信息
                        activity.openActivity(MineBillOfLandingOrderActivity.class);
                        break;
                    case 9:
                        //关于我们
                        openAboutUs();
                        break;
                    case 10:
                        //修改密码
                        activity.openActivity(MineUpdatePwdAct.class);
                        break;
                    case 11:
                        if (activity.isLogin()) {
                            activity.showDialog(2, "您确定要退出么？",
                                    FLAG_ONE);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Row 2 is the close-account title, but clicking it shows the same confirmation
                // dialog as the logout rows of the other menus.
                switch (position) {

                    case 1:
                        activity.openActivity(MineUpdatePwdAct.class);
                        break;
                    case 2:
                        if (activity.isLogin()) {
                            activity.showDialog(2, "您确定要退出么？",
                                    FLAG_ONE);
                        }
                        break;
                    default:
                        break;
                }
            }

        } else {
            // Position 5 is the about row of the short menu; every other position, including the
            // header at 0, asks the user to log in.
            if (position == 5) {
                openAboutUs();
            } else {
                showLogin();
            }

        }
    }

    /**
     * Fills the header from cached data only; no request is sent here. Either a live login or a
     * non-zero stored loginState is enough to show the account. Otherwise only the id is cleared,
     * and the fund fields keep their last text.
     */
    public void refreshAccountInfo() {
        if (activity.isLogin() || loginState != 0) {
            // defaultIfEmpty keeps an empty or missing account from being shown as anything but
            // blank text.
            accountIdText.setText(AppUtils.defaultIfEmpty(getUserInfo().getAccount(), ""));

            refreshFundDisplay();
        } else {
            accountIdText.setText("");
        }
    }

    /**
     * Computes every header amount from cached fund info, cached holdings and cached real-time
     * quotes, and formats each to two decimals.
     */
    private void refreshFundDisplay() {
        // Index 0 is read as the pending-out amount and index 1 as the available amount, so the
        // list must hold at least two values.
        List<Double> result = loginModel.getFundRelationMoney();
        double pendOutQty = result.get(0);
        double availableQty = result.get(1);

        FundInfoBean fundBean = UserInfoManager.getUserFundInfoBean(activity);

        // 可用资金取两种算法中的较小值
        double useAvailableQty1 = fundBean.getBalance() - fundBean.getLockUseFund();
        // Example: balance 1000 and locked funds 200 give 800 for the first formula. With
        // available 300, pending out 50 and fund pending out 100, the second gives 300 - 50 - 100
        // + 800 = 950, so 800 is shown. The second formula wins only when available is less than
        // the two pending-out amounts together.
        double useAvailableQty2 = availableQty - pendOutQty - fundBean.getPendOut() + (fundBean.getBalance() - fundBean.getLockUseFund());
        double useAvailableQty = Math.min(useAvailableQty1, useAvailableQty2);

        usableText.setText(AppUtils.formatDoubleWithDigits(useAvailableQty, 2));
        double listPrice = 0.0d;
        double gainLosses = 0.0d;
        double amountMoney = 0.0d;//持仓商品总价值
        // Each holding adds its closed profit to the closed total. Its floating profit and market
        // value are added only when a quote for its commodity id is cached.
        for (MineInventoryHoldOrderBean holdBean : UserInfoManager.getHoldingOrder(activity)) {
            listPrice += holdBean.getClosePl();
            RealTimeQuoteBean realTimeQuoteBean = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(activity).get(String.valueOf(holdBean.getCtId()));
            GoodsParameterBean ctParams = fundInfoModel.getCommodityParameter(activity, String.valueOf(holdBean.getCtId()));
            // The four lookups are dereferenced directly, so every brand, storage, specification
            // and origin id of a holding must resolve in that commodity's parameters.
            double dAdgio = ctParams.findBrandBean(holdBean.getBid()).getBagio();               //品牌升贴水
            dAdgio += ctParams.findStorageBean(holdBean.getStid()).getStAgio();                 //交割仓库升贴水
            dAdgio += ctParams.findSpecificationBean(holdBean.getSid()).getSagio();             //交收规格升贴水
            dAdgio += ctParams.findProvenceBean(holdBean.getPid()).getPagio();                  //产地升贴水
            if (realTimeQuoteBean != null) {
                // Example: premium sum 5, latest price 100, hold price 98 and quantity 10 give (5
                // + 100 - 98) * 10 = 70 floating profit and (5 + 100) * 10 = 1050 market value.
                gainLosses += ((dAdgio + realTimeQuoteBean.getN() - holdBean.getHoldPrice()) * holdBean.getQty());
                amountMoney += (dAdgio + realTimeQuoteBean.getN()) * holdBean.getQty();
            }
        }
        closePropertyText.setText(AppUtils.formatDoubleWithDigits(listPrice, 2));

        // Gains get a "+" and red text and losses green text. Zero is shown as "+0.00" in white.
        if (gainLosses > 0) {
            floatPropertyText.setText(AppUtils.concat("+", AppUtils.formatDoubleWithDigits(gainLosses, 2)));
            floatPropertyText.setTextColor(getResources().getColor(R.color.red));
        } else if (gainLosses < 0) {
            floatPropertyText.setText(AppUtils.formatDoubleWithDigits(gainLosses, 2));
            floatPropertyText.setTextColor(getResources().getColor(R.color.light_green));
        } else {
            floatPropertyText.setText(AppUtils.concat("+", AppUtils.formatDoubleWithDigits(gainLosses, 2)));
            floatPropertyText.setTextColor(getResources().getColor(R.color.white));
        }

        // Total assets are the market value of all quoted holdings plus the cash balance.
        propertyText.setText(AppUtils.formatDoubleWithDigits(amountMoney + fundBean.getBalance(), 2));
    }

    /**
     * Only stored states 0 and 2 change the header. Any other value leaves whichever layout was
     * last visible.
     */
    public void updateLoginVisibility() {
        switch (loginState) {
            case 0:
                loadedLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadedLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 请求销户接口
     */
    private void requestCloseAccount() {
        // A new user model is created per request, and the loading dialog appears before the call;
        // the response comes back through onSuccess or onFailure.
        userModel = new GUserModel(activity);
        activity.showLoadingDialog();
        userModel.setResposeOnListener(this);
        userModel.getCloseAccount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Holdings are requested only when logged in. The result arrives in onSuccess, which saves
        // it and redraws, while the call below redraws at once from the cached data.
        if (activity.isLogin()) {
            listingOrderModel.getMineInvetoryOrder();
        }
        refreshAccountInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the page in place without inflating views again, so initViews must already have
     * run. New models and new menu lists are created, and the existing adapter receives the new
     * lists.
     */
    @Override
    public void onPageReady() {
        registerWebsocketListener();

        initModels();

        updateLoginVisibility();

        if (menuAdapter == null) {
            menuAdapter = new MineMenuAdapter(getActivity(), menuTitles,
                    menuIcons);
            listView.setAdapter(menuAdapter);
        } else {
            menuAdapter.setData(menuTitles, menuIcons);
            menuAdapter.notifyDataSetChanged();
        }

        refreshAccountInfo();
    }

    /**
     * One listener on the host activity handles all push messages for this page; only the
     * single-string callback does work.
     */
    private void registerWebsocketListener() {
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {
            @Override
            public void onMessage(int what, List<String> objects) {
            }

            @Override
            public void onMessage(int what, String object) {
                switch (what) {
                    // These four codes reload fund info; the fund info reply then redraws the
                    // header through onSuccess.
                    case 15260:
                    case 15255:
                    case 15256:
                    case 15262:
                        // 重新加载资金信息，部分推送还需延时刷新持仓单
                        fundInfoModel.loadFundInfo();

                        if (what == 15255
                                || what == 15262
                                || what == 15256) {
                            // Holdings are requested at once and again after five seconds on the
                            // main thread, so a change the server has not finished yet is still
                            // picked up.
                            Observable.timer(5L, TimeUnit.SECONDS)
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new rx.functions.Action1() {
                                        @Override
                                        public void call(Object time) {
                                            listingOrderModel.getMineInvetoryOrder();
                                        }
                                    });
                            listingOrderModel.getMineInvetoryOrder();
                        }

                        break;
                    // These codes redraw the header from cached data without sending any request.
                    case 1:
                    case 3:
                    case 11:
                    case 13:
                        refreshFundIfLogged();
                        break;
                    case 15254:
                        sRefreshFlag = 1;
                        break;
                    // Ignored when logged out or when the payload is empty. Otherwise the first
                    // entry of the payload's list is read, and holdings are reloaded only when its
                    // did matches the logged-in user.
                    case 15263:
                        if (!activity.isLogin()) {
                            return;
                        }
                        if (object == null || object.isEmpty()) {
                            return;
                        }
                        Gson gson = new Gson();
                        ChangeListingInfoBean bean = (ChangeListingInfoBean) gson.fromJson(object, ChangeListingInfoOutBean.class).getNo().get(0);
                        if (bean.getDid() != UserInfoManager.getUserBean(activity).getDid()) {
                            return;
                        }
                        fundInfoModel.loadFundInfo();
                        Observable.timer(5L, TimeUnit.SECONDS)
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new rx.functions.Action1() {
                                    @Override
                                    public void call(Object time) {
                                        listingOrderModel.getMineInvetoryOrder();
                                    }
                                });
                        listingOrderModel.getMineInvetoryOrder();

                        break;
                }
            }
        });
    }

    /**
     * The null check lets a push that arrives while the fragment has no activity return without
     * doing anything.
     */
    public void refreshFundIfLogged() {
        if (activity != null && (activity.isLogin() || loginState != 0)) {
            refreshFundDisplay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
                // Login may have changed the dealer type and stored state, so models, menu lists,
                // header visibility and amounts are all rebuilt.
                initModels();
                updateLoginVisibility();
                refreshAccountInfo();
                // A new adapter is needed because initModels replaced the list objects the old
                // adapter held.
                menuAdapter = new MineMenuAdapter(getActivity(), menuTitles,
                        menuIcons);
                listView.setAdapter(menuAdapter);
                break;
            default:
                break;
        }
    }

    /**
     * Logs out: it tells the login model, sets the "login" preference to 0, blanks the account and
     * si in the stored user JSON, clears the activity's app data and rebuilds the page.
     * onPageReady then rereads loginState as 0, so the logged-out menu and header are shown.
     */
    @Override
    public void onTopButtonSet(int fragmentFlag) {
        super.onTopButtonSet(fragmentFlag);
        loginModel.loginOut();
        activity.showToast("成功退出登录");
        //保存的登录信息
        PreferenceUtil.putInt(activity, "login", 0);
        UserInfoBean userInfoBean = getUserInfo();
        userInfoBean.setAccount("");
        userInfoBean.setSi("");
        String userJsonData = new Gson().toJson(userInfoBean);
        PreferenceUtil.putString(activity, "USER_PRESFERENCES", userJsonData);


        activity.appData.clear();

        onPageReady();
    }


    @Override
    public void onSuccess(BDBean bdbean, String tag) {
        // Only the first fund record is cached, as JSON under "USER_FUNDINFO". When the list is
        // null or empty nothing is stored, but the header is still redrawn from the older data.
        if (tag.equals("fundinfoTag")) {
            FundResponseBean responseBean = (FundResponseBean) bdbean;
            List<FundInfoBean> fundInfoBeans = responseBean.getMf();
            if (fundInfoBeans != null && fundInfoBeans.size() > 0) {
                FundInfoBean fundInfoBean = fundInfoBeans.get(0);
                Gson gson = new Gson();
                PreferenceUtil.putString(activity, "USER_FUNDINFO", gson.toJson(fundInfoBean));
            }
            refreshAccountInfo();
        } else if (tag.equals("mineINVENTORYOrderTag")) {
            // The holding list is saved through UserInfoManager, which refreshFundDisplay reads it
            // back from when it totals the amounts.
            MineInventoryHoldOrderOutBean responseBean = (MineInventoryHoldOrderOutBean) bdbean;
            UserInfoManager.saveHoldingOrder(activity, responseBean.getLh());

            refreshAccountInfo();
        }

    }

    @Override
    public void onFailure(String message, String tag) {
        // An empty message shows no toast; failures never change the header.
        if (!message.isEmpty())
            activity.showToast(message);
    }
}

/*
 * Runs the app's five-tab main screen. Tab bar clicks, the back key and some broadcasts all go
 * through setTabSelection, which swaps the fragment shown in R.id.content and records the choice
 * in activeFragment and tabSelectIndex. Creation builds the network models and wires their
 * listeners so replies are written to PreferenceUtil or UserInfoManager storage. It then starts
 * the quote and goods requests, selects tab 0 and registers a local broadcast receiver, which maps
 * an integer code in each broadcast to refresh calls on those same models. A once-per-day version
 * check runs on every resume, behind a storage permission request.
 */
package com.solrevik.newtradingmode.mode.mainMode.viewController;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.activity.ActivityStack;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.mode.chartMode.viewController.QuoteDetailActivity;
import com.solrevik.newtradingmode.mode.conductioMode.QutationMainFragment;
import com.solrevik.newtradingmode.mode.mainMode.model.HomePageModel;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoResponseBean;
import com.solrevik.newtradingmode.mode.marketListingMode.viewController.ListingFragment;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowListedOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineInventoryHoldOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineFragment;
import com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierAlreadyLendingOrderListFragment;
import com.solrevik.newtradingmode.model.BaseCommodityMaketQuotationModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.userInfoManager.bean.FundInfoBean;
import com.solrevik.newtradingmode.userInfoManager.bean.FundResponseBean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15261Bean;
import com.solrevik.newtradingmode.userInfoManager.bean.Notice15261OutBean;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameter;
import com.solrevik.newtradingmode.userInfoManager.bean.TradeInfoParameterOutBean;
import com.solrevik.newtradingmode.userInfoManager.model.FundInfoModel;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.umeng.a.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageActivity extends NTActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    /**
     * Set true by the first back press on tab 0 and set false again by a Timer thread 2000 ms
     * later; volatile because that Timer thread writes it while the UI thread reads it in
     * exitBy2Click.
     */
    private volatile boolean isExit; // 退出判断
    // tab图标
    private ImageView homeImage;
    private ImageView infoImage;
    private ImageView tradeImage;
    private ImageView findImage;
    private ImageView mineImage;
    // 字体标题
    private TextView homeText;
    private TextView infoText;
    private TextView tradeText;
    private TextView findText;
    private TextView mineText;
    private ListingFragment listingFragment;
    /**
     * Shown for index 3, which is the find_layout tab, not the trade_layout tab.
     */
    private TradeFragment tradeFragment;
    /**
     * Shown for index 2, which is the trade_layout tab.
     */
    private StoreFragment mStoreFragment;
    private QutationMainFragment mQutationMainFragment;
    private MineFragment mineFragment;
    private SPOSupplierAlreadyLendingOrderListFragment mSPOSupplierAlreadyLendingOrderListFragment;
    /**
     * Index of the selected tab, 0 to 4 in the order home, info, trade, find, mine; onClick
     * compares against it to ignore taps on the tab already shown.
     */
    private int tabSelectIndex;
    /**
     * Replaced by a new instance on every requestGoodsList call; queryGoodsInfo and the receiver
     * use whichever instance was created last, so requestGoodsList must run before either of them.
     */
    private BaseCommodityMaketQuotationModel mQuoteModel;
    private QuoteDetailActivity.IndexUpdateListener indexUpdateOnListener;
    private HomeBroadcastReceiver mBroadcastReciver;
    private MineListingOrderModel mMineListingOrderModel;

    private FundInfoModel mFundInfoModel;

    private HomePageModel mHomePageModel;

    public void setIndexUpdateOnListener(QuoteDetailActivity.IndexUpdateListener indexUpdateOnListener) {
        this.indexUpdateOnListener = indexUpdateOnListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page, false);

        // Order matters: initValue creates the models the later steps use, initViews binds the tab
        // views that setTabSelection recolours, and requestGoodsList creates mQuoteModel before
        // queryGoodsInfo calls it.
        initValue();
        initViews();
        initData();
        requestGoodsList();
        queryGoodsInfo();
        setTabSelection(0);
        registerReceiver();

        // onResume repeats this query on every return to the screen, including the first one right
        // after onCreate.
        mHomePageModel.queryKLineShowConfig();
    }

    /**
     * Compares today's date, formatted as yyyyMMdd in the default time zone, with the stamp stored
     * under "checkdate". A null or empty stamp, or one from any other day, returns true, so the
     * check runs at most once per calendar day.
     */
    private boolean needUpdateVersion() {
        String checkData = PreferenceUtil.getString(this, "checkdate");
        if (checkData == null || checkData.isEmpty()) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        if (!format.format(date).equals(checkData)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The stamp is written before the load or permission request, so further resumes on the same
     * day skip the check even while the permission dialog is still open.
     */
    private void updateVersion() {
        if (needUpdateVersion()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date();
            PreferenceUtil.putString(this, "checkdate", format.format(date));
            if (ContextCompat.checkSelfPermission(HomePageActivity.this, WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 101 is what doNext matches on; the version load waits until the
                // user answers.
                ActivityCompat.requestPermissions(
                        HomePageActivity.this,
                        new String[]{WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                mHomePageModel.loadVersionData(new HashMap());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * If the first result is a denial, the stamp is blanked so the next onResume asks again. If it
     * is a grant, the version data loads. An empty result array does nothing and keeps the stamp,
     * so the check is not retried until the next day.
     */
    private void doNext(int requestCode, int[] grantResult) {
        if (requestCode == 101 && grantResult.length > 0) {
            if (grantResult[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("请在 设置->应用管理->"
                        + getResString(com.umeng.R.string.app_name)
                        + "->权限->存储 授权使用");
                PreferenceUtil.putString(this, "checkdate", "");
            } else {
                mHomePageModel.loadVersionData(new HashMap());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存状态
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.a(this);
    }

    // 被唤醒
    @Override
    protected void onInitActivity() {
        // The rest of this method runs only when the screen comes back after creation, not during
        // the first start.
        super.onInitActivity();
        c_2.b(this);
        if (isOnCreate) {
            return;
        }
        //如果第一个页面已经选中了  再次切换回来刷新列表
        if ((activeFragment == listingFragment) || (tabSelectIndex != 0)) {
            // mStoreFragment is not in this list, so returning to the trade tab does not call its
            // onPageReady here.
            if ((activeFragment == tradeFragment)
                    || (activeFragment == listingFragment)
                    || (activeFragment == mineFragment)
                    || (activeFragment == mQutationMainFragment)
            ) {
                activeFragment.onPageReady();
            }
            requestGoodsList();
        } else {
            //切换到第一个页面
            setTabSelection(0);
            requestGoodsList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVersion();
        if (mHomePageModel != null) {
            mHomePageModel.queryKLineShowConfig();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field lets registerReceiver's null guard register a fresh receiver if it is
        // called again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReciver);
        mBroadcastReciver = null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Each of the five tab layouts forwards its clicks to onClick; the image and text views
        // are kept so clearSelection and setTabSelection can recolour them.
        homeImage = getImageView(R.id.home_image);
        homeText = getTextView(R.id.home_text);
        getRelativeLayout(R.id.home_layout).setOnClickListener(this);
        infoImage = getImageView(R.id.info_image);
        infoText = getTextView(R.id.info_text);
        getRelativeLayout(R.id.info_layout).setOnClickListener(this);
        tradeImage = getImageView(R.id.trade_image);
        tradeText = getTextView(R.id.trade_text);
        getRelativeLayout(R.id.trade_layout).setOnClickListener(this);
        findImage = getImageView(R.id.find_image);
        findText = getTextView(R.id.find_text);
        getRelativeLayout(R.id.find_layout).setOnClickListener(this);
        mineImage = getImageView(R.id.mine_image);
        mineText = getTextView(R.id.mine_text);
        getRelativeLayout(R.id.mine_layout).setOnClickListener(this);
    }

    @Override
    public void initValue() {
        super.initValue();
        // A stored crash text is passed on once and then blanked, so the next start does not pass
        // the same text again.
        String crashText = PreferenceUtil.getString(this, "CRASH_REPORT_FILE_STORE_KEY");
        if (crashText != null && !crashText.isEmpty() && !crashText.equals("")) {
            c_2.b(this, crashText);
            PreferenceUtil.putString(this, "CRASH_REPORT_FILE_STORE_KEY", "");
        }
        fragmentManager = getSupportFragmentManager();
        isExit = false;
        mMineListingOrderModel = new MineListingOrderModel(this);
        // Both order replies are filtered the same way: only orders whose contract id is a key in
        // the goods map from findGoodsData2 are kept. Example: three borrowed orders, one with an
        // unknown id, saves a list of two. Failures are ignored, so the previously saved lists
        // remain.
        mMineListingOrderModel.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bDBean, String tag) {
                if (tag.equals("mineBorrowListeOrderTag")) {
                    MineBorrowListedOrderOutBean borrowListedOrderOutBean = (MineBorrowListedOrderOutBean) bDBean;
                    List<MineBorrowListedOrderBean> mbi = new ArrayList<>();
                    // findGoodsData2 is called once per order rather than once per reply.
                    for (MineBorrowListedOrderBean bean : borrowListedOrderOutBean.getMbi()) {
                        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(HomePageActivity.this).get(String.valueOf(bean.getCtid()));
                        if (goodsInfoBean != null) {
                            mbi.add(bean);
                        }
                    }
                    UserInfoManager.saveBorrowingOrder(HomePageActivity.this, mbi);
                } else if (tag.equals("mineINVENTORYOrderTag")) {
                    MineInventoryHoldOrderOutBean mineInventoryHoldOrderOutBean = (MineInventoryHoldOrderOutBean) bDBean;
                    List<MineInventoryHoldOrderBean> lh = new ArrayList<>();
                    for (MineInventoryHoldOrderBean bean : mineInventoryHoldOrderOutBean.getLh()) {
                        GoodsInfoBean goodsInfoBean = UserInfoManager.findGoodsData2(HomePageActivity.this).get(String.valueOf(bean.getCtId()));
                        if (goodsInfoBean != null) {
                            lh.add(bean);
                        }
                    }
                    UserInfoManager.saveHoldingOrder(HomePageActivity.this, lh);
                }
            }

            @Override
            public void onFailure(String tag, String errorMsg) {

            }
        });

        mFundInfoModel = new FundInfoModel(this);
        mFundInfoModel.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bDBean, String tag) {
                // Only the first fund record is kept, stored as JSON under USER_FUNDINFO; a null
                // or empty list leaves the previous value in place.
                if (tag.equals("fundinfoTag")) {
                    FundResponseBean fundResponseBean = (FundResponseBean) bDBean;
                    List<FundInfoBean> mf = fundResponseBean.getMf();
                    if (mf != null && mf.size() > 0) {
                        FundInfoBean info = mf.get(0);
                        Gson gson = new Gson();
                        PreferenceUtil.putString(HomePageActivity.this, "USER_FUNDINFO", gson.toJson(info));
                    }
                } else if (tag.equals("FUNDTRADEPARAMETERTAG")) {
                    TradeInfoParameterOutBean tradeInfoParameterOutBean = (TradeInfoParameterOutBean) bDBean;
                    TradeInfoParameter parameter = tradeInfoParameterOutBean.getPrb().get(0);
                    UserInfoManager.saveParameter(HomePageActivity.this, parameter);
                }
            }

            @Override
            public void onFailure(String tag, String errorMsg) {

            }
        });

        // Replies to loadVersionData and queryKLineShowConfig arrive here, and neither success nor
        // failure is acted on in this class.
        mHomePageModel = new HomePageModel(this);
        mHomePageModel.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bDBean, String tag) {

            }

            @Override
            public void onFailure(String tag, String errorMsg) {

            }
        });
    }

    public void initData() {
        appData.initialize();
    }

    /**
     * Builds a new quote model and routes its replies by tag. "ratioBeanList" saves through
     * saveGoodsData, "againratioBeanList" through saveAllGoodsData, and every other tag, including
     * "Goods_Parameter_TAG", is ignored. A reply whose goods list is null leaves the stored data
     * unchanged.
     */
    public void requestGoodsList() {
        mQuoteModel = new BaseCommodityMaketQuotationModel(this);
        mQuoteModel.setResposeOnListener(new BaseModel.ResposeOnListener() {
            @Override
            public void onSuccess(BDBean bDBean, String tag) {
                BaseCommodityMaketQuotationModel mBaseCommodityMaketQuotationModel = mQuoteModel;
                if (tag.equals("ratioBeanList")) {
                    GoodsInfoResponseBean result = (GoodsInfoResponseBean) bDBean;
                    if (result.getPd() != null) {
                        UserInfoManager.saveGoodsData(HomePageActivity.this, result.getPd());
                    }
                } else {
                    BaseCommodityMaketQuotationModel mBaseCommodityMaketQuotationModel1 = mQuoteModel;
                    if (tag.equals("Goods_Parameter_TAG")) {

                    }
                    else {
                        BaseCommodityMaketQuotationModel mBaseCommodityMaketQuotationModel2 = mQuoteModel;

                        if (tag.equals("againratioBeanList")) {
                            GoodsInfoResponseBean result = (GoodsInfoResponseBean) bDBean;
                            if (result.getPd() != null) {
                                UserInfoManager.saveAllGoodsData(HomePageActivity.this, result.getPd());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String tag, String errorMsg) {

            }
        });
        // Only the real-time quote load starts here; the goods loads are started separately by
        // queryGoodsInfo.
        mQuoteModel.loadRealTimeQuoteData();
    }

    /**
     * Uses the instance from the latest requestGoodsList, so these replies land in that listener's
     * tag dispatch.
     */
    public void queryGoodsInfo() {
        mQuoteModel.loadGoodsParameter();
        mQuoteModel.loadGoodsData();
        mQuoteModel.loadAllGoodsData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_layout:
                if (!AppUtils2.isRapidClick()) {
                    if (tabSelectIndex != 3) {
                        if (isLogin()) {
                            setTabSelection(3);
                        } else {
                            presentLogin();
                        }
                    }
                }
                break;
            case R.id.home_layout:
                if (!AppUtils2.isRapidClick()) {
                    if (tabSelectIndex != 0) {
                        setTabSelection(0);
                        requestGoodsList();
                    }
                }
                break;
            case R.id.info_layout:
                if (!AppUtils2.isRapidClick()) {
                    if (tabSelectIndex != 1) {
                        setTabSelection(1);
                    }
                }
                break;
            case R.id.trade_layout:
                if (!AppUtils2.isRapidClick()) {
                    if (tabSelectIndex != 2) {
                        setTabSelection(2);
                    }

                }
                break;
            case R.id.mine_layout:
                if (!AppUtils2.isRapidClick()) {
                    if (tabSelectIndex != 4) {
                        setTabSelection(4);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelection();
        // One transaction holds both the hide and the show, so the two take effect together on
        // commit and only one fragment is visible afterwards.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                // 改变控件的图片和文字颜色
                homeImage.setImageResource(R.drawable.tab0_h);
                homeText.setTextColor(ContextCompat.getColor(this, R.color.tabbar_background));
                // A fragment is created and added only on its first selection; onPageReady is
                // called only when an existing fragment is shown again. Example: going from tab 4
                // to tab 0 a second time hides the mine fragment, shows the listing fragment and
                // calls its onPageReady.
                if (listingFragment == null) {
                    // 为空则创建一个并添加到界面上
                    listingFragment = new ListingFragment();
                    transaction.add(R.id.content, listingFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(listingFragment);
                    listingFragment.onPageReady();
                }
                activeFragment = listingFragment;
                break;
            case 1:
                // 改变控件的图片和文字颜色
                infoImage.setImageResource(R.drawable.tab1_h);
                infoText.setTextColor(ContextCompat.getColor(this, R.color.tabbar_background));
                if (mQutationMainFragment == null) {
                    // 为空则创建一个并添加到界面上
                    mQutationMainFragment = new QutationMainFragment();
                    transaction.add(R.id.content, mQutationMainFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(mQutationMainFragment);
                    mQutationMainFragment.onPageReady();
                }
                activeFragment = mQutationMainFragment;
                break;
            case 2:
                // 改变控件的图片和文字颜色
                tradeImage.setImageResource(R.drawable.tab2_h);
                tradeText.setTextColor(ContextCompat.getColor(this, R.color.tabbar_background));
                if (mStoreFragment == null) {
                    // 为空则创建一个并添加到界面上
                    mStoreFragment = new StoreFragment();
                    transaction.add(R.id.content, mStoreFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(mStoreFragment);
                    mStoreFragment.onPageReady();
                }
                activeFragment = mStoreFragment;
                break;
            case 3:
                // 改变控件的图片和文字颜色
                findImage.setImageResource(R.drawable.tab3_h);
                findText.setTextColor(ContextCompat.getColor(this, R.color.tabbar_background));
                if (tradeFragment == null) {
                    // 为空则创建一个并添加到界面上
                    tradeFragment = new TradeFragment();
                    transaction.add(R.id.content, tradeFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(tradeFragment);
                    tradeFragment.onPageReady();
                }
                activeFragment = tradeFragment;
                break;
            case 4:
                // 改变控件的图片和文字颜色
                mineImage.setImageResource(R.drawable.tab4_h);
                mineText.setTextColor(ContextCompat.getColor(this, R.color.tabbar_background));
                if (mineFragment == null) {
                    // 为空则创建一个并添加到界面上
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                } else {
                    // 不为空则直接将它显示出来
                    transaction.show(mineFragment);
                    mineFragment.onPageReady();
                }
                activeFragment = mineFragment;
                break;
        }
        // An index outside 0 to 4 hides every fragment and leaves activeFragment unchanged, but is
        // still stored in tabSelectIndex.
        transaction.commit();
        tabSelectIndex = index;
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        homeImage.setImageResource(R.drawable.tab0);
        homeText.setTextColor(ContextCompat.getColor(this, R.color.black_textcolor));
        infoImage.setImageResource(R.drawable.tab1);
        infoText.setTextColor(ContextCompat.getColor(this, R.color.black_textcolor));
        tradeImage.setImageResource(R.drawable.tab2);
        tradeText.setTextColor(ContextCompat.getColor(this, R.color.black_textcolor));
        findImage.setImageResource(R.drawable.tab3);
        findText.setTextColor(ContextCompat.getColor(this, R.color.black_textcolor));
        mineImage.setImageResource(R.drawable.tab4);
        mineText.setTextColor(ContextCompat.getColor(this, R.color.black_textcolor));
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 当前的Fragment事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each fragment is hidden only if it has been created, since hide needs an existing
        // fragment; this transaction is the one setTabSelection later commits.
        if (tradeFragment != null) {
            transaction.hide(tradeFragment);
        }
        if (listingFragment != null) {
            transaction.hide(listingFragment);
        }
        if (mQutationMainFragment != null) {
            transaction.hide(mQutationMainFragment);
        }
        if (mStoreFragment != null) {
            transaction.hide(mStoreFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (mSPOSupplierAlreadyLendingOrderListFragment != null) {
            transaction.hide(mSPOSupplierAlreadyLendingOrderListFragment);
        }
        hideRightTopButton();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tabSelectIndex != 0) {
                setTabSelection(0);
            } else {
                exitBy2Click(); // 调用双击退出函数
            }
        } else {
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // A second back press within 2000 ms of the first closes every activity through
        // ActivityStack and ends the process. Example: press at 0 s shows the toast, a press at
        // 1.5 s exits; a press at 2.5 s only shows the toast again. The timer resets the flag on
        // its own thread and then cancels itself.
        final Timer tExit;
        if (!isExit) {
            isExit = true; // 准备退出
            showToast(getResources().getString(R.string.logout_press_again));
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            ActivityStack.getInstance().finishAllExcept(null);
            System.exit(0);
        }

    }

    @Override
    protected void onClickDialogYes(int tag) {
        // Dialog confirmations are forwarded to whichever fragment setTabSelection last made
        // active.
        activeFragment.onTopButtonSet(tag);
    }

    /**
     * The same receiver instance is registered for two actions through two filters, and the null
     * guard keeps one instance from being registered twice.
     */
    private void registerReceiver() {
        if (mBroadcastReciver == null) {
            mBroadcastReciver = new HomeBroadcastReceiver();
            IntentFilter mfilter = new IntentFilter();
            mfilter.addAction("cn.abel.action.broadcast1");// 广播名称
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReciver, mfilter);//注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.example.action.broadcast");
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReciver, filter);//注册广播
        }
    }

    /**
     * Dispatches on the integer extra "RECEIVE_MESSAGE_PI", which defaults to -1 and then matches
     * no branch. Most branches only start model loads; their replies are handled by the listeners
     * set in initValue and requestGoodsList.
     */
    private class HomeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.example.action.broadcast")) {
                int rev = intent.getIntExtra("RECEIVE_MESSAGE_PI", -1);
                if (rev == 1 || rev == 3 || rev == 11 || rev == 13) {
                    // The mine fragment's funds are refreshed only while that tab is showing; on
                    // other tabs these codes do nothing.
                    if (activeFragment == mineFragment) {
                        mineFragment.refreshFundIfLogged();//查询用户信息
                    }
                } else if (rev == 10001) {
                    //交易状态改变
                    queryGoodsInfo();
                } else if (rev == 10002) {
                    // Only the recorded index changes, not the display; onInitActivity's else
                    // branch later switches to tab 0 on the next wake.
                    if (activeFragment != listingFragment) {
                        tabSelectIndex = 0;
                    }
                    queryGoodsInfo();
                } else if (rev == 15260) {
                    //信息变更通知
                    mFundInfoModel.loadFundInfo();
                } else if (rev == 15256) {
                    //查询用户信息
                    mFundInfoModel.loadFundInfo();
                } else if (rev == 15262) {//15262  //交收借出 后  刷新资金信息 并 重新获取借出中和持有中 订单
                    // Funds reload, then borrowed orders with type 1 and held orders are fetched;
                    // the order replies are filtered against known goods and saved by
                    // mMineListingOrderModel's listener. Codes 15255 and 15264 below run the same
                    // three calls.
                    mFundInfoModel.loadFundInfo();
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("type", 1);
                    mMineListingOrderModel.getMineBorrowedListOrder(paramsMap);

                    mMineListingOrderModel.getMineInvetoryOrder();
                } else if (rev == 15255) {
                    //15255  //刷新资金信息 并 重新获取借出中和持有中 订单
                    mFundInfoModel.loadFundInfo();
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("type", 1);
                    mMineListingOrderModel.getMineBorrowedListOrder(paramsMap);

                    mMineListingOrderModel.getMineInvetoryOrder();
                } else if (rev == 15264) {
                    //15264  //刷新资金信息 并 重新获取借出中和持有中 订单
                    mFundInfoModel.loadFundInfo();
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("type", 1);
                    mMineListingOrderModel.getMineBorrowedListOrder(paramsMap);

                    mMineListingOrderModel.getMineInvetoryOrder();
                } else if (rev == 15257) {  //15257 收到后 把全部借货列表 再次刷新下
                    queryGoodsInfo();
                    // The trade parameters are fetched only for a logged-in user; the reply is
                    // stored by the FUNDTRADEPARAMETERTAG branch in initValue.
                    if (isLogin()) {
                        mFundInfoModel.loadFundTradeParameter();
                    }
                } else if (rev == 15261) {
                    //有对接双方收到借货人发出借货议价时，收到此消息
                    String message = intent.getStringExtra("RECEIVE_DEATIL_MESSAGE");
                    Gson gson = new Gson();
                    // Only the first notice in the parsed list is checked, and only type 5 shows a
                    // toast.
                    Notice15261OutBean itemda = gson.fromJson(message, Notice15261OutBean.class);
                    Notice15261Bean single = itemda.getNo().get(0);
                    int type = single.getType();
                    if (type == 5) {
                        HomePageActivity.this.showToast("有新的议价委托，请注意查看");

                    }
                } else if (rev == 15263) {
                    //借货商品状态变更通知
                    String detailvalue = intent.getStringExtra("RECEIVE_DEATIL_MESSAGE");
                    // A null or empty detail string skips this branch entirely.
                    if (detailvalue != null && !detailvalue.isEmpty()) {
                        Gson gson = new Gson();
                        ChangeListingInfoOutBean bean = gson.fromJson(detailvalue, ChangeListingInfoOutBean.class);
                        // The change is forwarded to the listing fragment only while it is the
                        // active tab.
                        if (activeFragment == listingFragment) {
                            listingFragment.onListingChanged(bean.getNo().get(0));
                        }

                        if (isLogin()) {
                            // When the change's did equals the logged-in user's did, funds and
                            // held orders are reloaded.
                            if (bean.getNo().get(0).getDid() == UserInfoManager.getUserBean(HomePageActivity.this).getDid()) {//当前借出人是自己   刷新总资产和持仓
                                mFundInfoModel.loadFundInfo();
                                mMineListingOrderModel.getMineInvetoryOrder();
                            }
                        }
                    }
                }
                else if (rev == 15265) {
                    //根据商品刷新商品信息
                    mQuoteModel.loadGoodsData();
                    mQuoteModel.loadAllGoodsData();
                }
                else if (rev == 115260) {
                    //账号已激活，需重新登录
                    HomePageActivity.this.showToast("您的账号已激活，请重新登录");
                    // After a forced logout the login view opens and the tab bar resets to tab 0.
                    if (mQuoteModel != null) {
                        mQuoteModel.turnToLoginView();
                    }
                    HomePageActivity.this.setTabSelection(0);
                } else if (rev == 110001) {
                    HomePageActivity.this.showToast("您的账号在别处登录，被强制下线");
                    mQuoteModel.turnToLoginView();
                    HomePageActivity.this.setTabSelection(0);
                }

            } else if (!action.equals("cn.abel.action.broadcast1")) {
                return;
            }
            intent.getIntArrayExtra("indicators");//主图指标
        }
    }
}

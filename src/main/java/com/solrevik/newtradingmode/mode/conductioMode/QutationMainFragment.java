/*
 * Hosts four tabs, each backed by a child fragment that is created the first time its tab is
 * chosen and then hidden or shown inside one container. selectTab highlights the chosen tab, hides
 * every fragment created so far, and either adds the new fragment or shows the existing one and
 * calls its onPageReady. currentFragment records the visible child, and both onResume and the
 * activity's websocket messages use it to decide which child to refresh. Listing-change messages
 * are merged through a pendingRefresh flag, so a burst of them produces only one refresh.
 */
package com.solrevik.newtradingmode.mode.conductioMode;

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
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class QutationMainFragment extends NTFragment implements View.OnClickListener {
    private TextView listingTab;
    private TextView borrowTab;
    private TextView inventoryTab;
    private TextView openTab;
    private View listingLine;
    private View borrowLine;
    private View inventoryLine;
    private View openLine;
    private FragmentManager fragmentManager;
    /**
     * The child fragment currently shown; set by selectTab and compared by reference to decide
     * which child a socket message or resume refreshes.
     */
    private NTFragment currentFragment;
    private QuotationFragment quotationFragment;
    private ConductioFragment conductioFragment;
    private DealTransferListingFragment dealTransferFragment;/*成交转让持仓*/
    private ListingTotalFragment listingTotalFragment;/*总持仓*/
    private View borrowLineView;
    private View dealTransferLine;
    /**
     * True while a delayed refresh is waiting, so scheduleRefresh ignores further messages until
     * the timer fires.
     */
    private boolean pendingRefresh;



    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, tabs and the socket listener are set up only on the first call; later calls
        // return the cached rootView and keep the selected tab.
        if(this.rootView==null){
            this.inflateContent(R.layout.fragment_qutation,false,inflater,container);
            bindViews();
            initTabs();
        }
        return rootView;
    }


    private void bindViews() {
        listingTab = (TextView) rootView.findViewById(R.id.tvListingTrades);
        listingTab.setOnClickListener(this);
        borrowTab = (TextView) rootView.findViewById(R.id.tvBorrowTrade);
        borrowTab.setOnClickListener(this);
        inventoryTab = (TextView) rootView.findViewById(R.id.tvInventoryTrade);
        inventoryTab.setOnClickListener(this);
        openTab = (TextView) rootView.findViewById(R.id.tvOpenTrades);
        openTab.setOnClickListener(this);
        listingLine =findBodyView(R.id.viewTabLine1);
        borrowLine = findBodyView(R.id.viewTabLine2);
        inventoryLine =findBodyView(R.id.viewTabLine3);
        openLine = findBodyView(R.id.viewTabLine4);
        borrowLineView =(View) rootView.findViewById(R.id.borrow_line);
        dealTransferLine =(View) rootView.findViewById(R.id.deal_transfer_line);
        // The borrow divider starts hidden and nothing in this class makes it visible again.
        borrowLineView.setVisibility(View.GONE);
        registerSocketListener();

    }

    private void initTabs() {
        this.pendingRefresh = false;
        fragmentManager = getChildFragmentManager();
        // Opening on tab 0 guarantees currentFragment is set before onResume reads it.
        selectTab(0);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh happens only when logged in; selectTab(0) in onCreateView has already set
        // currentFragment.
        if(activity.isLogin()) {
            this.currentFragment.onPageReady();
        }
    }


    /**
     * Clears all four tabs to white with no underline, so selectTab only has to highlight the
     * chosen one in yellow.
     */
    private void resetTabColors() {
        this.listingTab.setTextColor(ContextCompat.getColor(this.activity,
                R.color.common_white));
        this.inventoryTab.setTextColor(ContextCompat.getColor(this.activity,
                R.color.common_white));
        this.openTab.setTextColor(ContextCompat.getColor(this.activity,
                R.color.common_white));
        this.borrowTab.setTextColor(ContextCompat.getColor(this.activity,
                R.color.common_white));
        this.listingLine.setVisibility(View.GONE);
        this.borrowLine.setVisibility(View.GONE);
        this.inventoryLine.setVisibility(View.GONE);
        this.openLine.setVisibility(View.GONE);
    }

    /**
     * Indexes 0 to 3 map to the quotation, conductio, deal transfer and total listing tabs; any
     * other value changes nothing. A fragment's first selection adds it to flTradeContent without
     * calling onPageReady, and each later selection shows it and calls onPageReady to refresh its
     * data.
     */
    public void selectTab(int index){
        switch (index){
            case 0:
                this.resetTabColors();
                FragmentTransaction transaction0 = this.fragmentManager.beginTransaction();
                this.hideAllFragments(transaction0);
                this.listingTab.setTextColor(ContextCompat.getColor(this.activity,
                        R.color.common_yellow));
                listingLine.setVisibility(View.VISIBLE);
                if(this.quotationFragment==null){
                    quotationFragment=new QuotationFragment();
                    transaction0.add(R.id.flTradeContent,quotationFragment);
                }else{
                    transaction0.show(this.quotationFragment);
                    this.quotationFragment.onPageReady();
                }
                this.currentFragment = this.quotationFragment;
                transaction0.commit();
                break;
            case 1:
                this.resetTabColors();
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                this.hideAllFragments(transaction);
                this.borrowTab.setTextColor(ContextCompat.getColor(this.activity,
                        R.color.common_yellow));
                borrowLine.setVisibility(View.VISIBLE);
                if(this.conductioFragment==null){
                    conductioFragment=new ConductioFragment();
                    transaction.add(R.id.flTradeContent,conductioFragment);
                }else{
                    transaction.show(this.conductioFragment);
                    this.conductioFragment.onPageReady();
                }
                this.currentFragment = this.conductioFragment;
                transaction.commit();
                break;
            case 2:
                this.resetTabColors();
                FragmentTransaction transaction2 = this.fragmentManager.beginTransaction();
                this.hideAllFragments(transaction2);
                this.inventoryTab.setTextColor(ContextCompat.getColor(this.activity,
                        R.color.common_yellow));
                inventoryLine.setVisibility(View.VISIBLE);
                if(this.dealTransferFragment==null){
                    dealTransferFragment=new DealTransferListingFragment();
                    transaction2.add(R.id.flTradeContent,dealTransferFragment);
                }else{
                    transaction2.show(this.dealTransferFragment);
                    this.dealTransferFragment.onPageReady();
                }
                this.currentFragment = this.dealTransferFragment;
                transaction2.commit();
                break;
            case 3:
                this.resetTabColors();
                FragmentTransaction transaction3 = this.fragmentManager.beginTransaction();
                this.hideAllFragments(transaction3);
                this.openTab.setTextColor(ContextCompat.getColor(this.activity,
                        R.color.common_yellow));
                openLine.setVisibility(View.VISIBLE);

                /*总持仓*/
                if(this.listingTotalFragment==null){
                    listingTotalFragment=new ListingTotalFragment();
                    transaction3.add(R.id.flTradeContent,listingTotalFragment);
                }else{
                    transaction3.show(this.listingTotalFragment);
                    this.listingTotalFragment.onPageReady();
                }
                this.currentFragment = this.listingTotalFragment;
                transaction3.commit();
                break;
            default:
                break;

        }
    }
    /**
     * Only children created so far are hidden; a null one has not been added yet, so there is
     * nothing to hide.
     */
    private void hideAllFragments(FragmentTransaction transaction){
        if(this.quotationFragment!=null){
            transaction.hide(this.quotationFragment);
        }

        if(this.dealTransferFragment!=null){
            transaction.hide(this.dealTransferFragment);
        }
        if(this.listingTotalFragment!=null){
            transaction.hide(this.listingTotalFragment);
        }

        if(this.conductioFragment!=null){
            transaction.hide(this.conductioFragment);
        }
    }

    @Override
    public void onClick(View v) {

        // Without a login, any tab tap opens the login screen and the selected tab stays as it is.
        if(!activity.isLogin()){
            activity.presentLogin();
            return;
        }
        if(v==this.listingTab){
            this.selectTab(0);
        }else if(v==this.borrowTab){
            this.selectTab(1);
        }else if(v==this.inventoryTab){
            this.selectTab(2);
        }else if(v==this.openTab){
            this.selectTab(3);
        }

    }
    @Override
    public void onPageReady() {
        super.onPageReady();
        if(this.currentFragment!=null){
            this.currentFragment.onPageReady();
        }
        // The listener is registered again every time this page becomes ready, so the activity's
        // websocket listener is set to this fragment's handler.
        registerSocketListener();

    }

    /**
     * Socket消息接收回调接口
     */
    private void registerSocketListener() {
        activity.setWebsocketReceiveMessageOnListener(new NTActivity.WebSocketMessageListener() {


            @Override
            public void onMessage(int code, List<String> data) {
                // List-type messages with these codes only redraw the quotation tab, and only
                // while it is the visible child.
                if((code == 1)|| (code == 3) || (code == 11) || (code == 13)){
                    if(currentFragment == quotationFragment){
                        quotationFragment.onPageReady();
                    }
                }
            }

            @Override
            public void onMessage(int code, String result) {
                // String messages with this code carry JSON that Gson parses into
                // ChangeListingInfoOutBean; null or empty payloads are ignored.
                if (code == 15263) {
                    if (result != null && !result.isEmpty()) {
                        ChangeListingInfoOutBean infoOutBean =  new Gson().fromJson(result, ChangeListingInfoOutBean.class);
                        scheduleRefresh(infoOutBean);


                    }
                }
            }
        });
    }

    // Coalesces listing change messages into one refresh after a one second delay
    private void scheduleRefresh(final ChangeListingInfoOutBean outBean){
        // While a refresh is pending, the new message is dropped. Example: messages at 0 s, 0.4 s
        // and 0.8 s cause one refresh at about 1 s, which uses the first message's bean, and a
        // message at 1.2 s starts a new timer.
        if(this.pendingRefresh) return;
        setPendingRefresh(true);

        // The timer's value is ignored; observeOn moves the callback onto the main thread because
        // the child fragments update their views.
        Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object aLong) {
                // The flag is cleared before the refresh so messages that arrive after the timer
                // fires can schedule the next one.
                setPendingRefresh(false);
                if(currentFragment == dealTransferFragment){
                    // The deal transfer tab gets the first entry of the parsed list, so the
                    // message must contain at least one entry; the other tabs simply reload, and
                    // the conductio tab is not refreshed.
                    dealTransferFragment.onListingChanged((ChangeListingInfoBean) outBean.getNo().get(0));
                }else if(currentFragment == listingTotalFragment){
                    listingTotalFragment.onPageReady();
                }else if(currentFragment == quotationFragment){
                    quotationFragment.onPageReady();
                }
            }
        });
    }

    private void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh =  pendingRefresh;
    }

}

/*
 * Shows a paged list of order rows loaded through MineListingOrderModel, filtered by a start and
 * end date the user picks. The date pickers post the chosen text to a Handler, which writes it
 * into two text views. checkDateRange validates and normalizes that text into startDate and
 * endDate, which queryOrderList sends, while the page number stays in orderModel. The query button
 * restarts at page 0, and the previous and next buttons step the page before querying. onSuccess
 * fills the adapter and the page label; onFailure, or an empty page after the first, undoes the
 * step. Each list passed to the adapter starts with a blank bean, and row clicks skip it.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineWeituoOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineWeituoOrderOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineListeingWeiTuoOrderDetailActivity;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 委托单列表fragment
 */
public class MineHistoryWeiTuoOrderListFragment extends NTFragment implements View.OnClickListener,
        BaseModel.ResposeOnListener{

    private PullToRefreshLayout refreshLayout;
    private PullableListView orderListView;
    private MineWeituoOrderAdapter orderAdapter;
    private MineListingOrderModel orderModel;
    private String statusText;
    /**
     * loadingMore and loadingPrev record which way the request in flight moved the page. onFailure
     * reads them to undo that step, and onSuccess clears both.
     */
    private boolean loadingMore = false;
    private boolean loadingPrev = false;
    private List<MineWeituoOrderBean> orders = new ArrayList<>();
    private Button prevPageButton;
    private Button nextPageButton;
    private TextView pageText;
    /**
     * These six fields are filled by ButterKnife.inject in onCreateView and are null until it
     * runs.
     */
    @InjectView(R.id.tv_starttime)
    TextView tvStarttime;
    @InjectView(R.id.ly_starttime)
    LinearLayout lyStarttime;
    @InjectView(R.id.tv_endtime)
    TextView tvEndtime;
    @InjectView(R.id.ly_endtime)
    LinearLayout lyEndtime;
    @InjectView(R.id.query)
    Button query;
    @InjectView(R.id.reset)
    Button reset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only while rootView is null, so a later call returns the existing view
        // without injecting again or adding a second set of listeners. initData and injection must
        // come before bindListeners, which uses refreshLayout, orderAdapter and the injected
        // views. No query runs here: rows load only after a date range passes checkDateRange.
        if (rootView == null){
            inflateContent(R.layout.history_time_pullable_list_fragment,false,inflater,container);
            ButterKnife.inject(this, rootView);
            initData();
            bindListeners();
            initPageButtons();
        }

        return rootView;
    }

    public void initData(){
        orderModel = new MineListingOrderModel(activity);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.refresh_view);
        orderListView = (PullableListView)rootView.findViewById(R.id.lv_quote);

        // A blank bean takes index 0, so the list has a first row before any query.
        orders.add(new MineWeituoOrderBean());
        orderAdapter = new MineWeituoOrderAdapter(orders,activity,new int[]{
                R.layout.mine_history_five_title_item,R.layout.five_title_item});
    }

    private void initPageButtons(){
        prevPageButton = (Button)rootView.findViewById(R.id.pre_page_btn);
        nextPageButton = (Button)rootView.findViewById(R.id.next_page_btn);
        pageText = (TextView)rootView.findViewById(R.id.tv_page);

        prevPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 首先要判断日期是否符合逻辑
                if (checkDateRange()){
                    // Pages are zero-based, and the page number lives in orderModel, not in the
                    // request params. A failure after stepping back restores the page, because
                    // loadingPrev is set.
                    if (orderModel.getPage()>0){
                        loadingMore = false;
                        loadingPrev = true;
                        orderModel.setPage(orderModel.getPage()-1);
                        queryOrderList();
                    }
                    else{
                        activity.showToast("\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875\u4e86\uff0c\u8bd5\u8bd5\u4e0b\u62c9\u5237\u65b0\u5427\uff5e");
                    }

                }
            }
        });

        // There is no upper bound here. If the server returns no rows, onSuccess steps the page
        // back and keeps the current rows.
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkDateRange()) {
                    loadingMore = true;
                    loadingPrev = false;
                    orderModel.setPage(orderModel.getPage() + 1);
                    queryOrderList();
                }
            }
        });
    }

    /**
     * Computes the page count as total divided by getNum(), rounded up, and shows the one-based
     * current page over it with a fixed suffix. Example: total 25 and num 10 give 2 remainder 5,
     * so size is 3, and page index 1 shows "2/3" plus the suffix. Total 20 gives exactly 2, and
     * total 0 gives 0.
     */
    private void updatePageText(int total){
        int size;
        if (total%orderModel.getNum()>0){
            size = (total/orderModel.getNum())+1;
        }
        else{
            size = total/orderModel.getNum();
        }

        String currentPage = String.valueOf((orderModel.getPage()+1));
        currentPage = AppUtils.concat(currentPage,"/");
        currentPage = AppUtils.concat(currentPage, AppUtils.concat(String.valueOf(size), "\u9875"));
        pageText.setText(currentPage);
    }

    public void bindListeners(){
        query.setOnClickListener(this);
        reset.setOnClickListener(this);
        lyStarttime.setOnClickListener(this);
        lyEndtime.setOnClickListener(this);
        // With both pull gestures off, paging here runs only through the previous and next
        // buttons.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(false);
        orderListView.setAdapter(orderAdapter);
        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the blank bean, so only real rows open the detail screen. The
                // row's bean is passed with true under DetailShowHistoryKey.
                if (position!=0){
                    MineWeituoOrderBean detail = (MineWeituoOrderBean)orderAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("DetailShowHistoryKey", true);
                    bundle.putSerializable("weituoorderkey", detail);
                    activity.openActivity(MineListeingWeiTuoOrderDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Sends the startDate and endDate fields that checkDateRange last wrote, so every caller runs
     * that check first. The page is not in params and comes from orderModel.
     */
    private void queryOrderList(){
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("st", this.startDate);
        params.put("end",this.endDate);
        orderModel.getMineHistoryWeiTuoOrderList(params);
    }

    @Override
    public void onSuccess(BDBean bdBean, String tag) {
        // Responses under any other tag change nothing here, including the paging flags.
        if(tag.equals("mine_history_weituo_order_tag")){
            loadingMore = false;
            loadingPrev = false;
            MineWeituoOrderOutBean outBean = (MineWeituoOrderOutBean)bdBean;
            // The blank bean is inserted at index 0 of the server's own list before that list goes
            // to the adapter.
            if (outBean.getOl().size()>0){
                outBean.getOl().add(0,new MineWeituoOrderBean());
                orderAdapter.updateOrders(outBean.getOl());
                updatePageText(outBean.getPagecount());
            }
            else{
                // An empty page after the first steps the page back and leaves the rows on screen
                // as they are. An empty first page shrinks the list to the single blank row and
                // labels the page count 0.
                if (orderModel.getPage()>0){
                    orderModel.setPage(orderModel.getPage()-1);
                }
                else{
                    List<MineWeituoOrderBean> os = new ArrayList<MineWeituoOrderBean>();
                    os.add(new MineWeituoOrderBean());
                    orderAdapter.updateOrders(os);
                    updatePageText(0);
                }
                activity.showToast("\u6ca1\u6709\u66f4\u591a\u6570\u636e");
            }
            // This passes 0 to refreshFinish, where onFailure passes 1.
            refreshLayout.refreshFinish(0);
        }
    }

    @Override
    public void onFailure(String bdError, String tag) {
        // The loading dialog is hidden, and a non-empty error is shown, for every tag. Only the
        // order-list tag touches paging.
        activity.hideLoadingDialog();
        if (!bdError.isEmpty()){
            activity.showToast(bdError);
        }
        if (tag.equals("mine_history_weituo_order_tag")){
            refreshLayout.refreshFinish(1);
           // A failed next-page or previous-page request undoes its page step, so the page
           // counter matches the rows still on screen.
           if (loadingMore){
               // The guard keeps the page from going below 0.
               if (orderModel.getPage()>0){
                   orderModel.setPage(orderModel.getPage()-1);
               }
                loadingMore = false;
           }
           if (loadingPrev){
               orderModel.setPage(orderModel.getPage()+1);
               loadingPrev = false;
           }

        }
    }
    /**
     * Written by checkDateRange, set to null by reset, and read by queryOrderList.
     */
    String startDate;
    String endDate;

    /**
     * Returns true only when both texts differ from the prompt text that reset writes and the
     * dates pass four checks in order: start against today, end against today, start against end,
     * then AppUtils2.isOneMonthAfter. Each failed check shows its own toast. startDate and endDate
     * are written before the checks, so they change even when this returns false.
     */
    private boolean checkDateRange(){
        String startDateText = tvStarttime.getText().toString();
        String endDateText = tvEndtime.getText().toString();
        boolean canQuery = false;
        if ("\u8bf7\u8f93\u5165\u8d77\u59cb\u65e5\u671f".equals(startDateText)|| "\u8bf7\u8f93\u5165\u622a\u6b62\u65e5\u671f".equals(endDateText)){
            if ("\u8bf7\u8f93\u5165\u8d77\u59cb\u65e5\u671f".equals(startDateText)){
                activity.showToast("\u8bf7\u8f93\u5165\u8d77\u59cb\u65e5\u671f");
            }
            else{
                activity.showToast("\u8bf7\u8f93\u5165\u622a\u6b62\u65e5\u671f");
            }
        }
        else{
            // The picker writes year-month-day without zero padding, so a single-digit month or
            // day gets a leading 0 to fit yyyy-MM-dd. For example, year Y, month index 2 and day 5
            // arrive as "Y-3-5" and become "Y-03-05".
            String startday = startDateText.split("-")[1];
            String day = startDateText.split("-")[2];
            if (startDateText.split("-")[1].length()==1){
                startday = "0"+startDateText.split("-")[1];
            }
            if (startDateText.split("-")[2].length()==1){
                day = "0"+startDateText.split("-")[2];
            }
            startDate = startDateText.split("-")[0]+"-"+startday+"-"+day;

            String endday = endDateText.split("-")[1];
            String eday = endDateText.split("-")[2];
            if (endDateText.split("-")[1].length()==1){
                endday = "0"+endDateText.split("-")[1];
            }
            if (endDateText.split("-")[2].length()==1){
                eday = "0"+endDateText.split("-")[2];
            }
            String currentEndDate = endDateText.split("-")[0]+"-"+endday+"-"+eday;
            // The padded end date is parsed and formatted again with the same pattern. If parsing
            // throws, endDate becomes an empty string, while the checks below still use
            // currentEndDate.
            try {
                SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                Date date = format2.parse(currentEndDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            }
            catch (Exception e){
                endDate = "";
            }

            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
            // Today is formatted with the same pattern so all strings compare in one format. A
            // check counts as failed only when compareDates returns exactly 1.
            String currentDate = formatter2.format(new Date());
            if (AppUtils2.compareDates(startDate, currentDate) == 1){
                activity.showToast("\u8d77\u59cb\u65e5\u671f\u4e0d\u80fd\u665a\u4e8e\u5f53\u524d\u65e5\u671f!");
            }
            else if (AppUtils2.compareDates(currentEndDate, currentDate) == 1){
                activity.showToast("\u622a\u6b62\u65e5\u671f\u4e0d\u80fd\u665a\u4e8e\u5f53\u524d\u65e5\u671f!");
            }
            else if (AppUtils2.compareDates(startDate, currentEndDate) == 1){
                activity.showToast("\u8d77\u59cb\u65e5\u671f\u4e0d\u80fd\u665a\u4e8e\u622a\u6b62\u65e5\u671f!");
            }
            else if(!AppUtils2.isOneMonthAfter(startDate, currentEndDate)){
                activity.showToast("\u5f00\u59cb\u65e5\u671f\u4e0e\u622a\u6b62\u65e5\u671f\u95f4\u9694\u4e0d\u80fd\u8d85\u8fc71\u4e2a\u6708!");
            }
            else{
                canQuery = true;
            }
        }

        return canQuery;
    }

    /**
     * pickerTarget records which row opened the dialog: 0 for start, 1 for end. Every dialog opens
     * on the shared calendar, and onDateSet writes the pick back into it, so the next dialog for
     * either row opens on the last date chosen.
     */
    int pickerTarget = 0;
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_starttime:
                pickerTarget = 0;
                new StoplessDatePickerDialog(activity, dateSetListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DATE)).show();
                break;
            case R.id.ly_endtime:
                pickerTarget = 1;
                new StoplessDatePickerDialog(MineHistoryWeiTuoOrderListFragment.this.activity, dateSetListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DATE)).show();
                break;
            case R.id.query:
                if (checkDateRange()){
                   orderModel.setPage(0);
                   queryOrderList();
                }
                break;
            // Restores the prompt texts and clears the stored dates, but leaves the page number
            // and the listed rows as they are. The pager buttons then fail checkDateRange until
            // both dates are picked again.
            case R.id.reset:
                tvStarttime.setText("\u8bf7\u8f93\u5165\u8d77\u59cb\u65e5\u671f");
                tvEndtime.setText("\u8bf7\u8f93\u5165\u622a\u6b62\u65e5\u671f");
                startDate = null;
                endDate = null;
                break;
            default:
                break;
        }
    }
    String selectedDate;
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DATE, dayOfMonth);
            // monthOfYear is zero-based, so one is added for the text. The view is set through the
            // handler, with what 3 for the start row and 4 for the end row.
            selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            if (pickerTarget == 0){
                handler.sendEmptyMessage(3);
            }
            else{
                handler.sendEmptyMessage(4);
            }
        }

        public void clear() {
        }
    };



    /**
     * Writes selectedDate into the start text view for what 3 or the end text view for what 4, and
     * ignores other values. It reads selectedDate when the message is handled, not when it was
     * posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    tvStarttime.setText(selectedDate);
                    break;
                case 4:
                    tvEndtime.setText(selectedDate);
                    break;
            }
        }
    };

    /**
     * Overrides onStop with an empty body, so DatePickerDialog's own onStop is not called. The
     * chosen date reaches the fragment only through the listener passed to the constructor.
     */
    class StoplessDatePickerDialog extends DatePickerDialog {
        public StoplessDatePickerDialog(Context context,
                                        OnDateSetListener callBack, int year, int monthOfYear,
                                        int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onStop() {
        }
    }

}

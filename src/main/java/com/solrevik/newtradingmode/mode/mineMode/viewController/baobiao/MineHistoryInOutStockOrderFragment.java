/*
 * Lets the user pick a start and end date, checks the range, and pages through in/out stock orders
 * for it. Every list shown here has an empty placeholder bean as its first row. Tapping a date row
 * opens a picker; onDateSet records the text and posts a message, and handler then writes it into
 * the start or end field that pickerMode chose. The query, previous and next buttons run
 * validateDateRange, which turns the field text into startDate and endDate, then adjust the page
 * held by listingModel and call queryOrders. Results come back through onSuccess or onFailure,
 * which fill the list and page label or roll the page index back, using loadingNextPage and
 * loadingPrevPage to know which way to undo.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.SPOSupplierRukuAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.SPOSupplierRukuOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.SPOSupplierRukuOrderDeilActivity;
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
 * History list of in/out stock orders, filtered by a date range.
 */
public class MineHistoryInOutStockOrderFragment extends NTFragment    implements
        View.OnClickListener,
        BaseModel.ResposeOnListener {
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


    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    private SPOSupplierRukuAdapter adapter;
    private MineListingOrderModel listingModel;
    private Button preButton;
    private Button nextButton;
    private TextView pageText;

    private boolean loadingNextPage = false; // set while a next-page request is in flight
    private boolean loadingPrevPage = false; // set while a previous-page request is in flight

    /**
     * Starts with one empty bean so that row 0 exists before any query; onItemClick skips position
     * 0 for that reason.
     */
    private List<SPOSupplierRukuBean> orderItems = new ArrayList<>();

    /**
     * startDate and endDate hold zero-padded year-month-day text written by validateDateRange.
     * queryOrders sends them, and the reset button sets them to null.
     */
    String startDate;

    String endDate;

    /*选择日期*/
    String pickedDate;
    int pickerMode = 0;//0-start,1-end;
    /**
     * Both pickers share this calendar: onDateSet stores the chosen day here, and onClick opens
     * each new picker at these fields, so a picker starts from the last day picked in either
     * field.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * pickedDate is built without padding, so month index 2 and day 5 give y-3-5. monthOfYear is
     * 0-based, hence the +1.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            pickedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            if (pickerMode == 0) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(4);
            }

        }

        public void doNothing() {
        }
    };
    /**
     * Message 3 writes pickedDate into the start field and message 4 into the end field; any other
     * value of what is ignored. Both read pickedDate when the message is handled, not when it was
     * sent.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    tvStarttime.setText(pickedDate);

                    break;
                case 4:
                    tvEndtime.setText(pickedDate);

                    break;
            }
        }
    };

    /**
     * rootView is kept across calls, so setup runs only the first time; a later call returns the
     * same view without binding again. The order matters: inject and initData need rootView, and
     * bindListeners uses the adapter, list and injected views set by the earlier steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            inflateContent(R.layout.history_time_pullable_list_fragment, false, inflater, container);
            ButterKnife.inject(this, rootView);
            initData();
            bindListeners();
            bindPageButtons();
        }

        return rootView;
    }

    /**
     * Registers this fragment as the model's response listener, the interface that onSuccess and
     * onFailure implement.
     */
    public void initData() {
        listingModel = new MineListingOrderModel(activity);
        listingModel.setResposeOnListener(this);

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
        orderItems.add(new SPOSupplierRukuBean());

        adapter = new SPOSupplierRukuAdapter(orderItems, activity, new int[]{R.layout.mine_history_five_title_item, R.layout.five_title_item});
    }

    public void bindListeners() {
        query.setOnClickListener(this);
        reset.setOnClickListener(this);
        lyStarttime.setOnClickListener(this);
        lyEndtime.setOnClickListener(this);

        // Both pull gestures are switched off, so the page changes only through the query,
        // previous and next buttons.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder row and opens nothing. Any other row opens the
                // detail screen with DetailShowHistoryKey set to true and that row's bean.
                if (position != 0) {
                    SPOSupplierRukuBean supplierRukuBean = (SPOSupplierRukuBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("DetailShowHistoryKey", true);
                    bundle.putSerializable("OrderBeanKey", supplierRukuBean);
                    activity.openActivity(SPOSupplierRukuOrderDeilActivity.class, bundle);
                }
            }
        });
    }

    private void bindPageButtons() {
        preButton = (Button) rootView.findViewById(R.id.pre_page_btn);
        nextButton = (Button) rootView.findViewById(R.id.next_page_btn);
        pageText = (TextView) rootView.findViewById(R.id.tv_page);
        preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateDateRange()) {
                    // Page indexes are 0-based; on page 0 the button only shows a toast and sends
                    // no request.
                    if (listingModel.getPage() > 0) {
                        loadingNextPage = false;
                        loadingPrevPage = true;
                        listingModel.setPage(listingModel.getPage() - 1);
                        queryOrders();
                    } else {
                        activity.showToast("已经是第一页了，试试下拉刷新吧～");
                    }
                }

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateDateRange()) {
                    loadingNextPage = true;
                    loadingPrevPage = false;
                    // No upper bound is checked here; if the next page comes back empty, onSuccess
                    // steps the index back down.
                    listingModel.setPage(listingModel.getPage() + 1);
                    queryOrders();
                }

            }
        });
    }

    /**
     * Rounds totalCount up to whole pages of listingModel.getNum() rows, so getNum must not be 0.
     * With 25 records and 10 per page, 25 % 10 = 5, giving 25 / 10 + 1 = 3 pages, and page index 0
     * shows as 1/3 plus the suffix.
     */
    private void updatePageText(int totalCount) {
        int totalPage = 0;
        if (totalCount % listingModel.getNum() > 0) {
            totalPage = totalCount / listingModel.getNum() + 1;
        } else {
            totalPage = totalCount / listingModel.getNum();
        }

        String pageText1 = AppUtils.concat(AppUtils.concat(String.valueOf(listingModel.getPage() + 1), "/"), AppUtils.concat(String.valueOf(totalPage), "页"));
        pageText.setText(pageText1);
    }

    /**
     * The map carries only the dates, under st and end. The page index is not in it, so callers
     * set it on listingModel before calling.
     */
    private void queryOrders() {
        HashMap<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("st", startDate);
        bodyParams.put("end", endDate);
        listingModel.getMIneHistoryInOutStockOrderList(bodyParams);
    }

    /**
     * Only responses with this list's tag are handled; any other tag is ignored.
     */
    @Override
    public void onSuccess(BDBean bean, String tag) {
        if (tag.equals("mine_history_stock_follow_tag")) {
            loadingPrevPage = false;
            SPOSupplierRukuOutBean respOut = (SPOSupplierRukuOutBean) bean;
            // The placeholder is inserted at index 0 of the response list, so position 0 is again
            // the row that onItemClick skips. getPagecount is passed to updatePageText as a record
            // count.
            if (respOut.getSi().size() > 0) {
                // load data into listing, with an empty item as the header title
                respOut.getSi().add(0, new SPOSupplierRukuBean());
                adapter.setItems(respOut.getSi());
                updatePageText(respOut.getPagecount());
            } else {
                // empty page: step back to the previous page
                if (listingModel.getPage() > 0) {
                    // When the index is above 0 it steps back by one, and the list on screen is
                    // left unchanged.
                    listingModel.setPage(listingModel.getPage() - 1);
                } else { // this is the only page available, so clear data
                    // On page 0 the list shrinks to the placeholder alone. updatePageText(0) then
                    // computes 0 pages, so the label reads 1/0.
                    List<SPOSupplierRukuBean> dataClear = new ArrayList<>();
                    dataClear.add(new SPOSupplierRukuBean());
                    adapter.setItems(dataClear);
                    updatePageText(0);
                }
                activity.showToast("没有更多数据");
            }
        }

    }

    /**
     * Hides the loading dialog for any tag, but rolls the page back only for this list's tag,
     * undoing the change made by whichever page button set its flag.
     */
    @Override
    public void onFailure(String failure, String tag) {
        activity.hideLoadingDialog();
        // An empty message is not shown. failure must not be null, because isEmpty is called on it
        // directly.
        if (!failure.isEmpty()) {
            activity.showToast(failure);
        }

        if (tag.equals("mine_history_stock_follow_tag")) {
            refreshLayout.refreshFinish(1);
            if (loadingNextPage) { // failed to load next page, so just go back to the active page
                if (listingModel.getPage() > 0) {
                    listingModel.setPage(listingModel.getPage() - 1);
                }
                loadingNextPage = false;
            } else if (loadingPrevPage) { // failed to load previous page, so return to the active page
                listingModel.setPage(listingModel.getPage() + 1);
                loadingPrevPage = false;
            }
        }
    }

    /**
     * Reads both fields as y-m-d text, fills startDate and endDate, then checks them. It returns
     * false after showing one toast for the first check that fails.
     */
    private boolean validateDateRange() {
        String st = tvStarttime.getText().toString();
        String end = tvEndtime.getText().toString();
        // These are the exact placeholder strings the reset button writes, so a field with no
        // picked date is caught before its text is split.
        if ("请输入起始日期".equals(st) || "请输入截止日期".equals(end)) {
            if ("请输入起始日期".equals(st)) {
                activity.showToast("请输入起始日期");
            } else {
                activity.showToast("请输入截止日期");
            }
            return false;
        } else {
            // Splitting assumes the picker's y-m-d form; text with fewer than three parts would
            // throw. One-digit parts are padded, so y-3-5 becomes y-03-05.
            String month = st.split("-")[1];
            String day = st.split("-")[2];
            if (st.split("-")[1].length() == 1) {
                month = "0" + st.split("-")[1];
            }
            if (st.split("-")[2].length() == 1) {
                day = "0" + st.split("-")[2];
            }
            startDate = st.split("-")[0] + "-" + month + "-" + day;

            String month1 = end.split("-")[1];
            String day1 = end.split("-")[2];
            if (end.split("-")[1].length() == 1) {
                month1 = "0" + end.split("-")[1];
            }
            if (end.split("-")[2].length() == 1) {
                day1 = "0" + end.split("-")[2];
            }
            end = end.split("-")[0] + "-" + month1 + "-" + day1;

            // For a valid date, parsing and formatting back gives the same yyyy-MM-dd text. If
            // parsing fails, endDate becomes empty while the local end keeps the padded text, and
            // the checks below use end.
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(end);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            } catch (Exception e) {
                endDate = "";
            }

            // startDate and endDate are already set at this point, so they keep the new values
            // even when a check below returns false. A check fails when compareDates returns 1 for
            // start against today, end against today, or start against end, or when
            // isOneMonthAfter returns false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date());
            if (AppUtils2.compareDates(startDate, date) == 1) {
                activity.showToast("起始日期不能晚于当前日期!");
                return false;
            }
            if (AppUtils2.compareDates(end, date) == 1) {
                activity.showToast("截止日期不能晚于当前日期!");
                return false;
            }
            if (AppUtils2.compareDates(startDate, end) == 1) {
                activity.showToast("起始日期不能晚于截止日期!");
                return false;
            }
            if (!AppUtils2.isOneMonthAfter(startDate, end)) {
                activity.showToast("开始日期与截止日期间隔不能超过1个月!");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_starttime:
                pickerMode = 0;
                new NoStopDatePickerDialog(activity, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.ly_endtime:
                pickerMode = 1;
                new NoStopDatePickerDialog(activity, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

                break;
            case R.id.query:
                if (validateDateRange()) {
                    // 新的查询从第一页开始
                    listingModel.setPage(0);
                    queryOrders();
                }
                break;
            // Only the date fields are cleared. The list stays.
            case R.id.reset:
                // validateDateRange looks for these placeholder strings, so later query or page
                // taps are refused until both dates are picked again.
                tvStarttime.setText("请输入起始日期");
                tvEndtime.setText("请输入截止日期");
                startDate = null;
                endDate = null;
                break;
        }

    }

    /**
     * A DatePickerDialog whose onStop has an empty body and does not call super, so
     * DatePickerDialog's own onStop behaviour is skipped for these pickers.
     */
    class NoStopDatePickerDialog extends DatePickerDialog {

        public NoStopDatePickerDialog(Context context,
                                      OnDateSetListener callBack, int year, int monthOfYear,
                                      int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onStop() {
        }
    }
}

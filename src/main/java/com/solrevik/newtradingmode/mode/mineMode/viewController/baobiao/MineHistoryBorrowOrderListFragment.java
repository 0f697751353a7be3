/*
 * Shows a paged history of the user's borrow orders for a chosen start and end date. Dates come
 * from date picker dialogs whose results pass through a Handler into two text views.
 * validateDateRange normalizes and checks those texts and stores startDate and endDate, which
 * requestOrderList sends through MineListingOrderModel. The model reports back through onSuccess
 * and onFailure by tag, and the fragment moves the model's page index with nextPage and prePage
 * flags so a failed page move can be reversed. Every item list this class gives the adapter starts
 * with an empty bean used as a header row, which item clicks skip.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineBorrowOrderHistoryAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHisOutBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineBorrowOrderHistoryBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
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
 * 我的借货委托记录
 */
public class MineHistoryBorrowOrderListFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener {

    /**
     * The view tree is built and wired only when rootView is null; later calls return the cached
     * view without injecting or binding listeners again. bindListeners needs both the injected
     * fields and the adapter made in initViews, so the order of these calls matters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            inflateContent(R.layout.history_time_pullable_list_fragment, false, inflater, container);
            ButterKnife.inject(this, rootView);
            initViews();
            bindListeners();
            initPageButtons();
        }
        return rootView;
    }

    /**
     * 下拉刷新控件
     */
    private PullToRefreshLayout refreshLayout;
    /**
     * 委托展示列表
     */
    private PullableListView listView;
    /**
     * listview的adapter
     */
    private MineBorrowOrderHistoryAdapter orderAdapter;

    /**
     * Holds the zero-based page index and the page size (getNum), sends the request and calls back
     * this fragment.
     */
    private MineListingOrderModel orderModel;

    /**
     * Mark which page move is in flight so onFailure knows which way to undo it; both are cleared
     * on success and on a fresh query.
     */
    private boolean nextPage = false;
    private boolean prePage = false;

    private List<MineBorrowOrderHistoryBean> orderList = new ArrayList<MineBorrowOrderHistoryBean>();


    public void initViews() {
        orderModel = new MineListingOrderModel(activity);
        orderModel.setResposeOnListener(this);
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
        // The empty bean at position 0 is the header row, kept at the top of every list this class
        // shows.
        orderList.add(new MineBorrowOrderHistoryBean());

        orderAdapter = new MineBorrowOrderHistoryAdapter(orderList, activity, new int[]{R.layout.mine_history_five_title_item, R.layout.five_title_item});

    }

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

    public void bindListeners() {
        query.setOnClickListener(this);
        reset.setOnClickListener(this);
        lyStarttime.setOnClickListener(this);
        lyEndtime.setOnClickListener(this);

        // Both pull gestures are turned off, so pages change only through the previous and next
        // buttons.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(false);

        listView.setAdapter(orderAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header placeholder, not an order, so it opens nothing.
                if (position==0)
                    return;

                MineBorrowOrderHistoryBean bean = (MineBorrowOrderHistoryBean) orderAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Opens the detail screen in history mode with the tapped order bean.
                bundle.putBoolean("DetailShowHistoryKey", true);
                bundle.putSerializable("OrderBeanKey", bean);

                activity.openActivity(MineBorrowHistoryDetailActivity.class, bundle);
            }
        });
    }


    private TextView pageText;
    private Button prePageButton;
    private Button nextPageButton;

    private void initPageButtons() {
        prePageButton = (Button) rootView.findViewById(R.id.pre_page_btn);
        nextPageButton = (Button) rootView.findViewById(R.id.next_page_btn);
        pageText = (TextView) rootView.findViewById(R.id.tv_page);

        prePageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateDateRange()) {
                    // The page index is zero-based and is not moved below 0; on the first page a
                    // toast is shown and no request is made.
                    if (orderModel.getPage() > 0) {
                        nextPage = false;
                        prePage = true;
                        orderModel.setPage(orderModel.getPage() - 1);
                        requestOrderList();
                    } else {
                        activity.showToast("已经是第一页了，试试下拉刷新吧～");
                    }
                }
            }
        });

        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateDateRange()) {
                    nextPage = true;
                    prePage = false;
                    // There is no upper bound here; if the next page comes back empty, onSuccess
                    // steps the index back again.
                    orderModel.setPage(orderModel.getPage() + 1);
                    requestOrderList();
                }
            }
        });

    }

    private void updatePageText(int pagecount) {
        // Rounds the record count up to whole pages: 45 records with a page size of 20 gives 45 %
        // 20 = 5 > 0, so 2 + 1 = 3 pages, while 40 records gives exactly 2. The shown page is the
        // zero-based index plus one.
        int page = pagecount % orderModel.getNum() > 0 ? (pagecount / orderModel.getNum()) + 1 : pagecount / orderModel.getNum();
        String pageTotal = String.valueOf(page);
        String pageCurr = String.valueOf(orderModel.getPage() + 1);
        String pageStr = AppUtils.concat(AppUtils.concat(pageCurr, "/"), AppUtils.concat(pageTotal, "页"));
        pageText.setText(pageStr);
    }

    /**
     * 请求借货委托历史列表
     */
    private void requestOrderList() {
        HashMap<String, Object> po = new HashMap<String, Object>();
        po.put("st", startDate);
        po.put("end", endDate);
        // Dealer type 2 sends type 0 and every other dealer type sends 3. The dates are those
        // stored by the validateDateRange call that each caller makes first.
        if (activity.getUserBean().getDealerType() == 2) {
            po.put("type", 0);
        } else {
            po.put("type", 3);
        }
        orderModel.getMineHistoryBorrowOrderList(po);
    }


    @Override
    public void onSuccess(BDBean bd, String tag) {
        // Only the borrow-history response is handled; other tags from the shared model are
        // ignored.
        if (tag.equals("mine_history_borrow_order_tag")) {
            nextPage = false;
            prePage = false;
            MineBorrowOrderHisOutBean out = (MineBorrowOrderHisOutBean) bd;
            // The header bean is inserted at index 0 of the returned list itself before the
            // adapter gets it, so item positions line up with the click handler's skip of position
            // 0.
            if (out.getBl().size() > 0) {
                out.getBl().add(0, new MineBorrowOrderHistoryBean());

                orderAdapter.setItems(out.getBl());

                updatePageText(out.getPagecount());
            } else {

                // An empty page after the first means the user paged past the end: the index steps
                // back and the previous rows stay on screen. On page 0 the list is reduced to the
                // header alone and the text shows 1 over 0 pages.
                if (orderModel.getPage() > 0) {
                    orderModel.setPage(orderModel.getPage() - 1);
                } else {
                    List<MineBorrowOrderHistoryBean> beans = new ArrayList<MineBorrowOrderHistoryBean>();
                    beans.add(new MineBorrowOrderHistoryBean());
                    orderAdapter.setItems(beans);
                    updatePageText(0);
                }
                activity.showToast("没有更多数据");
            }


        }
    }


    @Override
    public void onFailure(String msg, String tag) {
        // An empty message shows no toast; the loading dialog is hidden for every tag.
        activity.hideLoadingDialog();
        if (!msg.isEmpty())
            activity.showToast(msg);
        if (tag.equals("mine_history_borrow_order_tag")) {
            refreshLayout.refreshFinish(1);
            // A failed next-page or previous-page request undoes its page change.
            if (nextPage) {
                // The guard keeps the index from going below 0.
                if (orderModel.getPage() > 0) {
                    orderModel.setPage(orderModel.getPage() - 1);
                }
                nextPage = false;
            }
            if (prePage) {
                orderModel.setPage(orderModel.getPage() + 1);
                prePage = false;
            }
        }
    }

    String startDate;
    String endDate;

    /**
     * 校验日期
     */
    private boolean validateDateRange() {
        // A text still equal to its placeholder means no date was picked, and the start date is
        // reported first when both are missing.
        String startTime = tvStarttime.getText().toString();
        String endTime = tvEndtime.getText().toString();
        boolean isOk = false;
        if (("请输入起始日期").equals(startTime) || ("请输入截止日期").equals(endTime)) {
            isOk = false;
            if (("请输入起始日期").equals(startTime)) {
                activity.showToast("请输入起始日期");
            } else {
                activity.showToast("请输入截止日期");
            }
        } else {

            // The picker writes month and day without padding, so single digits get a leading
            // zero: year-3-5 becomes year-03-05, which matches the yyyy-MM-dd strings compared
            // below.
            String month_st = startTime.split("-")[1];
            String day_st = startTime.split("-")[2];
            if (startTime.split("-")[1].length() == 1) {
                month_st = "0" + startTime.split("-")[1];
            }
            if (startTime.split("-")[2].length() == 1) {
                day_st = "0" + startTime.split("-")[2];
            }
            // startDate is stored before the range checks run, so even a rejected range replaces
            // it.
            startDate = startTime.split("-")[0] + "-" + month_st + "-" + day_st;

            String month_end = endTime.split("-")[1];
            String day_end = endTime.split("-")[2];
            if (endTime.split("-")[1].length() == 1) {
                month_end = "0" + endTime.split("-")[1];
            }
            if (endTime.split("-")[2].length() == 1) {
                day_end = "0" + endTime.split("-")[2];
            }
            String end = endTime.split("-")[0] + "-" + month_end + "-" + day_end;
            try {
                // Parsing and formatting the padded end date back gives the same yyyy-MM-dd text
                // for a valid date; if parsing throws, endDate becomes an empty string.
                Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(end);
                Calendar end1 = Calendar.getInstance();
                end1.setTime(date2);
                endDate = new SimpleDateFormat("yyyy-MM-dd").format(end1.getTime());
            } catch (Exception e) {
                endDate = "";
            }

            //限制范围,起始时间不得超过一个月
            Date date = new Date();
            // Today's date in the same format, so it can be compared with both picked dates.
            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);

            // A result of 1 is taken to mean the first date is later than the second; each check
            // shows its own toast and stops the chain.
            if (AppUtils2.compareDates(startDate, dateString) == 1) {
                activity.showToast("起始日期不能晚于当前日期!");
            } else if (AppUtils2.compareDates(end, dateString) == 1) {
                activity.showToast("截止日期不能晚于当前日期!");
            } else if (AppUtils2.compareDates(startDate, end) == 1) {
                activity.showToast("起始日期不能晚于截止日期!");

            } else if (!AppUtils2.isOneMonthAfter(startDate, end)) {
                activity.showToast("开始日期与截止日期间隔不能超过1个月!");
            } else {
                isOk = true;
            }
        }
        // True only when both dates are present and every range check passed.
        return isOk;
    }

    private String tempText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_starttime:
                // pickTarget tells the listener which text view gets the date. Both dialogs open
                // at the shared calendar, so they start on whichever date was picked last.
                pickTarget = 0;
                new NoStopDatePickerDialog(activity, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ly_endtime:
                pickTarget = 1;
                new NoStopDatePickerDialog(activity, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.query:
                if (validateDateRange()) {
                    nextPage = false;
                    prePage = false;
                    // A new query always starts again from the first page.
                    orderModel.setPage(0);
                    requestOrderList();
                }


                break;
            case R.id.reset:
                // Restoring the placeholders makes validateDateRange reject queries and page moves
                // until new dates are picked; the list already shown is left as it is.
                tvStarttime.setText("请输入起始日期");
                tvEndtime.setText("请输入截止日期");
                startDate = null;
                endDate = null;
                break;
        }
    }

    /**
     * Last date chosen in a picker, read by dateHandler to fill the chosen text view.
     */
    String pickedDate;

    /**
     * 0 routes the picked date to the start field, and any other value routes it to the end field.
     */
    int pickTarget = 0;

    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    /**
     * 选择日期监听
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            // Stores the pick so the next dialog opens on this date.
            calendar.set(Calendar.YEAR, mYear);
            calendar.set(Calendar.MONTH, mMonth);
            calendar.set(Calendar.DAY_OF_MONTH, mDay);

            // The picker's month is zero-based, hence the +1; the result is unpadded, such as
            // year-3-5, and validateDateRange pads it later.
            pickedDate = mYear + "-" + (mMonth + 1) + "-" + mDay;
            if (pickTarget == 0) {
                // Message 3 fills the start date text and 4 fills the end date text.
                dateHandler.sendEmptyMessage(3);
            } else {
                dateHandler.sendEmptyMessage(4);
            }
        }

        public void reserved() {
        }
    };

    Handler dateHandler = new Handler() {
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
                default:
                    break;
            }
        }
    };

    /**
     * Date picker opened by onClick for both date fields, with dateSetListener as its callback.
     */
    class NoStopDatePickerDialog extends DatePickerDialog {
        public NoStopDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onStop() {
            // 有意不调用 super.onStop()
        }
    }


}

/*
 * Shows historical transfer-order entrustments as a paged list filtered by a start and end date.
 * The date pickers write the chosen dates into two text views through a Handler. The query,
 * previous-page and next-page buttons first run validateDateRange, which turns those texts into
 * the startDate and endDate fields. They then set the page on orderModel and call queryOrders.
 * Replies come back through onSuccess and onFailure, keyed by a mark string, and the isNextPage
 * and isPrePage flags let a failed page move be undone. The first list item is an empty bean that
 * serves as the title row.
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
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineTransferOrderAuthorizeAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderAuthorizeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineTransferListedOrderDetailActivity;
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
 * 历史委托
 */

public class MineHistoryTransferWeiTuoOrderistFragment extends NTFragment
		implements View.OnClickListener, BaseModel.ResposeOnListener {

	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private MineTransferOrderAuthorizeAdapter adapter;
	private MineListingOrderModel orderModel;
	private Button prePageBtn, nextPageBtn;
	private TextView pageText;
	/**
	 * Last page label built by updatePageText, such as "2/3页".
	 */
	private String extraText;

	/**
	 * Set just before a next-page or previous-page request and cleared on success or after a
	 * failure rollback; at most one of the two is true at a time.
	 */
	private boolean isNextPage = false;
	private boolean isPrePage = false;

	/**
	 * Initial adapter data, seeded in initData with one empty bean as the title row; later results
	 * are handed to adapter.updateItems.
	 */
	private List<MineTransferOrderAuthorizeBean> orderBeans = new ArrayList<MineTransferOrderAuthorizeBean>();
    /**
     * These injected views stay null until ButterKnife.inject runs in onCreateView, so
     * setListeners must not run before it.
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

    /**
     * startDate and endDate are filled by validateDateRange in yyyy-MM-dd form and sent by
     * queryOrders; selectedDate carries the picker text from dateSetListener to dateHandler.
     */
    String startDate,endDate,selectedDate;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// rootView is kept across view recreation, so inflating, binding and adding listeners
		// happen only once.
		if (rootView == null) {
			inflateContent(R.layout.history_time_pullable_list_fragment, false, inflater, container);
            //注解生效
            ButterKnife.inject(this, rootView);
			// initData must precede setListeners, which uses the adapter and refreshLayout it
			// creates; initPageButtons needs only rootView.
			initData();
			setListeners();
			initPageButtons();
		}
		return rootView;
	}

	public void initData() {
		orderModel = new MineListingOrderModel(activity);
		orderModel.setResposeOnListener(this);
		refreshLayout = (PullToRefreshLayout) rootView
				.findViewById(R.id.refresh_view);
		listView = (PullableListView) rootView.findViewById(R.id.lv_quote);
		orderBeans.add(new MineTransferOrderAuthorizeBean());// 添加标题
		adapter = new MineTransferOrderAuthorizeAdapter(
				orderBeans,
				activity,
				new int[] { R.layout.mine_history_five_title_item,R.layout.five_title_item});
	}

	public void setListeners() {
        query.setOnClickListener(this);
        reset.setOnClickListener(this);
        lyStarttime.setOnClickListener(this);
        lyEndtime.setOnClickListener(this);

		// Both pull gestures are off, so pages change only through the previous and next buttons.
		refreshLayout.setPullUpEnable(false);
		refreshLayout.setPullDownEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position 0 is the title row and opens nothing.
				if (position != 0) {
					MineTransferOrderAuthorizeBean outBean = (MineTransferOrderAuthorizeBean) adapter
							.getItem(position);
					Bundle bundle = new Bundle();
					bundle.putBoolean("DetailShowHistoryKey", true);
					bundle.putSerializable("TransferOrderBeanKey", outBean);
					activity.openActivity(MineTransferListedOrderDetailActivity.class, bundle);
				}
			}
		});

	}

	private void initPageButtons() {
		prePageBtn = (Button) rootView.findViewById(R.id.pre_page_btn);
		nextPageBtn = (Button) rootView.findViewById(R.id.next_page_btn);
		pageText = (TextView) rootView.findViewById(R.id.tv_page);
		prePageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validateDateRange()){
					// Pages are zero-based; the page is lowered only above 0, so a failed
					// previous-page request can always be undone with +1.
					if (orderModel.getPage() > 0) {
						isNextPage = false;
						isPrePage = true;
						// The page is changed before the request; onFailure reverses it when
						// isPrePage is set.
						orderModel.setPage(orderModel.getPage() - 1);
						queryOrders();
					} else {
						activity.showToast("已经是第一页了，试试下拉刷新吧～");
					}
				}
			}
		});
		nextPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(validateDateRange()){
					isNextPage = true;
					isPrePage = false;
					// No upper bound is checked here; an empty reply makes onSuccess step the page
					// back.
					orderModel.setPage(orderModel.getPage() + 1);
					queryOrders();
				}
			}
		});
	}

	/**
	 * Rounds the count up to whole pages: a count of 23 with getNum() of 10 gives 23 % 10 = 3 > 0,
	 * so 2 + 1 = 3 pages, and the label on page index 1 reads "2/3页". A count of 0 shows "1/0页".
	 */
	private void updatePageText(int total) {
		int total_page = total % orderModel.getNum() > 0 ? total
				/ orderModel.getNum() + 1 : total / orderModel.getNum();
		extraText = AppUtils.concat(String.valueOf(orderModel.getPage() + 1),
				"/");
		extraText = AppUtils.concat(extraText,
				AppUtils.concat(String.valueOf(total_page), "页"));
		pageText.setText(extraText);
	}

	/**
	 * The map carries only the two dates; page moves are made on orderModel through setPage before
	 * this call.
	 */
	private void queryOrders() {
		HashMap<String, Object> param = new HashMap<>();
        param.put("st",startDate);
        param.put("end",endDate);
        orderModel.getMineHistoryTransferWeiTuoOrderList(param);
	}

	// 请求成功
	@Override
	public void onSuccess(BDBean response, String mark) {
		// Replies with any other mark are ignored here.
		if (mark.equals("mine_history_transfer_weituo_order_tag")) {
			activity.hideLoadingDialog();
			isNextPage = false;
			isPrePage = false;

			MineTransferOrderAuthorizeOutBean outBean = (MineTransferOrderAuthorizeOutBean) response;
			// A non-empty result gets an empty bean inserted at index 0 so the title row stays
			// first.
			if (outBean.getMoi().size() > 0) {
				//添加第一个item到集合中
				outBean.getMoi().add(0,new MineTransferOrderAuthorizeBean());
				adapter.updateItems(outBean.getMoi());
				updatePageText(outBean.getPagecount());
			} else {
				// An empty reply past page 0 means the request went beyond the last page, so the
				// page steps back and the shown list is kept. On page 0 the list is reduced to the
				// title row alone.
				if (orderModel.getPage() > 0) {
					orderModel.setPage(orderModel.getPage() - 1);
				}else{
					List<MineTransferOrderAuthorizeBean> list = new ArrayList<>();
					list.add(new MineTransferOrderAuthorizeBean());
					adapter.updateItems(list);//若集合为空 增加一个空元素保证头部显示
					updatePageText(0);
				}
				activity.showToast("没有更多数据");
			}

			refreshLayout.refreshFinish(0);
		}
	}

	// 请求失败
	@Override
	public void onFailure(String msg, String mark) {
		activity.hideLoadingDialog();
		// The loading dialog is hidden for every mark; only a non-empty message is shown.
		if (!msg.isEmpty()) {
			activity.showToast(msg);
		}

		if (mark.equals("mine_history_transfer_weituo_order_tag")) {
			refreshLayout.refreshFinish(1);
			// A failed next-page or previous-page request rolls the page back.
			if (isNextPage) {
				if (orderModel.getPage() > 0) {
					orderModel.setPage(orderModel.getPage() - 1);
				}
				isNextPage = false;
			}
			// A previous-page request is only sent when the page is above 0, so adding 1 restores
			// it.
			if (isPrePage) {
				orderModel.setPage(orderModel.getPage() + 1);
				isPrePage = false;
			}
		}
	}

    /**
     * 验证起始日期 结束日期
     * 起始日期--当天 日期范围内 且不能超过1个月
     */
    private boolean validateDateRange() {
        // Unset fields hold the placeholder strings checked below; reset writes the same strings
        // back.
        String startTime = tvStarttime.getText().toString();
        String endTime = tvEndtime.getText().toString();
        boolean flag = true;
        if ("请输入起始日期".equals(startTime) || "请输入截止日期".equals(endTime)) {
            if ("请输入起始日期".equals(startTime)) {
                activity.showToast("请输入起始日期");
            } else {
                activity.showToast("请输入截止日期");
            }
            flag = false;
        } else {
            //将起始日期转成接口要求的年-月-日格式
            //月和日 如果是单位数字 自动添0
            String month = startTime.split("-")[1];
            String day = startTime.split("-")[2];
            if(startTime.split("-")[1].length() == 1) {
                month = "0" + startTime.split("-")[1];
            }
            if(startTime.split("-")[2].length() == 1) {
                day = "0" + startTime.split("-")[2];
            }
            startDate = startTime.split("-")[0] + "-" + month + "-" + day;

            month = endTime.split("-")[1];
            day = endTime.split("-")[2];
            if(endTime.split("-")[1].length() == 1) {
                month = "0" + endTime.split("-")[1];
            }
            if(endTime.split("-")[2].length() == 1) {
                day = "0" + endTime.split("-")[2];
            }
            String paddedEndDate = endTime.split("-")[0] + "-" + month + "-" + day;

            // endDate is a parse-and-format round trip of paddedEndDate; if parsing fails it
            // becomes an empty string, while the checks below still use paddedEndDate.
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(paddedEndDate);
                Calendar cale = Calendar.getInstance();
                cale.setTime(d);
                endDate = new SimpleDateFormat("yyyy-MM-dd").format(cale.getTime());
            }catch (Exception e){
                endDate = "";
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Today is formatted the same way, so every comparison below is made between like
            // strings.
            String curDate = simpleDateFormat.format(new Date());

            /**
             * 1.起始日期不能晚于当前日期
             * 2.结束日期不能晚于当前日期
             * 3.起始日期不能晚于结束日期
             * 4.开始日期与结束日期间隔不能超过1个月
             */
            if(AppUtils2.compareDates(startDate, curDate) == 1) { //返回值为1,则表示日期A晚于日期B
                flag = false;
                activity.showToast("起始日期不能晚于当前日期!");
            } else if(AppUtils2.compareDates(paddedEndDate, curDate) == 1) {
                flag = false;
                activity.showToast("截止日期不能晚于当前日期!");
            } else if(AppUtils2.compareDates(startDate, paddedEndDate) == 1) {
                flag = false;
                activity.showToast("起始日期不能晚于截止日期!");
            } else if(!AppUtils2.isOneMonthAfter(startDate, paddedEndDate)) {
                flag = false;
                activity.showToast("开始日期与截止日期间隔不能超过1个月!");
            }
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_starttime:
                // pickTarget tells dateSetListener which text view to fill; both pickers open at
                // the date held in calendar.
                pickTarget = 0;
                new NoStopDatePickerDialog(activity, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;
            case R.id.ly_endtime:
                pickTarget = 1;
                new NoStopDatePickerDialog(activity, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;
            case R.id.query:
                if(validateDateRange()){
                    isNextPage = false;
                    isPrePage = false;
                    // A new query always starts from the first page.
                    orderModel.setPage(0);
                    queryOrders();
                }
                break;
            case R.id.reset:
                // Restores the placeholder texts and clears the dates; the list and page are left
                // as they are until the next query.
                tvStarttime.setText("请输入起始日期");
                tvEndtime.setText("请输入截止日期");
                startDate = null;
                endDate = null;
                break;
            default:
                break;
        }
    }

    /**
     * onStop is overridden with an empty body, so the base dialog's stop handling is not run.
     */
    class NoStopDatePickerDialog extends DatePickerDialog {

        public NoStopDatePickerDialog(
                Context context,
                OnDateSetListener callBack,
                int year,
                int monthOfYear,
                int dayOfMonth
        ) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onStop() {

        }

    }

    int pickTarget = 0;// 0，选定起始日期；1，选定截至日期
    /**
     * Shared by both pickers and updated on every pick, so the next picker opens at the last
     * chosen date, or today at first.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // monthOfYear is zero-based, hence the +1; month and day stay unpadded until
            // validateDateRange pads them.
            selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

            if (pickTarget == 0) {
                // Message codes 3 and 4 tell dateHandler to fill the start or the end text view.
                dateHandler.sendEmptyMessage(3);
            } else {
                dateHandler.sendEmptyMessage(4);
            }
        }

        public void doNothing() {
            // do nothing
        }
    };

    /**
     * The text view is updated in handleMessage instead of in the picker callback; codes other
     * than 3 and 4 are ignored.
     */
    Handler dateHandler = new Handler() {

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
                default:
                    break;
            }
        }
    };

}

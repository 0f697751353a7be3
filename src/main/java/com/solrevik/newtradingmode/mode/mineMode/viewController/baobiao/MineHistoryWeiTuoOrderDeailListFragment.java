/*
 * Screen listing historical orders for a chosen date range, paged with previous/next buttons.
 * Start and end dates come from date pickers whose results reach the two text views through a
 * Handler. validateDateRange reads those texts, zero-pads them into startDate/endDate and rejects
 * bad ranges before any request. Queries and page steps change the page index held by
 * MineListingOrderModel and call requestOrderList. The model answers through onSuccess/onFailure,
 * which use the isNextPage/isPrePage flags to keep that index in line with the shown list.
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
import com.solrevik.newtradingmode.common.util.AppUtils2;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.MineTransferOrderAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineTransferOrderDeailOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineTransferListedDealDetailActivity;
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
 * 历史委托订单
 */
public class MineHistoryWeiTuoOrderDeailListFragment extends NTFragment implements View.OnClickListener, BaseModel.ResposeOnListener{
	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
    private MineTransferOrderAdapter adapter;
	private MineListingOrderModel orderModel;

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

	private Button prePageButton;
	private Button nextPageButton;

	private TextView pageText;

	/**
	 * Set just before a page-step request and cleared on any reply, so onFailure knows which page
	 * step to undo.
	 */
	private boolean isNextPage = false;
	private boolean isPrePage = false;
	private String selectedTag;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view re-creation, so inflation, injection and listener setup run
		// only once. Injection must come before setListeners, which uses the injected views.
		if(rootView == null){
			inflateContent(R.layout.history_time_pullable_list_fragment, false, inflater, container);
			ButterKnife.inject(this, rootView);
			initViews();
			setListeners();
			initPageButtons();
		}
		return rootView;
	}
	
	public void initViews(){
		orderModel = new MineListingOrderModel(activity);
		orderModel.setResposeOnListener(this);
		refreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.refresh_view);
		listView = (PullableListView)rootView.findViewById(R.id.lv_quote);
		// Row 0 of every list given to the adapter is an empty bean used as a header row, so this
		// seed shows only that row before any query.
		orderList.add(new MineTransferOrderDeailBean());
		adapter = new MineTransferOrderAdapter(orderList, activity, new int[]{R.layout.mine_history_five_title_item,R.layout.five_title_item});
	}
	
	public void setListeners(){
		query.setOnClickListener(this);
		reset.setOnClickListener(this);
		lyStarttime.setOnClickListener(this);
		lyEndtime.setOnClickListener(this);
        // Both pull gestures are off, so paging happens only through the page buttons.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setPullDownEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the empty header bean, so it opens no detail screen.
				if(position!=0){
					MineTransferOrderDeailBean itemBean = (MineTransferOrderDeailBean)adapter.getItem(position);
					Bundle bundle =new Bundle();
					bundle.putBoolean("DetailShowHistoryKey", true);
					bundle.putSerializable("TransferOrderBeanKey", itemBean);
					activity.openActivity(MineTransferListedDealDetailActivity.class,bundle);
				}
			}
		});
	}
	
	/**
	 * 初始化上下页按钮
	 * */
	private void initPageButtons(){
		prePageButton = (Button) rootView.findViewById(R.id.pre_page_btn);
		nextPageButton = (Button) rootView.findViewById(R.id.next_page_btn);
		pageText = (TextView) rootView.findViewById(R.id.tv_page);
		prePageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(validateDateRange()){
						// Page indexes start at 0, so the first page cannot go back and shows a
						// toast instead.
						if (orderModel.getPage() > 0){
							isNextPage = false;
							isPrePage = true;
							orderModel.setPage(orderModel.getPage() - 1);
                            requestOrderList();
						}else {
							activity.showToast("已经是第一页了，试试下拉刷新吧～");
						}
				}
			}
		});
		nextPageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (validateDateRange()){
					isNextPage = true;
					isPrePage = false;
					// No upper limit is checked here; if the next page comes back empty, onSuccess
					// steps the index back again.
					orderModel.setPage(orderModel.getPage() + 1);
                    requestOrderList();
				}
			}
		});
	}

	/**
	 * 更新页数的显示
     * @param totalCount 总数条数
     */
	private void updatePageLabel(int totalCount){
		// Ceiling division by the page size from the model: a total of 25 with a size of 10 gives
		// 2, plus 1 for the remainder, so 3. The label then reads current page plus one, a slash,
		// the page count and the page suffix.
		int totalPageCount = totalCount / orderModel.getNum();;
		if (totalCount % orderModel.getNum() > 0) {
			totalPageCount += 1;
		}
		String text = AppUtils.concat(AppUtils.concat(String.valueOf(orderModel.getPage() + 1), "/"),
				AppUtils.concat(String.valueOf(totalPageCount), "页"));
		pageText.setText(text);
	}

    private List<MineTransferOrderDeailBean> orderList = new ArrayList<>();
	private void requestOrderList() {
		HashMap<String,Object> map = new HashMap<>();
		// The values come from the last validateDateRange run; reset sets them to null.
		map.put("st", startDate);
		map.put("end", endDate);
		orderModel.getMineHistoryTransferWeiTuoOrderDeailList(map);
	}

	@Override
	public void onSuccess(BDBean bdBean, String sign) {
		if (sign.equals("mine_history_transfer_weituo_order_trade_tag")){
			refreshLayout.refreshFinish(0);
			isNextPage = false;
			isPrePage = false;
			MineTransferOrderDeailOutBean orderDeailBean = (MineTransferOrderDeailOutBean) bdBean;
			// A non-empty result gets the header bean inserted at index 0 before display.
			// getPagecount is passed as the total row count.
			if (orderDeailBean.getMoi().size() > 0) {
                orderDeailBean.getMoi().add(0,new MineTransferOrderDeailBean());
				adapter.setItems(orderDeailBean.getMoi());
				updatePageLabel(orderDeailBean.getPagecount());
			}else {
				// An empty page past the first restores the previous index and keeps the current
				// list on screen. An empty first page shows only the header row and a page count
				// of 0.
				if (orderModel.getPage() > 0) {
					orderModel.setPage(orderModel.getPage() - 1);
				}else {
                    List<MineTransferOrderDeailBean> list=new ArrayList<>();
                    list.add(new MineTransferOrderDeailBean());
                    adapter.setItems(list);
					updatePageLabel(0);
				}
			activity.showToast("没有更多数据");
			}
		}
	}

	@Override
	public void onFailure(String error, String sign) {
		activity.hideLoadingDialog();
		if (!error.isEmpty()) {
			activity.showToast(error);
		}
		// A next-page or previous-page failure undoes its page step; the page never goes below 0.
		if (sign.equals("mine_history_transfer_weituo_order_trade_tag")){
			refreshLayout.refreshFinish(1);
			if (isNextPage){
				if (orderModel.getPage() > 0){
					orderModel.setPage(orderModel.getPage() - 1);
				}
				isNextPage = false;
			}
			if (isPrePage){
				orderModel.setPage(orderModel.getPage() + 1);
				isPrePage = false;
			}
		}
	}


	String startDate,endDate;
	/**
	 * Returns false and shows one toast at the first failed check. It also writes startDate and
	 * endDate as side effects whenever both texts hold picked dates.
	 */
	private boolean validateDateRange(){
		boolean result = true;

		// 如果字符串是 “请输入起始日期” 或者 “请输入截止日期”  不能查询
		String startStr = tvStarttime.getText().toString();
		String endStr = tvEndtime.getText().toString();
		// These strings are the placeholder texts set by reset, meaning no date has been picked
		// yet.
		if ("请输入起始日期".equals(startStr) || "请输入截止日期".equals(endStr)){
			if ("请输入起始日期".equals(startStr)){
				activity.showToast("请输入起始日期");
			}else {
				activity.showToast("请输入截止日期");
			}
			result = false;
		}else {
			// 起始日期的月、日补零
			String startCom = startStr.split("-")[1];
			String endCom = startStr.split("-")[2];
			if (startStr.split("-")[1].length() == 1){
				startCom = "0"+startStr.split("-")[1];
			}
			if (startStr.split("-")[2].length() == 1){
				endCom = "0"+startStr.split("-")[2];
			}
			startDate = startStr.split("-")[0] + "-" + startCom + "-" + endCom;

			// 截止日期的月、日补零
			String endStrCom = endStr.split("-")[1];
			String endStrCom1 = endStr.split("-")[2];
			if (endStr.split("-")[1].length() == 1){
				endStrCom = "0"+endStr.split("-")[1];
			}
			if (endStr.split("-")[2].length() == 1){
				endStrCom1 = "0"+endStr.split("-")[2];
			}
			String qDate = endStr.split("-")[0] + "-" + endStrCom + "-" + endStrCom1;
			// Round-trips the padded end date through yyyy-MM-dd. A parse failure leaves endDate
			// empty, but qDate is still used by the checks below.
			try {
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date date = df.parse(qDate);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				endDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
			}catch (Exception e){
				endDate = "";
			}

			// 当前日期
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date curDate = new Date();
			String curStr = dateFormat.format(curDate);

			// A compareDates result of 1 rejects the range. The checks run in order: start against
			// today, end against today, start against end, then the span limit. Only the first
			// failure shows a toast.
			if (AppUtils2.compareDates(startDate, curStr) == 1){
				activity.showToast("起始日期不能晚于当前日期!");
				result = false;
			}
			else if (AppUtils2.compareDates(qDate, curStr) == 1){
				activity.showToast("截止日期不能晚于当前日期!");
				result = false;
			}
			else if(AppUtils2.compareDates(startDate, qDate) == 1){
				activity.showToast("起始日期不能晚于截止日期!");
				result = false;
			}
			else if (!AppUtils2.isOneMonthAfter(startDate, qDate)){
				activity.showToast("开始日期与截止日期间隔不能超过1个月!");
				result = false;
			}
		}
		return  result;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ly_starttime:
				// pickerType records which text view the shared dateSetListener should fill. Both
				// pickers open on the shared calendar, so each starts at the last picked date.
				pickerType = 0;
				new NoStopDatePickerDialog(activity, dateSetListener,
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE)).show();
				break;
			case R.id.ly_endtime:
				pickerType = 1;
				new NoStopDatePickerDialog(activity, dateSetListener,
						calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE)).show();
				break;
			case R.id.query: {
				if (validateDateRange()) {
					isNextPage = false;
					isPrePage = false;
					// A new query always starts again from the first page.
					orderModel.setPage(0);
					requestOrderList();
				}
			}
				break;
			case R.id.reset:
				// Restores the placeholder texts that validateDateRange checks for. The list and
				// the page index stay as they are.
				tvStarttime.setText("请输入起始日期");
				tvEndtime.setText("请输入截止日期");
				startDate = null;
				endDate = null;
				break;
			default:
				break;
		}
	}

	String selectedDate;
	int pickerType=0;
	Calendar calendar = Calendar.getInstance(Locale.CHINA);
	DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Storing the pick in the shared calendar makes the next dialog open on this date.
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			// The picker's month is zero-based, hence the plus one. Month and day stay unpadded
			// here; validateDateRange pads them.
			selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

			// The text is set later from handler messages: 3 targets the start field, 4 the end
			// field.
			if (pickerType==0)
				handler.sendEmptyMessage(3);
			else
				handler.sendEmptyMessage(4);

		}

		public void doNothing(){}
	};//时间监听

	Handler handler = new Handler() {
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
	 * onStop is overridden with an empty body, so the DatePickerDialog superclass onStop never
	 * runs for these pickers.
	 */
	class NoStopDatePickerDialog extends DatePickerDialog{
		public NoStopDatePickerDialog(Context context,
									  OnDateSetListener callBack, int year, int monthOfYear,
									  int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}
		@Override
		protected  void onStop(){
		}
	}

}

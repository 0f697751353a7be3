/*
 * Lists the trades of recommended customers in a pull-to-refresh list and opens the detail screen
 * for a tapped row. loadData asks MineListingOrderModel for the page number kept inside that
 * model, and results come back through onSuccess or onFailure, keyed by the request tag. A pull
 * that resets the page to 0 replaces the list, while one that advances the page appends to it. The
 * page is stepped back when a later page comes back empty or fails. Index 0 of the list holds an
 * empty placeholder bean in every branch, and taps on that first row are ignored.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullToRefreshLayout;
import com.solrevik.newtradingmode.common.view.pull_refresh.PullableListView;
import com.solrevik.newtradingmode.mode.mineMode.adapter.RecommendCustomerTradeAdapter;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecommendCustomerTradeBean;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineRecommendCustomerTradeOutBean;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.viewController.common.NTFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineRecommendCustomerTradeListFragment  extends NTFragment implements BaseModel.ResposeOnListener{
	private PullableListView listView;
	private PullToRefreshLayout refreshLayout;
	private MineListingOrderModel orderModel;
	private RecommendCustomerTradeAdapter adapter;
	private List<MineRecommendCustomerTradeBean> tradeList = new ArrayList<MineRecommendCustomerTradeBean>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Once rootView is set, later calls return it unchanged, so setup, listener wiring and the
		// first load run only the first time.
		if(rootView  == null){
			inflateContent(R.layout.fragment_recommend_customer,false,inflater,container);
			ButterKnife.inject(this , rootView);
			setupViews();
			setupListeners();
			loadData();
		}
		return rootView; 
	}

	public void setupViews(){
		orderModel = new MineListingOrderModel(getActivity());
		// This fragment receives every response from this model, so its callbacks must tell
		// requests apart by tag.
		orderModel.setResposeOnListener(this);
		refreshLayout = (PullToRefreshLayout)rootView.findViewById(R.id.refresh_view);
		listView = (PullableListView)rootView.findViewById(R.id.lv);
		// This placeholder occupies row 0. Every later rebuild of the list puts a fresh one back
		// at index 0.
		tradeList.add(new MineRecommendCustomerTradeBean());
		// The adapter gets two layouts: the title item and the row item.
		adapter = new RecommendCustomerTradeAdapter(tradeList, getActivity(), new int[]{ R.layout.recommend_customer_trade_title_item, R.layout.five_title_item});
	}

	public void setupListeners(){
		refreshLayout.setPullUpEnable(true);
		refreshLayout.setOnRefreshProcessListener(new RefreshListener());
		// The same listener type serves both directions. Paging is chosen in onRefresh from its
		// state argument, and onLoadMore does nothing.
		refreshLayout.setOnLoadmoreProcessListener(new RefreshListener());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the placeholder, so only later rows open the detail screen; the
				// bean is passed as a Serializable under the detail activity's key.
				if(position != 0){
					MineRecommendCustomerTradeBean bean = (MineRecommendCustomerTradeBean)adapter.getItem(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable(MineRecommendCustomerTradeDetailActivity.ORDER_KEY, bean);
					activity.openActivity(MineRecommendCustomerTradeDetailActivity.class, bundle);
				}
			}
		});
		
	}

	public void loadData(){
		// No parameters are sent from here. The page fetched is whatever the model currently
		// holds.
		HashMap<String, Object> params = new HashMap<String, Object>();
		orderModel.queryRecommendCustomerTrade(params);
	}

	@Override
	public void onSuccess(BDBean data, String tag) {
		// The pull animation ends on every successful response, before the tag is even checked.
		refreshLayout.refreshFinish(0);
		if(tag.equals("mine_recommend_customer_trade_tag")){ //推荐客户成交列表
			MineRecommendCustomerTradeOutBean out = (MineRecommendCustomerTradeOutBean)data;
			if(out.getCus().size() > 0){
				// Page 0 means a refresh, so the list is rebuilt as the placeholder plus this page
				// only.
				if(orderModel.getPage() == 0){//刷新的
					tradeList.clear();
					tradeList.add(new MineRecommendCustomerTradeBean());
					tradeList.addAll(out.getCus());
					adapter.setList(tradeList);
					adapter.notifyDataSetChanged();
				}else{//加载更多的
					List<MineRecommendCustomerTradeBean> newList = new ArrayList<MineRecommendCustomerTradeBean>();
					newList.add(new MineRecommendCustomerTradeBean());
					// The old placeholder is dropped so the appended list keeps exactly one at
					// index 0. For example, a placeholder plus 10 rows, followed by a page of 10,
					// becomes a placeholder plus 20.
					adapter.list.remove(0);
					newList.addAll(adapter.list);
					newList.addAll(out.getCus());
					adapter.setList(newList);
					adapter.notifyDataSetChanged();
				}
			}else{
				if(orderModel.getPage() != 0){
					// An empty later page rolls the page number back, so the next pull that
					// advances the page asks for the same page again.
					orderModel.setPage(orderModel.getPage() -1);
					activity.showToast("没有更多数据");
				}else{
					// An empty first page leaves only the placeholder row.
					tradeList.clear();
					tradeList.add(new MineRecommendCustomerTradeBean());
					adapter.setList(tradeList);
					adapter.notifyDataSetChanged();
					activity.showToast("没有数据");
				}
			}
		}
	}

	@Override
	public void onFailure(String errMsg, String tag) {
		refreshLayout.refreshFinish(1);
		// A failed later page is rolled back like an empty one. Page 0 is never decremented, so
		// the page number cannot go below 0.
		if("mine_recommend_customer_trade_tag".equals(tag) && orderModel.getPage() != 0){
			orderModel.setPage(orderModel.getPage() -1);
		}
	} 
	
	
	public class RefreshListener implements PullToRefreshLayout.PullRefreshListener{
		@Override
		public void onPullStart(View pullableView, int state) {
		}

		@Override
		public void onPullEnd(View pullableView, int state) {
		}

		@Override
		public void onRefresh(View pullableView, int state) {
			// State 2 advances to the next page, and any other state restarts from page 0; the
			// page is set before the request is sent.
			if(state == 2){
				orderModel.setPage(orderModel.getPage() + 1);
			}else{
				orderModel.setPage(0);
			}

			loadData();
		}

		@Override
		public void onLoadMore(View pullableView, int state) {
		}

		@Override
		public void onPullProgress(View pullableView, float offset, int type) {
		}
	}
}

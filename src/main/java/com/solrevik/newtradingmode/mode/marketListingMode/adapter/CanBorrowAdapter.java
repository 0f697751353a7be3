/*
 * Feeds a ListView with borrowable orders. Position 0 is drawn from the header layout
 * layoutIds[0], and every other position from the item layout layoutIds[1], which is filled with
 * five labels. For each item, getView looks up the order's ctid through
 * BaseModel.getCommodityParameter and UserInfoManager.findGoodsData2 to turn the specification,
 * brand, storage, origin and commodity ids into display names, and shows the raw id when no name
 * is found. setOrders and setQuotes replace the backing lists and trigger a redraw, and
 * CanBorrowHolder keeps a row's TextViews in its tag so recycled rows skip findViewById.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.mode.conductioMode.bean.CanBorrowOrderBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.model.QuoteModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;
import java.util.Map;

/**
 * 可借货行情适配器（行情列表内的商品列表）
 */
public class CanBorrowAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Two layout resource ids: index 0 is the header row and index 1 the order row; both indexes
	 * are read, so the array needs at least two entries.
	 */
	private int[] layoutIds;
	/**
	 * Backing data. It may be null, which getCount treats as empty. Element 0 is never bound to a
	 * row, because position 0 always shows the header.
	 */
	public List<CanBorrowOrderBean> orders;
	public List<RealTimeQuoteBean> quotes;
	private QuoteModel quoteModel;
	private OnToggleListener listener;

	public LayoutInflater inflater;
	/**
	 * Source of commodity parameters and cached quote JSON, built once from the supplied context.
	 */
	private BaseModel model;

	public CanBorrowAdapter(List<CanBorrowOrderBean> orders, Context ctx, int[] layoutIds, QuoteModel quoteModel, OnToggleListener listener) {
		this.orders = orders;
		this.context = ctx;
		this.layoutIds = layoutIds;
		this.quoteModel = quoteModel;
		this.listener = listener;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		model = new BaseModel(ctx);
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the Integer 0 instead of an order when the list is null or empty. getView only
		// casts the result to CanBorrowOrderBean for positions above 0, and those exist only when
		// the list is non-empty.
		return (orders == null || orders.size() == 0) ? 0 : orders.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so the adapter gives no stable ids.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View convertView;

		// Position 0 is the header: it gets no holder and no data binding.
		if (i == 0) {
			convertView = inflateHeaderView(view, viewGroup);
		} else {
			convertView = inflateItemView(view, viewGroup);

			CanBorrowHolder holder;
			// Reuses the holder stored on a recycled row; a freshly inflated view gets a new
			// holder saved in its tag.
			if (convertView.getTag() != null && convertView.getTag() instanceof CanBorrowHolder) {
				holder = (CanBorrowHolder) convertView.getTag();
			} else {
				holder = new CanBorrowHolder(convertView);
				convertView.setTag(holder);
			}

			CanBorrowOrderBean order = (CanBorrowOrderBean) getItem(i);
			// Parameter set for the order's commodity, keyed by ctid as a string; the four find
			// calls below search it for the order's sid, bid, stid and pid.
			GoodsParameterBean conductBean = model.getCommodityParameter(context,String.valueOf(order.getCtid()));
			Map<String,GoodsInfoBean> goodData = UserInfoManager.findGoodsData2(context);
			GoodsInfoBean goodsInfoBean=goodData.get(String.valueOf(order.getCtid()));

			//获取规格筛选类型
			SpecificationBean specificationBean = conductBean.findSpecificationBean(order.getSid());
			//获取品牌筛选类型
			BrandBean brandBean = conductBean.findBrandBean(order.getBid());
			//获取仓库筛选类型
			StorageBean storageBean =conductBean.findStorageBean(order.getStid());
			//获取产地筛选类型
			ProvenceBean provenceBean=conductBean.findProvenceBean(order.getPid());

			// Each label falls back to the numeric id, e.g. an order with sid 12 and no matching
			// specification shows "12".
			if(specificationBean != null){
				holder.specificationView.setText(specificationBean.getSname());
			}else{
				holder.specificationView.setText(String.valueOf(order.getSid()));
			}

			if(provenceBean != null){
				holder.provenanceView.setText(provenceBean.getPname());
			}else{
				holder.provenanceView.setText(String.valueOf(order.getPid()));
			}

			if(storageBean != null){
				holder.storageView.setText(storageBean.getStName());
			}else{
				holder.storageView.setText(String.valueOf(order.getStid()));
			}

			if(brandBean != null){
				holder.brandView.setText(brandBean.getBname());
			}else{
				holder.brandView.setText(String.valueOf(order.getBid()));
			}
			if(goodsInfoBean != null){
				holder.goodsNameView.setText(goodsInfoBean.getName());
			}else{
				holder.goodsNameView.setText(String.valueOf(order.getCtid()));
			}
		}

		return convertView;
	}

	public void setOrders(List<CanBorrowOrderBean> list){
		try {
			orders = list;
			// notifyDataSetChanged makes the ListView call getCount and getView again against the
			// new list.
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setQuotes(List<RealTimeQuoteBean> list) {
		try {
			quotes = list;
			// Redraws only when there are orders, since rows are built from orders and quotes
			// alone produce nothing to show.
			if (orders != null && (orders.size() > 0)) {
				notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View inflateHeaderView(View viewToInspect, ViewGroup parent) {
		final int layoutId = layoutIds[0]; //列表头部布局

		// A recycled view is returned as is only when its view id equals the header layout
		// resource id; otherwise a new header is inflated with attachToRoot false, so the ListView
		// adds it itself.
		if (viewToInspect == null || viewToInspect.getId() != layoutId) {
			return inflater.inflate(layoutId, parent, false);
		} else {
			return viewToInspect;
		}
	}

	private View inflateItemView(View viewToInspect, ViewGroup parent) {
		final int layoutId = layoutIds[1]; //列表项布局

		// Same reuse rule as the header, using the item layout id.
		if (viewToInspect == null || viewToInspect.getId() != layoutId) {
			return inflater.inflate(layoutId, parent, false);
		} else {
			return viewToInspect;
		}
	}

	/**
	 * Caches the five labels of an order row so getView can fill them without repeated lookups.
	 */
	class CanBorrowHolder {
		TextView goodsNameView;		//商品名称
		TextView specificationView;	//规格
		TextView brandView; 	//品牌
		TextView provenanceView; 	//产地
		TextView storageView; //仓库

		public CanBorrowHolder(View view) {
			goodsNameView=(TextView)(view.findViewById(R.id.tv_goodsname));
			specificationView = (TextView) (view.findViewById(R.id.list_specification));
			brandView = (TextView) (view.findViewById(R.id.list_brand));
			provenanceView = (TextView) (view.findViewById(R.id.list_provenance));
			storageView = (TextView) (view.findViewById(R.id.list_storage));
		}

		public void reset() {

		}
	}

	/**
	 * Reads the quote JSON cached under the commodity number and parses it into a
	 * RealTimeQuoteBean; returns null when nothing is cached.
	 */
	private RealTimeQuoteBean findQuote(String commodityNo) {
		String modelJson = model.findRealTimeQuoteData().get(commodityNo);

		if (modelJson != null) {
			return JsonUtils.fromJson(modelJson, RealTimeQuoteBean.class);
		} else {
			return null;
		}
	}

	/**
	 * Callback handed in through the constructor and kept in listener; it receives a boolean
	 * toggle state.
	 */
	public interface OnToggleListener {
		void onClick(boolean toggle);
	}

}

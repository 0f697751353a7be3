/*
 * Feeds a ListView with listing entries. Position 0 uses the header layout layoutIds[0], and every
 * other position uses the item layout layoutIds[1] to show commodity name and symbol, price,
 * quantity and buy/sell direction. Names and price scale come from
 * UserInfoManager.findAllStatusGoodsData2, keyed by the entry's ctid as a string. A price is
 * either the listed price plus agio or, for quote-based entries, the cached quote plus the summed
 * premiums from MarketListingModel plus the listing's own agio. setListings and setQuotes swap the
 * backing lists and request a redraw.
 */
package com.solrevik.newtradingmode.mode.marketListingMode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.JsonUtils;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;

import java.util.List;
import java.util.Map;

/**
 * 挂牌信息行情适配器（行情列表内的商品列表）
 */
public class ListingAdapter extends BaseAdapter {

	private Context context;
	private int[] layoutIds;
	/**
	 * Backing data; null counts as empty, and element 0 is never shown because position 0 is the
	 * header.
	 */
	public List<ListingInfoBean> listings;
	public List<RealTimeQuoteBean> quotes;
	/**
	 * Supplies the per-commodity parameter set whose premiums are added to quote-based prices.
	 */
	private MarketListingModel marketModel;

	public LayoutInflater inflater;
	private BaseModel model;

	public ListingAdapter(List<ListingInfoBean> listings, Context ctx, int[] layoutIds,MarketListingModel marketModel) {
		this.listings = listings;
		this.context = ctx;
		this.layoutIds = layoutIds;
		this.marketModel=marketModel;

		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		model = new BaseModel(ctx);
	}

	@Override
	public int getCount() {
		return listings == null ? 0 : listings.size();
	}

	@Override
	public Object getItem(int i) {
		// Yields the Integer 0 for a null or empty list; the cast in getView only happens for
		// positions above 0.
		return (listings == null || listings.size() == 0) ? 0 : listings.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View convertView;

		// The header row gets no holder and no data.
		if (i == 0) {
			convertView = inflateHeaderView(view, viewGroup);
		} else {
			convertView = inflateItemView(view, viewGroup);

			ListingHolder holder;
			// Recycled rows carry their ListingHolder in the tag; fresh ones get a new holder
			// stored there.
			if (convertView.getTag() != null && convertView.getTag() instanceof ListingHolder) {
				holder = (ListingHolder) convertView.getTag();
			} else {
				holder = new ListingHolder(convertView);
				convertView.setTag(holder);
			}

			ListingInfoBean order = (ListingInfoBean)getItem(i);
			// Goods info for the entry, looked up by ctid as a string; a null result drives every
			// fallback below.
			Map<String,GoodsInfoBean> goodData = UserInfoManager.findAllStatusGoodsData2(context);
			GoodsInfoBean goodsInfoBean = goodData.get(String.valueOf(order.getCtid()));
			//如果当前缓存中找到了商品的基本信息
			if(goodsInfoBean != null){
				holder.goodsNameView.setText(goodsInfoBean.getName()+"\n"+goodsInfoBean.getSymbol());
			}else{
				//用商品的id设置title
				holder.goodsNameView.setText(String.valueOf(order.getCtid()));
			}
			double cost = 0.0;	//升贴水合计
			double price = 0.0;	//货物报价
			// Decimal places for the price text; stays 2 when the commodity has no cached info.
			int minPrScale=2;//默认2
			//根据商品信息获取小数位数
			if(goodsInfoBean != null){
				minPrScale=goodsInfoBean.getMinPrScale();
			}

			//按实时行情计价
			if(order.getQtType() == 0) {

				// The quote map is keyed by ctid as a string and its value is cast to
				// RealTimeQuoteBean.
				RealTimeQuoteBean quote = (RealTimeQuoteBean) UserInfoManager.findRealTimeQuoteData2(context).get(String.valueOf(order.getCtid()));

				// With no cached quote priceView is not set, so a recycled row keeps the price
				// text it showed before.
				if (quote != null) {
					GoodsParameterBean goodsParameterBean = marketModel.getCommodityParameter(context,String.valueOf(order.getCtid()));

					if (goodsParameterBean != null) {
						//缺少该筛选项时其升贴水按0计算
						cost = goodsParameterBean.sumAgio(order.getBid(), order.getPid(), order.getSid(), order.getStid());

					}
					//升贴水合计+行情价+挂牌升贴水
					price = cost + quote.getN() + order.getAgio();
					holder.priceView.setText(AppUtils.formatDoubleWithDigits(price, minPrScale));
				}
			} else { //按挂牌价格计价
				// Fixed-price entries show price plus agio, e.g. 2980 + 5 = 2985, with minPrScale
				// decimals.
				holder.priceView.setText(AppUtils.formatDoubleWithDigits(order.getPrice() + order.getAgio(), minPrScale));
			}

			// Quantity is shown with no decimal places.
			holder.changeView.setText(AppUtils.formatIntWithDigits(order.getQty(),0));
			// A bsFlag of 1 shows the buy label; any other value shows the sell label.
			holder.typeView.setText(order.getBsFlag()==1?context.getString(R.string.list_listed_direction_buy):context.getString(R.string.list_listed_direction_sell));
		}

		return convertView;
	}

	public void setListings(List<ListingInfoBean> list) {
		try {
			listings = list;
			// Triggers getCount and getView again for the new list.
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setQuotes(List<RealTimeQuoteBean> list) {
		try {
			quotes = list;
			// Skips the redraw when there are no listings to show.
			if (listings != null && (listings.size() > 0)) {
				notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View inflateHeaderView(View viewToInspect, ViewGroup parent) {
		final int layoutId = layoutIds[0];

		// A recycled view is kept only if its view id equals the header layout id; otherwise a new
		// header is inflated without attaching it to the parent.
		if (viewToInspect == null || viewToInspect.getId() != layoutId) {
			return inflater.inflate(layoutId, parent, false);
		} else {
			return viewToInspect;
		}
	}

	private View inflateItemView(View viewToInspect, ViewGroup parent) {
		final int layoutId = layoutIds[1];

		if (viewToInspect == null || viewToInspect.getId() != layoutId) {
			return inflater.inflate(layoutId, parent, false);
		} else {
			return viewToInspect;
		}
	}

	class ListingHolder {
		TextView goodsNameView;
		TextView priceView; 	//价格
		TextView changeView; 	//数量
		TextView typeView; //买卖方向

		public ListingHolder(View view) {
			goodsNameView = (TextView)(view.findViewById(R.id.tv_goodsname));
			priceView = (TextView)(view.findViewById(R.id.tv_price));
			changeView = (TextView)(view.findViewById(R.id.tv_change));
			typeView = (TextView)(view.findViewById(R.id.tv_type));
		}

		public void reset() {

		}
	}

	/**
	 * Parses the quote JSON cached under the commodity number, or returns null when none is
	 * cached.
	 */
	private RealTimeQuoteBean findQuote(String commodityNo) {
		String modelJson = model.findRealTimeQuoteData().get(commodityNo);

		if (modelJson != null) {
			return JsonUtils.fromJson(modelJson, RealTimeQuoteBean.class);
		} else {
			return null;
		}
	}
}

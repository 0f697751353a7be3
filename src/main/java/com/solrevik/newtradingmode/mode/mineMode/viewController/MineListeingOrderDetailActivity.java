/*
 * Shows one of the user's own listing orders, normal or deal type, and keeps it current while the
 * screen is open. The listing bean and the order type arrive as intent extras. initValue wires two
 * response models and a websocket listener, initViews and its helpers fill the labels, and
 * onSuccess or onFailure take every server reply, told apart by a tag string. Websocket change
 * notices update the quantity, close the screen or trigger a reload. The cancel path sets a flag
 * so that those notices do not close the screen a second time.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.bean.BDBean;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishActivity;
import com.solrevik.newtradingmode.mode.PublishListedMode.PublishListedFragment;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.BrandBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ChangeListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.GoodsParameterBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ListingInfoOutBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.ProvenceBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.RealTimeQuoteBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.SpecificationBean;
import com.solrevik.newtradingmode.mode.marketListingMode.bean.StorageBean;
import com.solrevik.newtradingmode.mode.marketListingMode.model.MarketListingModel;
import com.solrevik.newtradingmode.mode.mineMode.model.MineListingOrderModel;
import com.solrevik.newtradingmode.model.BaseModel;
import com.solrevik.newtradingmode.userInfoManager.UserInfoManager;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineListeingOrderDetailActivity extends NTActivity implements View.OnClickListener, BaseModel.ResposeOnListener {
	private ListingInfoBean listingInfo;
	private MineListingOrderModel mineOrderModel;
	private MarketListingModel marketModel;

	/**
	 * Parameter beans for this listing. bindPrice fills them, and bindListingFields falls back to
	 * the raw ids while any of them is null.
	 */
	private SpecificationBean specification;
	private BrandBean brand;
	private StorageBean storage;
	private ProvenceBean provence;

	private GoodsInfoBean goodsInfo;

	/**
	 * onCreate reads both extras without checks, so the caller must put the listing bean and the
	 * order type under these keys.
	 */
	public static final String ORDER_BEAN_KEY = "OrderBeanKey";
	public static final String ORDER_TYPE_KEY = "OrderNormalOrDealTypeKey";
	private MineListeingOrderFragment.ListingOrderType orderType;

	@InjectView(R.id.list_direction)
	TextView list_direction;
	@InjectView(R.id.list_list_name)
	TextView list_list_name;
	@InjectView(R.id.list_id)
	TextView list_id;
	@InjectView(R.id.list_list_price)
	TextView list_list_price;
	@InjectView(R.id.list_list_specification)
	TextView list_list_specification;
	@InjectView(R.id.list_list_brand)
	TextView list_list_brand;
	@InjectView(R.id.list_list_provence)
	TextView list_list_provence;
	@InjectView(R.id.list_trade_storage)
	TextView list_trade_storage;
	@InjectView(R.id.list_list_num)
	TextView list_list_num;
	@InjectView(R.id.orderedit_revocation)
	TextView orderedit_revocation;
	@InjectView(R.id.price_type)
	TextView price_type;

	@InjectView(R.id.orderedit)
	Button orderedit;

    /**
     * Set when the user confirms the cancel and cleared only if that request fails. While it is
     * set, websocket removal notices only show a toast, and onSuccess does the closing.
     */
    private boolean cancelling = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listingInfo = (ListingInfoBean) getIntent().getExtras().get(ORDER_BEAN_KEY);
		orderType = (MineListeingOrderFragment.ListingOrderType) getIntent().getExtras().get(ORDER_TYPE_KEY);
		// The layout must be set and injected before initValue, which attaches click listeners to
		// the injected views.
		setContentView(R.layout.activity_mine_5011_detail);
		ButterKnife.inject(this);
		setBackButton();
		// initValue must come before initViews because it creates mineOrderModel, which bindPrice
		// uses.
		initValue();
		initViews();
	}
	
	@Override
	public void initValue() {
		super.initValue();
        
        setWebsocketReceiveMessageOnListener(new WebSocketMessageListener() {
			@Override
			public void onMessage(int reqType, String message) {
				// 15263: listing change notification
				if(reqType == 15263) {
					if(message != null && !message.isEmpty()) {
						ChangeListingInfoOutBean changeListingInfoOut = new Gson().fromJson(message, ChangeListingInfoOutBean.class);
						// Only the first change entry is examined; any later entries in the same
						// message are ignored.
						ChangeListingInfoBean changeListingInfo = (ChangeListingInfoBean) changeListingInfoOut.getNo().get(0);

						if(changeListingInfo.getListid() == listingInfo.getListId()) {
							if(changeListingInfo.getChangeType() == 1) {
								// A remaining quantity of zero closes the screen unless a cancel
								// is in flight. Otherwise the new quantity replaces the stored one
								// and is shown with 0 digits.
								if(changeListingInfo.getQty() == 0.0) {
									if(orderType == MineListeingOrderFragment.ListingOrderType.NormalListingOrderList) {
										showToast("挂牌单数量已被摘完");
									} else {
										showToast("协议转让单数量已被摘完");
									}
									if(!cancelling) {
                                        backClick();
                                    }
								} else {
									listingInfo.setQty(changeListingInfo.getQty());
									list_list_num.setText(AppUtils.formatDoubleWithDigits(listingInfo.getQty(), 0));
								}
							} else if(changeListingInfo.getChangeType() == 3) {
								if(orderType == MineListeingOrderFragment.ListingOrderType.NormalListingOrderList) {
									showToast("挂牌单已被撤销");
								} else {
									showToast("协议转让单已被撤销");
								}
								if(!cancelling) {
                                    backClick();
                                }
							} else if(changeListingInfo.getChangeType() == 4) {
								showLoadingDialog();//加载挂牌单数据
								HashMap<String, Object> map = new HashMap<String, Object>();
								ArrayList<Integer> ids = new ArrayList<Integer>();
								ids.add(listingInfo.getListId());
								// The id goes in as a list under listid, even though there is only
								// one listing.
								map.put("listid", ids);
								marketModel.loadMarketListingData(map);
							}
						}
					}
				}
			}
			@Override
			public void onMessage(int reqType, List<String> list) {
				// For these request types the price is recomputed against the cached quote data;
				// other types are ignored.
				if(reqType == 1 ||
						reqType == 3 ||
						reqType == 11 ||
						reqType == 13) {
					bindPrice(goodsInfo);
				}
			}
		});
		
        // Both models report to this activity, and onSuccess and onFailure tell their replies
        // apart by the tag string.
        marketModel = new MarketListingModel(this);
        marketModel.setResposeOnListener(this);
        mineOrderModel = new MineListingOrderModel(this);
        mineOrderModel.setResposeOnListener(this);

        orderedit_revocation.setOnClickListener(this);
		orderedit.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		// goodsInfo is keyed by the commodity id as a string, and bindPrice and bindListingFields
		// both dereference it, so the commodity must be present in the cached goods data.
		goodsInfo = UserInfoManager.findGoodsData2(this).get(String.valueOf(listingInfo.getCtid()));

		// bindPrice must run first because it fills the brand, storage, provence and specification
		// beans that bindListingFields prints.
		bindPrice(goodsInfo);
		
		bindListingFields();

		// Only normal listings offer the edit button; deal listings hide it and get a different
		// title.
		if(orderType == MineListeingOrderFragment.ListingOrderType.NormalListingOrderList) {
			setTitle(getString(R.string.mine_listing_order_detail));
			orderedit.setVisibility(View.VISIBLE);
		} else {
			setTitle(getString(R.string.mine_deal_listing_order_detail));
			orderedit.setVisibility(View.GONE);
		}
	}

	private void bindListingFields() {
		list_direction.setText(listingInfo.getBsFlag() == 1 ? getString(R.string.list_listed_direction_buy) : getString(R.string.list_listed_direction_sell));

		list_list_name.setText(goodsInfo.getName());

		price_type.setText(listingInfo.getQtType() == 0 ? "跟随市场报价" : "自主定价");

		list_id.setText(String.valueOf(listingInfo.getListId()));
		// Each of the next four labels shows the parameter name when bindPrice found its bean, and
		// the raw numeric id otherwise.
		if (specification != null){
			list_list_specification.setText(specification.getSname());
		} else {
			list_list_specification.setText(String.valueOf(listingInfo.getSid()));
		}

		if (provence != null){
			list_list_provence.setText(provence.getPname());
		} else {
			list_list_provence.setText(String.valueOf(listingInfo.getPid()));
		}

		if (storage != null){
			list_trade_storage.setText(storage.getStName());
		} else {
			list_trade_storage.setText(String.valueOf(listingInfo.getStid()));
		}

		if (brand != null){
			list_list_brand.setText(brand.getBname());
		} else {
			list_list_brand.setText(String.valueOf(listingInfo.getBid()));
		}
        list_list_num.setText(AppUtils.formatDoubleWithDigits(listingInfo.getQty(), 0));
	}

	private void bindPrice(GoodsInfoBean goodsInfoBean) {
		// Stays 0 unless all four parameter beans are found, so a partial set adds nothing.
		double otherAgio = 0.0;
		GoodsParameterBean goodsParameterBean = mineOrderModel.getCommodityParameter(this, String.valueOf(listingInfo.getCtid()));
		if(goodsParameterBean != null) {
			brand = goodsParameterBean.findBrandBean(listingInfo.getBid());
			storage = goodsParameterBean.findStorageBean(listingInfo.getStid());
			provence = goodsParameterBean.findProvenceBean(listingInfo.getPid());
			specification = goodsParameterBean.findSpecificationBean(listingInfo.getSid());

			if (brand != null && storage != null
					&& provence != null && specification != null){
				otherAgio = brand.getBagio() + provence.getPagio()
						+ specification.getSagio() + storage.getStAgio();
			}
		}

		// Type 0 follows the market: the cached quote N plus the parameter agios plus the
		// listing's own agio. For example, N 100, parameter agios 2+1+0.5+0.5 and a listing agio
		// of 3 give 107, shown with minPrScale digits. Without a cached quote, the label keeps its
		// previous text. Any other type uses the listing price plus its agio and never adds the
		// parameter agios.
		if (listingInfo.getQtType() == 0) {
			RealTimeQuoteBean realTimeQuoteBean = UserInfoManager.findRealTimeQuoteData2(this).get(String.valueOf(listingInfo.getCtid()));
			if (realTimeQuoteBean != null) {
				list_list_price.setText(AppUtils.formatDoubleWithDigits(realTimeQuoteBean.getN() + otherAgio + listingInfo.getAgio(), goodsInfoBean.getMinPrScale()));
			}
		} else {
			list_list_price.setText(AppUtils.formatDoubleWithDigits(listingInfo.getPrice() + listingInfo.getAgio(), goodsInfoBean.getMinPrScale()));
		}
	}

	@Override
	public void onClick(final View v) {
		Bundle bundle;
		switch (v.getId()) {
		// Opens the publish screen in change mode, passing the current listing bean.
		case R.id.orderedit:
			bundle = new Bundle();
			bundle.putSerializable("PublishTradeTypeKey", PublishListedFragment.TradeType.ChangePublishListTradeType);
			bundle.putSerializable("changePublishListBeanKey", listingInfo);
			bundle.putBoolean("returnback", true);
			openActivity(PublishActivity.class, bundle);
			break;
		// The click only asks for confirmation; onClickDialogYes sends the cancel request.
		case R.id.orderedit_revocation:
			if(orderType == MineListeingOrderFragment.ListingOrderType.NormalListingOrderList) {
				showDialog(2, "您确定要撤销挂牌吗？", 1);
			} else {
				showDialog(2, "您确定要撤销协议转让单吗？", 1);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches the listing every time the screen comes forward, including right after
		// onCreate. The reply is handled in the mineListingOrderTag branch.
		if(mineOrderModel != null && listingInfo != null) {
			mineOrderModel.getMineListedOrder(listingInfo.getListId());
		}
	}

	@Override
	public void onClickDialogYes(int dialogType) {
		super.onClickDialogYes(dialogType);
        this.cancelling = true;
		mineOrderModel.cancleListingOrder(listingInfo.getListId());
	}
	
	@Override
	public void onSuccess(BDBean bean, String url) {
		if(url.equals("MINE_CANCLE_LISTING_ORDER")) {
			if(orderType == MineListeingOrderFragment.ListingOrderType.NormalListingOrderList) {
				showToast("撤销挂牌单成功");
			} else {
				showToast("撤销协议转让单成功");
			}
			
			// Result code 1 is reported to the caller before the screen closes.
			setResult(1);
			backClick();
		} else if(url.equals("mineListingOrderTag")) {
			ListingInfoOutBean listingInfoOut = (ListingInfoOutBean) bean;
			// An empty list or a different id leaves the screen unchanged. A match replaces the
			// bean and reruns initViews, which also looks goodsInfo up again.
			if(listingInfoOut.getMli().size() > 0) {
				ListingInfoBean listingInfo = listingInfoOut.getMli().get(0);
				if(listingInfo.getListId() == this.listingInfo.getListId()) {
					this.listingInfo = listingInfo;
					
					initViews();
				}
			}
		} else if(url.equals("LISTING_REQUEST_TAG")) {
			hideLoadingDialog();
			ListingInfoOutBean listingInfoOutBean = (ListingInfoOutBean) bean;
			// Unlike the refresh in onResume, an empty reply here shows a toast and closes the
			// screen.
			if(listingInfoOutBean.getMli().size() > 0) {
				ListingInfoBean listingInfoBean = listingInfoOutBean.getMli().get(0);
				if(listingInfoBean.getListId() == this.listingInfo.getListId()) {
					this.listingInfo = listingInfoBean;

					bindPrice(goodsInfo);

					bindListingFields();
				}
			} else {
				showToast("挂牌单未查询到数据，或已撤单");
				backClick();
			}
		}
	}

	@Override
	public void onFailure(String msg, String url) {
		if(url.equals("MINE_CANCLE_LISTING_ORDER")) {
            // Clearing the flag lets later websocket removal notices close the screen again.
            this.cancelling = false;
			showToast(msg);
		} else if(url.equals("mineListingOrderTag")) {
			showToast(msg);
		} else if(url.equals("LISTING_REQUEST_TAG")) {
			hideLoadingDialog();
			showToast(msg);
		}
	}

}

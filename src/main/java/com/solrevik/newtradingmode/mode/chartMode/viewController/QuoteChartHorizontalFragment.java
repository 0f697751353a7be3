/*
 * Landscape chart fragment that adds a goods-name label and a close button to the inherited chart.
 * initViews must run before initCharts, which fills the name from getGoodsInfo() and makes the
 * close button call the host activity's backClick.
 */
package com.solrevik.newtradingmode.mode.chartMode.viewController;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solrevik.frnewtrading.R;

public class QuoteChartHorizontalFragment extends QuoteChartFragment {

	private TextView goodsNameView;
	private ImageButton closeButton;

	@Override
	public void initViews() {
		super.initViews();

		goodsNameView = (TextView) rootView.findViewById(R.id.tv_goods_name);
		closeButton = (ImageButton) rootView.findViewById(R.id.ib_close);
	}

	@Override
	public void initCharts() {
		super.initCharts();
		goodsNameView.setText(getGoodsInfo().getName());

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.backClick();
			}
		});
	}

	@Override
	public void loadInitialQuote() {
		super.loadInitialQuote();
	}

}

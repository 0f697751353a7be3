package com.solrevik.newtradingmode.mode.chartMode.viewController;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.chartMode.adapter.IndicatorAdapter;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标设置：列出各指标，点击后进入该指标的参数设置（IndexSettingDetailActivity）
 */
public class IndexSettingActivity extends NTActivity {

	/** title and type as IndexSettingDetailActivity reads them: 1 MACD ... 6 BOLL, 7 MA, 8 VMA */
	private static final String[][] INDICATORS = {{"MA", "7"}, {"VMA", "8"}, {"MACD", "1"}, {"KDJ", "2"},
			{"RSI", "3"}, {"WR", "4"}, {"CCI", "5"}, {"BOLL", "6"}};

	ListView indicatorList;
	List<Map<String, String>> indicators = new ArrayList<Map<String, String>>();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_index_setting, true);

		setBackButton();
		setTitle("指标设置");
		initValue();
		initViews();
	}

	@Override
	public void initValue() {
		indicatorList = (ListView) findViewById(R.id.lv_indicator);
		for (String[] indicator : INDICATORS) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", indicator[0]);
			map.put("indextype", indicator[1]);
			indicators.add(map);
		}
	}

	@Override
	public void initViews() {
		indicatorList.setAdapter(new IndicatorAdapter(indicators, this, new int[] {R.layout.indicator_item}));
		indicatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The detail screen reads the row's map from the extra "indicatorType".
				Bundle bundle = new Bundle();
				bundle.putSerializable("indicatorType", (HashMap<String, String>) indicators.get(position));
				openActivity(IndexSettingDetailActivity.class, bundle);
			}
		});
	}
}

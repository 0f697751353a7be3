/*
 * Lets the user edit the periods of one chart indicator and sends the accepted values back to the
 * chart screen. The indicator is chosen by an integer code in the launching intent. onCreate reads
 * the intent in initValue, then initViews labels and prefills one to three input rows from
 * PreferenceUtil and sets up the button. A press runs validateInputs first. Only when every shown
 * field is in range does saveIndicatorValues parse the fields and store them under the same
 * preference keys used for prefill. It then returns them for a local broadcast before the screen
 * closes.
 */
package com.solrevik.newtradingmode.mode.chartMode.viewController;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.util.AppUtils;
import com.solrevik.newtradingmode.common.util.PreferenceUtil;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.Map;

public class IndexSettingDetailActivity extends NTActivity {

	RelativeLayout backgroundLayout;
	LinearLayout firstContainer;
	LinearLayout secondContainer;
	LinearLayout thirdContainer;
	View thirdLine;
	TextView firstIndicator;
	TextView secondIndicator;
	TextView thirdIndicator;
	EditText firstEdit;
	EditText secondEdit;
	EditText thirdEdit;
	Button settingButton;

	/**
	 * Code taken from the intent's "indextype" entry. Every branch below keys off it: labels,
	 * preference keys, ranges and array length. A code outside 1 to 8 leaves the rows as laid out,
	 * and such a code never passes validation.
	 */
	int indicatorType;
	/**
	 * Map sent as the serializable "indicatorType" extra; besides "indextype", its "title" entry
	 * becomes the screen title.
	 */
	Map<String, String> indicatorParams;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.setting_detail_activity, true);

		setBackButton();
		// initValue must run before initViews, because initViews reads indicatorType and every
		// view field that initValue assigns.
		initValue();
		initViews();
	}

	@Override
	public void initValue() {
		backgroundLayout = (RelativeLayout) findViewById(R.id.rel_background);
		firstContainer = (LinearLayout) findViewById(R.id.lin_first_conrainer);
		secondContainer = (LinearLayout) findViewById(R.id.lin_second_conrainer);
		thirdContainer = (LinearLayout) findViewById(R.id.lin_third_conrainer);
		thirdLine = findViewById(R.id.v_thirdline);
		firstIndicator = (TextView) findViewById(R.id.tv_first_indicator);
		secondIndicator = (TextView) findViewById(R.id.tv_second_indicator);
		thirdIndicator = (TextView) findViewById(R.id.tv_third_indicator);
		firstEdit = (EditText) findViewById(R.id.et_first_indicator);
		secondEdit = (EditText) findViewById(R.id.et_second_indicator);
		thirdEdit = (EditText) findViewById(R.id.et_third_indicator);
		settingButton = (Button) findViewById(R.id.btn_setting);

		// The extra is cast unchecked to a map of strings. If the extras or the map are missing,
		// this line or the next throws. A non-numeric "indextype" makes parseInt throw
		// NumberFormatException, so the activity fails during onCreate.
		indicatorParams = (Map) getIntent().getExtras().getSerializable("indicatorType");
		indicatorType = Integer.parseInt(indicatorParams.get("indextype"));
		setTitle(indicatorParams.get("title"));
	}

	@Override
	public void initViews() {

		// Runs before the color setup; the branch chosen here also hides the rows this type does
		// not use.
		initIndicatorInputs(indicatorType);

		backgroundLayout.setBackgroundResource(R.color.content_bg_color);
		firstContainer.setBackgroundColor(Color.WHITE);
		secondContainer.setBackgroundColor(Color.WHITE);
		thirdContainer.setBackgroundColor(Color.WHITE);

		// One fixed color string is applied to every label and input, including rows that
		// initIndicatorInputs has just hidden.
		firstIndicator.setTextColor(Color.parseColor("#323232"));
		secondIndicator.setTextColor(Color.parseColor("#323232"));
		thirdIndicator.setTextColor(Color.parseColor("#323232"));
		firstEdit.setTextColor(Color.parseColor("#323232"));
		secondEdit.setTextColor(Color.parseColor("#323232"));
		thirdEdit.setTextColor(Color.parseColor("#323232"));

		settingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//验证输入
				if (validateInputs(indicatorType)) {
					// validateInputs has just succeeded for every visible field, and
					// saveIndicatorValues relies on that before calling parseInt. The values are
					// written to preferences while this extra is built, so they are stored before
					// the broadcast goes out. QuoteDetailActivity registers for this action string
					// and forwards the array and type to its listener.
					Intent broadIntent = new Intent();
					broadIntent.setAction("cn.abel.action.broadcast1");
					broadIntent.putExtra("indicators", saveIndicatorValues(indicatorType));
					broadIntent.putExtra("indicatorType", indicatorType);
					LocalBroadcastManager.getInstance(IndexSettingDetailActivity.this).sendBroadcast(broadIntent);

					// The screen closes only after the broadcast is sent; after a failed check it
					// stays open and shows the clamped value.
					back();
				}
			}
		});

	}

	// 1 = MACD, 2 = KDJ, 3 = RSI, 4 = WR, 5 = CCI, 6 = BOLL, 7 = MA, 8 = VMA
	private void initIndicatorInputs(int indicatorType) {
		// Each branch sets labels and hints, then fills the inputs from PreferenceUtil under the
		// keys that saveIndicatorValues writes. So the fields show the last accepted values, or
		// whatever PreferenceUtil returns for a key never written. Unused rows are made INVISIBLE,
		// which keeps their layout space instead of collapsing it.
		if (indicatorType == 7) {
			firstIndicator.setText("MA1:");
			secondIndicator.setText("MA2:");
			thirdIndicator.setText("MA3:");
			firstEdit.setHint("MA1");
			secondEdit.setHint("MA2");
			thirdEdit.setHint("MA3");

			firstEdit.setText(PreferenceUtil.getInt(this, "MA1") + "");
			secondEdit.setText(PreferenceUtil.getInt(this, "MA2") + "");
			thirdEdit.setText(PreferenceUtil.getInt(this, "MA3") + "");

		} else if (indicatorType == 8) {
			firstIndicator.setText("VMA1:");
			secondIndicator.setText("VMA2:");
			thirdIndicator.setText("VMA3:");
			firstEdit.setHint("VMA1");
			secondEdit.setHint("VMA2");
			thirdEdit.setHint("VMA3");

			firstEdit.setText(PreferenceUtil.getInt(this, "VMA1") + "");
			secondEdit.setText(PreferenceUtil.getInt(this, "VMA2") + "");
			thirdEdit.setText(PreferenceUtil.getInt(this, "VMA3") + "");
		} else if (indicatorType == 1) {
			firstIndicator.setText("S:");
			secondIndicator.setText("L:");
			thirdIndicator.setText("M:");
			firstEdit.setHint("MACD-S");
			secondEdit.setHint("MACD-L");
			thirdEdit.setHint("MACD-M");

			firstEdit.setText(PreferenceUtil.getInt(this, "MACD_S") + "");
			secondEdit.setText(PreferenceUtil.getInt(this, "MACD_L") + "");
			thirdEdit.setText(PreferenceUtil.getInt(this, "MACD_M") + "");
		} else if (indicatorType == 2) {
			firstIndicator.setText("KDJ-N:");
			secondIndicator.setText("KDJ-M1");
			thirdIndicator.setText("KDJ-M2");
			firstEdit.setHint("KDJ-N");
			secondEdit.setHint("KDJ-M1");
			thirdEdit.setHint("KDJ-M2");

			firstEdit.setText(PreferenceUtil.getInt(this, "KDJ_N") + "");
			secondEdit.setText(PreferenceUtil.getInt(this, "KDJ_M1") + "");
			thirdEdit.setText(PreferenceUtil.getInt(this, "KDJ_M2") + "");
		} else if (indicatorType == 3) {
			firstIndicator.setText("N1:");
			secondIndicator.setText("N2:");

			firstEdit.setHint("RSI-N1");
			secondEdit.setHint("RSI-N2");
			// RSI uses two periods, so only the third row is hidden here and thirdLine stays
			// visible.
			thirdContainer.setVisibility(View.INVISIBLE);

			firstEdit.setText(PreferenceUtil.getInt(this, "RSI_N1") + "");
			secondEdit.setText(PreferenceUtil.getInt(this, "RSI_N2") + "");
		} else if (indicatorType == 4) {
			firstIndicator.setText("WR:");
			firstEdit.setHint("WR-N");
			// WR, CCI and BOLL take one period each, so each of these three branches hides the
			// second row, the third row and thirdLine.
			secondContainer.setVisibility(View.INVISIBLE);
			thirdContainer.setVisibility(View.INVISIBLE);
			thirdLine.setVisibility(View.INVISIBLE);

			firstEdit.setText(PreferenceUtil.getInt(this, "WR_N") + "");
		} else if (indicatorType == 5) {
			firstIndicator.setText("CCI:");
			firstEdit.setHint("CCI-N");
			secondContainer.setVisibility(View.INVISIBLE);
			thirdContainer.setVisibility(View.INVISIBLE);
			thirdLine.setVisibility(View.INVISIBLE);

			firstEdit.setText(PreferenceUtil.getInt(this, "CCI_N") + "");
		} else if (indicatorType == 6) {
			firstIndicator.setText("BOLL:");
			firstEdit.setHint("BOLL-N");
			secondContainer.setVisibility(View.INVISIBLE);
			thirdContainer.setVisibility(View.INVISIBLE);
			thirdLine.setVisibility(View.INVISIBLE);

			firstEdit.setText(PreferenceUtil.getInt(this, "BOLL_N") + "");
		}
	}

	/**
	 * 存储数据至PreferenceUtil
	 * @param indicatorType
	 */
	private int[] saveIndicatorValues(int indicatorType) {
		// Stays null for a type outside 1 to 8. The button handler only calls this after
		// validateInputs returned true, which never happens for such a type.
		int[] indicatorValues = null;
		// Array length matches the visible rows: three for MACD, MA, VMA and KDJ; two for RSI; one
		// for WR, CCI and BOLL. Values are in row order, first input at index 0.
		if (indicatorType == 1) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString()), Integer.parseInt(secondEdit.getEditableText()
					.toString()), Integer.parseInt(thirdEdit.getEditableText().toString())};
			// Persisting here means the next opening of this screen prefills these values through
			// initIndicatorInputs.
			PreferenceUtil.putInt(this, "MACD_S", indicatorValues[0]);
			PreferenceUtil.putInt(this, "MACD_L", indicatorValues[1]);
			PreferenceUtil.putInt(this, "MACD_M", indicatorValues[2]);
		} else if (indicatorType == 7) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString()), Integer.parseInt(secondEdit.getEditableText()
					.toString()), Integer.parseInt(thirdEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "MA1", indicatorValues[0]);
			PreferenceUtil.putInt(this, "MA2", indicatorValues[1]);
			PreferenceUtil.putInt(this, "MA3", indicatorValues[2]);
		} else if (indicatorType == 8) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString()), Integer.parseInt(secondEdit.getEditableText()
					.toString()), Integer.parseInt(thirdEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "VMA1", indicatorValues[0]);
			PreferenceUtil.putInt(this, "VMA2", indicatorValues[1]);
			PreferenceUtil.putInt(this, "VMA3", indicatorValues[2]);
		} else if (indicatorType == 2) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString()), Integer.parseInt(secondEdit.getEditableText()
					.toString()), Integer.parseInt(thirdEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "KDJ_N", indicatorValues[0]);
			PreferenceUtil.putInt(this, "KDJ_M1", indicatorValues[1]);
			PreferenceUtil.putInt(this, "KDJ_M2", indicatorValues[2]);
		} else if (indicatorType == 3) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString()),
					Integer.parseInt(secondEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "RSI_N1", indicatorValues[0]);
			PreferenceUtil.putInt(this, "RSI_N2", indicatorValues[1]);
		} else if (indicatorType == 4) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "WR_N", indicatorValues[0]);
		} else if (indicatorType == 5) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "CCI_N", indicatorValues[0]);
		} else if (indicatorType == 6) {
			indicatorValues = new int[] {Integer.parseInt(firstEdit.getEditableText().toString())};
			PreferenceUtil.putInt(this, "BOLL_N", indicatorValues[0]);
		}
		return indicatorValues;
	}

	/**
	 * Checks the visible inputs of the given type in row order and stops at the first out-of-range
	 * one. That field is overwritten with the nearest bound, a dialog shows the range message, and
	 * false is returned. The user must press the button again to accept the corrected value.
	 * Ranges are 1 to 100 for MA, VMA and BOLL; 2 to 100 for MACD, RSI, WR and CCI; 2 to 30 for
	 * KDJ.
	 */
	private boolean validateInputs(int indicatorType) {
		// Stays false for a type with no branch, so the button then never broadcasts or closes the
		// screen.
		boolean result = false;
		if (indicatorType == 7) {
			// An empty or non-numeric entry counts as below the range. MA accepts 1 to 100; for
			// example 0 becomes 1 and 150 becomes 100.
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				firstEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				secondEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				secondEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				thirdEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				thirdEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 8) {
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				firstEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				secondEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				secondEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				thirdEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				thirdEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 1) {
			// Worked case: with S=1 and L=500, this first check sets S to 2 and returns false. L
			// is clamped to 100 only on the next press, and a third press succeeds if M is in
			// range.
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				firstEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				secondEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				secondEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				thirdEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				thirdEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 2) {
			// KDJ is the only type capped at 30; for example, N=40 is replaced by 30.
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				firstEdit.setText("2");
				showDialog(1, "范围在2-30之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 30) {
				firstEdit.setText("30");
				showDialog(1, "范围在2-30之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				secondEdit.setText("2");
				showDialog(1, "范围在2-30之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) > 30) {
				secondEdit.setText("30");
				showDialog(1, "范围在2-30之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				thirdEdit.setText("2");
				showDialog(1, "范围在2-30之内");
			} else if (AppUtils.toIntOrDefault(thirdEdit.getEditableText().toString(), Integer.MIN_VALUE) > 30) {
				thirdEdit.setText("30");
				showDialog(1, "范围在2-30之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 3) {
			// Only two fields are checked because the RSI branch of initIndicatorInputs hides the
			// third row.
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				firstEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				secondEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(secondEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				secondEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 4) {
			// WR, and CCI below, check a single field with the same 2 to 100 range.
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				firstEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 5) {
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 2) {
				firstEdit.setText("2");
				showDialog(1, "范围在2-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在2-100之内");
			} else {
				result = true;
			}
		} else if (indicatorType == 6) {
			// BOLL has the same single field as WR and CCI but accepts 1 as its lower bound.
			if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) < 1) {
				firstEdit.setText("1");
				showDialog(1, "范围在1-100之内");
			} else if (AppUtils.toIntOrDefault(firstEdit.getEditableText().toString(), Integer.MIN_VALUE) > 100) {
				firstEdit.setText("100");
				showDialog(1, "范围在1-100之内");
			} else {
				result = true;
			}
		}
		// True only if the final else of the matching branch ran, meaning every checked field was
		// within its bounds.
		return result;
	}

}

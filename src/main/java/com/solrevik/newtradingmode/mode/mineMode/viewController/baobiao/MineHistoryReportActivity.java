/*
 * Shows a menu of history reports and opens the screen for whichever row is tapped. onCreate sets
 * the layout and title, binds the five rows through ButterKnife and makes the activity their click
 * listener. onClick then either starts one activity directly or gives ContainerActivity a title
 * and the class name of the fragment to show.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController.baobiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.common.activity.ContainerActivity;
import com.solrevik.newtradingmode.mode.mineMode.viewController.MineStorageOrderActivity;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineHistoryReportActivity extends NTActivity implements  View.OnClickListener {
    View rootView;
    @InjectView(R.id.ly_1)
    LinearLayout ly1;
    @InjectView(R.id.ly_2)
    LinearLayout ly2;
    @InjectView(R.id.ly_3)
    LinearLayout ly3;
    @InjectView(R.id.ly_4)
    LinearLayout ly4;
    @InjectView(R.id.ly_5)
    LinearLayout ly5;



    /**
     * ButterKnife.inject must follow setContentView so the row ids can be found, and must come
     * before initViews, which would throw on the fields if they were still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_5018_report_history_list);
        setTitle(getString(R.string.mine_report));
        ButterKnife.inject(this);
        setBackButton();
        initValue();
        initViews();
    }

    @Override
    public void initViews() {
        ly1.setOnClickListener(this);
        ly2.setOnClickListener(this);
        ly5.setOnClickListener(this);
        ly3.setOnClickListener(this);
        ly4.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();

    }



    /**
     * Row 1 is the only row that starts its screen directly. The other four pass TITLEKEY and
     * fragmentClassKey to ContainerActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ly_1:
                startActivity(new Intent(this, MineStorageOrderActivity.class));
                break;
            // The braces give each case its own scope, so separate cases can each declare bundle4
            // or bundle without a duplicate-variable error in the shared switch block.
            case R.id.ly_2: {
                Bundle bundle4 = new Bundle();
                bundle4.putString("TITLEKEY", getString(R.string.mine_weituo_order_history));
                bundle4.putString("fragmentClassKey", MineHistoryWeiTuoOrderListFragment.class.getName());
                openActivity(ContainerActivity.class, bundle4);
            }
            break;

            case R.id.ly_5: {
                Bundle bundle4 = new Bundle();
                bundle4.putString("TITLEKEY", getString(R.string.mine_in_out_stock_fllow_history));
                // This row opens MineHistoryInOutStockOrderFragment inside ContainerActivity; the
                // bundle carries no date range, so the user picks the dates there.
                bundle4.putString("fragmentClassKey", MineHistoryInOutStockOrderFragment.class.getName());
                openActivity(ContainerActivity.class, bundle4);
            }

            break;


            case R.id.ly_3: {
                Bundle bundle = new Bundle();
                bundle.putString("TITLEKEY", getString(R.string.recommendation_customer));
                bundle.putString("fragmentClassKey", MineReccomendCustomerListFragment.class.getName());
                openActivity(ContainerActivity.class, bundle);
            }

            break;

            case R.id.ly_4: {
                Bundle bundle = new Bundle();
                bundle.putString("TITLEKEY", getString(R.string.recommendation_customer_trade));
                bundle.putString("fragmentClassKey", MineRecommendCustomerTradeListFragment.class.getName());
                openActivity(ContainerActivity.class, bundle);
            }
            break;
        }

    }

}

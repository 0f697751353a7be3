/*
 * Shows one notice passed in by MineNoticeActivity. onCreate injects the views, initValue reads
 * the MineNoticeBean from the intent extras under NOTICE_BEAN_KEY, and initViews fills the title,
 * a time line and the content from it.
 */
package com.solrevik.newtradingmode.mode.mineMode.viewController;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mineMode.bean.MineNoticeBean;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

public class MineNoticeDetailActivity extends NTActivity {

    /**
     * Key shared with MineNoticeActivity, which puts the tapped bean under it.
     */
    public static final String NOTICE_BEAN_KEY = "notice_bean_key";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    private MineNoticeBean notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice_detail);
        setTitle(getString(R.string.mine_message_detail));
        ButterKnife.inject(this);
        setBackButton();

        // Must run before initViews, which reads notice.
        initValue();

        // 初始化views
        initViews();
    }

    @Override
    public void initValue() {
        Bundle b = getIntent().getExtras();
        notice = (MineNoticeBean) b.getSerializable(NOTICE_BEAN_KEY);
    }

    @Override
    public void initViews() {
        tvTitle.setText(notice.getNstitle());
        // The time line joins sname and cedate with four spaces between them.
        tvTime.setText(notice.getSname() + "    " + notice.getCedate());
        tvContent.setText(notice.getNscontent());
    }
}

/*
 * Guide screen: a ViewPager of guide images with a row of dots and a start button that opens
 * HomePageActivity and closes this screen. onCreate calls initValue, initViews and initGuide in
 * that order, because initGuide needs the viewPager that initViews finds. initGuide reads "name"
 * from the "first" preferences and builds the image list, dots and adapter only when the stored
 * value is "1". Page changes then move the highlighted dot and show the start button only on the
 * last page.
 */
package com.solrevik.newtradingmode.mode.mainMode.viewController;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.mode.mainMode.adapter.WelcomeAdapter;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.util.ArrayList;
import java.util.List;

//欢迎页面类
public class WelcomeActivity extends NTActivity implements
        ViewPager.OnPageChangeListener {
    //定义页面控件
    private ViewPager viewPager;
    //适配器
    private WelcomeAdapter adapter;
    //图片ID集合
    private List<Integer> imageIds;
    //存放圆点的集合
    private List<ImageView> dotViews;
    //liner layout用来存放小圆点
    private LinearLayout dotLayout;
    //当前页
    private int currentPage;

    /**
     * Shown from the start; onPageSelected hides it on any page except the last.
     */
    private Button startButton;
    /**
     * Opened on the "first" file in private mode, the same file StartActivity opens.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity,false);

        initValue();
        initViews();
        initGuide();
    }

    @Override
    public void initViews() {
        super.initViews();

        startButton = (Button)findViewById(R.id.button);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // onPageSelected runs only when the page changes, so the button must be visible already on
        // the first page.
        startButton.setVisibility(View.VISIBLE);

        //注册页面切换监听
        viewPager.addOnPageChangeListener(this);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home page is opened before this activity is removed, so the user never lands
                // on an empty back stack.
                openActivity(HomePageActivity.class);
                removeActivity(WelcomeActivity.class);
            }
        });
    }

    @Override
    public void initValue() {
        super.initValue();
    }

    /**
     * 首次进入时候的引导图
     */
    private void initGuide() {
        preferences = getSharedPreferences("first",MODE_PRIVATE);
        String name = preferences.getString("name","");
        // Only the stored value "1" builds the guide with its single image, the dots and the
        // adapter.
        if (name.equals("1")) {
            imageIds = new ArrayList<>();
            imageIds.add(R.mipmap.daohang1);
            initDots();
            // Dot 0 is highlighted at the start, matching currentPage's default of 0.
            dotViews.get(0).setBackgroundResource(R.drawable.writedot);
            adapter = new WelcomeAdapter(imageIds,WelcomeActivity.this);
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * 初始化底部小圆点
     */
    private void initDots() {
        dotLayout = (LinearLayout) findViewById(R.id.llDot);
        dotViews = new ArrayList<>();
        // One dot is added per image, so dotViews and imageIds share the same indexes.
        for(int i = 0;i<imageIds.size();i++) {
            ImageView imageView = new ImageView(this);
            // Each dot is 15×15 px with an 8 px margin on all sides, because
            // LinearLayout.LayoutParams takes pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,15);
            params.topMargin = 8;
            params.leftMargin = 8;
            params.rightMargin = 8;
            params.bottomMargin = 8;
            imageView.setBackgroundResource(R.mipmap.garydot);
            dotLayout.addView(imageView,params);
            dotViews.add(imageView);
        }
    }

    /**
     * 设置滑的时候当前的小圆点被选中
     * @param position 当前小圆点
     */
    private void selectDot(int position) {
        // Positions outside the image range, or equal to the current page, change nothing. For
        // example, with three images and currentPage 0, position 2 turns dot 2 white, turns dot 0
        // gray and sets currentPage to 2.
        if (position<0||position>imageIds.size()-1||currentPage == position){
            return;
        }
        ImageView imageView = dotViews.get(position);
        imageView.setBackgroundResource(R.drawable.writedot);
        ImageView imageViewOld = dotViews.get(currentPage);
        imageViewOld.setBackgroundResource(R.mipmap.garydot);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }


    //当页面改变的时候make the point was selected
    @Override
    public void onPageSelected(int position) {
        selectDot(position);

        // The last page is at index size − 1. With the single guide image that is index 0, so only
        // that page keeps the button visible.
        if ((imageIds.size()-1) == position){
            startButton.setVisibility(View.VISIBLE);
        }else {
            startButton.setVisibility(View.GONE);
        }
    }
}

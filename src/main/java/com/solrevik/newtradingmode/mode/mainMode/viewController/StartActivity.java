/*
 * Splash screen that waits 1.5 s, loads the background image with Glide, then waits another 1.5 s
 * and opens HomePageActivity. onCreate sizes the image and posts loadBackgroundTask. That task
 * posts openHomeTask on the same handler. onDestroy removes both tasks, so neither fires after the
 * activity is gone.
 */
package com.solrevik.newtradingmode.mode.mainMode.viewController;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solrevik.frnewtrading.R;
import com.solrevik.newtradingmode.viewController.common.NTActivity;

//启动界面
public class StartActivity extends NTActivity{

    /**
     * The no-argument Handler binds to the looper of the thread that creates this activity. It
     * only runs the posted Runnables, so handleMessage has nothing to do.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };
    //欢迎和广告图
    private ImageView waitingImage;
    /**
     * Opens the home page and then closes this splash, so going back does not return here.
     */
    Runnable openHomeTask = new Runnable() {  //开启主页面
        @Override
        public void run() {
            openActivity(HomePageActivity.class);
            removeActivity(StartActivity.class);
        }
    };
    Runnable loadBackgroundTask = new Runnable() {
        @Override
        public void run() {
            // The background loads only when this task runs, 1.5 s after onCreate, not at layout
            // time.
            Glide.with(StartActivity.this).load(R.mipmap.background).into(waitingImage);

            // This second 1500 ms delay makes the home page appear about 3 s after onCreate.
            handler.postDelayed(openHomeTask,1500);
        }
    };

    private SharedPreferences firstPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_start_activity,false);

        doNothing();

        initValue();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both callbacks must be removed before the handler is nulled; a still-queued openHomeTask
        // would otherwise open the home page after this activity has been destroyed.
        handler.removeCallbacks(openHomeTask);
        handler.removeCallbacks(loadBackgroundTask);

        handler = null;
        openHomeTask = null;
        loadBackgroundTask = null;
        waitingImage.setBackgroundResource(R.color.clear_color);
        waitingImage = null;
        System.gc();
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    public void initValue() {
        super.initValue();

        waitingImage = (ImageView)findViewById(R.id.imgWaiting);

        ViewGroup.LayoutParams layoutParams = waitingImage.getLayoutParams();
        // The height is the screen width divided by 0.78, truncated to int. For example, a width
        // of 1080 gives 1384.6, which becomes 1384 px, so the image is taller than it is wide.
        layoutParams.height = (int) (getScreenWith()/0.78);
        waitingImage.setLayoutParams(layoutParams);


        firstPreferences = getSharedPreferences("first", MODE_PRIVATE);

        //1.5秒后加载背景图，再过1.5秒跳到首页
            handler.postDelayed(loadBackgroundTask, 1500);
    }

    /**
     * 空方法
     */
    private void doNothing() {

    }
}

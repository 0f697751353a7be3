package cn.garnobex.androidcharts.d;

import android.view.MotionEvent;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: touch gesture callbacks of a chart,
 * d on touch down, e on move, f on release; subclasses override the ones they need.
 */
public class e_2 {

    /** touch down */
    public void d(b_2 chart, MotionEvent event) {
    }

    /** touch moved */
    public void e(b_2 chart, MotionEvent event) {
    }

    /** touch released */
    public void f(b_2 chart, MotionEvent event) {
    }
}

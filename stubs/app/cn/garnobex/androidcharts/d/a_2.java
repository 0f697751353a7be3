package cn.garnobex.androidcharts.d;

import cn.garnobex.androidcharts.render.f;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: told when a chart's display window moves
 * or is zoomed, with the chart, the first displayed index and the number displayed.
 */
public interface a_2 {

    void a(f chart, int displayFrom, int displayNumber);
}

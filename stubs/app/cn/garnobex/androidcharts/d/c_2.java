package cn.garnobex.androidcharts.d;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: told the data index under the finger
 * while a chart is touched.
 */
public interface c_2 {

    void a(b_2 chart, int index);
}

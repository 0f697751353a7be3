package cn.garnobex.androidcharts.d;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: told the chart value at the point where
 * a chart was tapped.
 */
public interface d_2 {

    void a(b_2 chart, double value);
}

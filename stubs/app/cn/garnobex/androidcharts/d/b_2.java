package cn.garnobex.androidcharts.d;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: a chart that takes touches; the charts
 * pass themselves as this type to their listeners.
 */
public interface b_2 {
}

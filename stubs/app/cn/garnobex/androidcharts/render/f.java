package cn.garnobex.androidcharts.render;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: a chart showing a window of its data,
 * from a first index over a number of entries.
 */
public interface f {

    int getDisplayFrom();

    int getDisplayNumber();
}

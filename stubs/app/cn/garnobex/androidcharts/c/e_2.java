package cn.garnobex.androidcharts.c;

import java.util.List;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: one line of a chart, a title, a colour and
 * its points.
 */
public class e_2<T> {

    private String title;
    private int lineColor;
    private List<T> lineData;

    /** set title */
    public void a(String title) {
        this.title = title;
    }

    /** set line colour */
    public void a(int color) {
        this.lineColor = color;
    }

    /** set points (the list itself is kept) */
    public void a(List<T> lineData) {
        this.lineData = lineData;
    }

    /** get points */
    public List<T> a() {
        return lineData;
    }

    public int getLineColor() {
        return lineColor;
    }
}

package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.List;

import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.e_2;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: coloured sticks with moving-average lines
 * drawn over them; the range covers sticks and lines.
 */
public class MAColoredSlipStickChart extends ColoredSlipStickChart {

    protected List<e_2<b_2>> lineData;

    public MAColoredSlipStickChart(Context context) {
        super(context);
    }

    public MAColoredSlipStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MAColoredSlipStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLineData(List<e_2<b_2>> lineData) {
        this.lineData = lineData;
    }

    @Override
    protected double[] calcValueRange(int from, int to) {
        return linesRange(lineData, from, to, super.calcValueRange(from, to));
    }

    @Override
    protected void drawData(Canvas canvas) {
        super.drawData(canvas);
        drawLines(canvas, lineData);
    }
}

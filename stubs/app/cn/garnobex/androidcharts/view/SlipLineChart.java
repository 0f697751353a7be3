package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.List;

import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.e_2;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: lines in a movable window, each drawn in
 * its colour through its displayed points, with gaps at none-display values. The range covers the
 * displayed values of all lines unless a fixed range is set.
 */
public class SlipLineChart extends DataGridChart {

    protected List<e_2<b_2>> linesData;

    public SlipLineChart(Context context) {
        super(context);
    }

    public SlipLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlipLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLinesData(List<e_2<b_2>> linesData) {
        fitWindow();
        int oldSize = dataSize();
        this.linesData = linesData;
        dataReplaced(oldSize);
    }

    public List<e_2<b_2>> getLinesData() {
        return linesData;
    }

    @Override
    protected int dataSize() {
        int size = 0;
        if (linesData != null) {
            for (e_2<b_2> line : linesData) {
                if (line != null && line.a() != null) {
                    size = Math.max(size, line.a().size());
                }
            }
        }
        return size;
    }

    @Override
    protected long dateAt(int index) {
        for (e_2<b_2> line : linesData) {
            if (line != null && line.a() != null && index < line.a().size()) {
                return line.a().get(index).a_();
            }
        }
        return 0;
    }

    @Override
    protected double valueAt(int index) {
        for (e_2<b_2> line : linesData) {
            if (line != null && line.a() != null && index < line.a().size()) {
                return line.a().get(index).b();
            }
        }
        return Float.NaN;
    }

    @Override
    protected double[] calcValueRange(int from, int to) {
        return linesRange(linesData, from, to, null);
    }

    @Override
    protected void drawData(Canvas canvas) {
        drawLines(canvas, linesData);
    }
}

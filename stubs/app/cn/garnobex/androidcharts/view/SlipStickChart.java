package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.c.c_2;
import cn.garnobex.androidcharts.c.d_2;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: a chart of sticks in a movable window.
 * Its range runs from the lowest low to the highest high of the displayed sticks; each subclass
 * draws one stick per slot, stickSpacing pixels narrower than the slot.
 */
public abstract class SlipStickChart extends DataGridChart {

    protected c_2<d_2> stickData;
    protected int stickSpacing = 1;

    public SlipStickChart(Context context) {
        super(context);
    }

    public SlipStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlipStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStickData(c_2<d_2> stickData) {
        fitWindow();
        int oldSize = dataSize();
        this.stickData = stickData;
        dataReplaced(oldSize);
    }

    public c_2<d_2> getStickData() {
        return stickData;
    }

    public void setStickSpacing(int stickSpacing) {
        this.stickSpacing = stickSpacing;
    }

    @Override
    protected int dataSize() {
        return stickData == null ? 0 : stickData.a();
    }

    @Override
    protected long dateAt(int index) {
        return stickData.a(index).getDate();
    }

    @Override
    protected double valueAt(int index) {
        return stickData.a(index).e();
    }

    @Override
    protected double[] calcValueRange(int from, int to) {
        double[] range = null;
        for (int i = from; i < to; i++) {
            d_2 stick = stickData.a(i);
            if (stick == null || isNoneDisplay(stick.e())) {
                continue;
            }
            if (range == null) {
                range = new double[]{stick.getLow(), stick.e()};
            } else {
                range[0] = Math.min(range[0], stick.getLow());
                range[1] = Math.max(range[1], stick.e());
            }
        }
        return range;
    }

    /** draws one stick between left and right */
    protected abstract void drawStick(Canvas canvas, d_2 stick, float left, float right);

    @Override
    protected void drawData(Canvas canvas) {
        int count = shownCount();
        float unit = unitWidth();
        for (int slot = 0; slot < count; slot++) {
            d_2 stick = stickData.a(displayFrom + slot);
            if (stick == null) {
                continue;
            }
            float left = dataQuadrant.getPaddingStartX() + slot * unit + stickSpacing / 2f;
            float right = left + Math.max(1, unit - stickSpacing);
            drawStick(canvas, stick, left, right);
        }
    }
}

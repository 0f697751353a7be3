package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.g;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: MACD entries. With display type 1 the
 * MACD values are bars from the zero line (positive and negative colours), with any other type a
 * line; DEA and DIFF are always lines. The range always includes zero.
 */
public class MACDChart extends SlipStickChart {

    protected int macdDisplayType = 1;
    protected int macdLineColor;
    protected int deaLineColor;
    protected int diffLineColor;
    protected int positiveStickFillColor;
    protected int positiveStickStrokeColor;
    protected int negativeStickFillColor;
    protected int negativeStickStrokeColor;

    public MACDChart(Context context) {
        super(context);
    }

    public MACDChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MACDChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMacdDisplayType(int type) {
        this.macdDisplayType = type;
    }

    public void setMacdLineColor(int color) {
        this.macdLineColor = color;
    }

    public void setDeaLineColor(int color) {
        this.deaLineColor = color;
    }

    public void setDiffLineColor(int color) {
        this.diffLineColor = color;
    }

    public void setPositiveStickFillColor(int color) {
        this.positiveStickFillColor = color;
    }

    public void setPositiveStickStrokeColor(int color) {
        this.positiveStickStrokeColor = color;
    }

    public void setNegativeStickFillColor(int color) {
        this.negativeStickFillColor = color;
    }

    public void setNegativeStickStrokeColor(int color) {
        this.negativeStickStrokeColor = color;
    }

    @Override
    protected double valueAt(int index) {
        return ((g) stickData.a(index)).d();
    }

    @Override
    protected double[] adjustValueRange(double[] range) {
        return new double[]{Math.min(0, range[0]), Math.max(0, range[1])};
    }

    @Override
    protected void drawStick(Canvas canvas, d_2 stick, float left, float right) {
        double macd = ((g) stick).d();
        if (isNoneDisplay(macd)) {
            return;
        }
        float zero = yOf(0);
        float y = yOf(macd);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(macd > 0 ? positiveStickFillColor : negativeStickFillColor);
        canvas.drawRect(left, Math.min(y, zero), right, Math.max(y, zero), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(macd > 0 ? positiveStickStrokeColor : negativeStickStrokeColor);
        canvas.drawRect(left, Math.min(y, zero), right, Math.max(y, zero), paint);
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (macdDisplayType == 1) {
            super.drawData(canvas);
        } else {
            drawSeries(canvas, 0, macdLineColor);
        }
        drawSeries(canvas, 1, deaLineColor);
        drawSeries(canvas, 2, diffLineColor);
    }

    /** draws one series as a line: 0 MACD, 1 DEA, 2 DIFF */
    private void drawSeries(Canvas canvas, int series, int color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(color);
        Path path = new Path();
        boolean started = false;
        int count = shownCount();
        for (int slot = 0; slot < count; slot++) {
            g entity = (g) stickData.a(displayFrom + slot);
            double value = series == 0 ? entity.d() : series == 1 ? entity.b() : entity.c();
            if (isNoneDisplay(value)) {
                started = false;
                continue;
            }
            if (started) {
                path.lineTo(xOfSlot(slot), yOf(value));
            } else {
                path.moveTo(xOfSlot(slot), yOf(value));
                started = true;
            }
        }
        canvas.drawPath(path, paint);
    }
}

package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.List;

import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.d_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.c.h;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: candles (a box from open to close, a wick
 * from low to high; positive colours when close is not below open, negative otherwise), moving
 * average lines over them, and the BOLL band lines while the band is displayed. The highest high
 * and lowest low in view (of the candles drawn) are marked with their value in a filled box.
 */
public class BOLLMASlipCandleStickChart extends SlipStickChart {

    protected List<e_2<b_2>> linesData;
    protected List<e_2<b_2>> bandData;
    protected boolean displayBollBand;
    protected int positiveStickBorderColor = Color.RED;
    protected int positiveStickFillColor = Color.RED;
    protected int negativeStickBorderColor = Color.GREEN;
    protected int negativeStickFillColor = Color.GREEN;
    protected int maxLabelFillColor = Color.GRAY;
    protected int minLabelFillColor = Color.GRAY;

    public BOLLMASlipCandleStickChart(Context context) {
        super(context);
    }

    public BOLLMASlipCandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BOLLMASlipCandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLinesData(List<e_2<b_2>> linesData) {
        this.linesData = linesData;
    }

    public void setBandData(List<e_2<b_2>> bandData) {
        this.bandData = bandData;
    }

    public void setDisplayBollBand(boolean displayBollBand) {
        this.displayBollBand = displayBollBand;
    }

    /** whether the BOLL band is displayed */
    public boolean f() {
        return displayBollBand;
    }

    public void setPositiveStickBorderColor(int color) {
        this.positiveStickBorderColor = color;
    }

    public void setPositiveStickFillColor(int color) {
        this.positiveStickFillColor = color;
    }

    public void setNegativeStickBorderColor(int color) {
        this.negativeStickBorderColor = color;
    }

    public void setNegativeStickFillColor(int color) {
        this.negativeStickFillColor = color;
    }

    public void setMaxLabelFillColor(int color) {
        this.maxLabelFillColor = color;
    }

    public void setMinLabelFillColor(int color) {
        this.minLabelFillColor = color;
    }

    @Override
    protected double valueAt(int index) {
        return ((h) stickData.a(index)).getClose();
    }

    @Override
    protected double[] calcValueRange(int from, int to) {
        double[] range = linesRange(linesData, from, to, super.calcValueRange(from, to));
        return displayBollBand ? linesRange(bandData, from, to, range) : range;
    }

    @Override
    protected void drawStick(Canvas canvas, d_2 stick, float left, float right) {
        h candle = (h) stick;
        boolean positive = candle.getClose() >= candle.getOpen();
        Paint paint = new Paint();
        paint.setColor(positive ? positiveStickBorderColor : negativeStickBorderColor);
        float x = (left + right) / 2;
        canvas.drawLine(x, yOf(candle.e()), x, yOf(candle.getLow()), paint);
        float top = yOf(Math.max(candle.getOpen(), candle.getClose()));
        float bottom = Math.max(yOf(Math.min(candle.getOpen(), candle.getClose())), top + 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(positive ? positiveStickFillColor : negativeStickFillColor);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(positive ? positiveStickBorderColor : negativeStickBorderColor);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    protected void drawData(Canvas canvas) {
        super.drawData(canvas);
        drawLines(canvas, linesData);
        if (displayBollBand) {
            drawLines(canvas, bandData);
        }
    }

    @Override
    protected void drawOverlays(Canvas canvas) {
        int count = shownCount();
        int maxIndex = -1;
        int minIndex = -1;
        for (int i = displayFrom; i < displayFrom + count; i++) {
            if (isNoneDisplay(stickData.a(i).e())) {
                continue;
            }
            if (maxIndex < 0 || stickData.a(i).e() > stickData.a(maxIndex).e()) {
                maxIndex = i;
            }
            if (minIndex < 0 || stickData.a(i).getLow() < stickData.a(minIndex).getLow()) {
                minIndex = i;
            }
        }
        if (maxIndex >= 0) {
            drawValueLabel(canvas, maxIndex, stickData.a(maxIndex).e(), maxLabelFillColor);
            drawValueLabel(canvas, minIndex, stickData.a(minIndex).getLow(), minLabelFillColor);
        }
        super.drawOverlays(canvas);
    }

    /** the value in a filled box beside the stick, on the side with more room */
    private void drawValueLabel(Canvas canvas, int index, double value, int fillColor) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(latitudeFontSize);
        String text = formatValue(value);
        float width = paint.measureText(text) + 8;
        float x = xOfSlot(index - displayFrom);
        float y = yOf(value);
        float left = x < dataQuadrant.getPaddingStartX() + dataQuadrant.getPaddingWidth() / 2 ? x + 4 : x - 4 - width;
        float top = Math.max(dataQuadrant.getStartY(), Math.min(y - latitudeFontSize / 2f - 2,
                dataQuadrant.getEndY() - latitudeFontSize - 4));
        paint.setColor(fillColor);
        canvas.drawRect(left, top, left + width, top + latitudeFontSize + 4, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, left + 4, top + latitudeFontSize, paint);
    }
}

package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.render.GroupedAxisRender;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: the intraday (tick) chart. Lines as in
 * SlipLineChart; the grid and x labels go by groups of slots (render.GroupedAxisRender): a vertical
 * line at the start of each group of the longitude splitter, the longitude titles at the group
 * starts, or centred in their groups when O is set. With auto balance the range is centred on the
 * middle value; with a last close the right labels show the change from it in percent. Custom
 * lines are drawn dashed across the chart with their value in a box; a tap reports the value at
 * the tapped height to the touched value listener.
 */
public class TickChart extends SlipLineChart {

    /** draws the x labels centred within their groups */
    public boolean O;

    protected boolean autoBalanceValueRange;
    protected boolean autoCalcLongitudeTitle = true;
    protected int[] longitudeSplitor = new int[0];
    protected List<String> longitudeTitles;
    protected double lastClose;
    protected boolean lastCloseSet;
    protected cn.garnobex.androidcharts.d.d_2 touchedValueListener;
    protected final cn.garnobex.androidcharts.b.b_2 customLines = new cn.garnobex.androidcharts.b.b_2();

    public TickChart(Context context) {
        super(context);
        renderer = new GroupedAxisRender(this);
    }

    public TickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new GroupedAxisRender(this);
    }

    public TickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new GroupedAxisRender(this);
    }

    public void setAutoBalanceValueRange(boolean autoBalanceValueRange) {
        this.autoBalanceValueRange = autoBalanceValueRange;
    }

    public void setAutoCalcLongitudeTitle(boolean autoCalcLongitudeTitle) {
        this.autoCalcLongitudeTitle = autoCalcLongitudeTitle;
    }

    public void setLongitudeSplitor(int[] longitudeSplitor) {
        this.longitudeSplitor = longitudeSplitor;
    }

    public void setLongitudeTitles(List<String> longitudeTitles) {
        this.longitudeTitles = longitudeTitles;
    }

    public void setLastClose(double lastClose) {
        this.lastClose = lastClose;
        this.lastCloseSet = true;
    }

    public void setTouchedValueListener(cn.garnobex.androidcharts.d.d_2 listener) {
        this.touchedValueListener = listener;
    }

    public cn.garnobex.androidcharts.b.b_2 getCustomLines() {
        return customLines;
    }

    @Override
    protected double[] adjustValueRange(double[] range) {
        if (!autoBalanceValueRange || !(midValueSet || lastCloseSet)) {
            return range;
        }
        double center = midValueSet ? midValue : lastClose;
        double spread = Math.max(Math.abs(range[1] - center), Math.abs(center - range[0]));
        if (spread == 0) {
            spread = center == 0 ? 1 : Math.abs(center) * 0.01;
        }
        return new double[]{center - spread, center + spread};
    }

    @Override
    protected void prepareLabels() {
        super.prepareLabels();
        GroupedAxisRender groupedRender = (GroupedAxisRender) renderer;
        groupedRender.setGroupSizes(longitudeSplitor);
        groupedRender.alternateLabelLayout = O;
        if (!autoCalcLongitudeTitle) {
            renderer.setXLabels(longitudeTitles);
        } else {
            // the date of the first slot of each group
            List<String> titles = new ArrayList<String>();
            int count = shownCount();
            int slot = 0;
            int sum = 0;
            for (int size : longitudeSplitor) {
                sum += size;
            }
            while (sum > 0 && slot < count) {
                for (int j = 0; j < longitudeSplitor.length && slot < count; j++) {
                    titles.add(formatDate(dateAt(displayFrom + slot)));
                    slot += longitudeSplitor[j];
                }
            }
            renderer.setXLabels(titles);
        }
        if (lastCloseSet && lastClose != 0) {
            DecimalFormat percent = new DecimalFormat("0.00%");
            List<String> rightLabels = new ArrayList<String>();
            for (int i = 0; i <= latitudeNum; i++) {
                double value = latitudeNum == 0 ? minValue
                        : minValue + i * (maxValue - minValue) / latitudeNum;
                rightLabels.add(percent.format((value - lastClose) / lastClose));
            }
            renderer.setRightLabels(rightLabels);
            renderer.setRightLabelColors(renderer.getYLabelColors());
            renderer.setDrawRightLabels(displayLatitudeTitle);
        } else {
            renderer.setDrawRightLabels(false);
        }
    }

    @Override
    protected void drawOverlays(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(latitudeFontSize);
        for (cn.garnobex.androidcharts.b.b_2.a_2 line : customLines.b()) {
            float y = yOf(line.getValue());
            if (y < dataQuadrant.getStartY() || y > dataQuadrant.getEndY()) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getLineWidth());
            paint.setColor(line.getLineColor());
            paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
            canvas.drawLine(dataQuadrant.getStartX(), y, dataQuadrant.getEndX(), y, paint);
            paint.setPathEffect(null);
            String text = formatValue(line.getValue());
            float width = paint.measureText(text) + 8;
            float right = dataQuadrant.getEndX();
            float top = Math.max(dataQuadrant.getStartY(), y - latitudeFontSize / 2f - 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getLabelBackgroundColor());
            canvas.drawRect(right - width, top, right, top + latitudeFontSize + 4, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, right - width + 4, top + latitudeFontSize, paint);
        }
        super.drawOverlays(canvas);
    }

    @Override
    protected void onTap(float x, float y) {
        if (touchedValueListener != null) {
            touchedValueListener.a(this, valueOfY(y));
        }
    }
}

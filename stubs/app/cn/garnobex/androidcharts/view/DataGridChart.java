package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.c.b_2;
import cn.garnobex.androidcharts.c.e_2;
import cn.garnobex.androidcharts.d.a_2;
import cn.garnobex.androidcharts.d.c_2;
import cn.garnobex.androidcharts.render.XAxisRender;
import cn.garnobex.androidcharts.render.f;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: a chart of indexed data shown through a
 * display window (displayFrom, displayNumber). Each displayed entry gets one slot of equal width
 * across the data quadrant. The value range is taken from the displayed data (or set), y labels
 * are latitudeNum + 1 values from the bottom to the top, x labels longitudeNum + 1 dates converted
 * from the source to the target format. Touch: a finger shows cross lines and reports the index
 * under it; dragging moves the window and two fingers zoom it, both reported to the cursor
 * listener (also when dragging on past the first entry, to ask for older data).
 * A window that shows all the data keeps showing all of it when new data is set.
 */
public abstract class DataGridChart extends ChartView implements f, cn.garnobex.androidcharts.d.b_2 {

    protected int displayFrom;
    protected int displayNumber;
    protected int minDisplayNumber = 10;
    protected int maxDisplayNumber = Integer.MAX_VALUE;

    protected double maxValue;
    protected double minValue;
    protected boolean autoCalcValueRange = true;
    protected float[] noneDisplayValue = new float[]{Float.MAX_VALUE};
    protected double midValue;
    protected boolean midValueSet;

    protected String axisXDateSourceFormat;
    protected String axisXDateTargetFormat;
    protected String axisYDecimalFormat = "0.00";
    protected int latitudeNum = 4;
    protected int longitudeNum = 3;
    protected Integer latitudeFontGreaterThanColor;
    protected Integer latitudeFontEqualsColor;
    protected Integer latitudeFontLessThanColor;

    protected int crossLinesColor = 0xFFA3A5B5;
    /** 1: the horizontal cross line goes through the value at the index, 2: the vertical one through the slot centre */
    protected int bindCrossLinesToStick = 3;
    protected boolean detectZoomEvent = true;

    protected a_2 onDisplayCursorListener;
    protected c_2 touchedIndexListener;
    protected cn.garnobex.androidcharts.d.e_2 onTouchGestureListener;

    protected int selectedIndex = -1;
    protected boolean touching;
    protected float touchX;
    protected float touchY;
    private float downX;
    private float lastX;
    private boolean moved;
    private boolean edgeReported;
    private boolean zooming;
    private float zoomStartDistance;
    private int zoomStartNumber;

    public DataGridChart(Context context) {
        super(context);
        renderer = new XAxisRender(this);
    }

    public DataGridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new XAxisRender(this);
    }

    public DataGridChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new XAxisRender(this);
    }

    /** number of entries of the data */
    protected abstract int dataSize();

    /** date of the entry at index */
    protected abstract long dateAt(int index);

    /** value the horizontal cross line goes through at index */
    protected abstract double valueAt(int index);

    /** lowest and highest value of the entries from (inclusive) to to (exclusive), null if none */
    protected abstract double[] calcValueRange(int from, int to);

    // ------------------------------------------------------------------ display window

    @Override
    public int getDisplayFrom() {
        fitWindow();
        return displayFrom;
    }

    @Override
    public int getDisplayNumber() {
        fitWindow();
        return displayNumber;
    }

    /** the window is fitted into the data when it is read or drawn, so from and number can be set in either order */
    public void setDisplayFrom(int displayFrom) {
        this.displayFrom = Math.max(0, displayFrom);
    }

    public void setDisplayNumber(int displayNumber) {
        this.displayNumber = Math.max(minDisplayNumber, Math.min(maxDisplayNumber, displayNumber));
    }

    public void setMinDisplayNumber(int minDisplayNumber) {
        this.minDisplayNumber = minDisplayNumber;
    }

    public void setMaxDisplayNumber(int maxDisplayNumber) {
        this.maxDisplayNumber = maxDisplayNumber;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** keeps the window inside the data */
    protected void fitWindow() {
        int size = dataSize();
        if (size > 0) {
            if (displayNumber > size) {
                displayNumber = size;
            }
            if (displayFrom + displayNumber > size) {
                displayFrom = size - displayNumber;
            }
        }
        if (displayFrom < 0) {
            displayFrom = 0;
        }
    }

    /**
     * to be called after the data was replaced; oldSize is the size of the data before, with the
     * window fitted into it
     */
    protected void dataReplaced(int oldSize) {
        if (oldSize == 0 || (displayFrom == 0 && displayNumber >= oldSize)) {
            displayFrom = 0;
            displayNumber = Math.min(dataSize(), maxDisplayNumber);
        }
        fitWindow();
    }

    /** number of slots that hold data */
    protected int shownCount() {
        return Math.max(0, Math.min(displayNumber, dataSize() - displayFrom));
    }

    // ------------------------------------------------------------------ values and labels

    public void setAutoCalcValueRange(boolean autoCalcValueRange) {
        this.autoCalcValueRange = autoCalcValueRange;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setNoneDisplayValue(float[] noneDisplayValue) {
        this.noneDisplayValue = noneDisplayValue;
    }

    public void setMidValue(double midValue) {
        this.midValue = midValue;
        this.midValueSet = true;
    }

    public void setAxisXDateSourceFormat(String format) {
        this.axisXDateSourceFormat = format;
    }

    public void setAxisXDateTargetFormat(String format) {
        this.axisXDateTargetFormat = format;
    }

    public void setAxisYDecimalFormat(String format) {
        this.axisYDecimalFormat = format;
    }

    public void setLatitudeNum(int latitudeNum) {
        this.latitudeNum = latitudeNum;
    }

    public void setLongitudeNum(int longitudeNum) {
        this.longitudeNum = longitudeNum;
    }

    public void setLatitudeFontGreaterThanColor(int color) {
        this.latitudeFontGreaterThanColor = color;
    }

    public void setLatitudeFontEqualsColor(int color) {
        this.latitudeFontEqualsColor = color;
    }

    public void setLatitudeFontLessThanColor(int color) {
        this.latitudeFontLessThanColor = color;
    }

    public void setCrossLinesColor(int color) {
        this.crossLinesColor = color;
    }

    public void setBindCrossLinesToStick(int bind) {
        this.bindCrossLinesToStick = bind;
    }

    public void setDetectZoomEvent(boolean detectZoomEvent) {
        this.detectZoomEvent = detectZoomEvent;
    }

    public void setOnDisplayCursorListener(a_2 listener) {
        this.onDisplayCursorListener = listener;
    }

    public void setTouchedIndexListener(c_2 listener) {
        this.touchedIndexListener = listener;
    }

    public void setOnTouchGestureListener(cn.garnobex.androidcharts.d.e_2 listener) {
        this.onTouchGestureListener = listener;
    }

    /** whether a value is one not to draw */
    protected boolean isNoneDisplay(double value) {
        if (Double.isNaN(value)) {
            return true;
        }
        if (noneDisplayValue != null) {
            for (float none : noneDisplayValue) {
                if ((float) value == none) {
                    return true;
                }
            }
        }
        return false;
    }

    /** lets a subclass change the computed range {min, max} */
    protected double[] adjustValueRange(double[] range) {
        return range;
    }

    protected String formatValue(double value) {
        return new DecimalFormat(axisYDecimalFormat).format(value);
    }

    /** the date number as text of the target format, read in the source format */
    protected String formatDate(long date) {
        String text = String.valueOf(date);
        if (axisXDateSourceFormat == null || axisXDateTargetFormat == null) {
            return text;
        }
        StringBuilder padded = new StringBuilder(text);
        while (padded.length() < axisXDateSourceFormat.length()) {
            padded.insert(0, '0');
        }
        try {
            return new SimpleDateFormat(axisXDateTargetFormat)
                    .format(new SimpleDateFormat(axisXDateSourceFormat).parse(padded.toString()));
        } catch (ParseException e) {
            return text;
        }
    }

    /** colour of a y label: greater than, equal to or less than the middle value */
    protected int labelColor(double value) {
        String label = formatValue(value);
        String mid = formatValue(midValue);
        if (label.equals(mid)) {
            return latitudeFontEqualsColor != null ? latitudeFontEqualsColor : latitudeFontColor;
        } else if (value > midValue) {
            return latitudeFontGreaterThanColor != null ? latitudeFontGreaterThanColor : latitudeFontColor;
        }
        return latitudeFontLessThanColor != null ? latitudeFontLessThanColor : latitudeFontColor;
    }

    @Override
    protected void prepareLabels() {
        fitWindow();
        int count = shownCount();
        if (autoCalcValueRange) {
            double[] range = calcValueRange(displayFrom, displayFrom + count);
            if (range == null) {
                range = midValueSet ? new double[]{midValue, midValue} : new double[]{0, 0};
            }
            range = adjustValueRange(range);
            if (range[1] <= range[0]) {
                double spread = range[0] == 0 ? 1 : Math.abs(range[0]) * 0.01;
                range = new double[]{range[0] - spread, range[1] + spread};
            }
            minValue = range[0];
            maxValue = range[1];
        }
        List<String> yLabels = new ArrayList<String>();
        List<Integer> yColors = new ArrayList<Integer>();
        boolean colored = midValueSet && (latitudeFontGreaterThanColor != null
                || latitudeFontEqualsColor != null || latitudeFontLessThanColor != null);
        for (int i = 0; i <= latitudeNum; i++) {
            double value = latitudeNum == 0 ? minValue
                    : minValue + i * (maxValue - minValue) / latitudeNum;
            yLabels.add(formatValue(value));
            yColors.add(colored ? labelColor(value) : latitudeFontColor);
        }
        renderer.setLeftLabels(yLabels);
        renderer.setYLabelColors(yColors);
        renderer.setXLabels(calcXLabels(count));
    }

    /** longitudeNum + 1 dates spread over the displayed entries */
    protected List<String> calcXLabels(int count) {
        List<String> xLabels = new ArrayList<String>();
        for (int i = 0; i <= longitudeNum; i++) {
            if (count == 0) {
                xLabels.add("");
            } else {
                int slot = longitudeNum == 0 ? 0 : Math.round(i * (count - 1) / (float) longitudeNum);
                xLabels.add(formatDate(dateAt(displayFrom + slot)));
            }
        }
        return xLabels;
    }

    // ------------------------------------------------------------------ drawing helpers

    protected float unitWidth() {
        return dataQuadrant.getPaddingWidth() / Math.max(1, displayNumber);
    }

    /** x of the centre of a slot */
    protected float xOfSlot(int slot) {
        return dataQuadrant.getPaddingStartX() + (slot + 0.5f) * unitWidth();
    }

    protected float yOf(double value) {
        return dataQuadrant.getPaddingEndY()
                - (float) ((value - minValue) / (maxValue - minValue)) * dataQuadrant.getPaddingHeight();
    }

    protected double valueOfY(float y) {
        return minValue + (dataQuadrant.getPaddingEndY() - y) / dataQuadrant.getPaddingHeight()
                * (maxValue - minValue);
    }

    /** widens range {min, max} (null when empty) by the displayed values of the lines */
    protected double[] linesRange(List<e_2<b_2>> lines, int from, int to, double[] range) {
        if (lines == null) {
            return range;
        }
        for (e_2<b_2> line : lines) {
            if (line == null || line.a() == null) {
                continue;
            }
            for (int i = from; i < to && i < line.a().size(); i++) {
                double value = line.a().get(i).b();
                if (isNoneDisplay(value)) {
                    continue;
                }
                if (range == null) {
                    range = new double[]{value, value};
                } else {
                    range[0] = Math.min(range[0], value);
                    range[1] = Math.max(range[1], value);
                }
            }
        }
        return range;
    }

    /** draws each line through its displayed points, leaving gaps at values not to draw */
    protected void drawLines(Canvas canvas, List<e_2<b_2>> lines) {
        if (lines == null) {
            return;
        }
        int count = shownCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        for (e_2<b_2> line : lines) {
            if (line == null || line.a() == null) {
                continue;
            }
            paint.setColor(line.getLineColor());
            Path path = new Path();
            boolean started = false;
            for (int slot = 0; slot < count && displayFrom + slot < line.a().size(); slot++) {
                double value = line.a().get(displayFrom + slot).b();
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

    @Override
    protected void drawOverlays(Canvas canvas) {
        if (!touching || selectedIndex < displayFrom || selectedIndex >= displayFrom + shownCount()) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(crossLinesColor);
        paint.setStrokeWidth(1);
        float x = (bindCrossLinesToStick & 2) != 0 ? xOfSlot(selectedIndex - displayFrom) : touchX;
        float y = touchY;
        if ((bindCrossLinesToStick & 1) != 0 && !isNoneDisplay(valueAt(selectedIndex))) {
            y = yOf(valueAt(selectedIndex));
        }
        canvas.drawLine(x, dataQuadrant.getStartY(), x, dataQuadrant.getEndY(), paint);
        canvas.drawLine(dataQuadrant.getStartX(), y, dataQuadrant.getEndX(), y, paint);
    }

    // ------------------------------------------------------------------ touch

    /** the finger went down and up without moving */
    protected void onTap(float x, float y) {
    }

    private void selectAt(float x, float y) {
        touchX = x;
        touchY = y;
        int count = shownCount();
        if (count == 0) {
            return;
        }
        int slot = (int) ((x - dataQuadrant.getPaddingStartX()) / unitWidth());
        slot = Math.max(0, Math.min(count - 1, slot));
        selectedIndex = displayFrom + slot;
        if (touchedIndexListener != null) {
            touchedIndexListener.a(this, selectedIndex);
        }
    }

    /** moves the window by delta entries (negative: towards older entries) */
    private void moveWindow(int delta) {
        int size = dataSize();
        int from = Math.max(0, Math.min(size - displayNumber, displayFrom + delta));
        if (from != displayFrom) {
            displayFrom = from;
            edgeReported = false;
            if (onDisplayCursorListener != null) {
                onDisplayCursorListener.a(this, displayFrom, displayNumber);
            }
        } else if (from == 0 && delta < 0 && !edgeReported) {
            edgeReported = true;
            if (onDisplayCursorListener != null) {
                onDisplayCursorListener.a(this, displayFrom, displayNumber);
            }
        }
    }

    private void zoomTo(int number) {
        int size = dataSize();
        number = Math.max(minDisplayNumber, Math.min(Math.min(maxDisplayNumber, size), number));
        if (number == displayNumber || number <= 0) {
            return;
        }
        int end = displayFrom + displayNumber;
        displayNumber = number;
        displayFrom = Math.max(0, end - number);
        fitWindow();
        if (onDisplayCursorListener != null) {
            onDisplayCursorListener.a(this, displayFrom, displayNumber);
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                fitWindow();
                touching = true;
                moved = false;
                edgeReported = false;
                downX = event.getX();
                lastX = downX;
                selectAt(event.getX(), event.getY());
                if (onTouchGestureListener != null) {
                    onTouchGestureListener.d(this, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (detectZoomEvent && event.getPointerCount() == 2) {
                    zooming = true;
                    moved = true;
                    zoomStartDistance = distance(event);
                    zoomStartNumber = displayNumber;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float current = distance(event);
                    if (current > 0 && zoomStartDistance > 0) {
                        zoomTo(Math.round(zoomStartNumber * zoomStartDistance / current));
                    }
                } else if (!zooming) {
                    if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                    if (moved) {
                        int sticks = (int) ((event.getX() - lastX) / unitWidth());
                        if (sticks != 0) {
                            lastX += sticks * unitWidth();
                            moveWindow(-sticks);
                        }
                    }
                    selectAt(event.getX(), event.getY());
                }
                if (onTouchGestureListener != null) {
                    onTouchGestureListener.e(this, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                zooming = false;
                if (onTouchGestureListener != null) {
                    onTouchGestureListener.f(this, event);
                }
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onTap(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}

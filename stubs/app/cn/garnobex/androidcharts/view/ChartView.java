package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.garnobex.androidcharts.render.ChartRender;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: the base chart view. It lays out a data
 * quadrant inside a border, above an x axis area, and draws in this order: border, grid (through
 * its render.ChartRender), the subclass's data clipped to the quadrant, the axis lines, the labels
 * (through the renderer) and the subclass's overlays. The x axis is laid out at the bottom and the
 * y labels inside the left edge, as ChartRender places them, whatever the axis positions say.
 */
public abstract class ChartView extends View {

    /** area of the chart that the data is drawn in, with its padding */
    public class DataQuadrant {

        float paddingTop;
        float paddingBottom;
        float paddingLeft;
        float paddingRight;

        public float getStartX() {
            return borderWidth;
        }

        public float getStartY() {
            return borderWidth;
        }

        public float getEndX() {
            return getWidth() - borderWidth;
        }

        public float getEndY() {
            return getHeight() - borderWidth - axisX.getHeight() - axisX.getLineWidth();
        }

        public float getPaddingStartX() {
            return getStartX() + paddingLeft;
        }

        public float getPaddingEndX() {
            return getEndX() - paddingRight;
        }

        public float getPaddingStartY() {
            return getStartY() + paddingTop;
        }

        public float getPaddingEndY() {
            return getEndY() - paddingBottom;
        }

        public float getPaddingWidth() {
            return getPaddingEndX() - getPaddingStartX();
        }

        public float getPaddingHeight() {
            return getPaddingEndY() - getPaddingStartY();
        }

        public float getPaddingBottom() {
            return paddingBottom;
        }

        public float getQuadrantWidth() {
            return getEndX() - getStartX();
        }
    }

    /** the x axis area below the quadrant: its height (room for the labels) and line width */
    public class Axis {

        /** negative: as high as the x labels need */
        float height = -1;
        float lineWidth = 1;

        public float getHeight() {
            return height >= 0 ? height : longitudeFontSize + 6;
        }

        public float getLineWidth() {
            return lineWidth;
        }
    }

    protected final DataQuadrant dataQuadrant = new DataQuadrant();
    protected final Axis axisX = new Axis();
    protected float borderWidth = 1;
    protected ChartRender renderer;

    protected int borderColor = Color.LTGRAY;
    protected int axisXColor = Color.LTGRAY;
    protected int axisYColor = Color.LTGRAY;
    protected int longitudeColor = Color.LTGRAY;
    protected int latitudeColor = Color.LTGRAY;
    protected int longitudeFontColor = Color.LTGRAY;
    protected int latitudeFontColor = Color.LTGRAY;
    protected int longitudeFontSize = 26;
    protected int latitudeFontSize = 26;
    protected boolean displayLongitudeTitle = true;
    protected boolean displayLatitudeTitle = true;
    protected boolean displayLongitude = true;
    protected boolean displayLatitude = true;
    protected int axisXPosition;
    protected int axisYPosition;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DataQuadrant getDataQuadrant() {
        return dataQuadrant;
    }

    public Axis getAxisX() {
        return axisX;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setAxisXHeight(float height) {
        axisX.height = height;
    }

    public void setDataQuadrantPaddingTop(float padding) {
        dataQuadrant.paddingTop = padding;
    }

    public void setDataQuadrantPaddingBottom(float padding) {
        dataQuadrant.paddingBottom = padding;
    }

    public void setDataQuadrantPaddingLeft(float padding) {
        dataQuadrant.paddingLeft = padding;
    }

    public void setDataQuadrantPaddingRight(float padding) {
        dataQuadrant.paddingRight = padding;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setAxisXColor(int color) {
        this.axisXColor = color;
    }

    public void setAxisYColor(int color) {
        this.axisYColor = color;
    }

    public void setLongitudeColor(int color) {
        this.longitudeColor = color;
    }

    public void setLatitudeColor(int color) {
        this.latitudeColor = color;
    }

    public void setLongitudeFontColor(int color) {
        this.longitudeFontColor = color;
    }

    public void setLatitudeFontColor(int color) {
        this.latitudeFontColor = color;
    }

    public void setLongitudeFontSize(int size) {
        this.longitudeFontSize = size;
    }

    public void setLatitudeFontSize(int size) {
        this.latitudeFontSize = size;
    }

    public void setDisplayLongitudeTitle(boolean display) {
        this.displayLongitudeTitle = display;
    }

    public void setDisplayLatitudeTitle(boolean display) {
        this.displayLatitudeTitle = display;
    }

    public void setDisplayLongitude(boolean display) {
        this.displayLongitude = display;
    }

    public void setDisplayLatitude(boolean display) {
        this.displayLatitude = display;
    }

    public void setAxisXPosition(int position) {
        this.axisXPosition = position;
    }

    public void setAxisYPosition(int position) {
        this.axisYPosition = position;
    }

    /** computes the labels of both axes and hands them to the renderer */
    protected abstract void prepareLabels();

    /** draws the data inside the data quadrant */
    protected abstract void drawData(Canvas canvas);

    /** draws what lies over the labels (custom lines, cross lines) */
    protected abstract void drawOverlays(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawRect(borderWidth / 2, borderWidth / 2, getWidth() - borderWidth / 2,
                getHeight() - borderWidth / 2, paint);

        prepareLabels();
        renderer.setXGridColor(longitudeColor);
        renderer.setYGridColor(latitudeColor);
        renderer.setXLabelColor(longitudeFontColor);
        renderer.setYLabelColor(latitudeFontColor);
        renderer.setXLabelSize(longitudeFontSize);
        renderer.setYLabelSize(latitudeFontSize);
        renderer.setXGridEnabled(displayLongitude);
        renderer.setYGridEnabled(displayLatitude);
        renderer.setDrawXLabels(displayLongitudeTitle);
        renderer.setDrawLeftLabels(displayLatitudeTitle);
        renderer.drawGrid(canvas);

        canvas.save();
        canvas.clipRect(dataQuadrant.getStartX(), dataQuadrant.getStartY(), dataQuadrant.getEndX(),
                dataQuadrant.getEndY());
        drawData(canvas);
        canvas.restore();

        paint.setStrokeWidth(axisX.getLineWidth());
        paint.setColor(axisXColor);
        canvas.drawLine(dataQuadrant.getStartX(), dataQuadrant.getEndY(), dataQuadrant.getEndX(),
                dataQuadrant.getEndY(), paint);
        paint.setColor(axisYColor);
        canvas.drawLine(dataQuadrant.getStartX(), dataQuadrant.getStartY(), dataQuadrant.getStartX(),
                dataQuadrant.getEndY(), paint);

        renderer.drawLabels(canvas);
        drawOverlays(canvas);
    }
}

package cn.garnobex.androidcharts.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import java.util.List;

import cn.garnobex.androidcharts.view.ChartView;

/**
 * ChartRender
 * 图表渲染器
 */
public class ChartRender implements AxisSpacing {

    /**
     * Chart View
     */
    protected ChartView chart;
    /**
     * whether x labels are drawn centered within each group
     */
    public boolean alternateLabelLayout;
    /**
     * Color of x grid
     */
    protected int xGridColor = -3355444;
    /**
     * Color of y grid
     */
    protected int yGridColor = -3355444;
    /**
     * AxisX Labels Data
     */
    protected List<String> xLabels;
    /**
     * AxisY Labels Data
     */
    protected List<String> yLabels;
    /**
     * AxisRightY Labels Data
     */
    protected List<String> rightLabels;
    /**
     * whether draw labels on xAxis
     */
    protected boolean drawXLabels = ChartRender.DEFAULT_DRAW_X_LABELS;
    /**
     * thickness of grid
     */
    protected float gridLineWidth = 1.0f;
    /**
     * whether draw labels on right of yAxisLeft
     */
    protected boolean drawYLabels = ChartRender.DEFAULT_DRAW_Y_LABELS;
    /**
     * whether draw labels on left of yAxisRight
     */
    protected boolean drawRightLabels = ChartRender.DEFAULT_DRAW_Y_LABELS;
    /**
     * thickness of yGrid
     */
    protected float yGridLineWidth = 1.0f;
    /**
     * Precision of y Labels
     */
    protected int labelPrecision = 2;
    /**
     * spacing for yLabels
     */
    protected int yLabelSpacing = 3;
    /**
     * whether xGrid is enable
     */
    protected boolean xGridEnabled = ChartRender.DEFAULT_X_GRID_ENABLED;
    /**
     * whether xGrid is dashed
     */
    protected boolean xGridDashed = ChartRender.DEFAULT_X_GRID_DASHED;
    /**
     * whether yGrid is enable
     */
    protected boolean yGridEnabled = ChartRender.DEFAULT_Y_GRID_ENABLED;
    /**
     * whether yGrid is dashed
     */
    protected boolean yGridDashed = ChartRender.DEFAULT_Y_GRID_DASHED;
    /**
     * pathEffect of grid
     */
    protected PathEffect gridPathEffect = ChartRender.DEFAULT_GRID_PATH_EFFECT;

    /**
     * Color of xLabel
     */
    protected int xLabelColor = -1;
    /**
     * Size of xLabel
     */
    protected int xLabelSize = 26;
    /**
     * Color of yLabel
     */
    protected int yLabelColor = -3355444;
    /**
     * Size of yLabel
     */
    protected int yLabelSize = 26;
    /**
     * Color of yLabel in the specific part
     */
    protected List<Integer> yLabelColors;
    /**
     * Color of rightLabel in the specific part
     */
    protected List<Integer> rightLabelColors;
    /**
     * Width of yLabel
     */
    protected int yLabelWidth = 10;
    /**
     * Width of rightLabel
     */
    protected int rightLabelWidth = 100;
    /**
     * padding of labels
     */
    private int labelPadding = 5;

    /**
     * constructor
     *
     * @param view chart view
     */
    public ChartRender(ChartView view) {
        this.chart = view;
    }

    /**
     * @return spacing between x labels
     */
    @Override
    public float getXSpacing() {
        // Splits the padded width into size-1 gaps so the first and last labels sit on the two
        // edges: 600 px with 4 labels gives 200 px. Callers need at least two labels; one label
        // divides by zero, and a null list throws.
        return this.chart.getDataQuadrant().getPaddingWidth() / (this.xLabels.size() - 1);
    }

    /**
     * set labels data on x axis
     *
     * @param labels x labels
     */
    public void setXLabels(List<String> labels) {
        // Stores the caller's list itself, so changes made to that list later appear at the next
        // draw.
        this.xLabels = labels;
    }

    /**
     * set width of grid line
     *
     * @param width width
     */
    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    /**
     * set labelPrecision
     *
     * @param precision precision
     */
    public void setLabelPrecision(int precision) {
        this.labelPrecision = precision;
    }

    /**
     * draw vertical grids on chart view
     *
     * @param canvas
     */
    protected void drawXGrid(Canvas canvas) {
        // One vertical line per label, from the top border down to the bottom of the padded data
        // quadrant.
        if (this.xLabels == null || !this.xGridEnabled) {
            return;
        }
        int count = this.xLabels.size();
        float dataQuadrantPaddingBottom = this.chart.getDataQuadrant().getPaddingEndY();
        // Paint x grid
        Paint gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(this.xGridColor);
        gridPaint.setStrokeWidth(this.gridLineWidth);
        gridPaint.setAntiAlias(true);
        // The path effect applies only when dashed; otherwise the stroke stays solid even if
        // gridPathEffect is set.
        if (this.xGridDashed) {
            gridPaint.setPathEffect(gridPathEffect);
        }
        // With fewer than two labels nothing is drawn, which also keeps getXSpacing from dividing
        // by zero.
        if (count > 1) {
            float xSpacing = this.getXSpacing();
            float xOrigin = this.getXOrigin();
            for (int i = 0; i < count; i++) {
                // draw grid
                Path path = new Path();
                // With origin 40 and spacing 200, lines fall at x = 40, 240, 440 and 640.
                path.moveTo(i * xSpacing + xOrigin, this.chart.getBorderWidth());
                path.lineTo(i * xSpacing + xOrigin, dataQuadrantPaddingBottom);
                canvas.drawPath(path, gridPaint);
            }
        }
    }

    /**
     * set path effect of grid
     *
     * @param e DashPathEffect
     */
    public void setGridPathEffect(PathEffect e) {
        this.gridPathEffect = e;
    }

    /**
     * set whether draw labels at xAxis
     *
     * @param enabled whether draw
     */
    public void setDrawXLabels(boolean enabled) {
        this.drawXLabels = enabled;
    }

    /**
     * @return x origin of the data quadrant
     */
    @Override
    public float getXOrigin() {
        return this.chart.getDataQuadrant().getPaddingStartX();
    }

    /**
     * set labels data on y axis
     *
     * @param labels y labels
     */
    public void setYLabels(List<String> labels) {
        // Both sides share one list here; setLeftLabels or setRightLabels replace only one side.
        this.yLabels = labels;
        this.rightLabels = labels;
    }

    /**
     * set width of y grid line
     *
     * @param width width
     */
    public void setYGridLineWidth(float width) {
        this.yGridLineWidth = width;
    }

    /**
     * set yLabelSpacing
     *
     * @param spacing spacing
     */
    public void setYLabelSpacing(int spacing) {
        this.yLabelSpacing = spacing;
    }

    /**
     * draw text of labels data at x axis
     *
     * @param canvas
     */
    protected void drawXLabels(Canvas canvas) {
        // Labels need the x grid enabled as well as drawXLabels.
        if (this.xLabels == null || !this.xGridEnabled || !this.drawXLabels) {
            return;
        }
        if (this.xLabels.size() > 1) {
            float measureText;
            // Paint
            Paint labelPaint = new Paint();
            labelPaint.setColor(this.xLabelColor);
            labelPaint.setTextSize(this.xLabelSize);
            labelPaint.setAntiAlias(true);
            float xSpacing = this.getXSpacing();
            float xOrigin = this.getXOrigin();
            for (int i = 0; i < this.xLabels.size(); i++) {
                String label = this.xLabels.get(i);
                // The measured width is what keeps the last label inside the quadrant and centers
                // the middle ones.
                measureText = labelPaint.measureText(label);
                // The first label starts 2 px right of the origin, the last ends at its grid line,
                // and the others are centered: a 60 px label at x = 240 starts at 210. The
                // baseline is the top of the x axis area plus xLabelSize: height 400, axis 30,
                // size 26 gives 396.
                if (i == 0) {
                    // Draw First Label
                    canvas.drawText(label, xOrigin + 2,
                            this.chart.getHeight()
                                    - this.chart.getAxisX().getHeight()
                                    + this.xLabelSize, labelPaint);
                } else if (this.xLabels.size() - 1 == i) {
                    // Draw Last Label
                    canvas.drawText(label, xOrigin + (i * xSpacing) - measureText,
                            this.chart.getHeight()
                                    - this.chart.getAxisX().getHeight()
                                    + this.xLabelSize, labelPaint);
                } else {
                    // Draw Others Label
                    canvas.drawText(label, xOrigin + (i * xSpacing) - measureText / 2,
                            this.chart.getHeight()
                                    - this.chart.getAxisX().getHeight()
                                    + this.xLabelSize, labelPaint);
                }
            }
        }
    }

    /**
     * set whether draw labels at both y axes
     *
     * @param enabled whether draw
     */
    public void setDrawYLabels(boolean enabled) {
        this.drawYLabels = enabled;
        // Sets both sides at once; setDrawLeftLabels and setDrawRightLabels change only one.
        this.drawRightLabels = enabled;
    }

    /**
     * @param labelColor
     */
    public void setXLabelColor(int labelColor) {
        this.xLabelColor = labelColor;
    }

    /**
     * call this method to draw grids
     *
     * @param canvas
     */
    public void drawGrid(Canvas canvas) {
        // drawXGrid repeats this check, so calling it directly still honours the flag.
        if (this.xGridEnabled) {
            // draw x grid
            this.drawXGrid(canvas);
        }
        if (this.yGridEnabled) {
            // draw y grid
            this.drawYGrid(canvas);
        }
    }

    /**
     * set labels data on yAxisLeft
     *
     * @param labels yLeft labels
     */
    public void setLeftLabels(List<String> labels) {
        this.yLabels = labels;
    }

    /**
     * set xGridEnabled
     *
     * @param enable whether enable
     */
    public void setXGridEnabled(boolean enable) {
        this.xGridEnabled = enable;
    }

    /**
     * @return drawXLabels
     */
    public boolean isDrawXLabels() {
        return this.drawXLabels;
    }

    /**
     * @param xLabelSize
     */
    public void setXLabelSize(int xLabelSize) {
        this.xLabelSize = xLabelSize;
    }

    /**
     * call this method to draw labels
     *
     * @param canvas
     */
    public void drawLabels(Canvas canvas) {
        // The x label method also requires xGridEnabled, so this flag alone does not show x
        // labels.
        if (this.drawXLabels) {
            // draw xLabels
            this.drawXLabels(canvas);
        }
        if (this.drawYLabels) {
            // draw yLabels
            this.drawLeftLabels(canvas);
        }
        if (this.drawRightLabels) {
            // draw right Labels
            this.drawRightLabels(canvas);
        }
    }

    /**
     * set labels data on yAxisRight
     *
     * @param labels rightLabels
     */
    public void setRightLabels(List<String> labels) {
        this.rightLabels = labels;
    }

    /**
     * @param dashed the dashed to set
     */
    public void setXGridDashed(boolean dashed) {
        this.xGridDashed = dashed;
    }

    /**
     * @return whether drawing yLabels
     */
    public boolean isDrawYLabels() {
        // True when either side is drawn.
        return (this.drawYLabels || this.drawRightLabels);
    }

    /**
     * @return the labelPrecision
     */
    public int getLabelPrecision() {
        return labelPrecision;
    }

    /**
     * @param yLabelColor
     */
    public void setYLabelColor(int yLabelColor) {
        this.yLabelColor = yLabelColor;
    }

    /**
     * draw horizontal grids on chart view
     *
     * @param canvas
     */
    protected void drawYGrid(Canvas canvas) {
        // Horizontal lines also require the left label flag; the right label flag has no effect
        // here.
        if (this.yLabels == null || !this.yGridEnabled || !this.drawYLabels) {
            return;
        }
        if (this.yLabels.size() <= 1) {
            return;
        }
        // draw horizontal lines
        float gridHeight = this.chart.getDataQuadrant().getQuadrantWidth();
        // Paint y grid
        Paint gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(this.yGridColor);
        gridPaint.setStrokeWidth(this.yGridLineWidth);
        gridPaint.setAntiAlias(true);
        if (this.yGridDashed) {
            gridPaint.setPathEffect(gridPathEffect);
        }

        // Paint y labels
        Paint labelPaint = new Paint();
        labelPaint.setColor(this.yLabelColor);
        labelPaint.setTextSize(this.yLabelSize);
        labelPaint.setAntiAlias(true);
        // Gaps are counted bottom to top: a padded height of 300 with 4 labels puts them 100 px
        // apart.
        float ySpacing = this.chart.getDataQuadrant().getPaddingHeight() / (this.yLabels.size() - 1);
        float yOrigin = this.chart.getHeight()
                - this.chart.getBorderWidth()
                - this.chart.getAxisX().getHeight()
                - this.chart.getAxisX().getLineWidth()
                - this.chart.getDataQuadrant().getPaddingBottom();
        // Lines start at the left border and run the quadrant's width.
        float xOrigin = this.chart.getBorderWidth();
        for (int i = 0; i < this.yLabels.size(); i++) {
            // draw grid
            Path path = new Path();
            // Screen y grows downward, so line i sits i * ySpacing above yOrigin, with index 0 at
            // the bottom.
            path.moveTo(xOrigin, yOrigin - (i * ySpacing));
            path.lineTo(xOrigin + gridHeight, yOrigin - (i * ySpacing));
            canvas.drawPath(path, gridPaint);
        }
    }

    /**
     * set color of yLabels for specific part
     *
     * @param labelColors List<Integer>
     */
    public void setYLabelColors(List<Integer> labelColors) {
        this.yLabelColors = labelColors;
    }

    /**
     * @param enable whether yGrid is enabled
     */
    public void setYGridEnabled(boolean enable) {
        this.yGridEnabled = enable;
    }

    /**
     * @return the yLabelSpacing
     */
    public int getYLabelSpacing() {
        return yLabelSpacing;
    }

    /**
     * @param yLabelSize
     */
    public void setYLabelSize(int yLabelSize) {
        this.yLabelSize = yLabelSize;
    }

    /**
     * draw labels at the left yAxis
     *
     * @param canvas
     */
    protected void drawLeftLabels(Canvas canvas) {
        if (this.yLabels == null || !this.drawYLabels) {
            return;
        }
        // A zero yLabelWidth hides the left labels entirely.
        if (this.yLabels.size() <= 1 || this.yLabelWidth == 0) {
            return;
        }
        // Paint y labels
        Paint labelPaint = new Paint();
        labelPaint.setColor(this.yLabelColor);
        labelPaint.setTextSize(this.yLabelSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        float ySpacing = this.chart.getDataQuadrant().getPaddingHeight() / (this.yLabels.size() - 1);
        float yOrigin = this.chart.getHeight()
                - this.chart.getBorderWidth()
                - this.chart.getAxisX().getHeight()
                - this.chart.getAxisX().getLineWidth()
                - this.chart.getDataQuadrant().getPaddingBottom();
        float xOrigin = this.chart.getBorderWidth();
        for (int i = 0; i < this.yLabels.size(); i++) {
            // The color changes only when the list has an entry for this index; the paint keeps
            // the last color, so later indexes reuse the previous override instead of going back
            // to yLabelColor.
            if (this.yLabelColors != null && this.yLabelColors.size() > i) {
                labelPaint.setColor(this.yLabelColors.get(i));
            }
            // The topmost label is drawn yLabelSize + 2 below its line so it stays inside the
            // quadrant; the others sit 2 px above their line.
            if (this.yLabels.size() - 1 == i) {
                canvas.drawText(this.yLabels.get(i), xOrigin, yOrigin
                        - (i * ySpacing) + this.yLabelSize + 2, labelPaint);
            } else {
                canvas.drawText(this.yLabels.get(i), xOrigin, yOrigin
                        - (i * ySpacing) - 2, labelPaint);
            }
        }
    }

    /**
     * set color of rightLabels for specific part
     *
     * @param labelColors List of Color
     */
    public void setRightLabelColors(List<Integer> labelColors) {
        this.rightLabelColors = labelColors;
    }

    /**
     * @param dashed the dashed to set
     */
    public void setYGridDashed(boolean dashed) {
        this.yGridDashed = dashed;
    }

    /**
     * @param gridColor
     */
    public void setXGridColor(int gridColor) {
        this.xGridColor = gridColor;
    }

    /**
     * draw labels at the right yAxis
     *
     * @param canvas
     */
    protected void drawRightLabels(Canvas canvas) {
        if (this.rightLabels == null || !this.drawRightLabels) {
            return;
        }
        if (this.rightLabels.size() <= 1 || this.rightLabelWidth == 0) {
            return;
        }
        // Paint y labels
        Paint labelPaint = new Paint();
        labelPaint.setColor(this.yLabelColor);
        labelPaint.setTextSize(this.yLabelSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        float ySpacing = this.chart.getDataQuadrant().getPaddingHeight() / (this.rightLabels.size() - 1);
        float yOrigin = this.chart.getHeight()
                - this.chart.getBorderWidth()
                - this.chart.getAxisX().getHeight()
                - this.chart.getAxisX().getLineWidth()
                - this.chart.getDataQuadrant().getPaddingBottom();
        // This replaces the LEFT alignment set above, so each label ends at the right border.
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        float xOrigin = this.chart.getWidth()
                - this.chart.getBorderWidth();
        for (int i = 0; i < this.rightLabels.size(); i++) {
            // Colors carry over between indexes in the same way as for the left labels.
            if (this.rightLabelColors != null && this.rightLabelColors.size() > i) {
                labelPaint.setColor(this.rightLabelColors.get(i));
            }
            if (this.rightLabels.size() - 1 == i) {
                canvas.drawText(
                        this.rightLabels.get(i),
                        xOrigin,
                        yOrigin
                                - (i * ySpacing)
                                + this.yLabelSize + 2,
                        labelPaint);
            } else {
                canvas.drawText(
                        this.rightLabels.get(i),
                        xOrigin,
                        yOrigin
                                - (i * ySpacing)
                                - 2,
                        labelPaint);
            }
        }
    }

    /**
     * set whether draw labels at the left yAxis
     *
     * @param enabled whether draw
     */
    public void setDrawLeftLabels(boolean enabled) {
        this.drawYLabels = enabled;
    }

    /**
     * @return xGridEnabled
     */
    public boolean isXGridEnabled() {
        return xGridEnabled;
    }

    /**
     * @param gridColor
     */
    public void setYGridColor(int gridColor) {
        this.yGridColor = gridColor;
    }

    /**
     * set whether draw rightLabels
     *
     * @param enabled whehter enabled
     */
    public void setDrawRightLabels(boolean enabled) {
        this.drawRightLabels = enabled;
    }

    /**
     * @return the xGridDashed
     */
    public boolean isXGridDashed() {
        return xGridDashed;
    }

    public void setLabelPadding(int padding) {
        this.labelPadding = padding;
    }

    /**
     * @return yGridEnabled
     */
    public boolean isYGridEnabled() {
        return yGridEnabled;
    }

    /**
     * @param yLabelWidth int
     */
    public void setYLabelWidth(int yLabelWidth) {
        this.yLabelWidth = yLabelWidth;
    }

    /**
     * @return yGridDashed
     */
    public boolean isYGridDashed() {
        return yGridDashed;
    }

    /**
     * @return the gridPathEffect
     */
    public PathEffect getGridPathEffect() {
        return gridPathEffect;
    }

    /**
     * @param rightLabelWidth int
     */
    public void setRightLabelWidth(int rightLabelWidth) {
        this.rightLabelWidth = rightLabelWidth;
    }

    /**
     * @return the gridLineWidth
     */
    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /**
     * @return the yGridLineWidth
     */
    public float getYGridLineWidth() {
        return yGridLineWidth;
    }

    /**
     * @return the xLabelColor
     */
    public int getXLabelColor() {
        return xLabelColor;
    }

    /**
     * @return the xLabelSize
     */
    public int getXLabelSize() {
        return xLabelSize;
    }

    /**
     * @return the yLabelColor
     */
    public int getYLabelColor() {
        return yLabelColor;
    }

    /**
     * @return the yLabelSize
     */
    public int getYLabelSize() {
        return yLabelSize;
    }

    /**
     * @return the xGridColor
     */
    public int getXGridColor() {
        return xGridColor;
    }

    /**
     * @return the yGridColor
     */
    public int getYGridColor() {
        return yGridColor;
    }

    /**
     * @return the xLabels
     */
    public List<String> getXLabels() {
        return xLabels;
    }

    /**
     * @return the left labels, or the right labels when there are none
     */
    public List<String> getYLabels() {
        // Falls back to the right labels, which setRightLabels can set on their own.
        return (this.yLabels != null) ? this.yLabels : this.rightLabels;
    }

    public int getLabelPadding() {
        return labelPadding;
    }

    /**
     * @return the drawYLabels
     */
    public boolean isDrawLeftLabels() {
        return this.drawYLabels;
    }

    /**
     * @return the drawRightLabels
     */
    public boolean isDrawRightLabels() {
        return this.drawRightLabels;
    }

    /**
     * @return the yLabels
     */
    public List<String> getLeftLabels() {
        return yLabels;
    }

    /**
     * @return the rightLabels
     */
    public List<String> getRightLabels() {
        return this.rightLabels;
    }

    public int getYLabelWidth() {
        return this.yLabelWidth;
    }

    public int getRightLabelWidth() {
        return this.rightLabelWidth;
    }

    public List<Integer> getYLabelColors() {
        return this.yLabelColors;
    }

    public List<Integer> getRightLabelColors() {
        return this.rightLabelColors;
    }
}

/*
 * Draws the x grid and x labels for a chart whose units are split into repeating groups:
 * groupSizes gives how many units each group spans, and the pattern is replayed until the chart's
 * display number of units is covered. Grid lines and labels both measure positions in units of the
 * data quadrant's padded width divided by that display number, starting half a unit in. Labels go
 * either at group starts or, when alternateLabelLayout is set, centered within each group's span.
 */
package cn.garnobex.androidcharts.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.garnobex.androidcharts.view.DataGridChart;

/**
 * GroupedAxisRender
 * <p>
 * 
 */
public class GroupedAxisRender extends ChartRender {

	/**
	 * Unit count of each group in order; both drawing methods return early while it is null or
	 * empty.
	 */
	protected int[] groupSizes = new int[0];
	protected double[] groupWeights = new double[0];

	public int[] getGroupSizes() {
		return groupSizes;
	}

	public double[] getGroupWeights() {
		return groupWeights;
	}

	/**
	 * @param lineChart
	 */
	public GroupedAxisRender(DataGridChart lineChart) {
		// Only a DataGridChart is accepted, the type the drawing methods cast the chart back to.
		super(lineChart);
	}

	@Override
	protected void drawXGrid(Canvas canvas) {
		if (this.xLabels == null || !this.xGridEnabled) {
			return;
		}
		// With no groups the loop below would never advance xCount, so nothing is drawn.
		if (null == groupSizes || groupSizes.length == 0) {
			return;
		}
		// draw grids
		int count = this.xLabels.size();

		// Paint x grid
		float dataQuadrantPaddingBottom = this.chart.getDataQuadrant().getPaddingEndY();
		Paint gridPaint = new Paint();
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(this.xGridColor);
		gridPaint.setStrokeWidth(this.gridLineWidth);
		gridPaint.setAntiAlias(true);
		if (this.xGridDashed) {
			gridPaint.setPathEffect(gridPathEffect);
		}

		DataGridChart chart = (DataGridChart) this.chart;
		// Width of one unit; e.g. a padded width of 300 over 30 displayed units gives 10.
		float unitWidth = chart.getDataQuadrant().getPaddingWidth()
				/ chart.getDisplayNumber();
		// grid lines sit in the middle of a unit
		float xOrigin = getXOrigin() + unitWidth / 2;
		int xCount = 0;
		// draw grid inter groups
		do {
			// One line at the start of each group; e.g. groupSizes {2, 3} over 10 units puts lines
			// at units 0, 2, 5 and 7, after which xCount reaches 10 and the outer loop stops.
			for (int j = 0; j < groupSizes.length; j++) {
				float xCurrentPosition = xCount * unitWidth;
				Path path = new Path();
				path.moveTo(xOrigin + xCurrentPosition,
						this.chart.getBorderWidth());
				path.lineTo(xOrigin + xCurrentPosition, dataQuadrantPaddingBottom);
				canvas.drawPath(path, gridPaint);
				// Advances to the next group's start; the outer test is checked only after a full
				// pass over groupSizes.
				xCount += groupSizes[j];
			}

		} while (xCount < chart.getDisplayNumber());
	}

	public void setGroupWeights(double[] groupWeights2) {
		this.groupWeights = groupWeights2;
	}

	public void setGroupSizes(int[] groupSizes2) {
		this.groupSizes = groupSizes2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.garnobex.androidcharts.render.ChartRender#drawXLabels(android.graphics.
	 * Canvas)
	 */
	@Override
	protected void drawXLabels(Canvas canvas) {
		// Labels share the x grid switch, so disabling the grid hides them too.
		if (this.xLabels == null || !this.xGridEnabled || !this.drawXLabels) {
			return;
		}
		if (this.xLabels.size() <= 1) {
			return;
		}
		if (null == groupSizes || groupSizes.length == 0) {
			return;
		}
		// The centered-per-group layout replaces the group-start layout below.
		if (alternateLabelLayout) {
			drawGroupedLabels(canvas);
			return;
		}

		// Paint
		Paint labelPaint = new Paint();
		labelPaint.setColor(this.xLabelColor);
		labelPaint.setTextSize(this.xLabelSize);
		labelPaint.setAntiAlias(true);

		DataGridChart chart = (DataGridChart) this.chart;
		float unitWidth = chart.getDataQuadrant().getPaddingWidth()
				/ chart.getDisplayNumber();
		float xPosition = 0.0f;
		float xOrigin = getXOrigin() + unitWidth / 2;
		int count = 0;
		int i = 0;
		int j = 0;
		do {
			// Each label marks one group start, taken in label order; the method returns as soon
			// as labels run out, even mid-pass.
			for (j = 0; j <groupSizes.length; j++) {
				if (i >= xLabels.size()) {
					return;
				}
				String label = xLabels.get(i);
				xPosition = unitWidth * count;
				float measureText = labelPaint.measureText(label);

				// Later labels are centered on their group's start line, e.g. xOrigin + 50 at
				// count 5 with a unit of 10, then pulled left so their right edge stays within the
				// quadrant's padded end.
				if (i > 0) {
					float labelXCoord = xPosition + xOrigin - measureText / 2;
					if (labelXCoord + measureText > this.chart.getDataQuadrant().getPaddingEndX()) {
						labelXCoord = this.chart.getDataQuadrant().getPaddingEndX() - measureText;
					}
					// Draw Others Label
					canvas.drawText(label, labelXCoord,
							this.chart.getHeight() - this.chart.getAxisX().getHeight() + xLabelSize,
							labelPaint);
				} else {
					// The first label is left-aligned at the quadrant's start X instead of
					// centered on its line.
					canvas.drawText(label, this.chart.getDataQuadrant().getStartX(),
							this.chart.getHeight() - this.chart.getAxisX().getHeight() + xLabelSize,
							labelPaint);
				}

				i++;
				count += groupSizes[j];
			}
				
		} while (i != xLabels.size() && count < chart.getDisplayNumber());
	}

	/**
	 * Draw X-axis labels in a grouped layout
	 * 
	 * @param canvas
	 */
	protected void drawGroupedLabels(Canvas canvas) {
		// Paint
		Paint labelPaint = new Paint();
		labelPaint.setColor(this.xLabelColor);
		labelPaint.setTextSize(this.xLabelSize);
		labelPaint.setAntiAlias(true);

		DataGridChart chart = (DataGridChart) this.chart;
		float unitWidth = chart.getDataQuadrant().getPaddingWidth()
				/ chart.getDisplayNumber();

		float xOrigin = getXOrigin() + unitWidth / 2;
		int count = 0;
		int i = 0;

		// draw labels
		do {
			// Runs only from drawXLabels, after its checks; an empty groupSizes would leave i and
			// count unchanged and the do-while would never end.
			for (int j = 0; j < groupSizes.length && i < xLabels.size(); j++) {
				String label = xLabels.get(i);

				// Width of the whole group, not a position: a group of 3 units at 10 each spans
				// 30.
				float xPosition = groupSizes[j] * unitWidth;

				float measureText = labelPaint.measureText(label);

				// Centers the text in the group's span: a 12-wide label in a 30-wide group starts
				// 9 past the group's left edge.
				canvas.drawText(label, xOrigin + (xPosition - measureText) / 2,
						this.chart.getHeight() - this.chart.getAxisX().getHeight() + xLabelSize,
						labelPaint);

				i++;
				count += groupSizes[j];
				// Moves the left edge to the next group so the spans sit end to end.
				xOrigin += xPosition;
			}
		} while (i != xLabels.size() && count < chart.getDisplayNumber());
	}
}

/*
 * Draws an evenly spaced x grid and x labels: one vertical line and one label per x label, spaced
 * by getXSpacing from the quadrant's start X. Unlike the measured placement in ChartRender, labels
 * after the first are centered using a width estimated from character count times text size, and
 * the last label is not pulled inside the edge.
 */
package cn.garnobex.androidcharts.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.garnobex.androidcharts.view.ChartView;

/**
 * XAxisRender
 * 
 * 
 */
public class XAxisRender extends ChartRender {

	/**
	 * @param view
	 */
	public XAxisRender(ChartView view) {
		super(view);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.garnobex.androidcharts.render.ChartRender#drawXGrid(android.graphics.Canvas)
	 */
	@Override
	protected void drawXGrid(Canvas canvas) {
		// Lines are counted from xLabels, so no labels means no grid.
		if (this.xLabels == null || !this.xGridEnabled) {
			return;
		}
		// draw grids
		int count = this.xLabels.size();
		Path path = null;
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

		// At least two labels are needed because getXSpacing divides by size - 1.
		if (count > 1) {
			float xSpacing = getXSpacing();
			float xOrigin = getXOrigin();
			for (int i = 0; i < count; i++) {

				// draw grid
				path = new Path();
				// Each line runs from the border width down to the quadrant's padded end Y.
				path.moveTo(xOrigin + (i * xSpacing), this.chart.getBorderWidth());
				path.lineTo(xOrigin + (i * xSpacing), dataQuadrantPaddingBottom);
				canvas.drawPath(path, gridPaint);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.garnobex.androidcharts.render.ChartRender#drawXLabels(android.graphics.
	 * Canvas)
	 */
	@Override
	protected void drawXLabels(Canvas canvas) {
		if (this.xLabels == null || !this.xGridEnabled || !this.drawXLabels) {
			return;
		}
		if (this.xLabels.size() > 1) {
			// Paint
			Paint labelPaint = new Paint();
			labelPaint.setColor(this.xLabelColor);
			labelPaint.setTextSize(this.xLabelSize);
			labelPaint.setAntiAlias(true);
			float xSpacing = getXSpacing();
			float xOrigin = getXOrigin();
			for (int i = 0; i < this.xLabels.size(); i++) {
				// The first label starts 2 px right of the origin instead of being centered on its
				// line.
				if (i == 0) {
					// Draw First Label
					canvas.drawText(
							this.xLabels.get(i),
							xOrigin + 2,
							this.chart.getHeight()
									- this.chart.getAxisX().getHeight()
									+ this.xLabelSize,
							labelPaint);
				} else {
					// Width is estimated as characters times text size rather than measured: a
					// 5-character label at size 26 is shifted left by 65.
					canvas.drawText(
							this.xLabels.get(i),
							xOrigin
									+ (i * xSpacing)
									- ((this.xLabels.get(i).length() * xLabelSize) / 2.0f),
							this.chart.getHeight()
									- this.chart.getAxisX().getHeight()
									+ this.xLabelSize, labelPaint);
				}
			}
		}
	}
}

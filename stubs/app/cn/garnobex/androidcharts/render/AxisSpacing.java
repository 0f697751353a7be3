package cn.garnobex.androidcharts.render;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: where the x labels of a renderer start and
 * how far apart they are, and the renderers' default switches: labels and grid on, grid lines dashed.
 */
public interface AxisSpacing {

    boolean DEFAULT_DRAW_X_LABELS = true;
    boolean DEFAULT_DRAW_Y_LABELS = true;
    boolean DEFAULT_X_GRID_ENABLED = true;
    boolean DEFAULT_X_GRID_DASHED = true;
    boolean DEFAULT_Y_GRID_ENABLED = true;
    boolean DEFAULT_Y_GRID_DASHED = true;
    PathEffect DEFAULT_GRID_PATH_EFFECT = new DashPathEffect(new float[]{6, 4}, 0);

    float getXSpacing();

    float getXOrigin();
}

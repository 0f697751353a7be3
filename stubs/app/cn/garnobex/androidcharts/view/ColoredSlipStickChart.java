package cn.garnobex.androidcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.c.d_2;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: sticks (volume bars) filled from low to
 * high in each stick's own colour; sticks whose high is a none-display value are left out. When
 * the window shows at least displayStickAsLineNumber sticks, each is drawn as a one-pixel line.
 */
public class ColoredSlipStickChart extends SlipStickChart {

    protected int displayStickAsLineNumber = Integer.MAX_VALUE;

    public ColoredSlipStickChart(Context context) {
        super(context);
    }

    public ColoredSlipStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoredSlipStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisplayStickAsLineNumber(int number) {
        this.displayStickAsLineNumber = number;
    }

    @Override
    protected void drawStick(Canvas canvas, d_2 stick, float left, float right) {
        if (isNoneDisplay(stick.e())) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(((a_2) stick).getColor());
        float top = yOf(stick.e());
        float bottom = yOf(stick.getLow());
        if (displayNumber >= displayStickAsLineNumber) {
            float x = (left + right) / 2;
            canvas.drawLine(x, top, x, bottom, paint);
        } else {
            canvas.drawRect(left, top, right, Math.max(bottom, top + 1), paint);
        }
    }
}

package cn.garnobex.androidcharts.c;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: one stick of a stick chart (volume bar,
 * candle, MACD entry). e() is the top of the stick, which callers read as the volume; getLow() and
 * getDate() are what the stand-in views need to draw it.
 */
public interface d_2 {

    /** top of the stick (high) */
    double e();

    /** bottom of the stick (low) */
    double getLow();

    /** date of the stick, as a number in the chart's axisX source format */
    long getDate();
}

package cn.garnobex.androidcharts.c;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: a stick with its own colour (volume bar):
 * high, low, date and colour; ColoredSlipStickChart fills it from low to high in that colour.
 */
public class a_2 implements d_2 {

    private double high;
    private double low;
    private long date;
    private int color;

    public a_2(double high, double low, long date, int color) {
        this.high = high;
        this.low = low;
        this.date = date;
        this.color = color;
    }

    /** set high */
    public void a(double high) {
        this.high = high;
    }

    /** set colour */
    public void a(int color) {
        this.color = color;
    }

    @Override
    public double e() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public long getDate() {
        return date;
    }

    public int getColor() {
        return color;
    }
}

package cn.garnobex.androidcharts.c;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: one candle, open, high, low and close at a
 * date. No class of the first commit names this entity; the letter follows the package's others.
 */
public class h implements d_2 {

    private double open;
    private double high;
    private double low;
    private double close;
    private long date;

    public h(double open, double high, double low, double close, long date) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.date = date;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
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
}

package cn.garnobex.androidcharts.c;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: one MACD entry, DEA, DIFF and the MACD
 * bar value at a date. As a stick it spans the lowest to the highest of the three.
 */
public class g implements d_2 {

    private double dea;
    private double diff;
    private double macd;
    private long date;

    public g(double dea, double diff, double macd, long date) {
        this.dea = dea;
        this.diff = diff;
        this.macd = macd;
        this.date = date;
    }

    /** DEA */
    public double b() {
        return dea;
    }

    /** DIFF */
    public double c() {
        return diff;
    }

    /** MACD */
    public double d() {
        return macd;
    }

    @Override
    public double e() {
        return Math.max(dea, Math.max(diff, macd));
    }

    @Override
    public double getLow() {
        return Math.min(dea, Math.min(diff, macd));
    }

    @Override
    public long getDate() {
        return date;
    }
}

package cn.garnobex.androidcharts.c;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: one point of a line, a value and its date.
 */
public class b_2 {

    private float value;
    private long date;

    public b_2(float value, long date) {
        this.value = value;
        this.date = date;
    }

    /** get value */
    public float b() {
        return value;
    }

    /** get date */
    public long a_() {
        return date;
    }

    /** set value */
    public void a(float value) {
        this.value = value;
    }
}

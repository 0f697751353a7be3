package cn.garnobex.androidcharts.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: the custom horizontal lines of a chart.
 * TickChart draws each one across its data area at the line's value, with the value in a box.
 */
public class b_2 {

    private final List<a_2> lines = new ArrayList<a_2>();

    /** the lines (the list itself, to add to or clear) */
    public List<a_2> b() {
        return lines;
    }

    /**
     * One horizontal line: value, line colour, colour of the box behind its value label and the
     * line width in pixels.
     */
    public static class a_2 {

        private double value;
        private int lineColor;
        private int labelBackgroundColor;
        private int lineWidth = 1;

        /** set value */
        public void a(double value) {
            this.value = value;
        }

        /** set line width */
        public void a(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        /** set line colour */
        public void b(int color) {
            this.lineColor = color;
        }

        /** set label background colour */
        public void d(int color) {
            this.labelBackgroundColor = color;
        }

        public double getValue() {
            return value;
        }

        public int getLineColor() {
            return lineColor;
        }

        public int getLabelBackgroundColor() {
            return labelBackgroundColor;
        }

        public int getLineWidth() {
            return lineWidth;
        }
    }
}

package cn.garnobex.androidcharts.c;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: the data of a stick chart, read by index.
 */
public interface c_2<T> {

    /** element at index */
    T a(int index);

    /** number of elements */
    int a();
}

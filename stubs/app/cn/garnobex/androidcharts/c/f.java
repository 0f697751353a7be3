package cn.garnobex.androidcharts.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library cn.garnobex.androidcharts: stick chart data held in a list.
 */
public class f<T> implements c_2<T> {

    private final List<T> data = new ArrayList<T>();

    /** number of elements */
    @Override
    public int a() {
        return data.size();
    }

    /** element at index */
    @Override
    public T a(int index) {
        return data.get(index);
    }

    /** append an element */
    public void a(T entity) {
        data.add(entity);
    }
}

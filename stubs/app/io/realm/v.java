package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults (obfuscated name io.realm.v): the objects a query found, in
 * the order they were stored, as they stood when the query ran. b(int) = get(int), a() = first(),
 * b() = last().
 */
public class v<E> extends AbstractList<E> {
    private final List<E> rows;

    v(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E b(int index) {
        return rows.get(index);
    }

    public E a() {
        return rows.get(0);
    }

    public E b() {
        return rows.get(rows.size() - 1);
    }
}

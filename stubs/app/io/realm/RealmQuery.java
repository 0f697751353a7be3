package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmQuery (its obfuscated name is not seen in the callers, which only
 * chain it): the objects of one class in one store of {@link l}. g() = findAll().
 */
public class RealmQuery<E> {
    private final List<s> store;
    private final Class<?> clazz;

    RealmQuery(List<s> store, Class<?> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    public v<E> g() {
        List<E> found = new ArrayList<E>();
        l.LOCK.lock();
        try {
            for (s row : store) {
                if (clazz.isInstance(row)) {
                    found.add((E) row);
                }
            }
        } finally {
            l.LOCK.unlock();
        }
        return new v<E>(found);
    }
}

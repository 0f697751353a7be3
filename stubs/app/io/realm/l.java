package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm (obfuscated name io.realm.l): an in-memory store per configuration name,
 * kept for the life of the process. a(Context) = init, c(p) = getInstance, b(Class) = where,
 * g() = beginTransaction, h() = commitTransaction, u() = deleteAll, a(Iterable) = copyToRealm.
 * A transaction holds the one write lock of all stores until it is committed; queries wait for it.
 */
public class l {
    static final ReentrantLock LOCK = new ReentrantLock();
    private static final Map<String, List<s>> STORES = new HashMap<String, List<s>>();

    private final List<s> store;

    private l(List<s> store) {
        this.store = store;
    }

    /**
     * Realm.init: the store lives in memory, so there are no files to prepare.
     */
    public static void a(Context context) {
    }

    public static l c(p configuration) {
        synchronized (STORES) {
            List<s> store = STORES.get(configuration.name);
            if (store == null) {
                store = new ArrayList<s>();
                STORES.put(configuration.name, store);
            }
            return new l(store);
        }
    }

    public RealmQuery<s> b(Class<? extends s> clazz) {
        return new RealmQuery<s>(store, clazz);
    }

    public void g() {
        LOCK.lock();
    }

    public void h() {
        LOCK.unlock();
    }

    public void u() {
        LOCK.lock();
        try {
            store.clear();
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * copyToRealm: stores a copy of each object, so later changes to the given objects do not
     * reach the store.
     */
    public <E extends s> void a(Iterable<E> objects) {
        LOCK.lock();
        try {
            for (E object : objects) {
                store.add(copy(object));
            }
        } finally {
            LOCK.unlock();
        }
    }

    static void remove(s object) {
        LOCK.lock();
        try {
            synchronized (STORES) {
                for (List<s> store : STORES.values()) {
                    for (Iterator<s> it = store.iterator(); it.hasNext(); ) {
                        if (it.next() == object) {
                            it.remove();
                            return;
                        }
                    }
                }
            }
        } finally {
            LOCK.unlock();
        }
    }

    private static s copy(s object) {
        try {
            s copy = object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot copy " + object.getClass().getName(), e);
        }
    }
}

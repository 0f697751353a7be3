package io.realm;

/**
 * Stand-in for Realm's RealmObject (obfuscated name io.realm.t): a(object) = deleteFromRealm,
 * which takes a stored object (one a query returned) out of its store.
 */
public class t {
    public static <E extends s> void a(E object) {
        l.remove(object);
    }
}

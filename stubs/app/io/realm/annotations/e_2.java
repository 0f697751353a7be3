package io.realm.annotations;

/**
 * Stand-in for Realm's @RealmClass annotation (obfuscated name io.realm.annotations.e_2): marks a
 * model class kept by the in-memory store.
 */
public @interface e_2 {
}

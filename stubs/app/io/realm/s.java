package io.realm;

/**
 * Stand-in for Realm's RealmModel (obfuscated name io.realm.s): the marker of a class whose
 * objects the in-memory store of {@link l} keeps.
 */
public interface s {
}

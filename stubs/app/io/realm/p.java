package io.realm;

/**
 * Stand-in for Realm's RealmConfiguration (obfuscated name io.realm.p) with its Builder (p.a_2):
 * only the name of the store, which {@link l#c(p)} opens.
 */
public class p {
    final String name;

    p(String name) {
        this.name = name;
    }

    /**
     * RealmConfiguration.Builder: a(name) = name(String), c() = build().
     */
    public static class a_2 {
        private String name = "default.realm";

        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        public p c() {
            return new p(name);
        }
    }
}

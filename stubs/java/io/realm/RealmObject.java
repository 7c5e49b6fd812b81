package io.realm;

/**
 * Stand-in for Realm's RealmObject (no Realm build runs on the JVM): the base of stored classes.
 */
public abstract class RealmObject {

    /**
     * Removes the object with no transaction check, unlike Realm, which throws outside a write
     * transaction.
     */
    public final void deleteFromRealm() {
        Realm.STORE.remove(this);
    }
}

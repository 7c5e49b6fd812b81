package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm (no Realm build runs on the JVM): one in-memory store shared by every
 * instance of the process, whose change listeners are called when a transaction commits.
 */
public class Realm {

    static final List<RealmObject> STORE = new ArrayList<>();
    private static final List<RealmChangeListener<Realm>> LISTENERS = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
    }

    /**
     * Stores the object itself with no check, unlike Realm, which throws outside a write
     * transaction and copies.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        STORE.add(object);
        return object;
    }

    public void commitTransaction() {
        for (RealmChangeListener<Realm> listener : new ArrayList<>(LISTENERS)) {
            listener.onChange(this);
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        LISTENERS.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        LISTENERS.remove(listener);
    }

    public void close() {
    }
}

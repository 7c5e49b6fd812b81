package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Realm's RealmResults: the objects a query found, in the order they were stored.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        // Copies the found objects once into a plain list, unlike Realm, whose results update
        // live.
        super(found);
    }
}

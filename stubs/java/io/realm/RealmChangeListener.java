package io.realm;

/**
 * Stand-in for Realm's RealmChangeListener: told of each committed transaction.
 */
public interface RealmChangeListener<T> {

    void onChange(T element);
}

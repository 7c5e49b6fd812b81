package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's RealmQuery: narrows the stored objects of one class by field values.
 */
public class RealmQuery<E extends RealmObject> {

    private final List<E> mFound = new ArrayList<>();

    /**
     * Collects the matches when the query is built, unlike Realm, which searches the store when
     * findFirst or findAll runs.
     */
    RealmQuery(Class<E> clazz) {
        for (RealmObject object : Realm.STORE) {
            if (clazz.isInstance(object)) {
                mFound.add(clazz.cast(object));
            }
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            for (E object : new ArrayList<>(mFound)) {
                Field field = object.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                if (!Objects.equals(field.get(object), value)) {
                    mFound.remove(object);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName, e);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mFound);
    }

    public E findFirst() {
        return mFound.isEmpty() ? null : mFound.get(0);
    }
}

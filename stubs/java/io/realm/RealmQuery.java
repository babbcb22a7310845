// A stand-in for Realm's RealmQuery: filters the Realm stand-in's objects of one class by the
// value of a field.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> equalTo = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // This checks only that the field exists; Realm also throws for a non-String field, which
        // here never matches a non-null value.
        findField(clazz, fieldName);
        equalTo.add(new String[]{fieldName, value});
        return this;
    }

    /**
     * This is a snapshot, unlike Realm's live, self-updating results.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : realm.all(clazz)) {
            boolean match = true;
            for (String[] condition : equalTo) {
                Object value = DynamicRealmObject.read(object, condition[0]);
                if (condition[1] == null ? value != null : !condition[1].equals(value)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add(object);
            }
        }
        return new RealmResults<>(matches);
    }

    static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }
}

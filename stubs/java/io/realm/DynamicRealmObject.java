// A stand-in for Realm's DynamicRealmObject: a stored object whose fields are read and set by name.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    private final RealmObject object;

    DynamicRealmObject(RealmObject object) {
        this.object = object;
    }

    /**
     * There is no write-transaction check here, unlike Realm, which throws IllegalStateException
     * outside one.
     */
    public void set(String fieldName, Object value) {
        Field field = RealmQuery.findField(object.getClass(), fieldName);
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Object read(Object object, String fieldName) {
        Field field = RealmQuery.findField(object.getClass(), fieldName);
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

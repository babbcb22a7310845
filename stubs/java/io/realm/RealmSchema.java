// A stand-in for Realm's RealmSchema: the class schemas of a Realm, by class name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Realm realm;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        // The stand-in keeps no registry of model classes: every class a migration names is taken
        // to be in the schema.
        RealmObjectSchema schema = classes.get(className);
        if (schema == null) {
            schema = new RealmObjectSchema(realm, className);
            classes.put(className, schema);
        }
        return schema;
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(realm, className);
        classes.put(className, schema);
        return schema;
    }
}

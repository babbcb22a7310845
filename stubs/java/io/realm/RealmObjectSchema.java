// A stand-in for Realm's RealmObjectSchema: the fields of one class as a migration edits them;
// transform() visits the Realm stand-in's stored objects of the class.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Realm realm;
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private String primaryKey;

    RealmObjectSchema(Realm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        List<FieldAttribute> list = Arrays.asList(attributes);
        if (list.contains(FieldAttribute.REQUIRED) || fieldType.isPrimitive()) {
            required.add(fieldName);
        }
        if (list.contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        // An existing field of the same name is overwritten here, unlike the library, which throws
        // IllegalArgumentException for a name already in use. The same holds for
        // addRealmListField.
        fields.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, Arrays.asList(objectSchema));
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkField(fieldName);
        fields.remove(fieldName);
        required.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        checkField(fieldName);
        if (nullable) {
            required.remove(fieldName);
        } else {
            required.add(fieldName);
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        List<RealmObject> stored = new ArrayList<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : realm.objects.entrySet()) {
            if (entry.getKey().getSimpleName().equals(className)) {
                stored.addAll(entry.getValue());
            }
        }
        for (RealmObject object : stored) {
            function.apply(new DynamicRealmObject(object));
        }
        return this;
    }

    private void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}

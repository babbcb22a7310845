// A stand-in for Realm's DynamicRealm: the view of a Realm that a migration gets, with its schema.
package io.realm;

public class DynamicRealm {
    private final Realm realm;
    private final RealmSchema schema;

    DynamicRealm(Realm realm) {
        this.realm = realm;
        this.schema = new RealmSchema(realm);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}

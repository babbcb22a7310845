// A stand-in for Realm's RealmObject base class (Realm's native core is not part of this build):
// a model object is a plain Java object, kept and queried in memory by the Realm stand-in.
package io.realm;

public abstract class RealmObject {
    // The Realm that holds this object, or null while it is unmanaged.
    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        realm.checkInTransaction();
        realm.remove(this);
    }
}

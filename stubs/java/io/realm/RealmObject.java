// A stand-in for Realm's RealmObject base class (Realm's native core is not part of this build):
// a model object is a plain Java object, kept and queried in memory.
package io.realm;

public abstract class RealmObject {
}

// A stand-in for Realm (its native core can't run on a JVM): each configuration's objects are kept
// in memory, per model class; queries filter them by field, transactions run their block.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    // One store per configuration path, shared by every Realm opened on it.
    private static final Map<String, Realm> OPEN = new HashMap<>();

    private final RealmConfiguration configuration;
    final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();
    private long schemaVersion;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.schemaVersion = configuration.getSchemaVersion();
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // One instance is kept per path here, unlike the library, which hands out instances
        // confined to each thread. A stored schema version above the configuration's passes
        // silently here, where the library throws IllegalArgumentException.
        Realm realm = OPEN.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration);
            OPEN.put(configuration.getPath(), realm);
        } else if (realm.schemaVersion < configuration.getSchemaVersion()) {
            // The stored data is older than the configuration asks: the migration upgrades it.
            if (configuration.getMigration() == null) {
                // The library throws RealmMigrationNeededException in this case, not
                // IllegalStateException.
                throw new IllegalStateException("Migration is required: schema version "
                        + realm.schemaVersion + " -> " + configuration.getSchemaVersion());
            }
            configuration.getMigration().migrate(new DynamicRealm(realm), realm.schemaVersion,
                    configuration.getSchemaVersion());
            realm.schemaVersion = configuration.getSchemaVersion();
        }
        return realm;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
        // Changes that a failing block has made stay in place here, unlike the library, which
        // cancels the transaction before it rethrows.
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized <E extends RealmObject> List<E> all(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        List<RealmObject> list = objects.get(clazz);
        if (list != null) {
            for (RealmObject object : list) {
                result.add(clazz.cast(object));
            }
        }
        return result;
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> list = objects.get(object.getClass());
        if (list != null) {
            list.remove(object);
        }
        object.realm = null;
    }
}

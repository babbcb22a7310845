/*
 * Holds one process-wide Realm configuration for a database file named ae.realm in an app
 * directory, and hands out a single Realm opened on the main thread. Project deletion goes through
 * that Realm, querying by projectId and removing a match inside a transaction. Because getRealm
 * yields null off the main thread, deleteProject can only work when called on the main thread.
 */
package com.drarotro.VNICore.data;

import android.content.Context;
import android.os.Looper;

import com.drarotro.VNICore.Model.saveModel.AVProjectVo;
import com.drarotro.VNICore.utils.BitmapUtils;
import com.drarotro.application.VniApplication;
import com.drarotro.model.VniMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;

public class AeDatabase {

    private RealmConfiguration configuration;
    private Realm realm;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static AeDatabase instance;


    private AeDatabase() {
        // When an existing file has a schema version older than the one set here, Realm runs
        // VniMigration on it.
        configuration = new RealmConfiguration.Builder()
                .name("ae.realm")
                .directory(new File(BitmapUtils.getDirPath(VniApplication.appContext, "aedb")))
                .schemaVersion(13)
                .migration(new VniMigration())
                .build();
    }

    public static AeDatabase getInstance() {
        if (instance == null) {
            synchronized (AeDatabase.class) {
                // This second check, inside the lock, stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    instance = new AeDatabase();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void deleteProject(String projectId) {
        // The query runs before the transaction starts, and Realm results are live, so the
        // transaction sees the current rows.
        RealmResults<AVProjectVo> results = AeDatabase.getInstance().getRealm().where(AVProjectVo.class)
                .equalTo("projectId", projectId).findAll();
        AeDatabase.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // If no project has this id, the transaction commits with no change.
                if (results.isEmpty()) {
                    return;
                }
                // Only the first match is deleted; any other rows with the same projectId remain.
                AVProjectVo item = results.get(0);
                item.deleteFromRealm();
            }
        });

    }


    // The Realm is only opened on the main thread; other threads get null.
    public Realm getRealm() {
        // Once opened, the same Realm is returned on every later main-thread call.
        if (realm != null && Looper.myLooper() == Looper.getMainLooper()) {
            return realm;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            realm = Realm.getInstance(configuration);
        } else {
            return null;
        }
        return realm;
    }

}

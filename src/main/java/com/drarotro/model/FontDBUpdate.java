/*
 * Realm migration that acts only when the old schema version is 0. It then creates FontDbBean with
 * a String fontId primary key and a non-nullable fontUrl. Any other version passes through
 * unchanged.
 */
package com.drarotro.model;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class FontDBUpdate implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {
            schema.create("FontDbBean")
                    .addField("fontId", String.class)
                    .addPrimaryKey("fontId")
                    .addField("fontUrl", String.class)
                    .setNullable("fontUrl",false);
        }
    }
}

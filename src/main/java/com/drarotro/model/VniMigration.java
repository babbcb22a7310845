/*
 * Realm schema migration that upgrades a stored database step by step, from schema version 5 up to
 * 13. Each block checks for one old version, adds or creates fields and classes, then increments
 * oldVersion so the next block runs in the same call. A database at version 5 therefore passes
 * through every step in order, while versions below 5 or at 13 and above match no block and are
 * left unchanged. All instances count as equal and share one hash code.
 */
package com.drarotro.model;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class VniMigration implements RealmMigration {
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // Step 5 to 6. It adds required string fields, a chunkType field on ChunkVo, and a new
        // MusicModelVo class linked from AVProjectVo.
        if(oldVersion== 5){
            final RealmObjectSchema realmObjectSchema = schema.get("ReleaseResourceBean");
            realmObjectSchema.addField("projectId",String.class,FieldAttribute.REQUIRED);

            final RealmObjectSchema avProjectVoSchema = schema.get("AVProjectVo");
            avProjectVoSchema.addField("otherObjectJson",String.class,FieldAttribute.REQUIRED);

            final RealmObjectSchema chunkVoSchema = schema.get("ChunkVo");
            // The transform runs on every existing ChunkVo row and sets chunkType to 0.
            chunkVoSchema.addField("chunkType",int.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("chunkType",0);
                }
            });

            // This schema is fetched first because MusicModelVo's selectTimeRange link points at
            // it.
            final RealmObjectSchema cmTimeRangeVoSchema = schema.get("CMTimeRangeVo");

            final RealmObjectSchema musicModelVoSchema = schema.create("MusicModelVo");
            musicModelVoSchema.addField("id",String.class, FieldAttribute.PRIMARY_KEY);
            musicModelVoSchema.addField("musicModelType",int.class);
            musicModelVoSchema.addField("musicType",int.class);
            musicModelVoSchema.addField("icon",String.class);
            musicModelVoSchema.addField("idStr",String.class);
            musicModelVoSchema.addField("title",String.class);
            musicModelVoSchema.addField("desc",String.class);
            musicModelVoSchema.addField("duration",String.class);
            musicModelVoSchema.addField("cover",String.class);
            musicModelVoSchema.addField("url",String.class);
            musicModelVoSchema.addField("auto_beat",String.class);
            musicModelVoSchema.addField("resourcePath",String.class);
            musicModelVoSchema.addField("autoBeatsResourcePath",String.class);
            musicModelVoSchema.addField("openAutoBeats",boolean.class);
            musicModelVoSchema.addField("localResource",boolean.class);
            musicModelVoSchema.addField("copyMusic",boolean.class);
            musicModelVoSchema.addField("selected",boolean.class);
            musicModelVoSchema.addRealmObjectField("selectTimeRange",cmTimeRangeVoSchema);

            // This link can only be added after MusicModelVo has been created above.
            avProjectVoSchema.addRealmObjectField("musicModelVo",musicModelVoSchema);

            // Incrementing lets the next block match in this same call. For example, starting at
            // 5, oldVersion becomes 6, then 7, and so on up to 12.
            oldVersion++;
        }
        // Step 6 to 7. It adds isFollowed, which is set to false on every existing ChatUserBean
        // row.
        if(oldVersion == 6){
            // chatuser 添加 是否关注
            final RealmObjectSchema realmObjectSchema = schema.get("ChatUserBean");
            realmObjectSchema.addField("isFollowed",boolean.class).transform(new RealmObjectSchema.Function() {
                @Override
                public void apply(DynamicRealmObject obj) {
                    obj.set("isFollowed",false);
                }
            });

            final RealmObjectSchema avProjectVoSchema = schema.get("AVProjectVo");

            // The list field is added before the single reCodeModelVo field is removed, and values
            // in the removed field are not copied into the new list.
            avProjectVoSchema.addRealmListField("reCodeModelVos",schema.get("ReCodeModelVo"));
            avProjectVoSchema.removeField("reCodeModelVo");

            // 增加视频解码音频持久化保存
            final RealmObjectSchema releaseResourceBeanSchema = schema.get("ReleaseResourceBean");
            releaseResourceBeanSchema.addField("audioPath",String.class);

            final RealmObjectSchema musicModelVoSchema = schema.get("MusicModelVo");
            musicModelVoSchema.addField("fileName",String.class);
            oldVersion++;
        }
        // Step 7 to 8. It creates MyFollowUserBean, which has no primary key.
        if(oldVersion == 7){
            final RealmObjectSchema myFollowUserBeanSchema = schema.create("MyFollowUserBean");
            myFollowUserBeanSchema.addField("userName",String.class);
            myFollowUserBeanSchema.addField("userAvatar",String.class);
            myFollowUserBeanSchema.addField("userId",String.class);
            myFollowUserBeanSchema.addField("accId",String.class);
            myFollowUserBeanSchema.addField("updateTime",long.class);
            oldVersion++;
        }
        // Step 8 to 9. It adds screenType to ChunkVo.
        if(oldVersion == 8){
            final RealmObjectSchema chunkVoSchema = schema.get("ChunkVo");
            chunkVoSchema.addField("screenType",int.class);
            oldVersion++;
        }
        // Step 9 to 10. It creates VniJsonCacheBean, which holds JSON text under an id field.
        if(oldVersion==9){
            final RealmObjectSchema vniJsonCacheBeanSchema = schema.create("VniJsonCacheBean");
            vniJsonCacheBeanSchema.addField("jsonCacheId",String.class);
            vniJsonCacheBeanSchema.addField("jsonContent",String.class);
            oldVersion++;
        }
        // Step 10 to 11. It creates ViewportRangeVo and links it from ChunkVo as mViewportRangeVo.
        if(oldVersion==10){
            final RealmObjectSchema chunkVoSchema = schema.get("ChunkVo");
            final RealmObjectSchema viewportRangeVoSchema = schema.create("ViewportRangeVo");
            viewportRangeVoSchema.addField("left",float.class);
            viewportRangeVoSchema.addField("top",float.class);
            viewportRangeVoSchema.addField("right",float.class);
            viewportRangeVoSchema.addField("bottom",float.class);
            chunkVoSchema.addRealmObjectField("mViewportRangeVo",viewportRangeVoSchema);
            oldVersion++;
        }
        // Step 11 to 12. StickerModelVo is created first because StickerConfigVo's list refers to
        // it, and EffectAdapterVo in turn links to StickerConfigVo.
        if(oldVersion == 11){
            final RealmObjectSchema effectAdapterVoSchema = schema.get("EffectAdapterVo");
            final RealmObjectSchema stickerModelVoSchema = schema.create("StickerModelVo");
            stickerModelVoSchema.addRealmObjectField("origonTimeRange",schema.get("CMTimeRangeVo"));
            stickerModelVoSchema.addField("picPath",String.class);

            final RealmObjectSchema stickerConfigVoSchema = schema.create("StickerConfigVo");
            stickerConfigVoSchema.addField("top",float.class);
            stickerConfigVoSchema.addField("left",float.class);
            stickerConfigVoSchema.addField("bottom",float.class);
            stickerConfigVoSchema.addField("right",float.class);
            stickerConfigVoSchema.addField("rotationAngle",float.class);
            stickerConfigVoSchema.addField("scale",float.class);
            stickerConfigVoSchema.addRealmListField("stickerModelVos",stickerModelVoSchema);
            effectAdapterVoSchema.addRealmObjectField("stickerConfigVo",stickerConfigVoSchema);
            effectAdapterVoSchema.addField("specialEffectJson",String.class);
            oldVersion++;
        }
        // Step 12 to 13. This is the last block, so oldVersion is not incremented after it.
        if(oldVersion == 12){
            final RealmObjectSchema effectAdapterVoSchema = schema.get("EffectAdapterVo");
            effectAdapterVoSchema.addField("sortPosition",int.class);

            final RealmObjectSchema cmTimeRangeVoSchema = schema.get("CMTimeRangeVo");
            final RealmObjectSchema cmTimeVoSchema = schema.get("CMTimeVo");

            // AudioChunkVo uses chunkId as its primary key and links to the existing CMTimeVo and
            // CMTimeRangeVo classes.
            final RealmObjectSchema audioChunkVoSchema = schema.create("AudioChunkVo");
            audioChunkVoSchema.addField("chunkId",String.class,FieldAttribute.PRIMARY_KEY);
            audioChunkVoSchema.addField("filePath",String.class);
            audioChunkVoSchema.addField("mPosition",int.class);
            audioChunkVoSchema.addRealmObjectField("insertTime",cmTimeVoSchema);
            audioChunkVoSchema.addRealmObjectField("chunkEditTimeRange",cmTimeRangeVoSchema);
            audioChunkVoSchema.addField("volume",float.class);
            audioChunkVoSchema.addField("audioChunkType",int.class);

            final RealmObjectSchema avProjectVoSchema = schema.get("AVProjectVo");
            avProjectVoSchema.addRealmListField("audioChunkVos",audioChunkVoSchema);
        }

    }

    /**
     * Every instance returns the same hash, which matches equals below, where any two VniMigration
     * objects are equal.
     */
    @Override
    public int hashCode() {
        return VniMigration.class.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof VniMigration)) {
            return false;
        }
        return true;
    }
}

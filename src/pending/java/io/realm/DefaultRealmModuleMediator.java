/*
 * Maps 21 model classes to their proxy classes' static operations, so a realm can reach every
 * listed model through one mediator. Each per-class operation gets a model Class and compares it
 * against the same 21 classes in the same order. It then forwards its arguments unchanged to the
 * matching proxy. A class that equals none of them ends in the exception from
 * getMissingProxyClassException. Methods given a Class run checkClass first, while methods given
 * an object derive the class from that object. The only state is MODEL_CLASSES, fixed once at
 * class load, and newInstance alone fills and clears the BaseRealm object context around
 * construction.
 */
package io.realm;

/**
 * Realm's module annotation is applied with no arguments. What this mediator can actually handle
 * is fixed by the equals comparisons in its methods, which all name the same 21 model classes.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Immutable set of the 21 model classes this mediator accepts. getModelClasses hands out this
     * very instance, so every caller shares it. Because it is wrapped as unmodifiable, an add or
     * remove on it throws UnsupportedOperationException instead of changing the class list.
     */
    private static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // The set is built as a plain HashSet, so its iteration order follows hashing, not the
        // order of the add calls below. Nothing in this class depends on that order.
        java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<Class<? extends io.realm.RealmModel>>();
        // Each add here must stay in step with the branches of every dispatch method. A class
        // added only here would be reported by getModelClasses, yet it would reach the
        // missing-proxy exception in createColumnInfo, newInstance and the rest.
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class);
        modelClasses.add(com.drarotro.model.ChatUserBean.class);
        modelClasses.add(com.drarotro.model.MyFollowUserBean.class);
        modelClasses.add(com.drarotro.model.ScriptResourceBean.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class);
        // ViewportRangeVo and VniJsonCacheBean come from a different package than most entries,
        // and ReleaseResourceBean from yet another. The set and every dispatch chain treat them
        // alike, keyed only on the Class object.
        modelClasses.add(com.drarotro.utils.vniDB.ViewportRangeVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class);
        modelClasses.add(com.drarotro.model.NormalModulesBean.class);
        modelClasses.add(com.drarotro.model.ScriptResListBean.class);
        modelClasses.add(com.drarotro.videostudio.bean.ReleaseResourceBean.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.ChunkVo.class);
        modelClasses.add(com.drarotro.utils.vniDB.VniJsonCacheBean.class);
        modelClasses.add(com.drarotro.model.MusicModuleBean.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class);
        modelClasses.add(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class);
        modelClasses.add(com.drarotro.model.ChunksBean.class);
        // MODEL_CLASSES is assigned only after all 21 adds, so it is never seen partly filled. The
        // wrapper reads through to the local HashSet, and no other reference to that set survives
        // this block.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh HashMap from each model class to the schema description its proxy reports,
     * asking every proxy again on each call. The caller owns the returned map and may change it
     * without affecting later calls or MODEL_CLASSES.
     */
    @Override
    public java.util.Map<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The keys here must be the same 21 classes as MODEL_CLASSES. A class left out here would
        // be missing from this map even though getModelClasses still lists it.
        final java.util.Map<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo> infoMap = new java.util.HashMap<java.lang.Class<? extends io.realm.RealmModel>, io.realm.internal.OsObjectSchemaInfo>();
        // Each value comes from the proxy's static getExpectedObjectSchemaInfo. For example,
        // AudioChunkVo maps to whatever AudioChunkVoRealmProxy reports at the moment of this call.
        infoMap.put(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class, io.realm.AudioChunkVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class, io.realm.TimeScaleModelVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.ChatUserBean.class, io.realm.ChatUserBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.MyFollowUserBean.class, io.realm.MyFollowUserBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.ScriptResourceBean.class, io.realm.ScriptResourceBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class, io.realm.CMTimeRangeVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.utils.vniDB.ViewportRangeVo.class, io.realm.ViewportRangeVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class, io.realm.EffectAdapterVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.NormalModulesBean.class, io.realm.NormalModulesBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.ScriptResListBean.class, io.realm.ScriptResListBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.videostudio.bean.ReleaseResourceBean.class, io.realm.ReleaseResourceBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class, io.realm.CMTimeVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class, io.realm.StickerModelVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class, io.realm.GPUSizeVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class, io.realm.AVProjectVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.ChunkVo.class, io.realm.ChunkVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.utils.vniDB.VniJsonCacheBean.class, io.realm.VniJsonCacheBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.MusicModuleBean.class, io.realm.MusicModuleBeanRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class, io.realm.StickerConfigVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class, io.realm.ReCodeModelVoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.drarotro.model.ChunksBean.class, io.realm.ChunksBeanRealmProxy.getExpectedObjectSchemaInfo());
        // Returned with 21 entries, one put per class. Since every key is a distinct Class object,
        // no put overwrites another.
        return infoMap;
    }

    /**
     * Returns the column information for one model class by handing schemaInfo to that class's
     * proxy. checkClass runs before any comparison, and a class that passes it but matches no
     * branch still ends in the missing-proxy exception.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(java.lang.Class<? extends io.realm.RealmModel> clazz, io.realm.internal.OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // The chain compares with equals against each class in turn. A lookup for ChunksBean, the
        // last entry, runs through all 21 comparisons, while AudioChunkVo stops at the first.
        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            // Only schemaInfo reaches the proxy and the mediator adds nothing of its own. Two
            // calls with different schema info may therefore return different column info for the
            // same class.
            return io.realm.AudioChunkVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return io.realm.TimeScaleModelVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return io.realm.ChatUserBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return io.realm.MyFollowUserBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return io.realm.ScriptResourceBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return io.realm.CMTimeRangeVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return io.realm.ViewportRangeVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return io.realm.EffectAdapterVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return io.realm.NormalModulesBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return io.realm.ScriptResListBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return io.realm.ReleaseResourceBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return io.realm.CMTimeVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return io.realm.StickerModelVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return io.realm.GPUSizeVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return io.realm.AVProjectVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return io.realm.ChunkVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return io.realm.VniJsonCacheBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return io.realm.MusicModuleBeanRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return io.realm.StickerConfigVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return io.realm.ReCodeModelVoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return io.realm.ChunksBeanRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class that checkClass lets through but that equals none of the 21.
            // The exception object comes from the base mediator's getMissingProxyClassException
            // and is thrown here rather than returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Forwards to the matching proxy's static getFieldNames and returns that list as is. No copy
     * is made here, so whether callers may change the list depends on the proxy.
     */
    @Override
    public java.util.List<String> getFieldNames(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        // Validation comes before dispatch, as in createColumnInfo, so whatever checkClass rejects
        // never reaches the equals chain below.
        checkClass(clazz);

        // For example, with MyFollowUserBean.class the fourth comparison matches, and
        // MyFollowUserBeanRealmProxy.getFieldNames() supplies the result.
        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            return io.realm.AudioChunkVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return io.realm.TimeScaleModelVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return io.realm.ChatUserBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return io.realm.MyFollowUserBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return io.realm.ScriptResourceBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return io.realm.CMTimeRangeVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return io.realm.ViewportRangeVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return io.realm.EffectAdapterVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return io.realm.NormalModulesBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return io.realm.ScriptResListBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return io.realm.ReleaseResourceBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return io.realm.CMTimeVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return io.realm.StickerModelVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return io.realm.GPUSizeVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return io.realm.AVProjectVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return io.realm.ChunkVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return io.realm.VniJsonCacheBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return io.realm.MusicModuleBeanRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return io.realm.StickerConfigVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return io.realm.ReCodeModelVoRealmProxy.getFieldNames();
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return io.realm.ChunksBeanRealmProxy.getFieldNames();
        } else {
            // Same fallback as the other dispatchers: a class equal to none of the branches
            // throws, instead of producing null or an empty list.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Looks up the table name for a model class by asking its proxy. The mediator keeps no names
     * of its own, so the value is whatever the proxy's static getTableName returns.
     */
    @Override
    public String getTableName(java.lang.Class<? extends io.realm.RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            // For example, with AudioChunkVo.class the first test succeeds and
            // AudioChunkVoRealmProxy.getTableName() is returned directly, with no further
            // comparisons.
            return io.realm.AudioChunkVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return io.realm.TimeScaleModelVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return io.realm.ChatUserBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return io.realm.MyFollowUserBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return io.realm.ScriptResourceBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return io.realm.CMTimeRangeVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return io.realm.ViewportRangeVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return io.realm.EffectAdapterVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return io.realm.NormalModulesBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return io.realm.ScriptResListBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return io.realm.ReleaseResourceBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return io.realm.CMTimeVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return io.realm.StickerModelVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return io.realm.GPUSizeVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return io.realm.AVProjectVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return io.realm.ChunkVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return io.realm.VniJsonCacheBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return io.realm.MusicModuleBeanRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return io.realm.StickerConfigVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return io.realm.ReCodeModelVoRealmProxy.getTableName();
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return io.realm.ChunksBeanRealmProxy.getTableName();
        } else {
            // Throwing here means a caller never receives a null table name for an unlisted class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object for a model class, bound to an existing row. The realm, row, column
     * info, default-value flag and excluded field names are first placed in the BaseRealm object
     * context. The matching proxy is then constructed with no arguments, and the context is
     * cleared again before the method returns or throws.
     */
    @Override
    public <E extends io.realm.RealmModel> E newInstance(java.lang.Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<String> excludeFields) {
        // The context object is fetched once and reused for both set and clear, so the finally
        // block always clears the same object that was filled.
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        // The try starts before set, so an exception from set, checkClass or the missing-proxy
        // branch is still followed by clear.
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. An argument of another
            // type raises ClassCastException, which the finally block still follows with clear.
            // The context is filled before any constructor runs, because the constructor calls
            // below pass no arguments, so this context is where this method leaves the row and
            // column info for them.
            objectContext.set((io.realm.BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check runs after the context is set. If it throws, the finally block still
            // clears the context, so no half-filled state stays behind for a later call.
            checkClass(clazz);

            if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
                // clazz.cast views the new proxy as E. This relies on each proxy extending its own
                // model class, as the note in copyOrUpdate states; for example, ChatUserBean.class
                // yields a ChatUserBeanRealmProxy seen as a ChatUserBean.
                return clazz.cast(new io.realm.AudioChunkVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
                return clazz.cast(new io.realm.TimeScaleModelVoRealmProxy());
            } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
                return clazz.cast(new io.realm.ChatUserBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
                return clazz.cast(new io.realm.MyFollowUserBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
                return clazz.cast(new io.realm.ScriptResourceBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
                return clazz.cast(new io.realm.CMTimeRangeVoRealmProxy());
            } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
                return clazz.cast(new io.realm.ViewportRangeVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
                return clazz.cast(new io.realm.EffectAdapterVoRealmProxy());
            } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
                return clazz.cast(new io.realm.NormalModulesBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
                return clazz.cast(new io.realm.ScriptResListBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
                return clazz.cast(new io.realm.ReleaseResourceBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
                return clazz.cast(new io.realm.CMTimeVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
                return clazz.cast(new io.realm.StickerModelVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
                return clazz.cast(new io.realm.GPUSizeVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
                return clazz.cast(new io.realm.AVProjectVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
                return clazz.cast(new io.realm.ChunkVoRealmProxy());
            } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
                return clazz.cast(new io.realm.VniJsonCacheBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
                return clazz.cast(new io.realm.MusicModuleBeanRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
                return clazz.cast(new io.realm.StickerConfigVoRealmProxy());
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
                return clazz.cast(new io.realm.ReCodeModelVoRealmProxy());
            } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
                return clazz.cast(new io.realm.ChunksBeanRealmProxy());
            } else {
                // For an unknown class the exception thrown here passes through the finally block,
                // which clears the context before the exception propagates.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit, normal or not, keeps one call's realm, row, column info and
            // excluded fields from lingering in the context for the next object created through
            // it.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call without copying, so the cost is constant and
     * all callers see identical contents.
     */
    @Override
    public java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates a matching one when update is true, by
     * forwarding realm, object, flag and cache to the matching proxy's static copyOrUpdate. The
     * caller's cache map is passed on as is; this method neither reads nor writes it. No
     * checkClass call is made, because the object's own class decides the branch.
     */
    @Override
    public <E extends io.realm.RealmModel> E copyOrUpdate(io.realm.Realm realm, E obj, boolean update, java.util.Map<io.realm.RealmModel,io.realm.internal.RealmObjectProxy> cache) {
        // Managed objects are generated proxy subclasses, so resolve to the model class.
        final java.lang.Class clazz = (obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // For example, a new ScriptResourceBean has class ScriptResourceBean and matches directly.
        // A managed one is a ScriptResourceBeanRealmProxy whose superclass is ScriptResourceBean,
        // so both forms reach the same branch.
        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            // With a raw Class, cast returns Object, so the (E) cast is unchecked. The object
            // returned is the proxy's result rather than the argument itself.
            return (E) clazz.cast(io.realm.AudioChunkVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.AudioChunkVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return (E) clazz.cast(io.realm.TimeScaleModelVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return (E) clazz.cast(io.realm.ChatUserBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.ChatUserBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return (E) clazz.cast(io.realm.MyFollowUserBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.MyFollowUserBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return (E) clazz.cast(io.realm.ScriptResourceBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.ScriptResourceBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return (E) clazz.cast(io.realm.CMTimeRangeVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return (E) clazz.cast(io.realm.ViewportRangeVoRealmProxy.copyOrUpdate(realm, (com.drarotro.utils.vniDB.ViewportRangeVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return (E) clazz.cast(io.realm.EffectAdapterVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.EffectAdapterVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return (E) clazz.cast(io.realm.NormalModulesBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.NormalModulesBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return (E) clazz.cast(io.realm.ScriptResListBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.ScriptResListBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return (E) clazz.cast(io.realm.ReleaseResourceBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.videostudio.bean.ReleaseResourceBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return (E) clazz.cast(io.realm.CMTimeVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return (E) clazz.cast(io.realm.StickerModelVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.StickerModelVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return (E) clazz.cast(io.realm.GPUSizeVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.GPUSizeVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return (E) clazz.cast(io.realm.AVProjectVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.AVProjectVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return (E) clazz.cast(io.realm.ChunkVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.ChunkVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return (E) clazz.cast(io.realm.VniJsonCacheBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.utils.vniDB.VniJsonCacheBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return (E) clazz.cast(io.realm.MusicModuleBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.MusicModuleBean) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return (E) clazz.cast(io.realm.StickerConfigVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.StickerConfigVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return (E) clazz.cast(io.realm.ReCodeModelVoRealmProxy.copyOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.ReCodeModelVo) obj, update, cache));
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return (E) clazz.cast(io.realm.ChunksBeanRealmProxy.copyOrUpdate(realm, (com.drarotro.model.ChunksBean) obj, update, cache));
        } else {
            // Only non-null objects of an unlisted class land here. A null obj fails earlier:
            // instanceof is false for null, so obj.getClass() is called and throws
            // NullPointerException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its proxy's static insert, sharing the caller's map from model
     * objects to Long values. The mediator only chooses the proxy and never reads or fills that
     * map itself.
     */
    @Override
    public void insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        // Same class resolution as copyOrUpdate: a proxy instance is looked up by its superclass,
        // and any other object by its own class. Both a new and a managed ChunkVo therefore reach
        // ChunkVoRealmProxy.insert.
        final java.lang.Class clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            io.realm.AudioChunkVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.AudioChunkVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            io.realm.TimeScaleModelVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo) object, cache);
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            io.realm.ChatUserBeanRealmProxy.insert(realm, (com.drarotro.model.ChatUserBean) object, cache);
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            io.realm.MyFollowUserBeanRealmProxy.insert(realm, (com.drarotro.model.MyFollowUserBean) object, cache);
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            io.realm.ScriptResourceBeanRealmProxy.insert(realm, (com.drarotro.model.ScriptResourceBean) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            io.realm.CMTimeRangeVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo) object, cache);
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            io.realm.ViewportRangeVoRealmProxy.insert(realm, (com.drarotro.utils.vniDB.ViewportRangeVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            io.realm.EffectAdapterVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.EffectAdapterVo) object, cache);
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            io.realm.NormalModulesBeanRealmProxy.insert(realm, (com.drarotro.model.NormalModulesBean) object, cache);
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            io.realm.ScriptResListBeanRealmProxy.insert(realm, (com.drarotro.model.ScriptResListBean) object, cache);
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            io.realm.ReleaseResourceBeanRealmProxy.insert(realm, (com.drarotro.videostudio.bean.ReleaseResourceBean) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            io.realm.CMTimeVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            io.realm.StickerModelVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.StickerModelVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            io.realm.GPUSizeVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.GPUSizeVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            io.realm.AVProjectVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.AVProjectVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            io.realm.ChunkVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.ChunkVo) object, cache);
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            io.realm.VniJsonCacheBeanRealmProxy.insert(realm, (com.drarotro.utils.vniDB.VniJsonCacheBean) object, cache);
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            io.realm.MusicModuleBeanRealmProxy.insert(realm, (com.drarotro.model.MusicModuleBean) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            io.realm.StickerConfigVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.StickerConfigVo) object, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            io.realm.ReCodeModelVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.ReCodeModelVo) object, cache);
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            io.realm.ChunksBeanRealmProxy.insert(realm, (com.drarotro.model.ChunksBean) object, cache);
        } else {
            // Matching uses equals, not isAssignableFrom. An object whose resolved class is none
            // of the 21, for instance a non-proxy subclass of a listed model, therefore falls
            // through to this exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a collection whose elements are expected to share one model class. The first element
     * is inserted on its own to fix the class, then the rest of the same iterator goes to that
     * class's iterator-taking insert, all under one cache map. An empty collection does nothing,
     * and a null one throws NullPointerException at objects.iterator().
     */
    @Override
    public void insert(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        // One iterator is used throughout, so the element consumed by next below is not seen again
        // by the bulk call. A fresh iterator there would reach the first element a second time.
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        // clazz stays null unless the collection has an element, so for an empty collection no
        // class is resolved and no proxy is called.
        java.lang.Class clazz = null;
        if (iterator.hasNext()) {
            // The first element decides the type used for the whole collection.
            io.realm.RealmModel object = iterator.next();
            // The map is sized from objects.size() up front. For example, 50 elements request an
            // initial capacity of 50, and that single map then serves the first element and every
            // remaining one.
            java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
            // Only the first element is resolved. Later elements are not compared here, so a mixed
            // collection is routed entirely by whichever class comes first.
            clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
                io.realm.AudioChunkVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.AudioChunkVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
                // Example with three TimeScaleModelVo objects: the first goes through this
                // single-object insert, then, since two remain, TimeScaleModelVoRealmProxy's
                // iterator version receives the other two with the same cache.
                io.realm.TimeScaleModelVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo) object, cache);
            } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
                io.realm.ChatUserBeanRealmProxy.insert(realm, (com.drarotro.model.ChatUserBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
                io.realm.MyFollowUserBeanRealmProxy.insert(realm, (com.drarotro.model.MyFollowUserBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
                io.realm.ScriptResourceBeanRealmProxy.insert(realm, (com.drarotro.model.ScriptResourceBean) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
                io.realm.CMTimeRangeVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo) object, cache);
            } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
                io.realm.ViewportRangeVoRealmProxy.insert(realm, (com.drarotro.utils.vniDB.ViewportRangeVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
                io.realm.EffectAdapterVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.EffectAdapterVo) object, cache);
            } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
                io.realm.NormalModulesBeanRealmProxy.insert(realm, (com.drarotro.model.NormalModulesBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
                io.realm.ScriptResListBeanRealmProxy.insert(realm, (com.drarotro.model.ScriptResListBean) object, cache);
            } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
                io.realm.ReleaseResourceBeanRealmProxy.insert(realm, (com.drarotro.videostudio.bean.ReleaseResourceBean) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
                io.realm.CMTimeVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
                io.realm.StickerModelVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.StickerModelVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
                io.realm.GPUSizeVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.GPUSizeVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
                io.realm.AVProjectVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.AVProjectVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
                io.realm.ChunkVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.ChunkVo) object, cache);
            } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
                io.realm.VniJsonCacheBeanRealmProxy.insert(realm, (com.drarotro.utils.vniDB.VniJsonCacheBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
                io.realm.MusicModuleBeanRealmProxy.insert(realm, (com.drarotro.model.MusicModuleBean) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
                io.realm.StickerConfigVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.StickerConfigVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
                io.realm.ReCodeModelVoRealmProxy.insert(realm, (com.drarotro.VNICore.Model.saveModel.ReCodeModelVo) object, cache);
            } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
                io.realm.ChunksBeanRealmProxy.insert(realm, (com.drarotro.model.ChunksBean) object, cache);
            } else {
                // An unlisted first element throws before any bulk insert starts, so none of the
                // remaining elements are passed on by this method.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection. With two or more elements, the iterator is
            // already past the first element when it is handed on.
            if (iterator.hasNext()) {
                // Repeats the same 21 comparisons on the class already resolved. The two chains
                // must stay in step, or a class handled in the first chain could hit the exception
                // here after its first element was already inserted.
                if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
                    io.realm.AudioChunkVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
                    io.realm.TimeScaleModelVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
                    io.realm.ChatUserBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
                    io.realm.MyFollowUserBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
                    io.realm.ScriptResourceBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
                    io.realm.CMTimeRangeVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
                    io.realm.ViewportRangeVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
                    io.realm.EffectAdapterVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
                    io.realm.NormalModulesBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
                    io.realm.ScriptResListBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
                    io.realm.ReleaseResourceBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
                    io.realm.CMTimeVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
                    io.realm.StickerModelVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
                    io.realm.GPUSizeVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
                    io.realm.AVProjectVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
                    io.realm.ChunkVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
                    io.realm.VniJsonCacheBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
                    io.realm.MusicModuleBeanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
                    io.realm.StickerConfigVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
                    io.realm.ReCodeModelVoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
                    io.realm.ChunksBeanRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Like the single insert, but forwards to each proxy's insertOrUpdate with the same three
     * arguments. Whether a row is updated or added is decided in the proxy, not here.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel obj, java.util.Map<io.realm.RealmModel,java.lang.Long> cache) {
        // Class resolution is written out in each method rather than shared. A change to how
        // proxies are recognised has to be made alike in copyOrUpdate and in both insert and both
        // insertOrUpdate methods.
        final java.lang.Class clazz = (obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            io.realm.AudioChunkVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.AudioChunkVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            io.realm.TimeScaleModelVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo) obj, cache);
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            io.realm.ChatUserBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ChatUserBean) obj, cache);
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            io.realm.MyFollowUserBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.MyFollowUserBean) obj, cache);
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            io.realm.ScriptResourceBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ScriptResourceBean) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            io.realm.CMTimeRangeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo) obj, cache);
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            io.realm.ViewportRangeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.utils.vniDB.ViewportRangeVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            io.realm.EffectAdapterVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.EffectAdapterVo) obj, cache);
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            io.realm.NormalModulesBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.NormalModulesBean) obj, cache);
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            io.realm.ScriptResListBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ScriptResListBean) obj, cache);
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            io.realm.ReleaseResourceBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.videostudio.bean.ReleaseResourceBean) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            io.realm.CMTimeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            io.realm.StickerModelVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.StickerModelVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            io.realm.GPUSizeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.GPUSizeVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            io.realm.AVProjectVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.AVProjectVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            io.realm.ChunkVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.ChunkVo) obj, cache);
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            // For example, a VniJsonCacheBean that is not a proxy resolves to its own class and
            // goes to VniJsonCacheBeanRealmProxy.insertOrUpdate with the caller's map.
            io.realm.VniJsonCacheBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.utils.vniDB.VniJsonCacheBean) obj, cache);
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            io.realm.MusicModuleBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.MusicModuleBean) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            io.realm.StickerConfigVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.StickerConfigVo) obj, cache);
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            io.realm.ReCodeModelVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.ReCodeModelVo) obj, cache);
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            io.realm.ChunksBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ChunksBean) obj, cache);
        } else {
            // As in the other dispatchers, an object whose resolved class is unlisted ends here
            // without any proxy being called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Follows the collection insert step for step but calls insertOrUpdate on the proxies. The
     * first element is handled on its own and the remaining elements through the iterator
     * overload, with one cache for both.
     */
    @Override
    public void insertOrUpdate(io.realm.Realm realm, java.util.Collection<? extends io.realm.RealmModel> objects) {
        java.util.Iterator<? extends io.realm.RealmModel> iterator = objects.iterator();
        java.lang.Class clazz = null;
        // For an empty collection the whole body is skipped, leaving clazz null and creating no
        // cache.
        if (iterator.hasNext()) {
            // The first element decides the type used for the whole collection.
            io.realm.RealmModel object = iterator.next();
            // The cache is created per call, not per element. Every element of this collection
            // shares it, while a separate call to this method starts with a new, empty map.
            java.util.Map<io.realm.RealmModel,java.lang.Long> cache = new java.util.HashMap<io.realm.RealmModel,java.lang.Long>(objects.size());
            // For example, an AVProjectVo in first position sends every later element to
            // AVProjectVoRealmProxy.insertOrUpdate(realm, iterator, cache), whatever their own
            // classes are.
            clazz = (object instanceof io.realm.internal.RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();
            if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
                io.realm.AudioChunkVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.AudioChunkVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
                io.realm.TimeScaleModelVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo) object, cache);
            } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
                io.realm.ChatUserBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ChatUserBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
                io.realm.MyFollowUserBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.MyFollowUserBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
                io.realm.ScriptResourceBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ScriptResourceBean) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
                io.realm.CMTimeRangeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo) object, cache);
            } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
                io.realm.ViewportRangeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.utils.vniDB.ViewportRangeVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
                io.realm.EffectAdapterVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.EffectAdapterVo) object, cache);
            } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
                io.realm.NormalModulesBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.NormalModulesBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
                io.realm.ScriptResListBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ScriptResListBean) object, cache);
            } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
                io.realm.ReleaseResourceBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.videostudio.bean.ReleaseResourceBean) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
                io.realm.CMTimeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.CMTimeVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
                io.realm.StickerModelVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.StickerModelVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
                io.realm.GPUSizeVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.GPUSizeVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
                io.realm.AVProjectVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.AVProjectVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
                io.realm.ChunkVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.ChunkVo) object, cache);
            } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
                io.realm.VniJsonCacheBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.utils.vniDB.VniJsonCacheBean) object, cache);
            } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
                io.realm.MusicModuleBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.MusicModuleBean) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
                io.realm.StickerConfigVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.StickerConfigVo) object, cache);
            } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
                io.realm.ReCodeModelVoRealmProxy.insertOrUpdate(realm, (com.drarotro.VNICore.Model.saveModel.ReCodeModelVo) object, cache);
            } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
                io.realm.ChunksBeanRealmProxy.insertOrUpdate(realm, (com.drarotro.model.ChunksBean) object, cache);
            } else {
                // An unlisted first element throws before any proxy has received the cache and
                // before the iterator advances further.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element this test is false, and the method ends after the single
            // call above.
            if (iterator.hasNext()) {
                // Uses the clazz fixed by the first chain. For a two-element list of
                // StickerConfigVo, the iterator handed to StickerConfigVoRealmProxy yields exactly
                // one more object.
                if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
                    io.realm.AudioChunkVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
                    io.realm.TimeScaleModelVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
                    io.realm.ChatUserBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
                    io.realm.MyFollowUserBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
                    io.realm.ScriptResourceBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
                    io.realm.CMTimeRangeVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
                    io.realm.ViewportRangeVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
                    io.realm.EffectAdapterVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
                    io.realm.NormalModulesBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
                    io.realm.ScriptResListBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
                    io.realm.ReleaseResourceBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
                    io.realm.CMTimeVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
                    io.realm.StickerModelVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
                    io.realm.GPUSizeVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
                    io.realm.AVProjectVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
                    io.realm.ChunkVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
                    io.realm.VniJsonCacheBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
                    io.realm.MusicModuleBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
                    io.realm.StickerConfigVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
                    io.realm.ReCodeModelVoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
                    io.realm.ChunksBeanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested class from a JSONObject by handing realm, json
     * and the update flag to the matching proxy. A JSONException from the proxy propagates
     * unchanged, and the result is cast with the Class object passed in.
     */
    @Override
    public <E extends io.realm.RealmModel> E createOrUpdateUsingJsonObject(java.lang.Class<E> clazz, io.realm.Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        // Unlike copyOrUpdate, the class comes from the caller rather than from an object, so
        // checkClass can check it before dispatch.
        checkClass(clazz);

        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            // Here clazz is typed Class<E>, so cast is checked against E at run time. No unchecked
            // (E) cast is needed, unlike in copyOrUpdate and createDetachedCopy.
            return clazz.cast(io.realm.AudioChunkVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return clazz.cast(io.realm.TimeScaleModelVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return clazz.cast(io.realm.ChatUserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return clazz.cast(io.realm.MyFollowUserBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return clazz.cast(io.realm.ScriptResourceBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return clazz.cast(io.realm.CMTimeRangeVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return clazz.cast(io.realm.ViewportRangeVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return clazz.cast(io.realm.EffectAdapterVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return clazz.cast(io.realm.NormalModulesBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return clazz.cast(io.realm.ScriptResListBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return clazz.cast(io.realm.ReleaseResourceBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return clazz.cast(io.realm.CMTimeVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return clazz.cast(io.realm.StickerModelVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return clazz.cast(io.realm.GPUSizeVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return clazz.cast(io.realm.AVProjectVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return clazz.cast(io.realm.ChunkVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return clazz.cast(io.realm.VniJsonCacheBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return clazz.cast(io.realm.MusicModuleBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return clazz.cast(io.realm.StickerConfigVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return clazz.cast(io.realm.ReCodeModelVoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return clazz.cast(io.realm.ChunksBeanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // The JSON object is not handed to any proxy for an unlisted class; the exception is
            // raised before any of it is read.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from an android.util.JsonReader through the matching
     * proxy's createUsingJsonStream. There is no update flag, and an IOException from the proxy
     * propagates to the caller.
     */
    @Override
    public <E extends io.realm.RealmModel> E createUsingJsonStream(java.lang.Class<E> clazz, io.realm.Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        // checkClass receives only the class, so an unaccepted class fails before the reader is
        // passed anywhere, and the stream position is unchanged in that case.
        checkClass(clazz);

        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            return clazz.cast(io.realm.AudioChunkVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return clazz.cast(io.realm.TimeScaleModelVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return clazz.cast(io.realm.ChatUserBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return clazz.cast(io.realm.MyFollowUserBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return clazz.cast(io.realm.ScriptResourceBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return clazz.cast(io.realm.CMTimeRangeVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return clazz.cast(io.realm.ViewportRangeVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return clazz.cast(io.realm.EffectAdapterVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return clazz.cast(io.realm.NormalModulesBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return clazz.cast(io.realm.ScriptResListBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return clazz.cast(io.realm.ReleaseResourceBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return clazz.cast(io.realm.CMTimeVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return clazz.cast(io.realm.StickerModelVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return clazz.cast(io.realm.GPUSizeVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return clazz.cast(io.realm.AVProjectVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return clazz.cast(io.realm.ChunkVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return clazz.cast(io.realm.VniJsonCacheBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return clazz.cast(io.realm.MusicModuleBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return clazz.cast(io.realm.StickerConfigVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return clazz.cast(io.realm.ReCodeModelVoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return clazz.cast(io.realm.ChunksBeanRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // As above, the reader is left untouched when no branch matches, because the exception
            // is thrown before any proxy receives it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of an object through the matching proxy's createDetachedCopy, with
     * maxDepth and the caller's cache passed through unchanged.
     */
    @Override
    public <E extends io.realm.RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<io.realm.RealmModel>> cache) {
        // Takes the superclass without the instanceof test used elsewhere, so realmObject is
        // expected to be a proxy instance. A managed CMTimeVo resolves to CMTimeVo, while for a
        // plain object the superclass of its model class is compared instead. A null realmObject
        // throws NullPointerException here.
        final java.lang.Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AudioChunkVo.class)) {
            // The literal 0 is passed as the current depth next to maxDepth, so every copy
            // requested through this mediator starts counting from the top object given here.
            return (E) clazz.cast(io.realm.AudioChunkVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.AudioChunkVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo.class)) {
            return (E) clazz.cast(io.realm.TimeScaleModelVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.ChatUserBean.class)) {
            return (E) clazz.cast(io.realm.ChatUserBeanRealmProxy.createDetachedCopy((com.drarotro.model.ChatUserBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.MyFollowUserBean.class)) {
            return (E) clazz.cast(io.realm.MyFollowUserBeanRealmProxy.createDetachedCopy((com.drarotro.model.MyFollowUserBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.ScriptResourceBean.class)) {
            return (E) clazz.cast(io.realm.ScriptResourceBeanRealmProxy.createDetachedCopy((com.drarotro.model.ScriptResourceBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo.class)) {
            return (E) clazz.cast(io.realm.CMTimeRangeVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.CMTimeRangeVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.utils.vniDB.ViewportRangeVo.class)) {
            return (E) clazz.cast(io.realm.ViewportRangeVoRealmProxy.createDetachedCopy((com.drarotro.utils.vniDB.ViewportRangeVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.EffectAdapterVo.class)) {
            return (E) clazz.cast(io.realm.EffectAdapterVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.EffectAdapterVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.NormalModulesBean.class)) {
            return (E) clazz.cast(io.realm.NormalModulesBeanRealmProxy.createDetachedCopy((com.drarotro.model.NormalModulesBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.ScriptResListBean.class)) {
            return (E) clazz.cast(io.realm.ScriptResListBeanRealmProxy.createDetachedCopy((com.drarotro.model.ScriptResListBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.videostudio.bean.ReleaseResourceBean.class)) {
            return (E) clazz.cast(io.realm.ReleaseResourceBeanRealmProxy.createDetachedCopy((com.drarotro.videostudio.bean.ReleaseResourceBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.CMTimeVo.class)) {
            return (E) clazz.cast(io.realm.CMTimeVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.CMTimeVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerModelVo.class)) {
            return (E) clazz.cast(io.realm.StickerModelVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.StickerModelVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.GPUSizeVo.class)) {
            return (E) clazz.cast(io.realm.GPUSizeVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.GPUSizeVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.AVProjectVo.class)) {
            return (E) clazz.cast(io.realm.AVProjectVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.AVProjectVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ChunkVo.class)) {
            return (E) clazz.cast(io.realm.ChunkVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.ChunkVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.utils.vniDB.VniJsonCacheBean.class)) {
            return (E) clazz.cast(io.realm.VniJsonCacheBeanRealmProxy.createDetachedCopy((com.drarotro.utils.vniDB.VniJsonCacheBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.MusicModuleBean.class)) {
            return (E) clazz.cast(io.realm.MusicModuleBeanRealmProxy.createDetachedCopy((com.drarotro.model.MusicModuleBean) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.StickerConfigVo.class)) {
            return (E) clazz.cast(io.realm.StickerConfigVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.StickerConfigVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.VNICore.Model.saveModel.ReCodeModelVo.class)) {
            return (E) clazz.cast(io.realm.ReCodeModelVoRealmProxy.createDetachedCopy((com.drarotro.VNICore.Model.saveModel.ReCodeModelVo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.drarotro.model.ChunksBean.class)) {
            return (E) clazz.cast(io.realm.ChunksBeanRealmProxy.createDetachedCopy((com.drarotro.model.ChunksBean) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass matches none of the 21 classes, which includes an object
            // that is not a proxy and whose model class's superclass is not listed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers true unconditionally. Nothing in this class reads the value, so its effect lies with
     * whatever code calls it on the mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

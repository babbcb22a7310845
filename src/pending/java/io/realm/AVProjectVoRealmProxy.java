/*
 * Backs the AVProjectVo model with a row in a Realm table, so each field read or write on a
 * managed instance goes to the database row. A nested column-info class turns each of the 24
 * column names into an index from the schema, and the realmGet$/realmSet$ accessors use those
 * indices on the row held in proxyState. Six list links and one single link point at rows of other
 * model tables. Static helpers turn JSON objects, JSON streams and unmanaged instances into
 * managed rows, write rows directly through native table calls, and build unmanaged copies down to
 * a chosen depth. realm$injectObjectContext must run before the constructor body, and setters
 * behave differently until setConstructionFinished has been called.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.drarotro.VNICore.Model.saveModel.AVProjectVo;
import com.drarotro.VNICore.Model.saveModel.AudioChunkVo;
import com.drarotro.VNICore.Model.saveModel.ChunkVo;
import com.drarotro.VNICore.Model.saveModel.EffectAdapterVo;
import com.drarotro.VNICore.Model.saveModel.GPUSizeVo;
import com.drarotro.VNICore.Model.saveModel.ReCodeModelVo;
import com.drarotro.VNICore.Model.saveModel.TimeScaleModelVo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed instance can be used wherever an AVProjectVo is expected, with
 * every accessor overridden to read and write the row in proxyState. Scalar values are never
 * cached and are read from the row on each call. Only the six list wrappers are kept on the
 * instance.
 */
public class AVProjectVoRealmProxy extends AVProjectVo
    implements RealmObjectProxy, AVProjectVoRealmProxyInterface {

    /**
     * Holds the column index of each persisted field. Indices are looked up by name, so the
     * accessors do not depend on the physical order of columns. Instances are built from the
     * schema, or copied from another instance through the two copy methods ColumnInfo asks for.
     */
    static final class AVProjectVoColumnInfo extends ColumnInfo {
        /**
         * Each field holds the index that addColumnDetails returned for the column of the same
         * name. Every accessor and native write in this class passes one of these to pick its
         * column.
         */
        long chunksIndex;
        long backGroundMusicIndex;
        long backGroundMusicPathIndex;
        long projectIdIndex;
        long rotationIndex;
        long globalFilterNameIndex;
        long gloatFilterStrengthIndex;
        long effectAdaptersIndex;
        long maskEffectAdaptersIndex;
        long volumeProportionIndex;
        long projectRenderSizeIndex;
        long speedPointsIndex;
        long createTimeIndex;
        long modifiTimeIndex;
        long coverImageDataIndex;
        long projectDurationIndex;
        long tailorListStrIndex;
        long allResolveMapStrIndex;
        long allLvjingMapStrIndex;
        long allLvjingToningMapStrIndex;
        long otherObjectJsonIndex;
        long versionIndex;
        long reCodeModelVosIndex;
        long audioChunkVosIndex;

        /**
         * Resolves every index from the AVProjectVo object schema. The names used here must match
         * those in createExpectedObjectSchemaInfo and FIELD_NAMES exactly.
         */
        AVProjectVoColumnInfo(OsSchemaInfo schemaInfo) {
            // 24 is the number of columns registered below. Adding or removing a field means
            // changing this count together with the addColumnDetails calls and the copy method.
            super(24);
            // The lookup key is the class name without the class_ prefix that getTableName adds.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AVProjectVo");
            this.chunksIndex = addColumnDetails("chunks", objectSchemaInfo);
            this.backGroundMusicIndex = addColumnDetails("backGroundMusic", objectSchemaInfo);
            this.backGroundMusicPathIndex = addColumnDetails("backGroundMusicPath", objectSchemaInfo);
            this.projectIdIndex = addColumnDetails("projectId", objectSchemaInfo);
            this.rotationIndex = addColumnDetails("rotation", objectSchemaInfo);
            this.globalFilterNameIndex = addColumnDetails("globalFilterName", objectSchemaInfo);
            this.gloatFilterStrengthIndex = addColumnDetails("gloatFilterStrength", objectSchemaInfo);
            this.effectAdaptersIndex = addColumnDetails("effectAdapters", objectSchemaInfo);
            this.maskEffectAdaptersIndex = addColumnDetails("maskEffectAdapters", objectSchemaInfo);
            this.volumeProportionIndex = addColumnDetails("volumeProportion", objectSchemaInfo);
            this.projectRenderSizeIndex = addColumnDetails("projectRenderSize", objectSchemaInfo);
            this.speedPointsIndex = addColumnDetails("speedPoints", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", objectSchemaInfo);
            this.modifiTimeIndex = addColumnDetails("modifiTime", objectSchemaInfo);
            this.coverImageDataIndex = addColumnDetails("coverImageData", objectSchemaInfo);
            this.projectDurationIndex = addColumnDetails("projectDuration", objectSchemaInfo);
            this.tailorListStrIndex = addColumnDetails("tailorListStr", objectSchemaInfo);
            this.allResolveMapStrIndex = addColumnDetails("allResolveMapStr", objectSchemaInfo);
            this.allLvjingMapStrIndex = addColumnDetails("allLvjingMapStr", objectSchemaInfo);
            this.allLvjingToningMapStrIndex = addColumnDetails("allLvjingToningMapStr", objectSchemaInfo);
            this.otherObjectJsonIndex = addColumnDetails("otherObjectJson", objectSchemaInfo);
            this.versionIndex = addColumnDetails("version", objectSchemaInfo);
            this.reCodeModelVosIndex = addColumnDetails("reCodeModelVos", objectSchemaInfo);
            this.audioChunkVosIndex = addColumnDetails("audioChunkVos", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the requested mutability. The superclass constructor handles
         * its own state, and copy then fills in the 24 indices.
         */
        AVProjectVoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate instance carrying the same indices, so the caller gets its own object
         * with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AVProjectVoColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst. Both must be AVProjectVoColumnInfo, or the
         * casts throw ClassCastException. A field added to the class but left out here would stay
         * at 0 in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AVProjectVoColumnInfo src = (AVProjectVoColumnInfo) rawSrc;
            final AVProjectVoColumnInfo dst = (AVProjectVoColumnInfo) rawDst;
            dst.chunksIndex = src.chunksIndex;
            dst.backGroundMusicIndex = src.backGroundMusicIndex;
            dst.backGroundMusicPathIndex = src.backGroundMusicPathIndex;
            dst.projectIdIndex = src.projectIdIndex;
            dst.rotationIndex = src.rotationIndex;
            dst.globalFilterNameIndex = src.globalFilterNameIndex;
            dst.gloatFilterStrengthIndex = src.gloatFilterStrengthIndex;
            dst.effectAdaptersIndex = src.effectAdaptersIndex;
            dst.maskEffectAdaptersIndex = src.maskEffectAdaptersIndex;
            dst.volumeProportionIndex = src.volumeProportionIndex;
            dst.projectRenderSizeIndex = src.projectRenderSizeIndex;
            dst.speedPointsIndex = src.speedPointsIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.modifiTimeIndex = src.modifiTimeIndex;
            dst.coverImageDataIndex = src.coverImageDataIndex;
            dst.projectDurationIndex = src.projectDurationIndex;
            dst.tailorListStrIndex = src.tailorListStrIndex;
            dst.allResolveMapStrIndex = src.allResolveMapStrIndex;
            dst.allLvjingMapStrIndex = src.allLvjingMapStrIndex;
            dst.allLvjingToningMapStrIndex = src.allLvjingToningMapStrIndex;
            dst.otherObjectJsonIndex = src.otherObjectJsonIndex;
            dst.versionIndex = src.versionIndex;
            dst.reCodeModelVosIndex = src.reCodeModelVosIndex;
            dst.audioChunkVosIndex = src.audioChunkVosIndex;
        }
    }

    /**
     * Built once when the class loads, describing the columns this class expects the AVProjectVo
     * table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Persisted field names in column order, wrapped so that callers of getFieldNames cannot
     * change them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the builder calls in createExpectedObjectSchemaInfo and the index
        // fields in AVProjectVoColumnInfo. Keep all three in step when adding a field.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("chunks");
        fieldNames.add("backGroundMusic");
        fieldNames.add("backGroundMusicPath");
        fieldNames.add("projectId");
        fieldNames.add("rotation");
        fieldNames.add("globalFilterName");
        fieldNames.add("gloatFilterStrength");
        fieldNames.add("effectAdapters");
        fieldNames.add("maskEffectAdapters");
        fieldNames.add("volumeProportion");
        fieldNames.add("projectRenderSize");
        fieldNames.add("speedPoints");
        fieldNames.add("createTime");
        fieldNames.add("modifiTime");
        fieldNames.add("coverImageData");
        fieldNames.add("projectDuration");
        fieldNames.add("tailorListStr");
        fieldNames.add("allResolveMapStr");
        fieldNames.add("allLvjingMapStr");
        fieldNames.add("allLvjingToningMapStr");
        fieldNames.add("otherObjectJson");
        fieldNames.add("version");
        fieldNames.add("reCodeModelVos");
        fieldNames.add("audioChunkVos");
        // Any add or remove on the returned list throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set from the object context in realm$injectObjectContext. The context must carry an
     * AVProjectVoColumnInfo, or the cast there throws.
     */
    private AVProjectVoColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags for this instance. It is null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<AVProjectVo> proxyState;
    /**
     * Created on the first call to the matching getter and returned on every later call, so all
     * callers share one wrapper per list on this proxy.
     */
    private RealmList<ChunkVo> chunksRealmList;
    private RealmList<EffectAdapterVo> effectAdaptersRealmList;
    private RealmList<EffectAdapterVo> maskEffectAdaptersRealmList;
    private RealmList<TimeScaleModelVo> speedPointsRealmList;
    private RealmList<ReCodeModelVo> reCodeModelVosRealmList;
    private RealmList<AudioChunkVo> audioChunkVosRealmList;

    /**
     * proxyState has no initializer, so this body needs realm$injectObjectContext to have set it
     * already. Until setConstructionFinished runs, every setter takes its under-construction
     * branch.
     */
    AVProjectVoRealmProxy() {
        // From here on, setters check the Realm first and then write through the Row.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, default-value flag and excluded field names from the current object
     * context into a fresh ProxyState. The column info comes from the same context, so the
     * accessors and the row always agree on the schema.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call does nothing, so an instance keeps the context it was given first.
        if (this.proxyState != null) {
            return;
        }

        // The context supplies the column info, Realm and row this proxy will use from now on. It
        // must be prepared before the proxy is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AVProjectVoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AVProjectVo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns a list wrapper over the chunks link list of this row, created once and cached in
     * chunksRealmList. The Realm is checked before the cache, so even a cached list is not handed
     * out from an invalid Realm.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ChunkVo> realmGet$chunks() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (chunksRealmList != null) {
            return chunksRealmList;
        } else {
            // Only reached on the first call. getLinkList gives the native link list for this
            // column and row, and the wrapper ties it to ChunkVo and this Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.chunksIndex);
            chunksRealmList = new RealmList<ChunkVo>(ChunkVo.class, linkView, proxyState.getRealm$realm());
            return chunksRealmList;
        }
    }

    /**
     * Replaces the whole chunks list of this row with value. During construction, a disabled
     * default flag or an excluded field leaves the column untouched, and an unmanaged list is
     * first rebuilt with its unmanaged items copied into the Realm. After that, every element must
     * be a valid managed object of this same Realm instance.
     */
    @Override
    public void realmSet$chunks(RealmList<ChunkVo> value) {
        // While under construction, writes are allowed only when the context asked for default
        // values to be applied.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded field is filled in later by the caller, for example by
            // createOrUpdateUsingJsonObject when the JSON has this key, so the default is dropped
            // here.
            if (proxyState.getExcludeFields$realm().contains("chunks")) {
                return;
            }
            // A managed list is passed on unchanged, and only an unmanaged one has its items
            // brought into the Realm. Nulls and managed items are kept as they are. Example: a
            // list holding one managed ChunkVo and two new ones becomes a list of that managed
            // item plus two copies made by copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChunkVo> original = value;
                value = new RealmList<ChunkVo>();
                for (ChunkVo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here, so the under-construction path also checks the Realm before
        // touching the link list.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.chunksIndex);
        // Old links are removed before any new element is checked. An exception part way through
        // therefore leaves only the elements added before it.
        links.clear();
        // A null value stops right after the clear, leaving an empty list instead of throwing.
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // An unmanaged or deleted object has no row that could be linked.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must be a valid managed object.");
            }
            // The comparison is by reference, so an object from a different Realm instance is
            // rejected even when both instances are open on the same file.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState
                .getRealm$realm()) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must belong to the same Realm.");
            }
            // The link stores the target's row index, not the object. Appending keeps the order of
            // value.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm()
                .getIndex());
        }
    }

    /**
     * Reads the column on every call. A null cell comes back as null.
     */
    public String realmGet$backGroundMusic() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backGroundMusicIndex);
    }

    /**
     * Under construction, the value is written through the row's table with the final flag set to
     * true, and the method returns without the Realm check. Afterwards, it is written through the
     * Row once checkIfValid has passed. In both paths, null is stored as a null cell because the
     * column is nullable.
     */
    public void realmSet$backGroundMusic(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row supplies both the table and the row index, because this branch writes
            // through the table rather than the Row.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backGroundMusicIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backGroundMusicIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Past construction, the Realm must still be valid before the row is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backGroundMusicIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backGroundMusicIndex, value);
        }
    }

    /**
     * Same read path as backGroundMusic, on its own column.
     */
    public String realmGet$backGroundMusicPath() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.backGroundMusicPathIndex);
    }

    /**
     * Mirrors realmSet$backGroundMusic on the backGroundMusicPath column, including the silent
     * return when default values are not accepted during construction.
     */
    public void realmSet$backGroundMusicPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backGroundMusicPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backGroundMusicPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backGroundMusicPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backGroundMusicPathIndex, value);
        }
    }

    /**
     * Returns the stored project id, or null. The schema does not make this column a primary key,
     * so several rows may hold the same value.
     */
    public String realmGet$projectId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.projectIdIndex);
    }

    /**
     * Follows the same two-branch pattern as the other nullable string setters. Nothing here
     * checks that the id is unique.
     */
    public void realmSet$projectId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.projectIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.projectIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.projectIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.projectIdIndex, value);
        }
    }

    /**
     * The column holds a 64-bit integer, and the cast keeps only the low 32 bits. Values written
     * through realmSet$rotation always fit, because that setter takes an int.
     */
    public int realmGet$rotation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.rotationIndex);
    }

    /**
     * There is no null branch, because the column is required and the parameter is a primitive.
     * The int widens to long for storage.
     */
    public void realmSet$rotation(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Example: a rotation of 90 is stored as the long 90 and read back as the int 90.
            row.getTable().setLong(columnInfo.rotationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.rotationIndex, value);
    }

    /**
     * Plain nullable string, read fresh on every call.
     */
    public String realmGet$globalFilterName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.globalFilterNameIndex);
    }

    /**
     * Same nullable-string pattern as the other string setters. A null clears the column rather
     * than throwing.
     */
    public void realmSet$globalFilterName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.globalFilterNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.globalFilterNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.globalFilterNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.globalFilterNameIndex, value);
        }
    }

    /**
     * Reads the float column directly. As a required column it has no null case to check.
     */
    public float realmGet$gloatFilterStrength() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.gloatFilterStrengthIndex);
    }

    /**
     * Stores the float as given, with no range check. It writes through the table while under
     * construction and through the row afterwards.
     */
    public void realmSet$gloatFilterStrength(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.gloatFilterStrengthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.gloatFilterStrengthIndex, value);
    }

    /**
     * Same caching as realmGet$chunks, over the effectAdapters column and EffectAdapterVo rows.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<EffectAdapterVo> realmGet$effectAdapters() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (effectAdaptersRealmList != null) {
            return effectAdaptersRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.effectAdaptersIndex);
            effectAdaptersRealmList = new RealmList<EffectAdapterVo>(EffectAdapterVo.class, linkView, proxyState.getRealm$realm());
            return effectAdaptersRealmList;
        }
    }

    /**
     * Same replace-all rules as realmSet$chunks. During construction unmanaged items are copied
     * in; then the old links are cleared, and each element must be a valid managed object of this
     * Realm instance.
     */
    @Override
    public void realmSet$effectAdapters(RealmList<EffectAdapterVo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("effectAdapters")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EffectAdapterVo> original = value;
                value = new RealmList<EffectAdapterVo>();
                for (EffectAdapterVo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.effectAdaptersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState
                .getRealm$realm()) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm()
                .getIndex());
        }
    }

    /**
     * Shares the EffectAdapterVo element type with effectAdapters but has its own column and its
     * own cached wrapper, so the two lists change independently.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<EffectAdapterVo> realmGet$maskEffectAdapters() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (maskEffectAdaptersRealmList != null) {
            return maskEffectAdaptersRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.maskEffectAdaptersIndex);
            maskEffectAdaptersRealmList = new RealmList<EffectAdapterVo>(EffectAdapterVo.class, linkView, proxyState.getRealm$realm());
            return maskEffectAdaptersRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$effectAdapters. The exclusion check uses the name
     * maskEffectAdapters, which must match the key added in createOrUpdateUsingJsonObject.
     */
    @Override
    public void realmSet$maskEffectAdapters(RealmList<EffectAdapterVo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("maskEffectAdapters")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EffectAdapterVo> original = value;
                value = new RealmList<EffectAdapterVo>();
                for (EffectAdapterVo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.maskEffectAdaptersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState
                .getRealm$realm()) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm()
                .getIndex());
        }
    }

    /**
     * Reads the stored float. Nothing in this class limits it to any range.
     */
    public float realmGet$volumeProportion() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getFloat(columnInfo.volumeProportionIndex);
    }

    /**
     * Same float pattern as realmSet$gloatFilterStrength, on the volumeProportion column.
     */
    public void realmSet$volumeProportion(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.volumeProportionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.volumeProportionIndex, value);
    }

    /**
     * Returns null when the link is empty. Otherwise it asks the Realm for the GPUSizeVo at the
     * linked row index. Unlike the lists, nothing is cached, so each call goes back to the Realm.
     */
    public GPUSizeVo realmGet$projectRenderSize() {
        proxyState.getRealm$realm().checkIfValid();
        // The empty-link test comes first, so a missing render size returns null before any row
        // lookup.
        if (proxyState.getRow$realm().isNullLink(columnInfo.projectRenderSizeIndex)) {
            return null;
        }
        // The false and the empty list are the default-value flag and the excluded fields handed
        // to the returned object.
        return proxyState.getRealm$realm().get(GPUSizeVo.class, proxyState.getRow$realm().getLink(columnInfo.projectRenderSizeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single projectRenderSize link. During construction an unmanaged value is
     * first copied into the Realm. After construction the caller must pass an object already
     * managed by this Realm instance, or null to clear the link.
     */
    public void realmSet$projectRenderSize(GPUSizeVo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the caller will set this link itself afterwards.
            if (proxyState.getExcludeFields$realm().contains("projectRenderSize")) {
                return;
            }
            // copyToRealm gives back a managed object, so a value that started unmanaged passes
            // the checks below.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // A null value, after the copy step, clears the link on this row.
            if (value == null) {
                row.nullifyLink(columnInfo.projectRenderSizeIndex);
            } else {
                // Only validity is tested here, because the value is managed by this point.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Reference comparison: a different Realm instance on the same file does not count
                // as the same Realm.
                if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Stores the target row index through the table with the final flag set to true,
                // like the other writes made during construction.
                row.getTable().setLink(columnInfo.projectRenderSizeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // From here on the value is not copied, so an unmanaged GPUSizeVo is rejected below.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.projectRenderSizeIndex);
            return;
        }
        // Both managed and valid are tested, since, unlike the construction branch, no copy step
        // made the value managed.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Links this row to the target's row index.
        proxyState.getRow$realm().setLink(columnInfo.projectRenderSizeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same lazy caching as the other list getters, over TimeScaleModelVo rows.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<TimeScaleModelVo> realmGet$speedPoints() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (speedPointsRealmList != null) {
            return speedPointsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.speedPointsIndex);
            speedPointsRealmList = new RealmList<TimeScaleModelVo>(TimeScaleModelVo.class, linkView, proxyState.getRealm$realm());
            return speedPointsRealmList;
        }
    }

    /**
     * Same replace-all rules as realmSet$chunks, for TimeScaleModelVo elements and the speedPoints
     * exclusion name.
     */
    @Override
    public void realmSet$speedPoints(RealmList<TimeScaleModelVo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("speedPoints")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TimeScaleModelVo> original = value;
                value = new RealmList<TimeScaleModelVo>();
                for (TimeScaleModelVo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.speedPointsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState
                .getRealm$realm()) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm()
                .getIndex());
        }
    }

    /**
     * Tests for a null cell first, so an unset time is returned as null rather than read as a
     * date.
     */
    public Date realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        // Only a non-null cell reaches getDate below.
        if (proxyState.getRow$realm().isNull(columnInfo.createTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.createTimeIndex);
    }

    /**
     * Nullable date: null clears the cell, and any other Date is stored. As with the other
     * setters, under construction the write goes through the table and skips the Realm check.
     */
    public void realmSet$createTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.createTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createTimeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.createTimeIndex, value);
        }
    }

    /**
     * Same null-aware read as realmGet$createTime, on the modifiTime column.
     */
    public Date realmGet$modifiTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modifiTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modifiTimeIndex);
    }

    /**
     * Mirrors realmSet$createTime on the modifiTime column. Nothing here keeps modifiTime later
     * than createTime.
     */
    public void realmSet$modifiTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modifiTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.modifiTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modifiTimeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.modifiTimeIndex, value);
        }
    }

    /**
     * Reads the binary column on every call, and nothing is cached. Unlike the date getters, there
     * is no separate null test here.
     */
    public byte[] realmGet$coverImageData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.coverImageDataIndex);
    }

    /**
     * Stores the byte array, or a null cell for null. The setter puts no size limit of its own on
     * the data.
     */
    public void realmSet$coverImageData(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.coverImageDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.coverImageDataIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.coverImageDataIndex);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.coverImageDataIndex, value);
        }
    }

    /**
     * Stored and returned as a long, so no narrowing happens here, unlike rotation and version.
     */
    public long realmGet$projectDuration() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.projectDurationIndex);
    }

    /**
     * Required long column. The value is stored unchanged, with no range check.
     */
    public void realmSet$projectDuration(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.projectDurationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.projectDurationIndex, value);
    }

    /**
     * Nullable string, returned exactly as stored.
     */
    public String realmGet$tailorListStr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.tailorListStrIndex);
    }

    /**
     * Same nullable-string pattern. The column stores plain text, so any structure inside the
     * string is left to the caller.
     */
    public void realmSet$tailorListStr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tailorListStrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tailorListStrIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tailorListStrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tailorListStrIndex, value);
        }
    }

    /**
     * Nullable string read on every call, with no parsing of its contents.
     */
    public String realmGet$allResolveMapStr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.allResolveMapStrIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$tailorListStr, on the allResolveMapStr column.
     */
    public void realmSet$allResolveMapStr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allResolveMapStrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.allResolveMapStrIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allResolveMapStrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.allResolveMapStrIndex, value);
        }
    }

    /**
     * Nullable string read on every call, with no parsing of its contents.
     */
    public String realmGet$allLvjingMapStr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.allLvjingMapStrIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$tailorListStr, on the allLvjingMapStr column.
     */
    public void realmSet$allLvjingMapStr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allLvjingMapStrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.allLvjingMapStrIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allLvjingMapStrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.allLvjingMapStrIndex, value);
        }
    }

    /**
     * Nullable string read on every call, with no parsing of its contents.
     */
    public String realmGet$allLvjingToningMapStr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.allLvjingToningMapStrIndex);
    }

    /**
     * Same nullable-string pattern as realmSet$tailorListStr, on the allLvjingToningMapStr column.
     */
    public void realmSet$allLvjingToningMapStr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.allLvjingToningMapStrIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.allLvjingToningMapStrIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.allLvjingToningMapStrIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.allLvjingToningMapStrIndex, value);
        }
    }

    /**
     * The column is declared required, so no null test is made before returning.
     */
    public String realmGet$otherObjectJson() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otherObjectJsonIndex);
    }

    /**
     * The only string setter that refuses null: it throws IllegalArgumentException in both
     * branches, matching the required column in the schema. createOrUpdateUsingJsonObject and
     * createUsingJsonStream pass a JSON null straight to it, so such input fails here.
     */
    public void realmSet$otherObjectJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null test comes after the default-value gate, so a null during construction with
            // defaults off returns quietly instead of throwing.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'otherObjectJson' to null.");
            }
            row.getTable().setString(columnInfo.otherObjectJsonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The null test comes after the Realm check, so an invalid Realm is reported before a null
        // value.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'otherObjectJson' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.otherObjectJsonIndex, value);
    }

    /**
     * Like rotation, stored as a long and narrowed to int on read.
     */
    public int realmGet$version() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
    }

    /**
     * Required integer. The int widens to long for storage.
     */
    public void realmSet$version(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.versionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.versionIndex, value);
    }

    /**
     * Lazy, cached wrapper over the reCodeModelVos link list, as in realmGet$chunks.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ReCodeModelVo> realmGet$reCodeModelVos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (reCodeModelVosRealmList != null) {
            return reCodeModelVosRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.reCodeModelVosIndex);
            reCodeModelVosRealmList = new RealmList<ReCodeModelVo>(ReCodeModelVo.class, linkView, proxyState.getRealm$realm());
            return reCodeModelVosRealmList;
        }
    }

    /**
     * Same replace-all rules as realmSet$chunks, for ReCodeModelVo elements and the reCodeModelVos
     * exclusion name.
     */
    @Override
    public void realmSet$reCodeModelVos(RealmList<ReCodeModelVo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reCodeModelVos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ReCodeModelVo> original = value;
                value = new RealmList<ReCodeModelVo>();
                for (ReCodeModelVo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.reCodeModelVosIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState
                .getRealm$realm()) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm()
                .getIndex());
        }
    }

    /**
     * Lazy, cached wrapper over the audioChunkVos link list, as in realmGet$chunks.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<AudioChunkVo> realmGet$audioChunkVos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (audioChunkVosRealmList != null) {
            return audioChunkVosRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.audioChunkVosIndex);
            audioChunkVosRealmList = new RealmList<AudioChunkVo>(AudioChunkVo.class, linkView, proxyState.getRealm$realm());
            return audioChunkVosRealmList;
        }
    }

    /**
     * Same replace-all rules as realmSet$chunks, for AudioChunkVo elements and the audioChunkVos
     * exclusion name.
     */
    @Override
    public void realmSet$audioChunkVos(RealmList<AudioChunkVo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("audioChunkVos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AudioChunkVo> original = value;
                value = new RealmList<AudioChunkVo>();
                for (AudioChunkVo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.audioChunkVosIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState
                .getRealm$realm()) {
                throw new IllegalArgumentException(
                    "Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm()
                .getIndex());
        }
    }

    /**
     * Lists the 24 columns in the same order as FIELD_NAMES. List links and the single link name
     * their target class, and the other columns give their storage type and flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AVProjectVo");
        // A LIST link to ChunkVo rows. Link columns take no primary-key, index or required flags
        // here.
        builder.addPersistedLinkProperty("chunks", RealmFieldType.LIST, "ChunkVo");
        // The three booleans are primary key, indexed and required. All false gives a nullable,
        // unindexed string, which is why the string setters accept null.
        builder.addPersistedProperty("backGroundMusic", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("backGroundMusicPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("projectId", RealmFieldType.STRING, false, false, false);
        // Required integer: rotation is a Java int, so the column may not hold null.
        builder.addPersistedProperty("rotation", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("globalFilterName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gloatFilterStrength", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedLinkProperty("effectAdapters", RealmFieldType.LIST, "EffectAdapterVo");
        builder.addPersistedLinkProperty("maskEffectAdapters", RealmFieldType.LIST, "EffectAdapterVo");
        builder.addPersistedProperty("volumeProportion", RealmFieldType.FLOAT, false, false, true);
        // OBJECT marks a single link, read through isNullLink and getLink in the accessors.
        builder.addPersistedLinkProperty("projectRenderSize", RealmFieldType.OBJECT, "GPUSizeVo");
        builder.addPersistedLinkProperty("speedPoints", RealmFieldType.LIST, "TimeScaleModelVo");
        builder.addPersistedProperty("createTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("modifiTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("coverImageData", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("projectDuration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("tailorListStr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("allResolveMapStr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("allLvjingMapStr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("allLvjingToningMapStr", RealmFieldType.STRING, false, false, false);
        // Required string, which is why realmSet$otherObjectJson throws on null.
        builder.addPersistedProperty("otherObjectJson", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("version", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("reCodeModelVos", RealmFieldType.LIST, "ReCodeModelVo");
        builder.addPersistedLinkProperty("audioChunkVos", RealmFieldType.LIST, "AudioChunkVo");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load, not a fresh one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call resolves the indices again against the schemaInfo passed in.
     */
    public static AVProjectVoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AVProjectVoColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared unmodifiable list.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new AVProjectVo row and fills it from the keys present in json. Missing keys keep
     * whatever the new row received when it was created. Link lists are rebuilt from nested
     * objects made by each element type's own createOrUpdateUsingJsonObject. update is passed only
     * to those nested calls, since this object always gets a fresh row. A JSON null for a
     * primitive field throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static AVProjectVo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Link fields that appear in the JSON are listed so their defaults are skipped while the
        // object is built, and the JSON values replace them below. The capacity of 7 covers the
        // six lists plus projectRenderSize.
        final List<String> excludeFields = new ArrayList<String>(7);
        if (json.has("chunks")) {
            excludeFields.add("chunks");
        }
        if (json.has("effectAdapters")) {
            excludeFields.add("effectAdapters");
        }
        if (json.has("maskEffectAdapters")) {
            excludeFields.add("maskEffectAdapters");
        }
        if (json.has("projectRenderSize")) {
            excludeFields.add("projectRenderSize");
        }
        if (json.has("speedPoints")) {
            excludeFields.add("speedPoints");
        }
        if (json.has("reCodeModelVos")) {
            excludeFields.add("reCodeModelVos");
        }
        if (json.has("audioChunkVos")) {
            excludeFields.add("audioChunkVos");
        }
        // true asks for default values to be applied to every field not named in excludeFields.
        AVProjectVo obj = realm.createObjectInternal(AVProjectVo.class, true, excludeFields);

        // Setters are called through the interface, so they reach the proxy and its row.
        final AVProjectVoRealmProxyInterface objProxy = (AVProjectVoRealmProxyInterface) obj;
        if (json.has("chunks")) {
            // An explicit JSON null clears the list. An absent key leaves it alone.
            if (json.isNull("chunks")) {
                objProxy.realmSet$chunks(null);
            } else {
                // Cleared before filling, so only the JSON elements remain, added in array order.
                // Example: an array of two objects gives a list of exactly two ChunkVo rows.
                objProxy.realmGet$chunks().clear();
                JSONArray array = json.getJSONArray("chunks");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element must be a JSON object, or getJSONObject throws JSONException.
                    ChunkVo chunksItem = ChunkVoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$chunks().add(chunksItem);
                }
            }
        }
        // A JSON null clears the string column. Any other value goes through getString.
        if (json.has("backGroundMusic")) {
            if (json.isNull("backGroundMusic")) {
                objProxy.realmSet$backGroundMusic(null);
            } else {
                objProxy.realmSet$backGroundMusic((String) json.getString("backGroundMusic"));
            }
        }
        if (json.has("backGroundMusicPath")) {
            if (json.isNull("backGroundMusicPath")) {
                objProxy.realmSet$backGroundMusicPath(null);
            } else {
                objProxy.realmSet$backGroundMusicPath((String) json.getString("backGroundMusicPath"));
            }
        }
        if (json.has("projectId")) {
            if (json.isNull("projectId")) {
                objProxy.realmSet$projectId(null);
            } else {
                objProxy.realmSet$projectId((String) json.getString("projectId"));
            }
        }
        if (json.has("rotation")) {
            if (json.isNull("rotation")) {
                // rotation is a primitive int, so a JSON null is refused rather than turned into
                // 0.
                throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
            } else {
                objProxy.realmSet$rotation((int) json.getInt("rotation"));
            }
        }
        if (json.has("globalFilterName")) {
            if (json.isNull("globalFilterName")) {
                objProxy.realmSet$globalFilterName(null);
            } else {
                objProxy.realmSet$globalFilterName((String) json.getString("globalFilterName"));
            }
        }
        if (json.has("gloatFilterStrength")) {
            if (json.isNull("gloatFilterStrength")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gloatFilterStrength' to null.");
            } else {
                // JSON numbers are read as double and narrowed to float, so any precision beyond a
                // float is lost. Example: 0.1234567891 is stored as about 0.12345679.
                objProxy.realmSet$gloatFilterStrength((float) json.getDouble("gloatFilterStrength"));
            }
        }
        if (json.has("effectAdapters")) {
            if (json.isNull("effectAdapters")) {
                objProxy.realmSet$effectAdapters(null);
            } else {
                objProxy.realmGet$effectAdapters().clear();
                JSONArray array = json.getJSONArray("effectAdapters");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    EffectAdapterVo effectAdaptersItem = EffectAdapterVoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$effectAdapters().add(effectAdaptersItem);
                }
            }
        }
        if (json.has("maskEffectAdapters")) {
            if (json.isNull("maskEffectAdapters")) {
                objProxy.realmSet$maskEffectAdapters(null);
            } else {
                objProxy.realmGet$maskEffectAdapters().clear();
                JSONArray array = json.getJSONArray("maskEffectAdapters");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    EffectAdapterVo maskEffectAdaptersItem = EffectAdapterVoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$maskEffectAdapters().add(maskEffectAdaptersItem);
                }
            }
        }
        if (json.has("volumeProportion")) {
            if (json.isNull("volumeProportion")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'volumeProportion' to null.");
            } else {
                objProxy.realmSet$volumeProportion((float) json.getDouble("volumeProportion"));
            }
        }
        if (json.has("projectRenderSize")) {
            if (json.isNull("projectRenderSize")) {
                objProxy.realmSet$projectRenderSize(null);
            } else {
                // The nested object is created in the Realm first, so the setter receives a
                // managed value.
                GPUSizeVo projectRenderSizeObj = GPUSizeVoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("projectRenderSize"), update);
                objProxy.realmSet$projectRenderSize(projectRenderSizeObj);
            }
        }
        if (json.has("speedPoints")) {
            if (json.isNull("speedPoints")) {
                objProxy.realmSet$speedPoints(null);
            } else {
                objProxy.realmGet$speedPoints().clear();
                JSONArray array = json.getJSONArray("speedPoints");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    TimeScaleModelVo speedPointsItem = TimeScaleModelVoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$speedPoints().add(speedPointsItem);
                }
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                objProxy.realmSet$createTime(null);
            } else {
                // A string is parsed by JsonUtils.stringToDate. Any other value is read as a long
                // and passed to new Date as milliseconds since the epoch. Example: 1000 gives one
                // second after the epoch.
                Object timestamp = json.get("createTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$createTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$createTime(new Date(json.getLong("createTime")));
                }
            }
        }
        if (json.has("modifiTime")) {
            if (json.isNull("modifiTime")) {
                objProxy.realmSet$modifiTime(null);
            } else {
                Object timestamp = json.get("modifiTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$modifiTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$modifiTime(new Date(json.getLong("modifiTime")));
                }
            }
        }
        if (json.has("coverImageData")) {
            if (json.isNull("coverImageData")) {
                objProxy.realmSet$coverImageData(null);
            } else {
                // Binary data must arrive as a JSON string, which JsonUtils.stringToBytes turns
                // into bytes.
                objProxy.realmSet$coverImageData(JsonUtils.stringToBytes(json.getString("coverImageData")));
            }
        }
        if (json.has("projectDuration")) {
            if (json.isNull("projectDuration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'projectDuration' to null.");
            } else {
                objProxy.realmSet$projectDuration((long) json.getLong("projectDuration"));
            }
        }
        if (json.has("tailorListStr")) {
            if (json.isNull("tailorListStr")) {
                objProxy.realmSet$tailorListStr(null);
            } else {
                objProxy.realmSet$tailorListStr((String) json.getString("tailorListStr"));
            }
        }
        if (json.has("allResolveMapStr")) {
            if (json.isNull("allResolveMapStr")) {
                objProxy.realmSet$allResolveMapStr(null);
            } else {
                objProxy.realmSet$allResolveMapStr((String) json.getString("allResolveMapStr"));
            }
        }
        if (json.has("allLvjingMapStr")) {
            if (json.isNull("allLvjingMapStr")) {
                objProxy.realmSet$allLvjingMapStr(null);
            } else {
                objProxy.realmSet$allLvjingMapStr((String) json.getString("allLvjingMapStr"));
            }
        }
        if (json.has("allLvjingToningMapStr")) {
            if (json.isNull("allLvjingToningMapStr")) {
                objProxy.realmSet$allLvjingToningMapStr(null);
            } else {
                objProxy.realmSet$allLvjingToningMapStr((String) json.getString("allLvjingToningMapStr"));
            }
        }
        if (json.has("otherObjectJson")) {
            if (json.isNull("otherObjectJson")) {
                // Unlike the other string keys, a null here throws inside the setter, because the
                // column is required.
                objProxy.realmSet$otherObjectJson(null);
            } else {
                objProxy.realmSet$otherObjectJson((String) json.getString("otherObjectJson"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
            } else {
                objProxy.realmSet$version((int) json.getInt("version"));
            }
        }
        if (json.has("reCodeModelVos")) {
            if (json.isNull("reCodeModelVos")) {
                objProxy.realmSet$reCodeModelVos(null);
            } else {
                objProxy.realmGet$reCodeModelVos().clear();
                JSONArray array = json.getJSONArray("reCodeModelVos");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ReCodeModelVo reCodeModelVosItem = ReCodeModelVoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$reCodeModelVos().add(reCodeModelVosItem);
                }
            }
        }
        if (json.has("audioChunkVos")) {
            if (json.isNull("audioChunkVos")) {
                objProxy.realmSet$audioChunkVos(null);
            } else {
                objProxy.realmGet$audioChunkVos().clear();
                JSONArray array = json.getJSONArray("audioChunkVos");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AudioChunkVo audioChunkVosItem = AudioChunkVoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$audioChunkVos().add(audioChunkVosItem);
                }
            }
        }
        // The returned object is managed and backed by the row created above.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged AVProjectVo, then copies it into
     * the Realm in one step at the end. Nested list elements and the render size are read by their
     * own proxies' createUsingJsonStream, using the same reader. Unknown keys are skipped, and an
     * explicit null on a primitive field throws after the null token is consumed.
     */
    @SuppressWarnings("cast")
    public static AVProjectVo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Starts unmanaged, so nothing reaches the Realm until copyToRealm at the end.
        AVProjectVo obj = new AVProjectVo();
        final AVProjectVoRealmProxyInterface objProxy = (AVProjectVoRealmProxyInterface) obj;
        // The stream must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chunks")) {
                // A null list is consumed with skipValue so the reader stays positioned for the
                // next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$chunks(null);
                } else {
                    // A fresh unmanaged list is set before reading, and each element is appended
                    // as it is parsed, keeping the array order.
                    objProxy.realmSet$chunks(new RealmList<ChunkVo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChunkVo item = ChunkVoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$chunks().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("backGroundMusic")) {
                // String fields accept any non-null token through nextString. A null token is
                // skipped and the field set to null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$backGroundMusic((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$backGroundMusic(null);
                }
            } else if (name.equals("backGroundMusicPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$backGroundMusicPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$backGroundMusicPath(null);
                }
            } else if (name.equals("projectId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$projectId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$projectId(null);
                }
            } else if (name.equals("rotation")) {
                // skipValue runs before the throw, but the exception still ends the whole parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'rotation' to null.");
                } else {
                    objProxy.realmSet$rotation((int) reader.nextInt());
                }
            } else if (name.equals("globalFilterName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$globalFilterName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$globalFilterName(null);
                }
            } else if (name.equals("gloatFilterStrength")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gloatFilterStrength' to null.");
                } else {
                    objProxy.realmSet$gloatFilterStrength((float) reader.nextDouble());
                }
            } else if (name.equals("effectAdapters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$effectAdapters(null);
                } else {
                    objProxy.realmSet$effectAdapters(new RealmList<EffectAdapterVo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EffectAdapterVo item = EffectAdapterVoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$effectAdapters().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("maskEffectAdapters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$maskEffectAdapters(null);
                } else {
                    objProxy.realmSet$maskEffectAdapters(new RealmList<EffectAdapterVo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EffectAdapterVo item = EffectAdapterVoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$maskEffectAdapters().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("volumeProportion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'volumeProportion' to null.");
                } else {
                    objProxy.realmSet$volumeProportion((float) reader.nextDouble());
                }
            } else if (name.equals("projectRenderSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$projectRenderSize(null);
                } else {
                    // The nested call consumes the whole render size object, leaving the reader at
                    // the next name.
                    GPUSizeVo obj_projectRenderSize = GPUSizeVoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$projectRenderSize(obj_projectRenderSize);
                }
            } else if (name.equals("speedPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$speedPoints(null);
                } else {
                    objProxy.realmSet$speedPoints(new RealmList<TimeScaleModelVo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        TimeScaleModelVo item = TimeScaleModelVoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$speedPoints().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numbers are read as milliseconds. A value of -1 or lower leaves createTime
                    // unset, while 0 and above become a Date. Example: 0 gives the epoch itself,
                    // and -5 is dropped.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$createTime(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    objProxy.realmSet$createTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("modifiTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$modifiTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$modifiTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$modifiTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("coverImageData")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$coverImageData(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$coverImageData(null);
                }
            } else if (name.equals("projectDuration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'projectDuration' to null.");
                } else {
                    objProxy.realmSet$projectDuration((long) reader.nextLong());
                }
            } else if (name.equals("tailorListStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tailorListStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tailorListStr(null);
                }
            } else if (name.equals("allResolveMapStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$allResolveMapStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$allResolveMapStr(null);
                }
            } else if (name.equals("allLvjingMapStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$allLvjingMapStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$allLvjingMapStr(null);
                }
            } else if (name.equals("allLvjingToningMapStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$allLvjingToningMapStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$allLvjingToningMapStr(null);
                }
            } else if (name.equals("otherObjectJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otherObjectJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otherObjectJson(null);
                }
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
                } else {
                    objProxy.realmSet$version((int) reader.nextInt());
                }
            } else if (name.equals("reCodeModelVos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reCodeModelVos(null);
                } else {
                    objProxy.realmSet$reCodeModelVos(new RealmList<ReCodeModelVo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ReCodeModelVo item = ReCodeModelVoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$reCodeModelVos().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("audioChunkVos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$audioChunkVos(null);
                } else {
                    objProxy.realmSet$audioChunkVos(new RealmList<AudioChunkVo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AudioChunkVo item = AudioChunkVoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$audioChunkVos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys this class does not know are consumed and ignored, so extra fields in the
                // JSON do not stop the parse.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the caller's reader just after this object.
        reader.endObject();
        // All fields and nested objects go into the Realm together. copyToRealm returns the
        // managed copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AVProjectVo for object in realm, copying only when needed. An object
     * already managed by a Realm with the same path is returned as is. One from another thread is
     * refused, and one already copied in this run is taken from cache. Otherwise copy does the
     * work. update is passed on to nested copies.
     */
    public static AVProjectVo copyOrUpdate(Realm realm, AVProjectVo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An unmanaged object has no Realm in its proxy state, so it skips these checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            // Managed objects may not cross threads. This test runs before the path test, so even
            // a same-path object from another thread is refused.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread: the object is already in place, so no copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies for the whole operation, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AVProjectVo) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies every field of newObject into it, following links through each
     * element type's copyOrUpdate. The new row goes into cache before any link is followed, so a
     * path that leads back to newObject gets this row instead of recursing without end.
     */
    public static AVProjectVo copy(Realm realm, AVProjectVo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AVProjectVo) cachedRealmObject;
        }

        // false: no defaults are applied, since every field is written below.
        AVProjectVo realmObject = realm.createObjectInternal(AVProjectVo.class, false, Collections.<String>emptyList());
        // Registering here, ahead of the link loops, is what stops a cycle through the links from
        // copying newObject again.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        AVProjectVoRealmProxyInterface realmObjectSource = (AVProjectVoRealmProxyInterface) newObject;
        AVProjectVoRealmProxyInterface realmObjectCopy = (AVProjectVoRealmProxyInterface) realmObject;

        // A null list on the source leaves the copy's list as created. A non-null one replaces it,
        // element by element in order.
        RealmList<ChunkVo> chunksList = realmObjectSource.realmGet$chunks();
        if (chunksList != null) {
            RealmList<ChunkVo> chunksRealmList = realmObjectCopy.realmGet$chunks();
            chunksRealmList.clear();
            for (int i = 0; i < chunksList.size(); i++) {
                ChunkVo chunksItem = chunksList.get(i);
                // Elements already copied in this run are reused, so a ChunkVo that appears twice
                // in the list is linked twice to one copy.
                ChunkVo cachechunks = (ChunkVo) cache.get(chunksItem);
                if (cachechunks != null) {
                    chunksRealmList.add(cachechunks);
                } else {
                    chunksRealmList.add(ChunkVoRealmProxy.copyOrUpdate(realm, chunksItem, update, cache));
                }
            }
        }

        // Scalar fields are copied through the setters, which take their after-construction path
        // with its Realm check.
        realmObjectCopy.realmSet$backGroundMusic(realmObjectSource.realmGet$backGroundMusic());
        realmObjectCopy.realmSet$backGroundMusicPath(realmObjectSource.realmGet$backGroundMusicPath());
        realmObjectCopy.realmSet$projectId(realmObjectSource.realmGet$projectId());
        realmObjectCopy.realmSet$rotation(realmObjectSource.realmGet$rotation());
        realmObjectCopy.realmSet$globalFilterName(realmObjectSource.realmGet$globalFilterName());
        realmObjectCopy.realmSet$gloatFilterStrength(realmObjectSource.realmGet$gloatFilterStrength());

        RealmList<EffectAdapterVo> effectAdaptersList = realmObjectSource.realmGet$effectAdapters();
        if (effectAdaptersList != null) {
            RealmList<EffectAdapterVo> effectAdaptersRealmList = realmObjectCopy.realmGet$effectAdapters();
            effectAdaptersRealmList.clear();
            for (int i = 0; i < effectAdaptersList.size(); i++) {
                EffectAdapterVo effectAdaptersItem = effectAdaptersList.get(i);
                EffectAdapterVo cacheeffectAdapters = (EffectAdapterVo) cache.get(effectAdaptersItem);
                if (cacheeffectAdapters != null) {
                    effectAdaptersRealmList.add(cacheeffectAdapters);
                } else {
                    effectAdaptersRealmList.add(EffectAdapterVoRealmProxy.copyOrUpdate(realm, effectAdaptersItem, update, cache));
                }
            }
        }

        RealmList<EffectAdapterVo> maskEffectAdaptersList = realmObjectSource.realmGet$maskEffectAdapters();
        if (maskEffectAdaptersList != null) {
            RealmList<EffectAdapterVo> maskEffectAdaptersRealmList = realmObjectCopy.realmGet$maskEffectAdapters();
            maskEffectAdaptersRealmList.clear();
            for (int i = 0; i < maskEffectAdaptersList.size(); i++) {
                EffectAdapterVo maskEffectAdaptersItem = maskEffectAdaptersList.get(i);
                EffectAdapterVo cachemaskEffectAdapters = (EffectAdapterVo) cache.get(maskEffectAdaptersItem);
                if (cachemaskEffectAdapters != null) {
                    maskEffectAdaptersRealmList.add(cachemaskEffectAdapters);
                } else {
                    maskEffectAdaptersRealmList.add(EffectAdapterVoRealmProxy.copyOrUpdate(realm, maskEffectAdaptersItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$volumeProportion(realmObjectSource.realmGet$volumeProportion());

        // A null render size clears the link on the copy.
        GPUSizeVo projectRenderSizeObj = realmObjectSource.realmGet$projectRenderSize();
        if (projectRenderSizeObj == null) {
            realmObjectCopy.realmSet$projectRenderSize(null);
        } else {
            // Uses the cached copy when the same GPUSizeVo was already copied in this run.
            GPUSizeVo cacheprojectRenderSize = (GPUSizeVo) cache.get(projectRenderSizeObj);
            if (cacheprojectRenderSize != null) {
                realmObjectCopy.realmSet$projectRenderSize(cacheprojectRenderSize);
            } else {
                realmObjectCopy.realmSet$projectRenderSize(GPUSizeVoRealmProxy.copyOrUpdate(realm, projectRenderSizeObj, update, cache));
            }
        }

        RealmList<TimeScaleModelVo> speedPointsList = realmObjectSource.realmGet$speedPoints();
        if (speedPointsList != null) {
            RealmList<TimeScaleModelVo> speedPointsRealmList = realmObjectCopy.realmGet$speedPoints();
            speedPointsRealmList.clear();
            for (int i = 0; i < speedPointsList.size(); i++) {
                TimeScaleModelVo speedPointsItem = speedPointsList.get(i);
                TimeScaleModelVo cachespeedPoints = (TimeScaleModelVo) cache.get(speedPointsItem);
                if (cachespeedPoints != null) {
                    speedPointsRealmList.add(cachespeedPoints);
                } else {
                    speedPointsRealmList.add(TimeScaleModelVoRealmProxy.copyOrUpdate(realm, speedPointsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$createTime(realmObjectSource.realmGet$createTime());
        realmObjectCopy.realmSet$modifiTime(realmObjectSource.realmGet$modifiTime());
        realmObjectCopy.realmSet$coverImageData(realmObjectSource.realmGet$coverImageData());
        realmObjectCopy.realmSet$projectDuration(realmObjectSource.realmGet$projectDuration());
        realmObjectCopy.realmSet$tailorListStr(realmObjectSource.realmGet$tailorListStr());
        realmObjectCopy.realmSet$allResolveMapStr(realmObjectSource.realmGet$allResolveMapStr());
        realmObjectCopy.realmSet$allLvjingMapStr(realmObjectSource.realmGet$allLvjingMapStr());
        realmObjectCopy.realmSet$allLvjingToningMapStr(realmObjectSource.realmGet$allLvjingToningMapStr());
        realmObjectCopy.realmSet$otherObjectJson(realmObjectSource.realmGet$otherObjectJson());
        realmObjectCopy.realmSet$version(realmObjectSource.realmGet$version());

        RealmList<ReCodeModelVo> reCodeModelVosList = realmObjectSource.realmGet$reCodeModelVos();
        if (reCodeModelVosList != null) {
            RealmList<ReCodeModelVo> reCodeModelVosRealmList = realmObjectCopy.realmGet$reCodeModelVos();
            reCodeModelVosRealmList.clear();
            for (int i = 0; i < reCodeModelVosList.size(); i++) {
                ReCodeModelVo reCodeModelVosItem = reCodeModelVosList.get(i);
                ReCodeModelVo cachereCodeModelVos = (ReCodeModelVo) cache.get(reCodeModelVosItem);
                if (cachereCodeModelVos != null) {
                    reCodeModelVosRealmList.add(cachereCodeModelVos);
                } else {
                    reCodeModelVosRealmList.add(ReCodeModelVoRealmProxy.copyOrUpdate(realm, reCodeModelVosItem, update, cache));
                }
            }
        }

        RealmList<AudioChunkVo> audioChunkVosList = realmObjectSource.realmGet$audioChunkVos();
        if (audioChunkVosList != null) {
            RealmList<AudioChunkVo> audioChunkVosRealmList = realmObjectCopy.realmGet$audioChunkVos();
            audioChunkVosRealmList.clear();
            for (int i = 0; i < audioChunkVosList.size(); i++) {
                AudioChunkVo audioChunkVosItem = audioChunkVosList.get(i);
                AudioChunkVo cacheaudioChunkVos = (AudioChunkVo) cache.get(audioChunkVosItem);
                if (cacheaudioChunkVos != null) {
                    audioChunkVosRealmList.add(cacheaudioChunkVos);
                } else {
                    audioChunkVosRealmList.add(AudioChunkVoRealmProxy.copyOrUpdate(realm, audioChunkVosItem, update, cache));
                }
            }
        }

        // Returns the managed copy, not newObject.
        return realmObject;
    }

    /**
     * Writes object into a new row through native table calls, without creating a proxy, and
     * returns the row index. Linked objects are inserted recursively unless cache already has
     * their row. A null string, date or binary value is simply not written, so the new row keeps
     * its initial value for that column.
     */
    public static long insert(Realm realm, AVProjectVo object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same path is not written again, and its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AVProjectVo.class);
        long tableNativePtr = table.getNativePtr();
        AVProjectVoColumnInfo columnInfo = (AVProjectVoColumnInfo) realm.getSchema().getColumnInfo(AVProjectVo.class);
        // A new row is created for every call that gets past the test above. No existing row is
        // looked up.
        long rowIndex = OsObject.createRow(table);
        // Recorded before links are written, so a link back to object reuses this row index.
        cache.put(object, rowIndex);
        AVProjectVoRealmProxyInterface object_AVProjectVo = (AVProjectVoRealmProxyInterface) object;

        RealmList<ChunkVo> chunksList = object_AVProjectVo.realmGet$chunks();
        if (chunksList != null) {
            // The native link view of the new row's chunks column. Each element's row index is
            // appended to it in list order.
            long chunksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chunksIndex, rowIndex);
            for (ChunkVo chunksItem : chunksList) {
                // A cache hit means the element already has a row in this insert. Otherwise
                // ChunkVoRealmProxy.insert creates one and returns its index.
                Long cacheItemIndexchunks = cache.get(chunksItem);
                if (cacheItemIndexchunks == null) {
                    cacheItemIndexchunks = ChunkVoRealmProxy.insert(realm, chunksItem, cache);
                }
                LinkView.nativeAdd(chunksNativeLinkViewPtr, cacheItemIndexchunks);
            }
        }

        String realmGet$backGroundMusic = object_AVProjectVo.realmGet$backGroundMusic();
        // A null value leaves the column as it is rather than writing a null.
        if (realmGet$backGroundMusic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicIndex, rowIndex, realmGet$backGroundMusic, false);
        }

        String realmGet$backGroundMusicPath = object_AVProjectVo.realmGet$backGroundMusicPath();
        if (realmGet$backGroundMusicPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicPathIndex, rowIndex, realmGet$backGroundMusicPath, false);
        }

        String realmGet$projectId = object_AVProjectVo.realmGet$projectId();
        if (realmGet$projectId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.projectIdIndex, rowIndex, realmGet$projectId, false);
        }
        // Primitive columns are always written, since their values cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, object_AVProjectVo.realmGet$rotation(), false);

        String realmGet$globalFilterName = object_AVProjectVo.realmGet$globalFilterName();
        if (realmGet$globalFilterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.globalFilterNameIndex, rowIndex, realmGet$globalFilterName, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.gloatFilterStrengthIndex, rowIndex, object_AVProjectVo.realmGet$gloatFilterStrength(), false);

        RealmList<EffectAdapterVo> effectAdaptersList = object_AVProjectVo.realmGet$effectAdapters();
        if (effectAdaptersList != null) {
            long effectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.effectAdaptersIndex, rowIndex);
            for (EffectAdapterVo effectAdaptersItem : effectAdaptersList) {
                Long cacheItemIndexeffectAdapters = cache.get(effectAdaptersItem);
                if (cacheItemIndexeffectAdapters == null) {
                    cacheItemIndexeffectAdapters = EffectAdapterVoRealmProxy.insert(realm, effectAdaptersItem, cache);
                }
                LinkView.nativeAdd(effectAdaptersNativeLinkViewPtr, cacheItemIndexeffectAdapters);
            }
        }

        RealmList<EffectAdapterVo> maskEffectAdaptersList = object_AVProjectVo.realmGet$maskEffectAdapters();
        if (maskEffectAdaptersList != null) {
            long maskEffectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.maskEffectAdaptersIndex, rowIndex);
            for (EffectAdapterVo maskEffectAdaptersItem : maskEffectAdaptersList) {
                Long cacheItemIndexmaskEffectAdapters = cache.get(maskEffectAdaptersItem);
                if (cacheItemIndexmaskEffectAdapters == null) {
                    cacheItemIndexmaskEffectAdapters = EffectAdapterVoRealmProxy.insert(realm, maskEffectAdaptersItem, cache);
                }
                LinkView.nativeAdd(maskEffectAdaptersNativeLinkViewPtr, cacheItemIndexmaskEffectAdapters);
            }
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.volumeProportionIndex, rowIndex, object_AVProjectVo.realmGet$volumeProportion(), false);

        // The render size is linked by row index. A null leaves the link empty.
        GPUSizeVo projectRenderSizeObj = object_AVProjectVo.realmGet$projectRenderSize();
        if (projectRenderSizeObj != null) {
            Long cacheprojectRenderSize = cache.get(projectRenderSizeObj);
            if (cacheprojectRenderSize == null) {
                cacheprojectRenderSize = GPUSizeVoRealmProxy.insert(realm, projectRenderSizeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.projectRenderSizeIndex, rowIndex, cacheprojectRenderSize, false);
        }

        RealmList<TimeScaleModelVo> speedPointsList = object_AVProjectVo.realmGet$speedPoints();
        if (speedPointsList != null) {
            long speedPointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.speedPointsIndex, rowIndex);
            for (TimeScaleModelVo speedPointsItem : speedPointsList) {
                Long cacheItemIndexspeedPoints = cache.get(speedPointsItem);
                if (cacheItemIndexspeedPoints == null) {
                    cacheItemIndexspeedPoints = TimeScaleModelVoRealmProxy.insert(realm, speedPointsItem, cache);
                }
                LinkView.nativeAdd(speedPointsNativeLinkViewPtr, cacheItemIndexspeedPoints);
            }
        }

        java.util.Date realmGet$createTime = object_AVProjectVo.realmGet$createTime();
        if (realmGet$createTime != null) {
            // Dates are stored as their getTime milliseconds. Example: new Date(1500) is written
            // as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
        }

        java.util.Date realmGet$modifiTime = object_AVProjectVo.realmGet$modifiTime();
        if (realmGet$modifiTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiTimeIndex, rowIndex, realmGet$modifiTime.getTime(), false);
        }

        byte[] realmGet$coverImageData = object_AVProjectVo.realmGet$coverImageData();
        if (realmGet$coverImageData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.coverImageDataIndex, rowIndex, realmGet$coverImageData, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.projectDurationIndex, rowIndex, object_AVProjectVo.realmGet$projectDuration(), false);

        String realmGet$tailorListStr = object_AVProjectVo.realmGet$tailorListStr();
        if (realmGet$tailorListStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tailorListStrIndex, rowIndex, realmGet$tailorListStr, false);
        }

        String realmGet$allResolveMapStr = object_AVProjectVo.realmGet$allResolveMapStr();
        if (realmGet$allResolveMapStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allResolveMapStrIndex, rowIndex, realmGet$allResolveMapStr, false);
        }

        String realmGet$allLvjingMapStr = object_AVProjectVo.realmGet$allLvjingMapStr();
        if (realmGet$allLvjingMapStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allLvjingMapStrIndex, rowIndex, realmGet$allLvjingMapStr, false);
        }

        String realmGet$allLvjingToningMapStr = object_AVProjectVo.realmGet$allLvjingToningMapStr();
        if (realmGet$allLvjingToningMapStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allLvjingToningMapStrIndex, rowIndex, realmGet$allLvjingToningMapStr, false);
        }

        String realmGet$otherObjectJson = object_AVProjectVo.realmGet$otherObjectJson();
        if (realmGet$otherObjectJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherObjectJsonIndex, rowIndex, realmGet$otherObjectJson, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object_AVProjectVo.realmGet$version(), false);

        RealmList<ReCodeModelVo> reCodeModelVosList = object_AVProjectVo.realmGet$reCodeModelVos();
        if (reCodeModelVosList != null) {
            long reCodeModelVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.reCodeModelVosIndex, rowIndex);
            for (ReCodeModelVo reCodeModelVosItem : reCodeModelVosList) {
                Long cacheItemIndexreCodeModelVos = cache.get(reCodeModelVosItem);
                if (cacheItemIndexreCodeModelVos == null) {
                    cacheItemIndexreCodeModelVos = ReCodeModelVoRealmProxy.insert(realm, reCodeModelVosItem, cache);
                }
                LinkView.nativeAdd(reCodeModelVosNativeLinkViewPtr, cacheItemIndexreCodeModelVos);
            }
        }

        RealmList<AudioChunkVo> audioChunkVosList = object_AVProjectVo.realmGet$audioChunkVos();
        if (audioChunkVosList != null) {
            long audioChunkVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.audioChunkVosIndex, rowIndex);
            for (AudioChunkVo audioChunkVosItem : audioChunkVosList) {
                Long cacheItemIndexaudioChunkVos = cache.get(audioChunkVosItem);
                if (cacheItemIndexaudioChunkVos == null) {
                    cacheItemIndexaudioChunkVos = AudioChunkVoRealmProxy.insert(realm, audioChunkVosItem, cache);
                }
                LinkView.nativeAdd(audioChunkVosNativeLinkViewPtr, cacheItemIndexaudioChunkVos);
            }
        }

        // The index of the row created above, which callers can use to link to this object.
        return rowIndex;
    }

    /**
     * Inserts many objects in one pass, looking up the table and column info once for all of them.
     * Each object not yet in cache gets a new row, filled the same way as in the single-object
     * insert. Objects already managed by a Realm with the same path only record their existing row
     * index. Nothing is returned; the row indices are left in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AVProjectVo.class);
        long tableNativePtr = table.getNativePtr();
        AVProjectVoColumnInfo columnInfo = (AVProjectVoColumnInfo) realm.getSchema().getColumnInfo(AVProjectVo.class);
        AVProjectVo object = null;
        while (objects.hasNext()) {
            object = (AVProjectVo) objects.next();
            // Objects seen earlier in the iterator, or inserted as links of an earlier object, are
            // skipped, so each gets one row.
            if(!cache.containsKey(object)) {
                // continue skips the field writes, since the object's row already holds its data.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row for each remaining object, recorded in cache before its links are
                // followed.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                AVProjectVoRealmProxyInterface object_AVProjectVo = (AVProjectVoRealmProxyInterface) object;

                RealmList<ChunkVo> chunksList = object_AVProjectVo.realmGet$chunks();
                if (chunksList != null) {
                    long chunksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chunksIndex, rowIndex);
                    for (ChunkVo chunksItem : chunksList) {
                        Long cacheItemIndexchunks = cache.get(chunksItem);
                        if (cacheItemIndexchunks == null) {
                            cacheItemIndexchunks = ChunkVoRealmProxy.insert(realm, chunksItem, cache);
                        }
                        LinkView.nativeAdd(chunksNativeLinkViewPtr, cacheItemIndexchunks);
                    }
                }

                String realmGet$backGroundMusic = object_AVProjectVo.realmGet$backGroundMusic();
                if (realmGet$backGroundMusic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicIndex, rowIndex, realmGet$backGroundMusic, false);
                }

                String realmGet$backGroundMusicPath = object_AVProjectVo.realmGet$backGroundMusicPath();
                if (realmGet$backGroundMusicPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicPathIndex, rowIndex, realmGet$backGroundMusicPath, false);
                }

                String realmGet$projectId = object_AVProjectVo.realmGet$projectId();
                if (realmGet$projectId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.projectIdIndex, rowIndex, realmGet$projectId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, object_AVProjectVo.realmGet$rotation(), false);

                String realmGet$globalFilterName = object_AVProjectVo.realmGet$globalFilterName();
                if (realmGet$globalFilterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.globalFilterNameIndex, rowIndex, realmGet$globalFilterName, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.gloatFilterStrengthIndex, rowIndex, object_AVProjectVo.realmGet$gloatFilterStrength(), false);

                RealmList<EffectAdapterVo> effectAdaptersList = object_AVProjectVo.realmGet$effectAdapters();
                if (effectAdaptersList != null) {
                    long effectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.effectAdaptersIndex, rowIndex);
                    for (EffectAdapterVo effectAdaptersItem : effectAdaptersList) {
                        Long cacheItemIndexeffectAdapters = cache.get(effectAdaptersItem);
                        if (cacheItemIndexeffectAdapters == null) {
                            cacheItemIndexeffectAdapters = EffectAdapterVoRealmProxy.insert(realm, effectAdaptersItem, cache);
                        }
                        LinkView.nativeAdd(effectAdaptersNativeLinkViewPtr, cacheItemIndexeffectAdapters);
                    }
                }

                RealmList<EffectAdapterVo> maskEffectAdaptersList = object_AVProjectVo.realmGet$maskEffectAdapters();
                if (maskEffectAdaptersList != null) {
                    long maskEffectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.maskEffectAdaptersIndex, rowIndex);
                    for (EffectAdapterVo maskEffectAdaptersItem : maskEffectAdaptersList) {
                        Long cacheItemIndexmaskEffectAdapters = cache.get(maskEffectAdaptersItem);
                        if (cacheItemIndexmaskEffectAdapters == null) {
                            cacheItemIndexmaskEffectAdapters = EffectAdapterVoRealmProxy.insert(realm, maskEffectAdaptersItem, cache);
                        }
                        LinkView.nativeAdd(maskEffectAdaptersNativeLinkViewPtr, cacheItemIndexmaskEffectAdapters);
                    }
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.volumeProportionIndex, rowIndex, object_AVProjectVo.realmGet$volumeProportion(), false);

                GPUSizeVo projectRenderSizeObj = object_AVProjectVo.realmGet$projectRenderSize();
                if (projectRenderSizeObj != null) {
                    Long cacheprojectRenderSize = cache.get(projectRenderSizeObj);
                    if (cacheprojectRenderSize == null) {
                        cacheprojectRenderSize = GPUSizeVoRealmProxy.insert(realm, projectRenderSizeObj, cache);
                    }
                    // Links to the render size row through the Table object, where the
                    // single-object insert uses the native call.
                    table.setLink(columnInfo.projectRenderSizeIndex, rowIndex, cacheprojectRenderSize, false);
                }

                RealmList<TimeScaleModelVo> speedPointsList = object_AVProjectVo.realmGet$speedPoints();
                if (speedPointsList != null) {
                    long speedPointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.speedPointsIndex, rowIndex);
                    for (TimeScaleModelVo speedPointsItem : speedPointsList) {
                        Long cacheItemIndexspeedPoints = cache.get(speedPointsItem);
                        if (cacheItemIndexspeedPoints == null) {
                            cacheItemIndexspeedPoints = TimeScaleModelVoRealmProxy.insert(realm, speedPointsItem, cache);
                        }
                        LinkView.nativeAdd(speedPointsNativeLinkViewPtr, cacheItemIndexspeedPoints);
                    }
                }

                java.util.Date realmGet$createTime = object_AVProjectVo.realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
                }

                java.util.Date realmGet$modifiTime = object_AVProjectVo.realmGet$modifiTime();
                if (realmGet$modifiTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiTimeIndex, rowIndex, realmGet$modifiTime.getTime(), false);
                }

                byte[] realmGet$coverImageData = object_AVProjectVo.realmGet$coverImageData();
                if (realmGet$coverImageData != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.coverImageDataIndex, rowIndex, realmGet$coverImageData, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.projectDurationIndex, rowIndex, object_AVProjectVo.realmGet$projectDuration(), false);

                String realmGet$tailorListStr = object_AVProjectVo.realmGet$tailorListStr();
                if (realmGet$tailorListStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tailorListStrIndex, rowIndex, realmGet$tailorListStr, false);
                }

                String realmGet$allResolveMapStr = object_AVProjectVo.realmGet$allResolveMapStr();
                if (realmGet$allResolveMapStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allResolveMapStrIndex, rowIndex, realmGet$allResolveMapStr, false);
                }

                String realmGet$allLvjingMapStr = object_AVProjectVo.realmGet$allLvjingMapStr();
                if (realmGet$allLvjingMapStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allLvjingMapStrIndex, rowIndex, realmGet$allLvjingMapStr, false);
                }

                String realmGet$allLvjingToningMapStr = object_AVProjectVo.realmGet$allLvjingToningMapStr();
                if (realmGet$allLvjingToningMapStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allLvjingToningMapStrIndex, rowIndex, realmGet$allLvjingToningMapStr, false);
                }

                String realmGet$otherObjectJson = object_AVProjectVo.realmGet$otherObjectJson();
                if (realmGet$otherObjectJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherObjectJsonIndex, rowIndex, realmGet$otherObjectJson, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object_AVProjectVo.realmGet$version(), false);

                RealmList<ReCodeModelVo> reCodeModelVosList = object_AVProjectVo.realmGet$reCodeModelVos();
                if (reCodeModelVosList != null) {
                    long reCodeModelVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.reCodeModelVosIndex, rowIndex);
                    for (ReCodeModelVo reCodeModelVosItem : reCodeModelVosList) {
                        Long cacheItemIndexreCodeModelVos = cache.get(reCodeModelVosItem);
                        if (cacheItemIndexreCodeModelVos == null) {
                            cacheItemIndexreCodeModelVos = ReCodeModelVoRealmProxy.insert(realm, reCodeModelVosItem, cache);
                        }
                        LinkView.nativeAdd(reCodeModelVosNativeLinkViewPtr, cacheItemIndexreCodeModelVos);
                    }
                }

                RealmList<AudioChunkVo> audioChunkVosList = object_AVProjectVo.realmGet$audioChunkVos();
                if (audioChunkVosList != null) {
                    long audioChunkVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.audioChunkVosIndex, rowIndex);
                    for (AudioChunkVo audioChunkVosItem : audioChunkVosList) {
                        Long cacheItemIndexaudioChunkVos = cache.get(audioChunkVosItem);
                        if (cacheItemIndexaudioChunkVos == null) {
                            cacheItemIndexaudioChunkVos = AudioChunkVoRealmProxy.insert(realm, audioChunkVosItem, cache);
                        }
                        LinkView.nativeAdd(audioChunkVosNativeLinkViewPtr, cacheItemIndexaudioChunkVos);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but every column of the new row is written explicitly: null values become null
     * cells, the single link is cleared when absent, and each link list is cleared before elements
     * are added. Nested objects go through their own insertOrUpdate. An object managed by a Realm
     * with the same path only returns its row index.
     */
    public static long insertOrUpdate(Realm realm, AVProjectVo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AVProjectVo.class);
        long tableNativePtr = table.getNativePtr();
        AVProjectVoColumnInfo columnInfo = (AVProjectVoColumnInfo) realm.getSchema().getColumnInfo(AVProjectVo.class);
        // No existing row is looked up, so each call that reaches here adds a row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The link view is fetched and cleared before the source list is read, so the row ends up
        // with only the elements added below.
        long chunksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chunksIndex, rowIndex);
        LinkView.nativeClear(chunksNativeLinkViewPtr);
        AVProjectVoRealmProxyInterface object_AVProjectVo = (AVProjectVoRealmProxyInterface) object;

        RealmList<ChunkVo> chunksList = object_AVProjectVo.realmGet$chunks();
        if (chunksList != null) {
            for (ChunkVo chunksItem : chunksList) {
                Long cacheItemIndexchunks = cache.get(chunksItem);
                if (cacheItemIndexchunks == null) {
                    cacheItemIndexchunks = ChunkVoRealmProxy.insertOrUpdate(realm, chunksItem, cache);
                }
                LinkView.nativeAdd(chunksNativeLinkViewPtr, cacheItemIndexchunks);
            }
        }

        String realmGet$backGroundMusic = object_AVProjectVo.realmGet$backGroundMusic();
        if (realmGet$backGroundMusic != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicIndex, rowIndex, realmGet$backGroundMusic, false);
        } else {
            // The else branches write null explicitly, so this method sets every nullable column
            // of the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.backGroundMusicIndex, rowIndex, false);
        }

        String realmGet$backGroundMusicPath = object_AVProjectVo.realmGet$backGroundMusicPath();
        if (realmGet$backGroundMusicPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicPathIndex, rowIndex, realmGet$backGroundMusicPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backGroundMusicPathIndex, rowIndex, false);
        }

        String realmGet$projectId = object_AVProjectVo.realmGet$projectId();
        if (realmGet$projectId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.projectIdIndex, rowIndex, realmGet$projectId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.projectIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, object_AVProjectVo.realmGet$rotation(), false);

        String realmGet$globalFilterName = object_AVProjectVo.realmGet$globalFilterName();
        if (realmGet$globalFilterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.globalFilterNameIndex, rowIndex, realmGet$globalFilterName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.globalFilterNameIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.gloatFilterStrengthIndex, rowIndex, object_AVProjectVo.realmGet$gloatFilterStrength(), false);
        long effectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.effectAdaptersIndex, rowIndex);
        LinkView.nativeClear(effectAdaptersNativeLinkViewPtr);
        RealmList<EffectAdapterVo> effectAdaptersList = object_AVProjectVo.realmGet$effectAdapters();
        if (effectAdaptersList != null) {
            for (EffectAdapterVo effectAdaptersItem : effectAdaptersList) {
                Long cacheItemIndexeffectAdapters = cache.get(effectAdaptersItem);
                if (cacheItemIndexeffectAdapters == null) {
                    cacheItemIndexeffectAdapters = EffectAdapterVoRealmProxy.insertOrUpdate(realm, effectAdaptersItem, cache);
                }
                LinkView.nativeAdd(effectAdaptersNativeLinkViewPtr, cacheItemIndexeffectAdapters);
            }
        }

        long maskEffectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.maskEffectAdaptersIndex, rowIndex);
        LinkView.nativeClear(maskEffectAdaptersNativeLinkViewPtr);
        RealmList<EffectAdapterVo> maskEffectAdaptersList = object_AVProjectVo.realmGet$maskEffectAdapters();
        if (maskEffectAdaptersList != null) {
            for (EffectAdapterVo maskEffectAdaptersItem : maskEffectAdaptersList) {
                Long cacheItemIndexmaskEffectAdapters = cache.get(maskEffectAdaptersItem);
                if (cacheItemIndexmaskEffectAdapters == null) {
                    cacheItemIndexmaskEffectAdapters = EffectAdapterVoRealmProxy.insertOrUpdate(realm, maskEffectAdaptersItem, cache);
                }
                LinkView.nativeAdd(maskEffectAdaptersNativeLinkViewPtr, cacheItemIndexmaskEffectAdapters);
            }
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.volumeProportionIndex, rowIndex, object_AVProjectVo.realmGet$volumeProportion(), false);

        GPUSizeVo projectRenderSizeObj = object_AVProjectVo.realmGet$projectRenderSize();
        if (projectRenderSizeObj != null) {
            Long cacheprojectRenderSize = cache.get(projectRenderSizeObj);
            if (cacheprojectRenderSize == null) {
                cacheprojectRenderSize = GPUSizeVoRealmProxy.insertOrUpdate(realm, projectRenderSizeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.projectRenderSizeIndex, rowIndex, cacheprojectRenderSize, false);
        } else {
            // Clears the single link when the source has no render size.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.projectRenderSizeIndex, rowIndex);
        }
        long speedPointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.speedPointsIndex, rowIndex);
        LinkView.nativeClear(speedPointsNativeLinkViewPtr);
        RealmList<TimeScaleModelVo> speedPointsList = object_AVProjectVo.realmGet$speedPoints();
        if (speedPointsList != null) {
            for (TimeScaleModelVo speedPointsItem : speedPointsList) {
                Long cacheItemIndexspeedPoints = cache.get(speedPointsItem);
                if (cacheItemIndexspeedPoints == null) {
                    cacheItemIndexspeedPoints = TimeScaleModelVoRealmProxy.insertOrUpdate(realm, speedPointsItem, cache);
                }
                LinkView.nativeAdd(speedPointsNativeLinkViewPtr, cacheItemIndexspeedPoints);
            }
        }

        java.util.Date realmGet$createTime = object_AVProjectVo.realmGet$createTime();
        if (realmGet$createTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
        }

        java.util.Date realmGet$modifiTime = object_AVProjectVo.realmGet$modifiTime();
        if (realmGet$modifiTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiTimeIndex, rowIndex, realmGet$modifiTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiTimeIndex, rowIndex, false);
        }

        byte[] realmGet$coverImageData = object_AVProjectVo.realmGet$coverImageData();
        if (realmGet$coverImageData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.coverImageDataIndex, rowIndex, realmGet$coverImageData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coverImageDataIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.projectDurationIndex, rowIndex, object_AVProjectVo.realmGet$projectDuration(), false);

        String realmGet$tailorListStr = object_AVProjectVo.realmGet$tailorListStr();
        if (realmGet$tailorListStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tailorListStrIndex, rowIndex, realmGet$tailorListStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tailorListStrIndex, rowIndex, false);
        }

        String realmGet$allResolveMapStr = object_AVProjectVo.realmGet$allResolveMapStr();
        if (realmGet$allResolveMapStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allResolveMapStrIndex, rowIndex, realmGet$allResolveMapStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allResolveMapStrIndex, rowIndex, false);
        }

        String realmGet$allLvjingMapStr = object_AVProjectVo.realmGet$allLvjingMapStr();
        if (realmGet$allLvjingMapStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allLvjingMapStrIndex, rowIndex, realmGet$allLvjingMapStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allLvjingMapStrIndex, rowIndex, false);
        }

        String realmGet$allLvjingToningMapStr = object_AVProjectVo.realmGet$allLvjingToningMapStr();
        if (realmGet$allLvjingToningMapStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allLvjingToningMapStrIndex, rowIndex, realmGet$allLvjingToningMapStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allLvjingToningMapStrIndex, rowIndex, false);
        }

        String realmGet$otherObjectJson = object_AVProjectVo.realmGet$otherObjectJson();
        if (realmGet$otherObjectJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherObjectJsonIndex, rowIndex, realmGet$otherObjectJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherObjectJsonIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object_AVProjectVo.realmGet$version(), false);

        long reCodeModelVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.reCodeModelVosIndex, rowIndex);
        LinkView.nativeClear(reCodeModelVosNativeLinkViewPtr);
        RealmList<ReCodeModelVo> reCodeModelVosList = object_AVProjectVo.realmGet$reCodeModelVos();
        if (reCodeModelVosList != null) {
            for (ReCodeModelVo reCodeModelVosItem : reCodeModelVosList) {
                Long cacheItemIndexreCodeModelVos = cache.get(reCodeModelVosItem);
                if (cacheItemIndexreCodeModelVos == null) {
                    cacheItemIndexreCodeModelVos = ReCodeModelVoRealmProxy.insertOrUpdate(realm, reCodeModelVosItem, cache);
                }
                LinkView.nativeAdd(reCodeModelVosNativeLinkViewPtr, cacheItemIndexreCodeModelVos);
            }
        }

        long audioChunkVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.audioChunkVosIndex, rowIndex);
        LinkView.nativeClear(audioChunkVosNativeLinkViewPtr);
        RealmList<AudioChunkVo> audioChunkVosList = object_AVProjectVo.realmGet$audioChunkVos();
        if (audioChunkVosList != null) {
            for (AudioChunkVo audioChunkVosItem : audioChunkVosList) {
                Long cacheItemIndexaudioChunkVos = cache.get(audioChunkVosItem);
                if (cacheItemIndexaudioChunkVos == null) {
                    cacheItemIndexaudioChunkVos = AudioChunkVoRealmProxy.insertOrUpdate(realm, audioChunkVosItem, cache);
                }
                LinkView.nativeAdd(audioChunkVosNativeLinkViewPtr, cacheItemIndexaudioChunkVos);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table and column info are fetched once; objects already in
     * cache are skipped; same-path managed objects only record their row index. Every other object
     * gets a new row written column by column, with nulls stored explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AVProjectVo.class);
        long tableNativePtr = table.getNativePtr();
        AVProjectVoColumnInfo columnInfo = (AVProjectVoColumnInfo) realm.getSchema().getColumnInfo(AVProjectVo.class);
        AVProjectVo object = null;
        while (objects.hasNext()) {
            object = (AVProjectVo) objects.next();
            // cache is shared with the nested calls, so an element inserted as a link of an
            // earlier object is not written a second time.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Each list is cleared before its elements are appended, in the same order as the
                // single-object form.
                long chunksNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chunksIndex, rowIndex);
                LinkView.nativeClear(chunksNativeLinkViewPtr);
                AVProjectVoRealmProxyInterface object_AVProjectVo = (AVProjectVoRealmProxyInterface) object;

                RealmList<ChunkVo> chunksList = object_AVProjectVo.realmGet$chunks();
                if (chunksList != null) {
                    for (ChunkVo chunksItem : chunksList) {
                        Long cacheItemIndexchunks = cache.get(chunksItem);
                        if (cacheItemIndexchunks == null) {
                            cacheItemIndexchunks = ChunkVoRealmProxy.insertOrUpdate(realm, chunksItem, cache);
                        }
                        LinkView.nativeAdd(chunksNativeLinkViewPtr, cacheItemIndexchunks);
                    }
                }

                String realmGet$backGroundMusic = object_AVProjectVo.realmGet$backGroundMusic();
                if (realmGet$backGroundMusic != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicIndex, rowIndex, realmGet$backGroundMusic, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backGroundMusicIndex, rowIndex, false);
                }

                String realmGet$backGroundMusicPath = object_AVProjectVo.realmGet$backGroundMusicPath();
                if (realmGet$backGroundMusicPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backGroundMusicPathIndex, rowIndex, realmGet$backGroundMusicPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backGroundMusicPathIndex, rowIndex, false);
                }

                String realmGet$projectId = object_AVProjectVo.realmGet$projectId();
                if (realmGet$projectId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.projectIdIndex, rowIndex, realmGet$projectId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.projectIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.rotationIndex, rowIndex, object_AVProjectVo.realmGet$rotation(), false);

                String realmGet$globalFilterName = object_AVProjectVo.realmGet$globalFilterName();
                if (realmGet$globalFilterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.globalFilterNameIndex, rowIndex, realmGet$globalFilterName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.globalFilterNameIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.gloatFilterStrengthIndex, rowIndex, object_AVProjectVo.realmGet$gloatFilterStrength(), false);

                long effectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.effectAdaptersIndex, rowIndex);
                LinkView.nativeClear(effectAdaptersNativeLinkViewPtr);
                RealmList<EffectAdapterVo> effectAdaptersList = object_AVProjectVo.realmGet$effectAdapters();
                if (effectAdaptersList != null) {
                    for (EffectAdapterVo effectAdaptersItem : effectAdaptersList) {
                        Long cacheItemIndexeffectAdapters = cache.get(effectAdaptersItem);
                        if (cacheItemIndexeffectAdapters == null) {
                            cacheItemIndexeffectAdapters = EffectAdapterVoRealmProxy.insertOrUpdate(realm, effectAdaptersItem, cache);
                        }
                        LinkView.nativeAdd(effectAdaptersNativeLinkViewPtr, cacheItemIndexeffectAdapters);
                    }
                }

                long maskEffectAdaptersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.maskEffectAdaptersIndex, rowIndex);
                LinkView.nativeClear(maskEffectAdaptersNativeLinkViewPtr);
                RealmList<EffectAdapterVo> maskEffectAdaptersList = object_AVProjectVo.realmGet$maskEffectAdapters();
                if (maskEffectAdaptersList != null) {
                    for (EffectAdapterVo maskEffectAdaptersItem : maskEffectAdaptersList) {
                        Long cacheItemIndexmaskEffectAdapters = cache.get(maskEffectAdaptersItem);
                        if (cacheItemIndexmaskEffectAdapters == null) {
                            cacheItemIndexmaskEffectAdapters = EffectAdapterVoRealmProxy.insertOrUpdate(realm, maskEffectAdaptersItem, cache);
                        }
                        LinkView.nativeAdd(maskEffectAdaptersNativeLinkViewPtr, cacheItemIndexmaskEffectAdapters);
                    }
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.volumeProportionIndex, rowIndex, object_AVProjectVo.realmGet$volumeProportion(), false);

                GPUSizeVo projectRenderSizeObj = object_AVProjectVo.realmGet$projectRenderSize();
                if (projectRenderSizeObj != null) {
                    Long cacheprojectRenderSize = cache.get(projectRenderSizeObj);
                    if (cacheprojectRenderSize == null) {
                        cacheprojectRenderSize = GPUSizeVoRealmProxy.insertOrUpdate(realm, projectRenderSizeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.projectRenderSizeIndex, rowIndex, cacheprojectRenderSize, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.projectRenderSizeIndex, rowIndex);
                }
                long speedPointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.speedPointsIndex, rowIndex);
                LinkView.nativeClear(speedPointsNativeLinkViewPtr);
                RealmList<TimeScaleModelVo> speedPointsList = object_AVProjectVo.realmGet$speedPoints();
                if (speedPointsList != null) {
                    for (TimeScaleModelVo speedPointsItem : speedPointsList) {
                        Long cacheItemIndexspeedPoints = cache.get(speedPointsItem);
                        if (cacheItemIndexspeedPoints == null) {
                            cacheItemIndexspeedPoints = TimeScaleModelVoRealmProxy.insertOrUpdate(realm, speedPointsItem, cache);
                        }
                        LinkView.nativeAdd(speedPointsNativeLinkViewPtr, cacheItemIndexspeedPoints);
                    }
                }

                java.util.Date realmGet$createTime = object_AVProjectVo.realmGet$createTime();
                if (realmGet$createTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$createTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
                }

                java.util.Date realmGet$modifiTime = object_AVProjectVo.realmGet$modifiTime();
                if (realmGet$modifiTime != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modifiTimeIndex, rowIndex, realmGet$modifiTime.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modifiTimeIndex, rowIndex, false);
                }

                byte[] realmGet$coverImageData = object_AVProjectVo.realmGet$coverImageData();
                if (realmGet$coverImageData != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.coverImageDataIndex, rowIndex, realmGet$coverImageData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coverImageDataIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.projectDurationIndex, rowIndex, object_AVProjectVo.realmGet$projectDuration(), false);

                String realmGet$tailorListStr = object_AVProjectVo.realmGet$tailorListStr();
                if (realmGet$tailorListStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tailorListStrIndex, rowIndex, realmGet$tailorListStr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tailorListStrIndex, rowIndex, false);
                }

                String realmGet$allResolveMapStr = object_AVProjectVo.realmGet$allResolveMapStr();
                if (realmGet$allResolveMapStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allResolveMapStrIndex, rowIndex, realmGet$allResolveMapStr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allResolveMapStrIndex, rowIndex, false);
                }

                String realmGet$allLvjingMapStr = object_AVProjectVo.realmGet$allLvjingMapStr();
                if (realmGet$allLvjingMapStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allLvjingMapStrIndex, rowIndex, realmGet$allLvjingMapStr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allLvjingMapStrIndex, rowIndex, false);
                }

                String realmGet$allLvjingToningMapStr = object_AVProjectVo.realmGet$allLvjingToningMapStr();
                if (realmGet$allLvjingToningMapStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allLvjingToningMapStrIndex, rowIndex, realmGet$allLvjingToningMapStr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allLvjingToningMapStrIndex, rowIndex, false);
                }

                String realmGet$otherObjectJson = object_AVProjectVo.realmGet$otherObjectJson();
                if (realmGet$otherObjectJson != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherObjectJsonIndex, rowIndex, realmGet$otherObjectJson, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherObjectJsonIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object_AVProjectVo.realmGet$version(), false);

                long reCodeModelVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.reCodeModelVosIndex, rowIndex);
                LinkView.nativeClear(reCodeModelVosNativeLinkViewPtr);
                RealmList<ReCodeModelVo> reCodeModelVosList = object_AVProjectVo.realmGet$reCodeModelVos();
                if (reCodeModelVosList != null) {
                    for (ReCodeModelVo reCodeModelVosItem : reCodeModelVosList) {
                        Long cacheItemIndexreCodeModelVos = cache.get(reCodeModelVosItem);
                        if (cacheItemIndexreCodeModelVos == null) {
                            cacheItemIndexreCodeModelVos = ReCodeModelVoRealmProxy.insertOrUpdate(realm, reCodeModelVosItem, cache);
                        }
                        LinkView.nativeAdd(reCodeModelVosNativeLinkViewPtr, cacheItemIndexreCodeModelVos);
                    }
                }

                long audioChunkVosNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.audioChunkVosIndex, rowIndex);
                LinkView.nativeClear(audioChunkVosNativeLinkViewPtr);
                RealmList<AudioChunkVo> audioChunkVosList = object_AVProjectVo.realmGet$audioChunkVos();
                if (audioChunkVosList != null) {
                    for (AudioChunkVo audioChunkVosItem : audioChunkVosList) {
                        Long cacheItemIndexaudioChunkVos = cache.get(audioChunkVosItem);
                        if (cacheItemIndexaudioChunkVos == null) {
                            cacheItemIndexaudioChunkVos = AudioChunkVoRealmProxy.insertOrUpdate(realm, audioChunkVosItem, cache);
                        }
                        LinkView.nativeAdd(audioChunkVosNativeLinkViewPtr, cacheItemIndexaudioChunkVos);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links down to maxDepth. currentDepth
     * counts links from the starting object, and lists at maxDepth are set to null rather than
     * copied. cache lets an object reached by several paths share one copy. It also records the
     * shallowest depth each object was copied at, so a shallower visit can fill it further.
     */
    public static AVProjectVo createDetachedCopy(AVProjectVo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null link, there is nothing to copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cached entry means this object was already copied, at the depth stored in minDepth.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AVProjectVo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AVProjectVo();
            // The new copy is cached before its fields are filled, so a cycle that reaches this
            // object again returns the same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same depth or deeper: the earlier copy already went at least as
            // far, so it is returned without refilling.
            if (currentDepth >= cachedObject.minDepth) {
                return (AVProjectVo)cachedObject.object;
            }
            unmanagedObject = (AVProjectVo) cachedObject.object;
            // Reached at a shallower depth: the existing copy is refilled from here, so its lists
            // reach further down. Example: first seen at depth 3 with maxDepth 3, its lists were
            // set to null; seen again at depth 1, they are copied from depth 2.
            cachedObject.minDepth = currentDepth;
        }
        AVProjectVoRealmProxyInterface unmanagedCopy = (AVProjectVoRealmProxyInterface) unmanagedObject;
        AVProjectVoRealmProxyInterface realmSource = (AVProjectVoRealmProxyInterface) realmObject;
        // At the depth limit the lists are set to null, not left empty, so the copy shows null
        // rather than an empty list.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$chunks(null);
        } else {
            RealmList<ChunkVo> managedchunksList = realmSource.realmGet$chunks();
            // A new unmanaged list is set on the copy first and then filled, with each element
            // copied one level deeper.
            RealmList<ChunkVo> unmanagedchunksList = new RealmList<ChunkVo>();
            unmanagedCopy.realmSet$chunks(unmanagedchunksList);
            // Example: currentDepth 0 gives nextDepth 1 for each ChunkVo copied here.
            int nextDepth = currentDepth + 1;
            int size = managedchunksList.size();
            for (int i = 0; i < size; i++) {
                ChunkVo item = ChunkVoRealmProxy.createDetachedCopy(managedchunksList.get(i), nextDepth, maxDepth, cache);
                unmanagedchunksList.add(item);
            }
        }
        unmanagedCopy.realmSet$backGroundMusic(realmSource.realmGet$backGroundMusic());
        unmanagedCopy.realmSet$backGroundMusicPath(realmSource.realmGet$backGroundMusicPath());
        unmanagedCopy.realmSet$projectId(realmSource.realmGet$projectId());
        unmanagedCopy.realmSet$rotation(realmSource.realmGet$rotation());
        unmanagedCopy.realmSet$globalFilterName(realmSource.realmGet$globalFilterName());
        unmanagedCopy.realmSet$gloatFilterStrength(realmSource.realmGet$gloatFilterStrength());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$effectAdapters(null);
        } else {
            RealmList<EffectAdapterVo> managedeffectAdaptersList = realmSource.realmGet$effectAdapters();
            RealmList<EffectAdapterVo> unmanagedeffectAdaptersList = new RealmList<EffectAdapterVo>();
            unmanagedCopy.realmSet$effectAdapters(unmanagedeffectAdaptersList);
            int nextDepth = currentDepth + 1;
            int size = managedeffectAdaptersList.size();
            for (int i = 0; i < size; i++) {
                EffectAdapterVo item = EffectAdapterVoRealmProxy.createDetachedCopy(managedeffectAdaptersList.get(i), nextDepth, maxDepth, cache);
                unmanagedeffectAdaptersList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$maskEffectAdapters(null);
        } else {
            RealmList<EffectAdapterVo> managedmaskEffectAdaptersList = realmSource.realmGet$maskEffectAdapters();
            RealmList<EffectAdapterVo> unmanagedmaskEffectAdaptersList = new RealmList<EffectAdapterVo>();
            unmanagedCopy.realmSet$maskEffectAdapters(unmanagedmaskEffectAdaptersList);
            int nextDepth = currentDepth + 1;
            int size = managedmaskEffectAdaptersList.size();
            for (int i = 0; i < size; i++) {
                EffectAdapterVo item = EffectAdapterVoRealmProxy.createDetachedCopy(managedmaskEffectAdaptersList.get(i), nextDepth, maxDepth, cache);
                unmanagedmaskEffectAdaptersList.add(item);
            }
        }
        unmanagedCopy.realmSet$volumeProportion(realmSource.realmGet$volumeProportion());
        // Declared once here and reused by the render size and the later lists, which is why those
        // loops do not declare their own. The render size call below runs even when currentDepth
        // equals maxDepth, passing a nextDepth one past the limit.
        int nextDepth = currentDepth + 1;

        // projectRenderSize
        unmanagedCopy.realmSet$projectRenderSize(GPUSizeVoRealmProxy.createDetachedCopy(realmSource.realmGet$projectRenderSize(), nextDepth, maxDepth, cache));
        // Same cut-off as the earlier lists, reusing nextDepth.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$speedPoints(null);
        } else {
            RealmList<TimeScaleModelVo> managedspeedPointsList = realmSource.realmGet$speedPoints();
            RealmList<TimeScaleModelVo> unmanagedspeedPointsList = new RealmList<TimeScaleModelVo>();
            unmanagedCopy.realmSet$speedPoints(unmanagedspeedPointsList);
            int size = managedspeedPointsList.size();
            for (int i = 0; i < size; i++) {
                TimeScaleModelVo item = TimeScaleModelVoRealmProxy.createDetachedCopy(managedspeedPointsList.get(i), nextDepth, maxDepth, cache);
                unmanagedspeedPointsList.add(item);
            }
        }
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$modifiTime(realmSource.realmGet$modifiTime());
        unmanagedCopy.realmSet$coverImageData(realmSource.realmGet$coverImageData());
        unmanagedCopy.realmSet$projectDuration(realmSource.realmGet$projectDuration());
        unmanagedCopy.realmSet$tailorListStr(realmSource.realmGet$tailorListStr());
        unmanagedCopy.realmSet$allResolveMapStr(realmSource.realmGet$allResolveMapStr());
        unmanagedCopy.realmSet$allLvjingMapStr(realmSource.realmGet$allLvjingMapStr());
        unmanagedCopy.realmSet$allLvjingToningMapStr(realmSource.realmGet$allLvjingToningMapStr());
        unmanagedCopy.realmSet$otherObjectJson(realmSource.realmGet$otherObjectJson());
        unmanagedCopy.realmSet$version(realmSource.realmGet$version());
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$reCodeModelVos(null);
        } else {
            RealmList<ReCodeModelVo> managedreCodeModelVosList = realmSource.realmGet$reCodeModelVos();
            RealmList<ReCodeModelVo> unmanagedreCodeModelVosList = new RealmList<ReCodeModelVo>();
            unmanagedCopy.realmSet$reCodeModelVos(unmanagedreCodeModelVosList);
            int size = managedreCodeModelVosList.size();
            for (int i = 0; i < size; i++) {
                ReCodeModelVo item = ReCodeModelVoRealmProxy.createDetachedCopy(managedreCodeModelVosList.get(i), nextDepth, maxDepth, cache);
                unmanagedreCodeModelVosList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$audioChunkVos(null);
        } else {
            RealmList<AudioChunkVo> managedaudioChunkVosList = realmSource.realmGet$audioChunkVos();
            RealmList<AudioChunkVo> unmanagedaudioChunkVosList = new RealmList<AudioChunkVo>();
            unmanagedCopy.realmSet$audioChunkVos(unmanagedaudioChunkVosList);
            int size = managedaudioChunkVosList.size();
            for (int i = 0; i < size; i++) {
                AudioChunkVo item = AudioChunkVoRealmProxy.createDetachedCopy(managedaudioChunkVosList.get(i), nextDepth, maxDepth, cache);
                unmanagedaudioChunkVosList.add(item);
            }
        }
        // Returns the copy held in cache, whether it is new or was just refilled.
        return unmanagedObject;
    }

    /**
     * Describes the row for logging. Scalars are printed by value, each list as its element type
     * and size, and the render size only as GPUSizeVo or null. An invalid object prints as Invalid
     * object instead of reading its row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Every getter below checks the Realm, so this early return keeps toString from throwing
        // on a deleted object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AVProjectVo = proxy[");
        stringBuilder.append("{chunks:");
        // Lists show their size, not their contents. Example: three chunks print as
        // RealmList<ChunkVo>[3].
        stringBuilder.append("RealmList<ChunkVo>[").append(realmGet$chunks().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backGroundMusic:");
        stringBuilder.append(realmGet$backGroundMusic() != null ? realmGet$backGroundMusic() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backGroundMusicPath:");
        stringBuilder.append(realmGet$backGroundMusicPath() != null ? realmGet$backGroundMusicPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projectId:");
        stringBuilder.append(realmGet$projectId() != null ? realmGet$projectId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rotation:");
        stringBuilder.append(realmGet$rotation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{globalFilterName:");
        stringBuilder.append(realmGet$globalFilterName() != null ? realmGet$globalFilterName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gloatFilterStrength:");
        stringBuilder.append(realmGet$gloatFilterStrength());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{effectAdapters:");
        stringBuilder.append("RealmList<EffectAdapterVo>[").append(realmGet$effectAdapters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maskEffectAdapters:");
        stringBuilder.append("RealmList<EffectAdapterVo>[").append(realmGet$maskEffectAdapters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{volumeProportion:");
        stringBuilder.append(realmGet$volumeProportion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projectRenderSize:");
        // The linked object is named by type only, so its fields do not appear in the output.
        stringBuilder.append(realmGet$projectRenderSize() != null ? "GPUSizeVo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speedPoints:");
        stringBuilder.append("RealmList<TimeScaleModelVo>[").append(realmGet$speedPoints().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime() != null ? realmGet$createTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiTime:");
        stringBuilder.append(realmGet$modifiTime() != null ? realmGet$modifiTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverImageData:");
        stringBuilder.append(realmGet$coverImageData() != null ? realmGet$coverImageData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projectDuration:");
        stringBuilder.append(realmGet$projectDuration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tailorListStr:");
        stringBuilder.append(realmGet$tailorListStr() != null ? realmGet$tailorListStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allResolveMapStr:");
        stringBuilder.append(realmGet$allResolveMapStr() != null ? realmGet$allResolveMapStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allLvjingMapStr:");
        stringBuilder.append(realmGet$allLvjingMapStr() != null ? realmGet$allLvjingMapStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allLvjingToningMapStr:");
        stringBuilder.append(realmGet$allLvjingToningMapStr() != null ? realmGet$allLvjingToningMapStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherObjectJson:");
        // No null test here, because the column is required.
        stringBuilder.append(realmGet$otherObjectJson());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reCodeModelVos:");
        stringBuilder.append("RealmList<ReCodeModelVo>[").append(realmGet$reCodeModelVos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioChunkVos:");
        stringBuilder.append("RealmList<AudioChunkVo>[").append(realmGet$audioChunkVos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that other proxies and the static helpers use to find this object's Realm
     * and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies get equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each part with a multiplier of 31. A null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its two halves. Example: index 5 gives 5,
        // and index 4294967299 (2^32 + 3) gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index, in the same table, of a Realm
     * with the same path, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another AVProjectVoRealmProxy can be equal, so an unmanaged AVProjectVo with the
        // same field values never is.
        if (o == null || getClass() != o.getClass()) return false;
        AVProjectVoRealmProxy aVProjectVo = (AVProjectVoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVProjectVo.proxyState.getRealm$realm().getPath();
        // Paths are compared as strings, so two Realm instances opened on the same file count as
        // the same Realm here.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVProjectVo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row means a different object.
        if (proxyState.getRow$realm().getIndex() != aVProjectVo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The table name is the class name with the class_ prefix.
     */
    public static String getTableName() {
        return "class_AVProjectVo";
    }
}

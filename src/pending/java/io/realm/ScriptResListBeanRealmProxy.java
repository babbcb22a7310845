/*
 * Maps the ScriptResListBean model onto a Realm table with five nullable string columns and one
 * required integer column. Column indexes are resolved once into ScriptResListBeanColumnInfo and
 * read by every accessor through proxyState, which realm$injectObjectContext fills from
 * BaseRealm.objectContext and which each instance getter and setter needs before use. Static
 * helpers bring data in from a JSONObject, from a JsonReader stream, by copying an object via
 * copyOrUpdate and copy, or by writing rows straight through the native table API with insert and
 * insertOrUpdate. createDetachedCopy moves data back out into an unmanaged object. equals and
 * hashCode identify an object by Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.drarotro.model.ScriptResListBean;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of the model in which every field access goes to the current row of the backing
 * table rather than to Java fields, so values read here always reflect what the database holds at
 * the time of the call.
 */
public class ScriptResListBeanRealmProxy extends ScriptResListBean
    implements RealmObjectProxy, ScriptResListBeanRealmProxyInterface {

    /**
     * Holds the column index for each persisted field of this table. The six fields match the six
     * properties registered in createExpectedObjectSchemaInfo, and all accessors and native writes
     * below look their columns up here.
     */
    static final class ScriptResListBeanColumnInfo extends ColumnInfo {
        long scriptIdIndex;
        long resNameIndex;
        long resPathIndex;
        long resUnZipPathIndex;
        long resUnZipNameIndex;
        long resTypeIndex;

        /**
         * Resolves each field's column index by name from the live schema, so the order in the
         * file on disk does not matter. The capacity of 6 passed to the superclass matches the six
         * addColumnDetails calls; adding a field means raising both.
         */
        ScriptResListBeanColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ScriptResListBean");
            this.scriptIdIndex = addColumnDetails("scriptId", objectSchemaInfo);
            this.resNameIndex = addColumnDetails("resName", objectSchemaInfo);
            this.resPathIndex = addColumnDetails("resPath", objectSchemaInfo);
            this.resUnZipPathIndex = addColumnDetails("resUnZipPath", objectSchemaInfo);
            this.resUnZipNameIndex = addColumnDetails("resUnZipName", objectSchemaInfo);
            this.resTypeIndex = addColumnDetails("resType", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column info with the requested mutability; the superclass
         * copies the shared details and copy(src, this) copies the six index fields.
         */
        ScriptResListBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ScriptResListBeanColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ScriptResListBeanColumnInfo src = (ScriptResListBeanColumnInfo) rawSrc;
            final ScriptResListBeanColumnInfo dst = (ScriptResListBeanColumnInfo) rawDst;
            dst.scriptIdIndex = src.scriptIdIndex;
            dst.resNameIndex = src.resNameIndex;
            dst.resPathIndex = src.resPathIndex;
            dst.resUnZipPathIndex = src.resUnZipPathIndex;
            dst.resUnZipNameIndex = src.resUnZipNameIndex;
            dst.resTypeIndex = src.resTypeIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Field names in the same order as the schema properties and the column info fields; wrapped
     * unmodifiable so callers cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("scriptId");
        fieldNames.add("resName");
        fieldNames.add("resPath");
        fieldNames.add("resUnZipPath");
        fieldNames.add("resUnZipName");
        fieldNames.add("resType");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only by realm$injectObjectContext; accessors read column indexes from it without a null
     * check.
     */
    private ScriptResListBeanColumnInfo columnInfo;
    /**
     * Links this object to its Realm and row; also carries the construction flag and default-value
     * setting that the setters consult.
     */
    private ProxyState<ScriptResListBean> proxyState;

    /**
     * proxyState must already have been set by realm$injectObjectContext before this body runs,
     * since the call is made without a null check. Marking construction finished switches the
     * setters from the under-construction path to normal validated writes.
     */
    ScriptResListBeanRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ScriptResListBeanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ScriptResListBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$scriptId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scriptIdIndex);
    }

    /**
     * While the object is being constructed, writes are dropped unless default values are
     * accepted; when accepted, they go straight to the table with the final true argument, and the
     * Realm validity check is skipped. After construction, the write is validated first, and a
     * null value clears the column instead of storing a string.
     */
    public void realmSet$scriptId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scriptIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.scriptIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scriptIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.scriptIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$resName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resNameIndex);
    }

    /**
     * Same two-phase logic as realmSet$scriptId: construction-time writes depend on the
     * default-value flag, later writes are validated and null clears the column.
     */
    public void realmSet$resName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.resNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.resNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$resPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resPathIndex);
    }

    /**
     * Construction-time writes are kept only when defaults are accepted; otherwise the value is
     * validated and written, with null stored as a column null.
     */
    public void realmSet$resPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.resPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.resPathIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$resUnZipPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resUnZipPathIndex);
    }

    /**
     * Follows the same construction and null rules as the other string setters, targeting
     * resUnZipPathIndex.
     */
    public void realmSet$resUnZipPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resUnZipPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.resUnZipPathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resUnZipPathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.resUnZipPathIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$resUnZipName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resUnZipNameIndex);
    }

    /**
     * Follows the same construction and null rules as the other string setters, targeting
     * resUnZipNameIndex.
     */
    public void realmSet$resUnZipName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resUnZipNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.resUnZipNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resUnZipNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.resUnZipNameIndex, value);
        }
    }

    /**
     * The column is stored as a long and narrowed to int, keeping only the low 32 bits; a stored
     * value of 4294967299 (2^32 + 3) would read back as 3.
     */
    public int realmGet$resType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.resTypeIndex);
    }

    /**
     * Has no null branch because the column is required and the parameter is a primitive int. The
     * int widens to long without loss, so values from Integer.MIN_VALUE to Integer.MAX_VALUE
     * round-trip through the getter unchanged.
     */
    public void realmSet$resType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.resTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.resTypeIndex, (long) value);
    }

    /**
     * Declares the schema the code expects: five string properties that are neither primary key,
     * indexed nor required, and resType as a required integer. Because no property is a primary
     * key, the update paths below cannot find an existing row by key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScriptResListBean");
        builder.addPersistedProperty("scriptId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("resName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("resPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("resUnZipPath", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("resUnZipName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("resType", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema, which must contain a ScriptResListBean
     * object schema for the lookups in the constructor to succeed.
     */
    public static ScriptResListBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ScriptResListBeanColumnInfo(schemaInfo);
    }

    /**
     * Internal table name; it is the class name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_ScriptResListBean";
    }

    /**
     * Returns the shared unmodifiable list, so callers that try to change it get
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ScriptResListBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ScriptResListBean obj = realm.createObjectInternal(ScriptResListBean.class, true, excludeFields);
        final ScriptResListBeanRealmProxyInterface objProxy = (ScriptResListBeanRealmProxyInterface) obj;
        // has and isNull are checked separately so a missing key leaves the column alone while an
        // explicit null stores a null.
        if (json.has("scriptId")) {
            if (json.isNull("scriptId")) {
                objProxy.realmSet$scriptId(null);
            } else {
                objProxy.realmSet$scriptId((String) json.getString("scriptId"));
            }
        }
        if (json.has("resName")) {
            if (json.isNull("resName")) {
                objProxy.realmSet$resName(null);
            } else {
                objProxy.realmSet$resName((String) json.getString("resName"));
            }
        }
        if (json.has("resPath")) {
            if (json.isNull("resPath")) {
                objProxy.realmSet$resPath(null);
            } else {
                objProxy.realmSet$resPath((String) json.getString("resPath"));
            }
        }
        if (json.has("resUnZipPath")) {
            if (json.isNull("resUnZipPath")) {
                objProxy.realmSet$resUnZipPath(null);
            } else {
                objProxy.realmSet$resUnZipPath((String) json.getString("resUnZipPath"));
            }
        }
        if (json.has("resUnZipName")) {
            if (json.isNull("resUnZipName")) {
                objProxy.realmSet$resUnZipName(null);
            } else {
                objProxy.realmSet$resUnZipName((String) json.getString("resUnZipName"));
            }
        }
        // resType is required, so an explicit null is rejected with IllegalArgumentException
        // instead of being stored.
        if (json.has("resType")) {
            if (json.isNull("resType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'resType' to null.");
            } else {
                objProxy.realmSet$resType((int) json.getInt("resType"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ScriptResListBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ScriptResListBean obj = new ScriptResListBean();
        final ScriptResListBeanRealmProxyInterface objProxy = (ScriptResListBeanRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("scriptId")) {
                // A null token must be consumed with skipValue before the setter runs, or the
                // reader would still be positioned on the null when the next name is requested.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$scriptId(null);
                } else {
                    objProxy.realmSet$scriptId((String) reader.nextString());
                }
            } else if (name.equals("resName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$resName(null);
                } else {
                    objProxy.realmSet$resName((String) reader.nextString());
                }
            } else if (name.equals("resPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$resPath(null);
                } else {
                    objProxy.realmSet$resPath((String) reader.nextString());
                }
            } else if (name.equals("resUnZipPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$resUnZipPath(null);
                } else {
                    objProxy.realmSet$resUnZipPath((String) reader.nextString());
                }
            } else if (name.equals("resUnZipName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$resUnZipName(null);
                } else {
                    objProxy.realmSet$resUnZipName((String) reader.nextString());
                }
            } else if (name.equals("resType")) {
                // The null token is consumed before the exception is thrown, so the reader is past
                // that value if the caller catches the error.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'resType' to null.");
                } else {
                    // nextInt throws if the token is a number that does not fit an int or a string
                    // that cannot be parsed as one.
                    objProxy.realmSet$resType((int) reader.nextInt());
                }
            } else {
                // Consumes the value of an unrecognized key, including any nested object or array,
                // so the loop continues at the next name.
                reader.skipValue();
            }
        }
        // Matches beginObject; it fails if the object was not fully consumed.
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * An object that is already managed must belong to a Realm on the same thread, or this throws.
     * If it lives in the same Realm file (same path) it is returned unchanged; otherwise the cache
     * is checked before copy is called, so an object seen earlier in this operation maps to the
     * same managed copy.
     */
    public static ScriptResListBean copyOrUpdate(Realm realm, ScriptResListBean object, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (((BaseRealm)proxy.realmGet$proxyState().getRealm$realm()) != null) {
                BaseRealm otherRealm = ((BaseRealm)proxy.realmGet$proxyState().getRealm$realm());
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ScriptResListBean) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row with default values not accepted and no excluded fields, then
     * copies all six fields through the proxy interface. The update flag does not change this
     * path. The source is registered in the cache before its fields are copied, so a later lookup
     * of the same source during this operation finds this copy instead of creating a second row.
     */
    public static ScriptResListBean copy(Realm realm, ScriptResListBean newObject, boolean update,
                                         Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ScriptResListBean) cachedRealmObject;
        } else {
            ScriptResListBean realmObject = realm.createObjectInternal(ScriptResListBean.class, false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ScriptResListBeanRealmProxyInterface realmObjectSource = (ScriptResListBeanRealmProxyInterface) newObject;
            ScriptResListBeanRealmProxyInterface realmObjectCopy = (ScriptResListBeanRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$scriptId(realmObjectSource.realmGet$scriptId());
            realmObjectCopy.realmSet$resName(realmObjectSource.realmGet$resName());
            realmObjectCopy.realmSet$resPath(realmObjectSource.realmGet$resPath());
            realmObjectCopy.realmSet$resUnZipPath(realmObjectSource.realmGet$resUnZipPath());
            realmObjectCopy.realmSet$resUnZipName(realmObjectSource.realmGet$resUnZipName());
            realmObjectCopy.realmSet$resType(realmObjectSource.realmGet$resType());
            return realmObject;
        }
    }

    /**
     * Writes one object directly through native table calls without going through a proxy. An
     * object already managed in this Realm file returns its existing row index with no write.
     * Otherwise a new row is created, recorded in the cache, and only non-null strings are
     * written, so null fields stay as the new row has them; resType is always written.
     */
    public static long insert(Realm realm, ScriptResListBean object, Map<RealmModel, Long> cache) {
        // Comparing paths means an object from a different Realm file falls through and is copied
        // as a new row here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScriptResListBean.class);
        long tableNativePtr = table.getNativePtr();
        ScriptResListBeanColumnInfo columnInfo = (ScriptResListBeanColumnInfo) realm.getSchema().getColumnInfo(ScriptResListBean.class);
        // The row index is cached before any column is set so the caller can resolve this object
        // to its row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$scriptId = ((ScriptResListBeanRealmProxyInterface) object).realmGet$scriptId();
        if (realmGet$scriptId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scriptIdIndex, rowIndex, realmGet$scriptId, false);
        }
        String realmGet$resName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resName();
        if (realmGet$resName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resNameIndex, rowIndex, realmGet$resName, false);
        }
        String realmGet$resPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resPath();
        if (realmGet$resPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resPathIndex, rowIndex, realmGet$resPath, false);
        }
        String realmGet$resUnZipPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipPath();
        if (realmGet$resUnZipPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resUnZipPathIndex, rowIndex, realmGet$resUnZipPath, false);
        }
        String realmGet$resUnZipName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipName();
        if (realmGet$resUnZipName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resUnZipNameIndex, rowIndex, realmGet$resUnZipName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.resTypeIndex, rowIndex, ((ScriptResListBeanRealmProxyInterface) object).realmGet$resType(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer and column info are fetched once for the whole
     * iterator. Objects already in the cache are skipped, so a duplicate in the iterator produces
     * one row; managed objects from this Realm file are cached with their own row index and get no
     * new row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ScriptResListBean.class);
        long tableNativePtr = table.getNativePtr();
        ScriptResListBeanColumnInfo columnInfo = (ScriptResListBeanColumnInfo) realm.getSchema().getColumnInfo(ScriptResListBean.class);
        ScriptResListBean object = null;
        while (objects.hasNext()) {
            object = (ScriptResListBean) objects.next();
            // The cache is shared with the caller, so objects inserted by an earlier call are also
            // skipped here.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$scriptId = ((ScriptResListBeanRealmProxyInterface) object).realmGet$scriptId();
                if (realmGet$scriptId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scriptIdIndex, rowIndex, realmGet$scriptId, false);
                }
                String realmGet$resName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resName();
                if (realmGet$resName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resNameIndex, rowIndex, realmGet$resName, false);
                }
                String realmGet$resPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resPath();
                if (realmGet$resPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resPathIndex, rowIndex, realmGet$resPath, false);
                }
                String realmGet$resUnZipPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipPath();
                if (realmGet$resUnZipPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resUnZipPathIndex, rowIndex, realmGet$resUnZipPath, false);
                }
                String realmGet$resUnZipName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipName();
                if (realmGet$resUnZipName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resUnZipNameIndex, rowIndex, realmGet$resUnZipName, false);
                }
                // The cast at the top of the loop throws ClassCastException if the iterator yields
                // another model type.
                Table.nativeSetLong(tableNativePtr, columnInfo.resTypeIndex, rowIndex, ((ScriptResListBeanRealmProxyInterface) object).realmGet$resType(), false);
            }
        }
    }

    /**
     * Same shape as insert, but each null string is written as an explicit column null rather than
     * skipped. With no primary key in this schema, an object that is not already managed in this
     * Realm file always gets a new row rather than updating an existing one.
     */
    public static long insertOrUpdate(Realm realm, ScriptResListBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ScriptResListBean.class);
        long tableNativePtr = table.getNativePtr();
        ScriptResListBeanColumnInfo columnInfo = (ScriptResListBeanColumnInfo) realm.getSchema().getColumnInfo(ScriptResListBean.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Writing nulls explicitly makes the row match the source object field by field regardless
        // of the new row's initial contents.
        String realmGet$scriptId = ((ScriptResListBeanRealmProxyInterface) object).realmGet$scriptId();
        if (realmGet$scriptId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scriptIdIndex, rowIndex, realmGet$scriptId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scriptIdIndex, rowIndex, false);
        }
        String realmGet$resName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resName();
        if (realmGet$resName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resNameIndex, rowIndex, realmGet$resName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resNameIndex, rowIndex, false);
        }
        String realmGet$resPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resPath();
        if (realmGet$resPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resPathIndex, rowIndex, realmGet$resPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resPathIndex, rowIndex, false);
        }
        String realmGet$resUnZipPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipPath();
        if (realmGet$resUnZipPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resUnZipPathIndex, rowIndex, realmGet$resUnZipPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resUnZipPathIndex, rowIndex, false);
        }
        String realmGet$resUnZipName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipName();
        if (realmGet$resUnZipName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resUnZipNameIndex, rowIndex, realmGet$resUnZipName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resUnZipNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.resTypeIndex, rowIndex, ((ScriptResListBeanRealmProxyInterface) object).realmGet$resType(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: cached objects are skipped, managed objects from this Realm
     * file are recorded with their row index, and every other object gets a new row with all six
     * columns written, including explicit nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ScriptResListBean.class);
        long tableNativePtr = table.getNativePtr();
        ScriptResListBeanColumnInfo columnInfo = (ScriptResListBeanColumnInfo) realm.getSchema().getColumnInfo(ScriptResListBean.class);
        ScriptResListBean object = null;
        while (objects.hasNext()) {
            object = (ScriptResListBean) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$scriptId = ((ScriptResListBeanRealmProxyInterface) object).realmGet$scriptId();
                if (realmGet$scriptId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scriptIdIndex, rowIndex, realmGet$scriptId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scriptIdIndex, rowIndex, false);
                }
                String realmGet$resName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resName();
                if (realmGet$resName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resNameIndex, rowIndex, realmGet$resName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resNameIndex, rowIndex, false);
                }
                String realmGet$resPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resPath();
                if (realmGet$resPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resPathIndex, rowIndex, realmGet$resPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resPathIndex, rowIndex, false);
                }
                String realmGet$resUnZipPath = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipPath();
                if (realmGet$resUnZipPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resUnZipPathIndex, rowIndex, realmGet$resUnZipPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resUnZipPathIndex, rowIndex, false);
                }
                String realmGet$resUnZipName = ((ScriptResListBeanRealmProxyInterface) object).realmGet$resUnZipName();
                if (realmGet$resUnZipName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resUnZipNameIndex, rowIndex, realmGet$resUnZipName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resUnZipNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.resTypeIndex, rowIndex, ((ScriptResListBeanRealmProxyInterface) object).realmGet$resType(), false);
            }
        }
    }

    /**
     * Copies a managed object into a plain ScriptResListBean. It returns null when realmObject is
     * null or currentDepth exceeds maxDepth. The cache keeps one unmanaged copy per source and the
     * shallowest depth it was reached at.
     */
    public static ScriptResListBean createDetachedCopy(ScriptResListBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ScriptResListBean unmanagedObject;
        // First visit: create the unmanaged copy and cache it with the current depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new ScriptResListBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at the same or a shallower depth is reused as is. For example,
            // cached at minDepth 2 and reached again at depth 3, the cached object is returned;
            // reached at depth 1, the same object is refilled and minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (ScriptResListBean) cachedObject.object;
            }
            unmanagedObject = (ScriptResListBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The unmanaged copy is written through the proxy interface, so on a plain instance these
        // setters store into Java fields.
        ScriptResListBeanRealmProxyInterface unmanagedCopy = (ScriptResListBeanRealmProxyInterface) unmanagedObject;
        ScriptResListBeanRealmProxyInterface realmSource = (ScriptResListBeanRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$scriptId(realmSource.realmGet$scriptId());
        unmanagedCopy.realmSet$resName(realmSource.realmGet$resName());
        unmanagedCopy.realmSet$resPath(realmSource.realmGet$resPath());
        unmanagedCopy.realmSet$resUnZipPath(realmSource.realmGet$resUnZipPath());
        unmanagedCopy.realmSet$resUnZipName(realmSource.realmGet$resUnZipName());
        unmanagedCopy.realmSet$resType(realmSource.realmGet$resType());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ScriptResListBean = proxy[");
        stringBuilder.append("{scriptId:");
        // Each string getter is called twice here, once for the null test and once for the value.
        stringBuilder.append(realmGet$scriptId() != null ? realmGet$scriptId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resName:");
        stringBuilder.append(realmGet$resName() != null ? realmGet$resName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resPath:");
        stringBuilder.append(realmGet$resPath() != null ? realmGet$resPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resUnZipPath:");
        stringBuilder.append(realmGet$resUnZipPath() != null ? realmGet$resUnZipPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resUnZipName:");
        stringBuilder.append(realmGet$resUnZipName() != null ? realmGet$resUnZipName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{resType:");
        stringBuilder.append(realmGet$resType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScriptResListBeanRealmProxy aScriptResListBean = (ScriptResListBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aScriptResListBean.proxyState.getRealm$realm().getPath();
        // A null path on both sides counts as a match; a null on one side only does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aScriptResListBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after the path and table already match, so the same row index in a
        // different file or table does not count as equal.
        if (proxyState.getRow$realm().getIndex() != aScriptResListBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}

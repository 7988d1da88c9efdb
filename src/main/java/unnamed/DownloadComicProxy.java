/*
 * Maps a chapter record with five fields onto the table "class_DownloadComic", with chapUrl as its
 * string primary key. initTable creates the columns in a new file. validateTable checks an
 * existing file's names, types, nullability, key and index, and returns the ColumnInfo of resolved
 * column indices. A proxy built from that ColumnInfo reads and writes one bound row through its
 * ProxyState, checking the owning instance first. copyOrUpdate and copy bring unmanaged objects
 * into the store and share a cache, so a source object met again returns the result made for it
 * earlier.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadComicProxy extends ChapterInfo
        implements RealmObjectProxy, DownloadComicInterface
{


    // 字段名称/索引缓存
    public static final class ColumnInfo extends ColumnInfoBase
    {
        /**
         * Column positions are resolved once at construction, so the accessors use these numbers
         * instead of looking columns up by name on each call.
         */
        public final long chapUrlIndex;
        public final long imageUrlIndex;
        public final long titleIndex;
        public final long arrImageIndex;
        public final long positionIndex;

        /**
         * Each index comes from getValidColumnIndex for the named column of "DownloadComic". The
         * same values are also recorded by name in a five-entry map handed to setIndicesMap.
         */
        ColumnInfo(String path, Table table)
        {
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.chapUrlIndex = this.getValidColumnIndex(path, table, "DownloadComic", "chapUrl");
            indicesMap.put("chapUrl", Long.valueOf(this.chapUrlIndex));
            this.imageUrlIndex = this.getValidColumnIndex(path, table, "DownloadComic", "imageUrl");
            indicesMap.put("imageUrl", Long.valueOf(this.imageUrlIndex));
            this.titleIndex = this.getValidColumnIndex(path, table, "DownloadComic", "title");
            indicesMap.put("title", Long.valueOf(this.titleIndex));
            this.arrImageIndex = this.getValidColumnIndex(path, table, "DownloadComic", "arrImage");
            indicesMap.put("arrImage", Long.valueOf(this.arrImageIndex));
            this.positionIndex = this.getValidColumnIndex(path, table, "DownloadComic", "position");
            indicesMap.put("position", Long.valueOf(this.positionIndex));

            this.setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions shared with the schema; every accessor pairs one of these indices with the
     * bound row.
     */
    private final DownloadComicProxy.ColumnInfo columnInfo;
    /**
     * Holds the owning store instance and the row this proxy reads and writes. Both must be
     * attached before any accessor runs, because every accessor dereferences them.
     */
    private final ProxyState<ChapterInfo> proxyState;

    /**
     * Field names in the same order as the columns initTable adds, wrapped unmodifiable so the
     * shared static list cannot be altered.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("chapUrl");
        fieldNames.add("imageUrl");
        fieldNames.add("title");
        fieldNames.add("arrImage");
        fieldNames.add("position");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be this class's ColumnInfo, or the cast throws ClassCastException. Store
     * and row are not set here; they are attached later through the ProxyState, as copyOrUpdate
     * does.
     */
    public DownloadComicProxy(ColumnInfoBase columnInfo)
    {
        this.columnInfo = (DownloadComicProxy.ColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ChapterInfo>(ChapterInfo.class, this);
    }


    /**
     * Overwrites every field except chapUrl, because the row was found by that primary key value
     * and already holds it. The returned object is the same managed realmObject that was passed
     * in.
     */
    static ChapterInfo update(DatabaseManager realm, ChapterInfo realmObject, ChapterInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setImageUrl(newObject.getImageUrl());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setArrImage(newObject.getArrImage());
        realmObject.setPosition(newObject.getPosition());
        return realmObject;
    }

    /**
     * The thread check runs first, so an object bound to a store on another thread is rejected
     * before the same-path shortcut below could return it unchanged.
     */
    public static ChapterInfo copyOrUpdate(DatabaseManager realm, ChapterInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a store with the same path is returned as is, without
        // copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object, so a source already handled in this operation
        // returns the proxy made for it instead of being written again.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChapterInfo) cachedRealmObject;
        } else {
            ChapterInfo realmObject = null;
            boolean canUpdate = update;
            // With update requested, the primary key value locates an existing row. A null key is
            // looked up with findFirstNull and any other value with findFirstString.
            if (canUpdate) {
                Table table = realm.getTable(ChapterInfo.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex;
                String value = object.getChapUrl();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // A result of -1 means no row has that key; canUpdate then turns false and the
                // object is inserted through copy instead. Example: key "c1" found at row 4 binds
                // a new proxy to row 4, caches it, and update overwrites the other four fields.
                if (rowIndex != -1L) {
                    realmObject = new DownloadComicProxy(realm.schema.getColumnInfo(ChapterInfo.class));
                    ((RealmObjectProxy)realmObject).getProxyState().setRealm(realm);
                    ((RealmObjectProxy)realmObject).getProxyState().setRow(table.getUncheckedRow(rowIndex));
                    cache.put(object, (RealmObjectProxy)realmObject);
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Columns are added only when hasTable reports the table absent; an existing table is returned
     * untouched, and its layout is checked by validateTable instead. The four string columns are
     * nullable and position is not. chapUrl gets a search index before it becomes the primary key.
     */
    public static Table initTable(RealmSchema schema) {
        Table table;
        if (!schema.hasTable("class_DownloadComic")) {
            table = schema.getTable("class_DownloadComic");
            table.addColumn(RealmFieldType.STRING, "chapUrl", true);
            table.addColumn(RealmFieldType.STRING, "imageUrl", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "arrImage", true);
            table.addColumn(RealmFieldType.INTEGER, "position", false);
            table.addSearchIndex(table.getColumnIndex("chapUrl"));
            table.setPrimaryKey("chapUrl");
        } else {
            table = schema.getTable("class_DownloadComic");
        }
        return table;
    }

    /**
     * The row is created with the primary key value. The proxy is put in the cache before its
     * fields are filled, so a later lookup of the same source in this call chain finds it.
     */
    public static ChapterInfo copy(DatabaseManager realm, ChapterInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChapterInfo) cachedRealmObject;
        } else {
            ChapterInfo realmObject = realm.createObject(ChapterInfo.class, newObject.getChapUrl());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setChapUrl(newObject.getChapUrl());
            realmObject.setImageUrl(newObject.getImageUrl());
            realmObject.setTitle(newObject.getTitle());
            realmObject.setArrImage(newObject.getArrImage());
            realmObject.setPosition(newObject.getPosition());
            return realmObject;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure throws RealmMigrationNeededException with
     * the file path. The order is table presence, exactly five columns, then each field's
     * presence, type and nullability. Example: a file with six columns fails at the count check
     * before any name is examined.
     */
    public static ColumnInfo validateTable(RealmSchema schema) {
        if (!schema.hasTable("class_DownloadComic")) {
            throw new RealmMigrationNeededException(schema.getPath(), "The DownloadComic class is missing from the schema for this Realm.");
        }
        Table table = schema.getTable("class_DownloadComic");
        final long columnCount = table.getColumnCount();
        if (columnCount != 5) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field count does not match - expected 5 but was " + columnCount);
        }
        // Maps column name to type, so a missing or retyped field is detected by name wherever its
        // column sits.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Built before the per-field checks, so getValidColumnIndex resolves the column indices
        // from the table at this point.
        DownloadComicProxy.ColumnInfo columnInfo = new DownloadComicProxy.ColumnInfo(schema.getPath(), table);
        if (!columnTypes.containsKey("chapUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'chapUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chapUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'chapUrl' in existing Realm file.");
        }
        // chapUrl must also be nullable, be the table's primary key and carry a search index,
        // matching what initTable creates.
        if (!table.isColumnNullable(columnInfo.chapUrlIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "@PrimaryKey field 'chapUrl' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("chapUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Primary key not defined for field 'chapUrl' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("chapUrl"))) {
            throw new RealmMigrationNeededException(schema.getPath(), "Index not defined for field 'chapUrl' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageUrlIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("arrImage")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'arrImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("arrImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'arrImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.arrImageIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'arrImage' is required. Either set @Required to field 'arrImage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("position")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("position") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'int' for field 'position' in existing Realm file.");
        }
        // position is the one non-nullable column, so here a nullable column is the failure, the
        // reverse of the string checks above.
        if (table.isColumnNullable(columnInfo.positionIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'position' does support null values in the existing Realm file. Use corresponding boxed type for field 'position' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Same prefixed name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_DownloadComic";
    }


    @Override
    public String getChapUrl()
    {
        // Every accessor calls checkIfValid on the owning store before touching the row.
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.chapUrlIndex);
    }

    @Override
    public void setPosition(int value) {
        proxyState.getRealm().checkIfValid();
        // The int is widened to long for the integer column; getPosition narrows it back.
        proxyState.getRow().setLong(columnInfo.positionIndex, value);
    }

    @Override
    public void setChapUrl(String value) {
        proxyState.getRealm().checkIfValid();
        // Null is written with setNull on the nullable string column, and any other value with
        // setString. The other string setters follow the same pattern.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.chapUrlIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.chapUrlIndex, value);
    }

    @Override
    public String getImageUrl()
    {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.imageUrlIndex);
    }

    @Override
    public void setImageUrl(String value)
    {
        this.proxyState.getRealm().checkIfValid();

        if (value == null)
        {
            this.proxyState.getRow().setNull(this.columnInfo.imageUrlIndex);
            return;
        }

        this.proxyState.getRow().setString(this.columnInfo.imageUrlIndex, value);
    }

    @Override
    public String getTitle()
    {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.titleIndex);
    }

    @Override
    public void setTitle(String value)
    {
        this.proxyState.getRealm().checkIfValid();

        if (value == null)
        {
            this.proxyState.getRow().setNull(this.columnInfo.titleIndex);
            return;
        }

        this.proxyState.getRow().setString(this.columnInfo.titleIndex, value);
    }

    @Override
    public String getArrImage()
    {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.arrImageIndex);
    }

    @Override
    public void setArrImage(String value)
    {
        this.proxyState.getRealm().checkIfValid();

        if (value == null)
        {
            this.proxyState.getRow().setNull(this.columnInfo.arrImageIndex);
            return;
        }

        this.proxyState.getRow().setString(this.columnInfo.arrImageIndex, value);
    }

    @Override
    public int getPosition()
    {
        this.proxyState.getRealm().checkIfValid();
        // Narrowing cast: a stored value outside the int range would keep only its low 32 bits.
        return (int) this.proxyState.getRow().getLong(this.columnInfo.positionIndex);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        // Requires the exact same class, so an instance whose class is plain ChapterInfo never
        // equals a proxy.
        if (obj == null || this.getClass() != obj.getClass())
        {
            return false;
        }

        final DownloadComicProxy aChapterInfo = (DownloadComicProxy) obj;
        final String path = this.proxyState.getRealm().getPath();
        final String otherPath = aChapterInfo.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null)
        {
            return false;
        }

        String tableName = this.proxyState.getRow().getTable().getName();
        String otherTableName = aChapterInfo.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
        {
            return false;
        }

        if (this.proxyState.getRow().getIndex() != aChapterInfo.proxyState.getRow().getIndex())
        {
            return false;
        }

        return true;
    }


    /**
     * Combines the same three values that equals compares, so equal proxies get equal hashes. The
     * row index is folded by XORing its high and low 32 bits.
     */
    @Override
    public int hashCode()
    {
        int result = 17;
        final String path = this.proxyState.getRealm().getPath();
        final String tableName = this.proxyState.getRow().getTable().getName();
        final long rowIndex = this.proxyState.getRow().getIndex();

        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }


    /**
     * Exposes the state that copyOrUpdate reads to find an object's store and uses to bind new
     * proxies.
     */
    @Override
    public ProxyState getProxyState()
    {
        return this.proxyState;
    }

    /**
     * An object that is no longer valid prints "Invalid object" instead of reading the row. Null
     * strings print as "null", giving for example DownloadComic =
     * [{chapUrl:c1},{imageUrl:null},{title:T},{arrImage:null},{position:0}].
     */
    @Override
    public String toString() {
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DownloadComic = [");
        stringBuilder.append("{chapUrl:");
        stringBuilder.append(getChapUrl() != null ? getChapUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(getImageUrl() != null ? getImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arrImage:");
        stringBuilder.append(getArrImage() != null ? getArrImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

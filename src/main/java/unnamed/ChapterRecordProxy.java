/*
 * Binds ChapterRecord to its Realm table. When the database opens, the static methods create the
 * table (initTable) and check it (validateTable, whose ColumnInfo the schema keeps). copyOrUpdate
 * brings unmanaged objects in and falls back to copy when no row matches, while instances replace
 * the plain fields with reads and writes of one row. Every row lookup goes by pageUrl, the table's
 * primary key. A proxy is built with the schema's ColumnInfo and is then given a realm and a row;
 * each accessor checks the realm before touching the row.
 */
package unnamed;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Realm proxy for a ChapterRecord stored in the "class_ChapterRecord" table; every accessor reads or
 * writes the bound row directly, so an instance is only usable once a realm and row are set on its
 * proxyState.
 */
public class ChapterRecordProxy extends ChapterRecord
        implements RealmObjectProxy
{

    /**
     * Holds the column positions of the three fields, resolved by name once per table, so the
     * accessors can use indices instead of names.
     */
    public static final class ColumnInfo extends ColumnInfoBase
    {
        public final long comicUrlIndex;
        public final long pageUrlIndex;
        public final long positionIndex;

        ColumnInfo(String path, Table table)
        {
            // This name-to-index map is handed to the base class; its capacity of 3 matches the
            // three fields.
            Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.comicUrlIndex = this.getValidColumnIndex(path, table, "ChapterRecord", "comicUrl");
            indicesMap.put("comicUrl", Long.valueOf(this.comicUrlIndex));
            this.pageUrlIndex = this.getValidColumnIndex(path, table, "ChapterRecord", "pageUrl");
            indicesMap.put("pageUrl", Long.valueOf(this.pageUrlIndex));
            this.positionIndex = this.getValidColumnIndex(path, table, "ChapterRecord", "position");
            indicesMap.put("position", Long.valueOf(this.positionIndex));

            this.setIndicesMap(indicesMap);
        }
    }

    /**
     * Comes from the schema, so its indices match the table that validateTable checked at open.
     */
    private final ChapterRecordProxy.ColumnInfo columnInfo;
    private final ProxyState<ChapterRecord> proxyState;

    /**
     * The argument must be a ChapterRecordProxy.ColumnInfo, or the cast throws ClassCastException.
     * Realm and row are still unset when the constructor returns.
     */
    public ChapterRecordProxy(ColumnInfoBase columnInfo)
    {
        this.columnInfo = (ChapterRecordProxy.ColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ChapterRecord>(ChapterRecord.class, this);
    }

    /**
     * Copies every field except pageUrl, the primary key that located realmObject.
     */
    static ChapterRecord update(DatabaseManager realm, ChapterRecord realmObject, ChapterRecord newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setComicUrl(newObject.getComicUrl());
        realmObject.setPosition(newObject.getPosition());
        return realmObject;
    }

    /**
     * Returns a managed object for the given one: itself if already in this realm, a cached copy,
     * the existing row with the same pageUrl when update is true, or a new row otherwise.
     */
    public static ChapterRecord copyOrUpdate(DatabaseManager realm, ChapterRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This check comes first: a managed object from a realm on another thread is rejected even
        // when its file path matches.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a realm with the same file path is returned as is, with no
        // copy and no cache entry.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps unmanaged inputs to the proxies already made for them during this call,
        // so the same object is never inserted twice.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChapterRecord) cachedRealmObject;
        } else {
            ChapterRecord realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ChapterRecord.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex;
                String value = object.getPageUrl();
                // A null pageUrl looks up the row whose key is null, which the nullable key column
                // allows.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                // A result of -1 means no row has this key; canUpdate then turns false and copy
                // inserts the object. Example: update is true and pageUrl "p1" is absent, so
                // findFirstString gives -1 and a new row is added.
                if (rowIndex != -1L) {
                    realmObject = new ChapterRecordProxy(realm.schema.getColumnInfo(ChapterRecord.class));
                    ((RealmObjectProxy)realmObject).getProxyState().setRealm(realm);
                    ((RealmObjectProxy)realmObject).getProxyState().setRow(table.getUncheckedRow(rowIndex));
                    // The proxy is cached under the unmanaged input before update copies the
                    // fields into it.
                    cache.put(object, (RealmObjectProxy)realmObject);
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                // Reached both when update was false and when no row had the key; copy still gets
                // the original update flag.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates the table only when absent; validateTable is what verifies an existing one.
     */
    public static Table initTable(RealmSchema schema) {
        Table table;
        if (!schema.hasTable("class_ChapterRecord")) {
            table = schema.getTable("class_ChapterRecord");
            // The third argument marks a column nullable: both string columns accept null and
            // position does not, which is exactly what validateTable requires.
            table.addColumn(RealmFieldType.STRING, "comicUrl", true);
            table.addColumn(RealmFieldType.STRING, "pageUrl", true);
            table.addColumn(RealmFieldType.INTEGER, "position", false);
            // The search index and the primary key on pageUrl are what validateTable checks and
            // what the findFirstString lookups in copyOrUpdate rely on.
            table.addSearchIndex(table.getColumnIndex("pageUrl"));
            table.setPrimaryKey("pageUrl");
        } else {
            table = schema.getTable("class_ChapterRecord");
        }
        return table;
    }

    /**
     * Inserts a new row keyed by newObject's pageUrl.
     */
    public static ChapterRecord copy(DatabaseManager realm, ChapterRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChapterRecord) cachedRealmObject;
        } else {
            // The row is created with its key already set, so pageUrl is in place before any other
            // field is written.
            ChapterRecord realmObject = realm.createObject(ChapterRecord.class, newObject.getPageUrl());
            // Cached before the fields are set, so a nested copy of the same input in this call
            // gets this proxy back.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setComicUrl(newObject.getComicUrl());
            // Writes the key column again with the same value it was created with.
            realmObject.setPageUrl(newObject.getPageUrl());
            realmObject.setPosition(newObject.getPosition());
            return realmObject;
        }
    }

    /**
     * Throws RealmMigrationNeededException unless the stored table matches this class exactly:
     * three columns, same names, types, nullability, primary key and index.
     */
    public static ColumnInfo validateTable(RealmSchema schema) {
        if (!schema.hasTable("class_ChapterRecord")) {
            throw new RealmMigrationNeededException(schema.getPath(), "The ChapterRecord class is missing from the schema for this Realm.");
        }
        Table table = schema.getTable("class_ChapterRecord");
        final long columnCount = table.getColumnCount();
        // Exactly three columns are required: an extra column fails just like a missing one,
        // because names are only checked afterwards.
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps every stored column's name to its type, so the checks below find fields by name
        // rather than by position.
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Built before the field checks so that the nullability checks below can use its indices.
        ChapterRecordProxy.ColumnInfo columnInfo = new ChapterRecordProxy.ColumnInfo(schema.getPath(), table);
        if (!columnTypes.containsKey("comicUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'comicUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("comicUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'comicUrl' in existing Realm file.");
        }
        // comicUrl must be nullable, as initTable creates it; a required column counts as a
        // mismatch.
        if (!table.isColumnNullable(columnInfo.comicUrlIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'comicUrl' is required. Either set @Required to field 'comicUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pageUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'pageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'pageUrl' in existing Realm file.");
        }
        // The key column must also accept null, which copyOrUpdate depends on when pageUrl is
        // null.
        if (!table.isColumnNullable(columnInfo.pageUrlIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "@PrimaryKey field 'pageUrl' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("pageUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Primary key not defined for field 'pageUrl' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("pageUrl"))) {
            throw new RealmMigrationNeededException(schema.getPath(), "Index not defined for field 'pageUrl' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("position")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'position' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("position") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'int' for field 'position' in existing Realm file.");
        }
        // position is the reverse case: a nullable column fails, because the field is a primitive
        // int.
        if (table.isColumnNullable(columnInfo.positionIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'position' does support null values in the existing Realm file. Use corresponding boxed type for field 'position' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * This is the same name that initTable and validateTable use, and DatabaseManager.getTable
     * looks the table up by it.
     */
    public static String getTableName() {
        return "class_ChapterRecord";
    }

    @Override
    public String getComicUrl()
    {
        // Every accessor calls checkIfValid before using the row; the value comes from the table,
        // never from the inherited private field.
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.comicUrlIndex);
    }

    @Override
    public void setComicUrl(String value)
    {
        this.proxyState.getRealm().checkIfValid();

        if (value == null)
        {
            // null has to go through setNull; setString is only ever called with a non-null value.
            this.proxyState.getRow().setNull(this.columnInfo.comicUrlIndex);
            return;
        }

        this.proxyState.getRow().setString(this.columnInfo.comicUrlIndex, value);
    }

    @Override
    public String getPageUrl()
    {
        this.proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.pageUrlIndex);
    }

    @Override
    public void setPageUrl(String value)
    {
        this.proxyState.getRealm().checkIfValid();

        if (value == null)
        {
            // This writes the primary-key column of the bound row.
            this.proxyState.getRow().setNull(this.columnInfo.pageUrlIndex);
            return;
        }

        this.proxyState.getRow().setString(this.columnInfo.pageUrlIndex, value);
    }

    @Override
    public int getPosition()
    {
        this.proxyState.getRealm().checkIfValid();
        // The column holds a long, and the cast keeps its low 32 bits, so any value written by
        // setPosition reads back unchanged. Example: 42 is stored as 42L and returned as 42.
        return (int) this.proxyState.getRow().getLong(this.columnInfo.positionIndex);
    }

    @Override
    public void setPosition(int value)
    {
        this.proxyState.getRealm().checkIfValid();
        // The int is widened to long for the integer column.
        this.proxyState.getRow().setLong(this.columnInfo.positionIndex, value);
    }

    @Override
    public ProxyState getProxyState()
    {
        return this.proxyState;
    }
}

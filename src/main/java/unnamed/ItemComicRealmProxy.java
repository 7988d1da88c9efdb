/*
 * Maps ComicBook objects onto rows of the class_ItemComic table. ColumnInfo resolves each of the
 * 13 field names to a column index once, and every accessor reads or writes the bound row at that
 * index. initTable creates the table with imageUrl as its indexed primary key, while validateTable
 * checks an existing table against the same layout and throws RealmMigrationNeededException on any
 * mismatch before it returns the ColumnInfo. copyOrUpdate is the entry point for storing an
 * object: it returns objects already managed under the same path, reuses cached results, and
 * either overwrites the row with a matching imageUrl or creates one through copy. equals and
 * hashCode identify a proxy by path, table name and row index.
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

/**
 * Managed view of one table row: it extends ComicBook so callers can use it as one, but each
 * overridden accessor reads or writes the bound row through the column indices in columnInfo.
 */
public class ItemComicRealmProxy extends ComicBook
    implements ItemComicAccessor, RealmObjectProxy {

    /**
     * Holds the owning instance and the row; neither is set by the constructor, and every accessor
     * reads through both, so they must be attached before any getter or setter runs.
     */
    private final ProxyState proxyState;
    /**
     * Column indices for this table; it holds only final indices and no per-row state, so one
     * ColumnInfo can serve many proxies.
     */
    private final ColumnInfo columnInfo;

    /**
     * Field names in the same order in which initTable adds the columns; wrapped as unmodifiable
     * so the shared static list cannot be changed by callers.
     */
    private static final List<String> fieldNames;

    static {
        List<String> tempFieldNames = new ArrayList<>();
        tempFieldNames.add("name");
        tempFieldNames.add("imageUrl");
        tempFieldNames.add("des1");
        tempFieldNames.add("des2");
        tempFieldNames.add("des3");
        tempFieldNames.add("des4");
        tempFieldNames.add("des5");
        tempFieldNames.add("des6");
        tempFieldNames.add("desFull");
        tempFieldNames.add("href");
        tempFieldNames.add("bookmark");
        tempFieldNames.add("rootUrl");
        tempFieldNames.add("download");
        fieldNames = Collections.unmodifiableList(tempFieldNames);
    }

    /**
     * Resolves each field name to its column index in a given table once, so the accessors index
     * by a stored long instead of looking a name up on every call.
     */
    public static final class ColumnInfo extends ColumnInfoBase{
        public final long nameIndex;
        public final long imageUrlIndex;
        public final long des1Index;
        public final long des2Index;
        public final long des3Index;
        public final long des4Index;
        public final long des5Index;
        public final long des6Index;
        public final long desFullIndex;
        public final long hrefIndex;
        public final long bookmarkIndex;
        public final long rootUrlIndex;
        public final long downloadIndex;

        /**
         * Each index comes from getValidColumnIndex with the path, the table, the class name and
         * the field name, and is stored both in its final field and in a name-keyed map.
         */
        ColumnInfo(String realmPath, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.nameIndex = getValidColumnIndex(realmPath, table, "ItemComic", "name");
            indicesMap.put("name", this.nameIndex);
            this.imageUrlIndex = getValidColumnIndex(realmPath, table, "ItemComic", "imageUrl");
            indicesMap.put("imageUrl", this.imageUrlIndex);
            this.des1Index = getValidColumnIndex(realmPath, table, "ItemComic", "des1");
            indicesMap.put("des1", this.des1Index);
            this.des2Index = getValidColumnIndex(realmPath, table, "ItemComic", "des2");
            indicesMap.put("des2", this.des2Index);
            this.des3Index = getValidColumnIndex(realmPath, table, "ItemComic", "des3");
            indicesMap.put("des3", this.des3Index);
            this.des4Index = getValidColumnIndex(realmPath, table, "ItemComic", "des4");
            indicesMap.put("des4", this.des4Index);
            this.des5Index = getValidColumnIndex(realmPath, table, "ItemComic", "des5");
            indicesMap.put("des5", this.des5Index);
            this.des6Index = getValidColumnIndex(realmPath, table, "ItemComic", "des6");
            indicesMap.put("des6", this.des6Index);
            this.desFullIndex = getValidColumnIndex(realmPath, table, "ItemComic", "desFull");
            indicesMap.put("desFull", this.desFullIndex);
            this.hrefIndex = getValidColumnIndex(realmPath, table, "ItemComic", "href");
            indicesMap.put("href", this.hrefIndex);
            this.bookmarkIndex = getValidColumnIndex(realmPath, table, "ItemComic", "bookmark");
            indicesMap.put("bookmark", this.bookmarkIndex);
            this.rootUrlIndex = getValidColumnIndex(realmPath, table, "ItemComic", "rootUrl");
            indicesMap.put("rootUrl", this.rootUrlIndex);
            this.downloadIndex = getValidColumnIndex(realmPath, table, "ItemComic", "download");
            indicesMap.put("download", this.downloadIndex);

            // The same 13 name-to-index pairs are handed to the base class through setIndicesMap.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * The argument must really be this class's ColumnInfo, or the cast throws ClassCastException;
     * the realm and row are attached later through setRealm and setRow, as copyOrUpdate does.
     */
    public ItemComicRealmProxy(ColumnInfoBase columnInfo) {
        this.columnInfo = (ColumnInfo)columnInfo;
        this.proxyState = new ProxyState(ComicBook.class, this);
    }

    @Override
    public String getName() {
        // All getters follow this pattern: call checkIfValid on the owning instance, then read the
        // bound row at the stored index. Nothing is cached in the proxy, so each call reads the
        // row again.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        proxyState.getRealm().checkIfValid();
        // A null value clears the column with setNull instead of being passed to setString;
        // initTable creates every string column nullable and validateTable rejects any that is
        // not, so null is allowed for all of them.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.nameIndex, value);
    }

    @Override
    public String getImageUrl() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.imageUrlIndex);
    }

    @Override
    public void setImageUrl(String value) {
        proxyState.getRealm().checkIfValid();
        // imageUrl is the primary key, so this setter changes the key of the bound row; null is
        // accepted because validateTable requires the key column to be nullable.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.imageUrlIndex, value);
    }

    @Override
    public String getDes1() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.des1Index);
    }

    @Override
    public void setDes1(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.des1Index);
            return;
        }
        proxyState.getRow().setString(columnInfo.des1Index, value);
    }

    @Override
    public String getDes2() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.des2Index);
    }

    @Override
    public void setDes2(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.des2Index);
            return;
        }
        proxyState.getRow().setString(columnInfo.des2Index, value);
    }

    @Override
    public String getDes3() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.des3Index);
    }

    @Override
    public void setDes3(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.des3Index);
            return;
        }
        proxyState.getRow().setString(columnInfo.des3Index, value);
    }

    @Override
    public String getDes4() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.des4Index);
    }

    @Override
    public void setDes4(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.des4Index);
            return;
        }
        proxyState.getRow().setString(columnInfo.des4Index, value);
    }

    @Override
    public String getDes5() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.des5Index);
    }

    @Override
    public void setDes5(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.des5Index);
            return;
        }
        proxyState.getRow().setString(columnInfo.des5Index, value);
    }

    @Override
    public String getDes6() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.des6Index);
    }

    @Override
    public void setDes6(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.des6Index);
            return;
        }
        proxyState.getRow().setString(columnInfo.des6Index, value);
    }

    @Override
    public String getDesFull() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.desFullIndex);
    }

    @Override
    public void setDesFull(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.desFullIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.desFullIndex, value);
    }

    @Override
    public String getHref() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.hrefIndex);
    }

    @Override
    public void setHref(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.hrefIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.hrefIndex, value);
    }

    @Override
    public boolean isBookmark() {
        // Boolean columns are read as a primitive, so a stored value is always true or false here.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.bookmarkIndex);
    }

    @Override
    public void setBookmark(boolean value) {
        // No null branch: the column is non-nullable and the parameter is a primitive.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.bookmarkIndex, value);
    }

    @Override
    public String getRootUrl() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.rootUrlIndex);
    }

    @Override
    public void setRootUrl(String value) {
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.rootUrlIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.rootUrlIndex, value);
    }

    @Override
    public boolean isDownload() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.downloadIndex);
    }

    @Override
    public void setDownload(boolean value) {
        // Same pattern as setBookmark; validateTable insists that this column is not nullable.
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.downloadIndex, value);
    }

    @Override
    public ProxyState getProxyState() {
        return proxyState;
    }

    /**
     * Returns the same table name that initTable and validateTable use as a literal.
     */
    public static String getTableName() {
        return "class_ItemComic";
    }

    /**
     * Creates the table only when the schema lacks it: eleven nullable string columns and two
     * non-nullable boolean columns, in the order of fieldNames. An existing table is returned
     * untouched, without checking its columns; validateTable is the method that checks them.
     */
    public static Table initTable(RealmSchema schema) {
        if (!schema.hasTable("class_ItemComic")) {
            Table table = schema.getTable("class_ItemComic");
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.STRING, "imageUrl", true);
            table.addColumn(RealmFieldType.STRING, "des1", true);
            table.addColumn(RealmFieldType.STRING, "des2", true);
            table.addColumn(RealmFieldType.STRING, "des3", true);
            table.addColumn(RealmFieldType.STRING, "des4", true);
            table.addColumn(RealmFieldType.STRING, "des5", true);
            table.addColumn(RealmFieldType.STRING, "des6", true);
            table.addColumn(RealmFieldType.STRING, "desFull", true);
            table.addColumn(RealmFieldType.STRING, "href", true);
            table.addColumn(RealmFieldType.BOOLEAN, "bookmark", false);
            table.addColumn(RealmFieldType.STRING, "rootUrl", true);
            table.addColumn(RealmFieldType.BOOLEAN, "download", false);
            // imageUrl is the key column: validateTable requires it to be the column table.getPrimaryKey()
            // reports, and copyOrUpdate looks rows up by it.
            table.addSearchIndex(table.getColumnIndex("imageUrl"));
            table.setPrimaryKey("imageUrl");
            return table;
        }
        return schema.getTable("class_ItemComic");
    }

    /**
     * Checks an existing table against the layout initTable builds and returns the resolved
     * ColumnInfo. The first mismatch throws RealmMigrationNeededException with the schema path, so
     * a caller never receives a ColumnInfo for a table that failed a check.
     */
    public static ColumnInfo validateTable(RealmSchema schema) {
        if (!schema.hasTable("class_ItemComic")) {
            throw new RealmMigrationNeededException(schema.getPath(), "The ItemComic class is missing from the schema for this Realm.");
        }
        Table table = schema.getTable("class_ItemComic");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 13, so an extra column fails here just as a missing one does.
        if (columnCount != 13) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field count does not match - expected 13 but was " + columnCount);
        }
        final Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Only columns 0 to 12 are read, and the count check above guarantees they exist; keying
        // the map by name lets each field be checked wherever its column sits.
        for (long i = 0; i < 13; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below use the indices
        // it holds.
        final ColumnInfo columnInfo = new ColumnInfo(schema.getPath(), table);

        // Every field gets the same three checks in turn: present by name, of the expected type,
        // then of the expected nullability.
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("imageUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        // The key column must be nullable, which matches copyOrUpdate searching for a null key
        // with findFirstNull.
        if (!table.isColumnNullable(columnInfo.imageUrlIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "@PrimaryKey field 'imageUrl' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The table's primary key must be this very column; a key on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("imageUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Primary key not defined for field 'imageUrl' in existing Realm file. Add @PrimaryKey.");
        }
        // The key column also needs a search index, which initTable adds before it sets the key.
        if (!table.hasSearchIndex(table.getColumnIndex("imageUrl"))) {
            throw new RealmMigrationNeededException(schema.getPath(), "Index not defined for field 'imageUrl' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("des1")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'des1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("des1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'des1' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.des1Index)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'des1' is required. Either set @Required to field 'des1' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("des2")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'des2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("des2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'des2' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.des2Index)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'des2' is required. Either set @Required to field 'des2' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("des3")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'des3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("des3") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'des3' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.des3Index)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'des3' is required. Either set @Required to field 'des3' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("des4")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'des4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("des4") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'des4' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.des4Index)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'des4' is required. Either set @Required to field 'des4' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("des5")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'des5' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("des5") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'des5' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.des5Index)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'des5' is required. Either set @Required to field 'des5' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("des6")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'des6' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("des6") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'des6' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.des6Index)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'des6' is required. Either set @Required to field 'des6' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("desFull")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'desFull' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("desFull") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'desFull' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.desFullIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'desFull' is required. Either set @Required to field 'desFull' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("href")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'href' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("href") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'href' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.hrefIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'href' is required. Either set @Required to field 'href' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("bookmark")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'bookmark' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bookmark") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'boolean' for field 'bookmark' in existing Realm file.");
        }
        // Inverted check for booleans: the column must not be nullable, since the accessors read
        // and write a primitive boolean.
        if (table.isColumnNullable(columnInfo.bookmarkIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'bookmark' does support null values in the existing Realm file. Use corresponding boxed type for field 'bookmark' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("rootUrl")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'rootUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rootUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'String' for field 'rootUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rootUrlIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'rootUrl' is required. Either set @Required to field 'rootUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("download")) {
            throw new RealmMigrationNeededException(schema.getPath(), "Missing field 'download' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("download") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(schema.getPath(), "Invalid type 'boolean' for field 'download' in existing Realm file.");
        }
        // Same inverted nullability rule as for bookmark.
        if (table.isColumnNullable(columnInfo.downloadIndex)) {
            throw new RealmMigrationNeededException(schema.getPath(), "Field 'download' does support null values in the existing Realm file. Use corresponding boxed type for field 'download' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only after all 13 fields have passed every check.
        return columnInfo;
    }

    /**
     * Stores a ComicBook in the given instance and returns the managed object for it. With update
     * false, copy is called unless the object is already managed under this path or is cached.
     * With update true, an existing row with the same imageUrl is overwritten instead, when one is
     * found.
     */
    public static ComicBook copyOrUpdate(DatabaseManager realm, ComicBook object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object whose instance runs on another thread is rejected by comparing
        // threadId; objects that are not proxies, or proxies with no realm attached, skip both
        // this check and the next.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy already owned by an instance with the same path is returned as is: nothing is
        // copied and the update flag plays no part.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache is keyed by the source object, so a source seen earlier in the same operation
        // yields the row already made for it instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ComicBook) cachedRealmObject;
        } else {
            ComicBook realmObject = null;
            boolean canUpdate = update;
            // Example: if the source's imageUrl "a.png" is found at row 4, a proxy is bound to row
            // 4 and update overwrites it; if no row matches, the search returns -1, canUpdate
            // drops to false and copy creates the row.
            if (canUpdate) {
                Table table = realm.getTable(ComicBook.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex;
                String value = object.getImageUrl();
                // A null key is searched with findFirstNull, because findFirstString needs a value
                // to match.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // The fresh proxy gets its column info from the schema, then its realm and
                    // row, because the setters that update calls read through all three.
                    realmObject = new ItemComicRealmProxy(realm.schema.getColumnInfo(ComicBook.class));
                    ((RealmObjectProxy) realmObject).getProxyState().setRealm( realm );
                    ((RealmObjectProxy) realmObject).getProxyState().setRow( table.getUncheckedRow(rowIndex) );
                    // Cached before update runs, so the same source resolves to this row for the
                    // rest of the operation.
                    cache.put(object, (RealmObjectProxy) realmObject);
                }
            }
            return canUpdate ? update(realm, realmObject, object, cache)
                             : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's imageUrl and copies every field onto it through the
     * setters; a source already in the cache returns its earlier row instead.
     */
    public static ComicBook copy(DatabaseManager realm, ComicBook newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ComicBook) cachedRealmObject;
        } else {
            ComicBook realmObject = realm.createObject(ComicBook.class, newObject.getImageUrl());
            // Recorded as soon as the row exists, so any later lookup of the same source in this
            // cache returns this row rather than creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setName(newObject.getName());
            realmObject.setImageUrl(newObject.getImageUrl());
            realmObject.setDes1(newObject.getDes1());
            realmObject.setDes2(newObject.getDes2());
            realmObject.setDes3(newObject.getDes3());
            realmObject.setDes4(newObject.getDes4());
            realmObject.setDes5(newObject.getDes5());
            realmObject.setDes6(newObject.getDes6());
            realmObject.setDesFull(newObject.getDesFull());
            realmObject.setHref(newObject.getHref());
            realmObject.setBookmark(newObject.isBookmark());
            realmObject.setRootUrl(newObject.getRootUrl());
            realmObject.setDownload(newObject.isDownload());
            return realmObject;
        }
    }

    /**
     * Overwrites the twelve non-key fields of an already managed row from the source and returns
     * that same managed object. imageUrl is not written, because copyOrUpdate found the row by
     * that very value.
     */
    static ComicBook update(DatabaseManager realm, ComicBook realmObject, ComicBook newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.setName(newObject.getName());
        realmObject.setDes1(newObject.getDes1());
        realmObject.setDes2(newObject.getDes2());
        realmObject.setDes3(newObject.getDes3());
        realmObject.setDes4(newObject.getDes4());
        realmObject.setDes5(newObject.getDes5());
        realmObject.setDes6(newObject.getDes6());
        realmObject.setDesFull(newObject.getDesFull());
        realmObject.setHref(newObject.getHref());
        realmObject.setBookmark(newObject.isBookmark());
        realmObject.setRootUrl(newObject.getRootUrl());
        realmObject.setDownload(newObject.isDownload());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed marker without reading its row.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like ItemComic = [{name:Foo},{imageUrl:null},...,{download:false}], with
        // null strings written as the word null and booleans as true or false.
        StringBuilder stringBuilder = new StringBuilder("ItemComic = [");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(getImageUrl() != null ? getImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{des1:");
        stringBuilder.append(getDes1() != null ? getDes1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{des2:");
        stringBuilder.append(getDes2() != null ? getDes2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{des3:");
        stringBuilder.append(getDes3() != null ? getDes3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{des4:");
        stringBuilder.append(getDes4() != null ? getDes4() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{des5:");
        stringBuilder.append(getDes5() != null ? getDes5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{des6:");
        stringBuilder.append(getDes6() != null ? getDes6() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desFull:");
        stringBuilder.append(getDesFull() != null ? getDesFull() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{href:");
        stringBuilder.append(getHref() != null ? getHref() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bookmark:");
        stringBuilder.append(isBookmark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rootUrl:");
        stringBuilder.append(getRootUrl() != null ? getRootUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{download:");
        stringBuilder.append(isDownload());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row index with the usual 17 and 31 multipliers, so it
        // agrees with equals, which compares the same three values. Field contents are not
        // included, so changing a field leaves the hash unchanged.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its halves: row 5 gives 5, while row
        // 4294967297 (high half 1, low half 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they are the same class and point at the same row index in a
        // table of the same name, in an instance with the same path; field values are never
        // compared.
        if (this == o) return true;
        // Exact class comparison, so a plain ComicBook is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        ItemComicRealmProxy aItemComic = (ItemComicRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aItemComic.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aItemComic.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table name are still not enough; the two objects must also sit on the same
        // row index.
        if (proxyState.getRow().getIndex() != aItemComic.proxyState.getRow().getIndex()) return false;

        return true;
    }

}

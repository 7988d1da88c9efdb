// Stand-in for Realm's internal Table (Realm is not served for a plain JVM): one table of a database
// file, held in memory: its columns (name, type, nullable), primary key, search-indexed columns and
// rows. It is plain data, so RealmSchema writes it to the file with Java serialization.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table implements Serializable {
    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKey = NO_PRIMARY_KEY;
    final List<Object[]> rows = new ArrayList<Object[]>();

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds a column to a table that has no rows yet (the proxies' initTable does so only for a new
     * table); returns its index.
     */
    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        // Rows already in the table keep their old length, unlike Realm's addColumn, which widens
        // every existing row with the column's default.
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    /**
     * Index of the named column, or NO_MATCH.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    /**
     * Index of the primary key column, or NO_PRIMARY_KEY.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    /**
     * Index of the first row whose cell in the column is null, or NO_MATCH.
     */
    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    /**
     * Index of the first row whose cell in the column equals value, or NO_MATCH.
     */
    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    private long findFirst(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            Object cell = rows.get(i)[(int) columnIndex];
            if (value == null ? cell == null : value.equals(cell)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * Adds a row with every cell at its default (null, or 0 / false / "" in a column that is not
     * nullable) and the primary key cell set to value; returns its index.
     */
    public long addEmptyRowWithPrimaryKey(Object value) {
        Object[] row = new Object[columnNames.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(i);
        }
        // A duplicate primary key value is stored as another row here, unlike Realm, which refuses
        // a value already present.
        row[(int) primaryKey] = value;
        rows.add(row);
        return rows.size() - 1;
    }

    private Object defaultValue(int columnIndex) {
        if (columnNullable.get(columnIndex)) {
            return null;
        }
        switch (columnTypes.get(columnIndex)) {
            case INTEGER:
                return 0L;
            case BOOLEAN:
                return false;
            default:
                return "";
        }
    }

    /**
     * The row at rowIndex; it reads and writes this table's cells directly.
     */
    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }
}

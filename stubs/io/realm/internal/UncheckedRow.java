// Stand-in for Realm's internal UncheckedRow: one row of a Table, whose getters and setters read and
// write that row's cells in the table directly (so a change shows in every proxy of the row).
package io.realm.internal;

public class UncheckedRow {
    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    private Object[] cells() {
        return table.rows.get((int) index);
    }

    public String getString(long columnIndex) {
        return (String) cells()[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        cells()[(int) columnIndex] = value;
    }

    public long getLong(long columnIndex) {
        return (Long) cells()[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        cells()[(int) columnIndex] = value;
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) cells()[(int) columnIndex];
    }

    public void setBoolean(long columnIndex, boolean value) {
        cells()[(int) columnIndex] = value;
    }

    public void setNull(long columnIndex) {
        cells()[(int) columnIndex] = null;
    }
}

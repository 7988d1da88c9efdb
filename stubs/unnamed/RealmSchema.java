// Stand-in for Realm's RealmSchema: the tables of one database file, by name, read from the file
// when it exists (Java serialization of the schema version and the plain-data tables) and written
// back whole by write(); and each model's ColumnInfo, as its proxy's validateTable made it.
package unnamed;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmSchema {
    private final String path;
    private final long schemaVersion;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final Map<Class<? extends RealmModel>, ColumnInfoBase> columnInfo = new HashMap<Class<? extends RealmModel>, ColumnInfoBase>();

    @SuppressWarnings("unchecked")
    RealmSchema(RealmConfiguration configuration) {
        this.path = configuration.getPath();
        this.schemaVersion = configuration.schemaVersion;
        if (!new File(path).exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            long storedVersion = in.readLong();
            if (storedVersion != schemaVersion) {
                throw new RealmMigrationNeededException(path, "The schema version of the file is " + storedVersion + ", not " + schemaVersion + ".");
            }
            for (Table table : (List<Table>) in.readObject()) {
                tables.put(table.getName(), table);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * The named table; a new empty one when the file has none by that name.
     */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public ColumnInfoBase getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfo.get(clazz);
    }

    void putColumnInfo(Class<? extends RealmModel> clazz, ColumnInfoBase info) {
        columnInfo.put(clazz, info);
    }

    void write() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeLong(schemaVersion);
            out.writeObject(new ArrayList<Table>(tables.values()));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }
}

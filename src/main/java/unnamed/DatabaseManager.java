/*
 * Opens the app's Realm database with three model tables and checks each table's shape when it
 * opens. It maps each model class (ComicBook, ChapterInfo, ChapterRecord) to its proxy type for
 * saving, table lookup and row binding. Called without arguments, getInstance needs
 * setDefaultConfiguration to have run first. Every class switch falls through to the ChapterRecord
 * branch, so only these three model classes are supported.
 */
package unnamed;

import android.os.Looper;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.io.File;
import java.util.HashMap;

/**
 * Realm instance type obtained only through getInstance, which returns a cached instance per
 * configuration when one exists.
 */
public final class DatabaseManager extends BaseRealm
{

    /**
     * Null until setDefaultConfiguration runs; getInstance() throws IllegalArgumentException
     * before then.
     */
    private static RealmConfiguration defaultConfiguration;

    private DatabaseManager(RealmConfiguration configuration, boolean autoRefresh) {
        super(configuration, autoRefresh);
        // A stored table of another shape needs a migration; with deleteRealmIfMigrationNeeded the
        // file is dropped and the tables are made afresh instead.
        try {
            openTables();
        } catch (RealmMigrationNeededException e) {
            if (!configuration.deleteRealmIfMigrationNeeded) {
                throw e;
            }
            // The second openTables call is not wrapped, so a mismatch that remains after the
            // delete reaches the caller as RealmMigrationNeededException.
            new File(getPath()).delete();
            openTables();
        }
    }

    // Each model's proxy makes its table when absent and checks its shape.
    private void openTables() {
        // A new RealmSchema on each call, so the retry after the delete starts without column info
        // from the failed attempt.
        schema = new RealmSchema(configuration);
        // All three tables are created before any is validated, and the first validation failure
        // stops the remaining putColumnInfo calls.
        ItemComicRealmProxy.initTable(schema);
        DownloadComicProxy.initTable(schema);
        ChapterRecordProxy.initTable(schema);
        // The stored ColumnInfo is what every proxy made by get or copyOrUpdate later casts and
        // uses for its column indices.
        schema.putColumnInfo(ComicBook.class, ItemComicRealmProxy.validateTable(schema));
        schema.putColumnInfo(ChapterInfo.class, DownloadComicProxy.validateTable(schema));
        schema.putColumnInfo(ChapterRecord.class, ChapterRecordProxy.validateTable(schema));
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static DatabaseManager getInstance() {
        return getInstance(defaultConfiguration);
    }

    public static DatabaseManager getInstance(RealmConfiguration realmConfiguration) {
        if (realmConfiguration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmCache.createRealmOrGetFromCache(realmConfiguration, DatabaseManager.class);
    }

    static DatabaseManager createInstance(RealmConfiguration configuration) {
        // Auto-refresh is on only for a thread that has a Looper, since refreshes need one to be
        // delivered.
        final boolean autoRefresh = Looper.myLooper() != null;
        return new DatabaseManager(configuration, autoRefresh);
    }

    public <E extends RealmModel> RealmQuery<E> query(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Stores the object by its primary key: the row with that key is updated, or a new row is
     * made. Returns the managed object, which reads and writes that row.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E save(E object) {
        // Each save gets a new cache, so an object is copied at most once within the call but
        // nothing carries over to later calls.
        HashMap<RealmModel, RealmObjectProxy> cache = new HashMap<RealmModel, RealmObjectProxy>();
        if (object instanceof ComicBook) {
            return (E) ItemComicRealmProxy.copyOrUpdate(this, (ComicBook) object, true, cache);
        } else if (object instanceof ChapterInfo) {
            return (E) DownloadComicProxy.copyOrUpdate(this, (ChapterInfo) object, true, cache);
        }
        // Any other type is cast to ChapterRecord here, so passing some other model fails with
        // ClassCastException.
        return (E) ChapterRecordProxy.copyOrUpdate(this, (ChapterRecord) object, true, cache);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        if (clazz == ComicBook.class) {
            return schema.getTable(ItemComicRealmProxy.getTableName());
        } else if (clazz == ChapterInfo.class) {
            return schema.getTable(DownloadComicProxy.getTableName());
        }
        return schema.getTable(ChapterRecordProxy.getTableName());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        // addEmptyRowWithPrimaryKey returns the new row's index, and get binds a new proxy to that
        // row; the caller fills in the other fields.
        return get(clazz, getTable(clazz).addEmptyRowWithPrimaryKey(primaryKeyValue));
    }

    /**
     * A new proxy of the model's class bound to one row of its table.
     */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        RealmObjectProxy proxy;
        if (clazz == ComicBook.class) {
            proxy = new ItemComicRealmProxy(schema.getColumnInfo(clazz));
        } else if (clazz == ChapterInfo.class) {
            proxy = new DownloadComicProxy(schema.getColumnInfo(clazz));
        } else {
            proxy = new ChapterRecordProxy(schema.getColumnInfo(clazz));
        }
        // The realm and the row must both be set before the proxy is returned, because every
        // accessor reads the realm and then the row.
        proxy.getProxyState().setRealm(this);
        proxy.getProxyState().setRow(getTable(clazz).getUncheckedRow(rowIndex));
        return clazz.cast(proxy);
    }
}

// Stand-in for Realm's RealmCache: one database instance per thread and configuration (file),
// counted: each getInstance() adds one holder, each close() drops one, and the instance is really
// closed (and leaves the cache) when the last holder has closed it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class RealmCache {
    private static final Map<String, RealmCache> cache = new HashMap<String, RealmCache>();

    private final BaseRealm realm;
    private int count;

    private RealmCache(BaseRealm realm) {
        this.realm = realm;
    }

    private static String key(long threadId, String path) {
        return threadId + ":" + path;
    }

    static synchronized <E extends BaseRealm> E createRealmOrGetFromCache(RealmConfiguration configuration, Class<E> realmClass) {
        String key = key(Thread.currentThread().getId(), configuration.getPath());
        // Keyed only by thread and path, a differing configuration for the same file gets this
        // instance; Realm rejects it with IllegalArgumentException.
        RealmCache entry = cache.get(key);
        if (entry == null) {
            entry = new RealmCache(DatabaseManager.createInstance(configuration));
            cache.put(key, entry);
        }
        entry.count++;
        return realmClass.cast(entry.realm);
    }

    // A close() of an instance that is already closed finds no entry and does nothing.
    static synchronized void release(BaseRealm realm) {
        String key = key(realm.threadId, realm.getPath());
        RealmCache entry = cache.get(key);
        if (entry == null || entry.realm != realm) {
            return;
        }
        entry.count--;
        if (entry.count == 0) {
            cache.remove(key);
            realm.closed = true;
        }
    }
}

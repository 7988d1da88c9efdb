package unnamed;

import android.os.Looper;

/**
 * Realm instance type obtained only through getInstance, which returns a cached instance per
 * configuration when one exists.
 */
public final class DownloadRealm extends BaseRealm
{

    private DownloadRealm(RealmConfiguration configuration, boolean autoRefresh) {
        super(configuration, autoRefresh);
    }

    public static DownloadRealm getInstance(RealmConfiguration realmConfiguration) {
        if (realmConfiguration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmCache.createRealmOrGetFromCache(realmConfiguration, DownloadRealm.class);
    }

    static DownloadRealm createInstance(RealmConfiguration configuration) {
        // Auto-refresh is on only for a thread that has a Looper, since refreshes need one to be
        // delivered.
        final boolean autoRefresh = Looper.myLooper() != null;
        return new DownloadRealm(configuration, autoRefresh);
    }
}

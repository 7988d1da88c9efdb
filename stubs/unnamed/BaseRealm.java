// Stand-in for Realm's BaseRealm (Realm is not served for a plain JVM): what a database instance
// holds: its configuration, the thread it was opened on and the tables of its file (schema).
// Rows change in place, so a write transaction needs no start; commitTransaction() writes every
// table to the configuration's file; close() gives the instance back to RealmCache, which closes it
// on the last close() of this thread's holders, after which checkIfValid() refuses it.
package unnamed;

public abstract class BaseRealm {
    final RealmConfiguration configuration;
    final long threadId;
    RealmSchema schema;
    boolean closed;

    // autoRefresh tells Realm to deliver change notifications; nothing here listens for them.
    BaseRealm(RealmConfiguration configuration, boolean autoRefresh) {
        this.configuration = configuration;
        this.threadId = Thread.currentThread().getId();
    }

    public String getPath() {
        return configuration.getPath();
    }

    /**
     * Only the closed flag is checked; Realm also throws here when called on a thread other than
     * the one in threadId.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
        schema.write();
    }

    public void close() {
        RealmCache.release(this);
    }
}

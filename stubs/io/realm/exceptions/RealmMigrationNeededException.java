// Stand-in for Realm's RealmMigrationNeededException: thrown when a stored table does not have the
// shape its model's proxy expects (or the file has another schema version); the message names the
// database file's path first.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String detailMessage) {
        // The path is folded into the message, unlike Realm, which keeps the message as given and
        // gives the path through getPath().
        super(path + ": " + detailMessage);
    }
}

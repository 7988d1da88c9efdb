// Stand-in for Realm's RealmConfiguration: which database file to open (named by name(), in the
// app's files dir), its schema version, and whether a file whose tables need a migration is deleted
// and started afresh instead.
package unnamed;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final String path;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.folder, builder.name).getAbsolutePath();
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder(Context context) {
            this.folder = context.getFilesDir();
        }

        public Builder name(String name) {
            // No check here; Realm's Builder throws IllegalArgumentException for a null or empty
            // name.
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // Negative values pass here; Realm's Builder throws IllegalArgumentException for them.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

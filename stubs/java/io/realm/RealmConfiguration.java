// Stand-in for Realm's RealmConfiguration (realm-android-library cannot run on the JVM): names the
// database file (the directory Realm.init saw plus the file name); the io.realm stand-in keeps one
// in-memory store per such path.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    /** Absolute path of the database file; the key of its store. */
    String path() {
        return path;
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";

        /** Needs Realm.init(Context) first: the file lives in that context's files directory. */
        public Builder() {
            directory = Realm.filesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        /**
         * Accepted for the caller's sake. A store lives only as long as the process, so it never
         * meets data written under an older schema and there is nothing to migrate or delete.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name).getAbsolutePath());
        }
    }
}

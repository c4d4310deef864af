package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for LitePal (org.litepal), the ORM this app's models use, which no registry serves; only the
 * members called. The models live in the app's own SQLite database "litepal.db", opened on first use.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePal.context = context;
        database = null;
    }

    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            // The name is fixed here; LitePal reads it from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}

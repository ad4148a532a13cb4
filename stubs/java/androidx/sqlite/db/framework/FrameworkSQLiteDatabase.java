// Stand-in for the SQLite support library's framework database: holds a real SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

import app.font.request.WritableDatabase;

public final class FrameworkSQLiteDatabase implements WritableDatabase {
    public final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }
}

// Stand-in for the SQLite support library's database wrapper: holds a framework SQLiteDatabase.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

import app.font.request.WritableDatabase;

public final class DatabaseWrapper implements WritableDatabase {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}

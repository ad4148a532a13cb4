package app.db;

import android.os.Looper;

import app.font.request.OpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Holds the open helper whose writable database the shared statements compile on.
 */
public class AppDatabase {
    /**
     * Its writable database must be a FrameworkSQLiteDatabase, because checkState casts to it.
     */
    public final OpenHelper openHelper;

    public AppDatabase(OpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /**
     * Database work blocks on disk, so it is refused on the main thread.
     */
    public final void checkAccess() {
        // Only the main looper is refused; threads with another looper or with none pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access the database on the main thread.");
        }
    }

    /**
     * The helper's database must still be open.
     */
    public final void checkState() {
        if (!((FrameworkSQLiteDatabase) openHelper.getWritableDatabase()).database.isOpen()) {
            throw new IllegalStateException("The database is closed.");
        }
    }
}

/*
 * Hands out one compiled statement per subclass query, reusing it while it is free. Callers pair
 * acquire with release. mLock marks the cached statement as taken. Any caller who finds it taken
 * gets a newly compiled statement instead, so concurrent users never share one.
 */
package app.db;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public abstract class SharedStatement {
    public final AppDatabase mDatabase;
    public final AtomicBoolean mLock;
    /**
     * Compiled on the first acquire that wins the lock, then kept for every later reuse.
     */
    public volatile FrameworkSQLiteStatement mStmt;

    public SharedStatement(final AppDatabase mDatabase) {
        this.mLock = new AtomicBoolean(false);
        this.mDatabase = mDatabase;
    }

    /**
     * Called each time a statement is compiled: once for the cached one, and again for every
     * fallback.
     */
    public abstract String createQuery();

    public final FrameworkSQLiteStatement acquire() {
        this.mDatabase.checkAccess();
        FrameworkSQLiteStatement statement;
        // The cached statement is handed out only while no one else holds it; otherwise a fresh one is compiled.
        if (this.mLock.compareAndSet(false, true)) {
            if (this.mStmt == null) {
                final String query = this.createQuery();
                // Access and state are checked again before the writable database is opened for
                // compiling.
                this.mDatabase.checkAccess();
                this.mDatabase.checkState();
                final FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) this.mDatabase.openHelper.getWritableDatabase();
                this.mStmt = new FrameworkSQLiteStatement(database.database.compileStatement(query));
            }
            statement = this.mStmt;
        }
        else {
            final String query = this.createQuery();
            this.mDatabase.checkAccess();
            this.mDatabase.checkState();
            final FrameworkSQLiteDatabase database = (FrameworkSQLiteDatabase) this.mDatabase.openHelper.getWritableDatabase();
            statement = new FrameworkSQLiteStatement(database.database.compileStatement(query));
        }
        return statement;
    }

    /**
     * Only handing back the cached statement frees mLock. A fallback statement leaves the lock
     * unchanged and is not kept.
     */
    public final void release(final FrameworkSQLiteStatement statement) {
        if (statement == this.mStmt) {
            this.mLock.set(false);
        }
    }
}

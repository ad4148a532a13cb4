// Stand-in for the SQLite support library's framework statement: binds onto a real SQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Forwards binds and close to the wrapped SQLiteStatement like the library class, but lacks its
 * execute methods.
 */
public final class FrameworkSQLiteStatement implements SupportSQLiteProgram {
    public final SQLiteStatement statement;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();
    }
}

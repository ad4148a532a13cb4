package app.font.request;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * deliver binds the query's arguments onto a SQLite program; getKey returns the SQL.
 */
public interface FontProvider {
    void deliver(SupportSQLiteProgram program);
    String getKey();
}

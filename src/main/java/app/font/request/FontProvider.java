package app.font.request;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * bindTo binds the query's arguments onto a SQLite program; getSql returns the SQL.
 */
public interface FontProvider {
    void bindTo(SupportSQLiteProgram program);
    String getSql();
}

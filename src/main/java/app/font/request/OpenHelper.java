package app.font.request;

/**
 * Opens a database on demand and hands out its writable side.
 */
public interface OpenHelper {
    void close();

    /**
     * The first call opens the database, and later calls hand out the same writable side.
     */
    WritableDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    String getDatabaseName();
}

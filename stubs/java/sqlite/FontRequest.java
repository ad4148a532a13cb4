// Stand-in for the SQLite support library's program interface: the bind calls a statement takes.
package sqlite;

/**
 * Argument slots are numbered from 1.
 */
public interface FontRequest {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}

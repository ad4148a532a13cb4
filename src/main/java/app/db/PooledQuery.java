package app.db;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Holds bound query arguments for reuse, and bindTo replays them onto a SQLite program. Argument
 * slots are numbered from 1.
 */
public final class PooledQuery implements app.font.request.FontProvider, Closeable {
    /**
     * Keyed by capacity and guarded by locking the map itself. Releasing a second instance with
     * the same capacity replaces the first one in the map.
     */
    public static final TreeMap<Integer, PooledQuery> POOL = new TreeMap();
    public final int capacity;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    public final int[] bindingTypes;
    public volatile String query;
    public int argCount;
    
    public static PooledQuery acquire(final int argCount, final String query) {
        final TreeMap<Integer, PooledQuery> pool = PooledQuery.POOL;
        synchronized (pool) {
            // Reuse the smallest pooled instance that can hold the requested number of arguments.
            final Map.Entry<Integer, PooledQuery> ceilingEntry = pool.ceilingEntry(argCount);
            if (ceilingEntry != null) {
                pool.remove(ceilingEntry.getKey());
                final PooledQuery pooledQuery = ceilingEntry.getValue();
                // Only query and argCount are reset on reuse. Earlier type codes and values stay,
                // so every slot from 1 to argCount must be bound again before bindTo.
                pooledQuery.query = query;
                pooledQuery.argCount = argCount;
                return pooledQuery;
            }
        }
        // No pooled instance is large enough, so a new one is sized exactly to argCount.
        final PooledQuery pooledQuery = new PooledQuery(argCount);
        pooledQuery.query = query;
        pooledQuery.argCount = argCount;
        return pooledQuery;
    }
    
    public final void release() {
        final TreeMap<Integer, PooledQuery> pool = PooledQuery.POOL;
        synchronized (pool) {
            pool.put(this.capacity, this);
            // Example: a put that brings the pool to 16 removes the 6 largest entries, leaving 10.
            if (pool.size() > 15) {
                // Trim the pool down to 10 entries, dropping the largest ones first.
                int toRemove = pool.size() - 10;
                final Iterator<Integer> iterator = pool.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }
    
    public PooledQuery(final int capacity) {
        this.capacity = capacity;
        // Arrays have one extra slot because arguments start at index 1 and index 0 is never used.
        // For example, capacity 3 gives arrays of length 4.
        final int length = capacity + 1;
        this.bindingTypes = new int[length];
        this.longArgs = new long[length];
        this.doubleArgs = new double[length];
        this.stringArgs = new String[length];
        this.blobArgs = new byte[length][];
    }
    
    @Override
    public void close() {
    }
    
    public final void bindLong(final int index, final long value) {
        // Type codes in bindingTypes: 1 null, 2 long, 3 double, 4 string, 5 blob. bindTo
        // dispatches on these codes.
        this.bindingTypes[index] = 2;
        this.longArgs[index] = value;
    }
    
    public final void bindNull(final int index) {
        this.bindingTypes[index] = 1;
    }
    
    public final void bindString(final int index, final String value) {
        this.bindingTypes[index] = 4;
        this.stringArgs[index] = value;
    }
    
    @Override
    public void bindTo(final SupportSQLiteProgram program) {
        // Only slots 1 to argCount are replayed. A slot still holding code 0 because it was never
        // bound is skipped.
        for (int i = 1; i <= this.argCount; ++i) {
            final int type = this.bindingTypes[i];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                program.bindBlob(i, this.blobArgs[i]);
                            }
                        }
                        else {
                            program.bindString(i, this.stringArgs[i]);
                        }
                    }
                    else {
                        program.bindDouble(i, this.doubleArgs[i]);
                    }
                }
                else {
                    program.bindLong(i, this.longArgs[i]);
                }
            }
            else {
                program.bindNull(i);
            }
        }
    }
    
    @Override
    public String getSql() {
        return this.query;
    }
}

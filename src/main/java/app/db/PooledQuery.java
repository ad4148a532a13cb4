package app.db;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.FontRequest;

/**
 * Holds bound query arguments for reuse, and deliver replays them onto a FontRequest. Argument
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
    public final int[] Path;
    public volatile String Region;
    public int Window;
    
    public static PooledQuery acquire(final int window, final String region) {
        final TreeMap<Integer, PooledQuery> pool = PooledQuery.POOL;
        synchronized (pool) {
            // Reuse the smallest pooled instance that can hold the requested number of arguments.
            final Map.Entry<Integer, PooledQuery> ceilingEntry = pool.ceilingEntry(window);
            if (ceilingEntry != null) {
                pool.remove(ceilingEntry.getKey());
                final PooledQuery pooledQuery = ceilingEntry.getValue();
                // Only Region and Window are reset on reuse. Earlier Path codes and values stay,
                // so every slot from 1 to window must be bound again before deliver.
                pooledQuery.Region = region;
                pooledQuery.Window = window;
                return pooledQuery;
            }
        }
        // No pooled instance is large enough, so a new one is sized exactly to window.
        final PooledQuery pooledQuery = new PooledQuery(window);
        pooledQuery.Region = region;
        pooledQuery.Window = window;
        return pooledQuery;
    }
    
    public final void release() {
        final TreeMap<Integer, PooledQuery> pool = app.db.PooledQuery.POOL;
        synchronized (pool) {
            pool.put(this.capacity, (PooledQuery)this);
            // Example: a put that brings the pool to 16 removes the 6 largest entries, leaving 10.
            if (pool.size() > 15) {
                // Trim the pool down to 10 entries, dropping the largest ones first.
                int n = pool.size() - 10;
                final Iterator<Integer> iterator = pool.descendingKeySet().iterator();
                while (n-- > 0) {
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
        final int n = capacity + 1;
        this.Path = new int[n];
        this.longArgs = new long[n];
        this.doubleArgs = new double[n];
        this.stringArgs = new String[n];
        this.blobArgs = new byte[n][];
    }
    
    @Override
    public void close() {
    }
    
    public final void bindLong(final int n, final long n2) {
        // Type codes in Path: 1 null, 2 long, 3 double, 4 string, 5 blob. deliver dispatches on
        // these codes.
        this.Path[n] = 2;
        this.longArgs[n] = n2;
    }
    
    public final void bindNull(final int n) {
        this.Path[n] = 1;
    }
    
    public final void bindString(final int n, final String s) {
        this.Path[n] = 4;
        this.stringArgs[n] = s;
    }
    
    @Override
    public void deliver(final FontRequest fontRequest) {
        // Only slots 1 to Window are replayed. A slot still holding code 0 because it was never
        // bound is skipped.
        for (int i = 1; i <= this.Window; ++i) {
            final int n = this.Path[i];
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n == 5) {
                                fontRequest.bindBlob(i, this.blobArgs[i]);
                            }
                        }
                        else {
                            fontRequest.bindString(i, this.stringArgs[i]);
                        }
                    }
                    else {
                        fontRequest.bindDouble(this.doubleArgs[i], i);
                    }
                }
                else {
                    fontRequest.bindLong(i, this.longArgs[i]);
                }
            }
            else {
                fontRequest.bindNull(i);
            }
        }
    }
    
    @Override
    public String getKey() {
        return this.Region;
    }
}

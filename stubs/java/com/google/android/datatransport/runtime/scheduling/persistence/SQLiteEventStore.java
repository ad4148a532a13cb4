// Stand-in for the transport runtime's SQLite event store: holds its clock and the step type it runs.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.time.Clock;

public final class SQLiteEventStore {
    public final Clock wallClock;

    public SQLiteEventStore(Clock wallClock) {
        this.wallClock = wallClock;
    }

    /** A step run on a database or cursor. */
    public interface Function {
        Object apply(Object input);
    }
}

// Stand-in for the transport runtime's priority mapping: a priority from its stored number.
package com.google.android.datatransport.runtime.util;

import com.google.android.datatransport.Priority;

public final class PriorityMapping {
    /** The priority with this ordinal. */
    public static Priority valueOf(int value) {
        Priority[] all = Priority.values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return all[value];
    }
}

// Stand-in for the transport runtime's client metrics store, read inside the synchronization guard.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}

// Stand-in for the consent SDK's info-update requester: a single background thread for the update.
package com.google.android.ump;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConsentInfoUpdater {

    public final ConsentComponent component;
    public final Executor backgroundExecutor;

    public ConsentInfoUpdater(ConsentComponent component) {
        this.component = component;
        // At most one daemon thread, which ends when idle so discarded components leave nothing behind.
        this.backgroundExecutor = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "consent-update");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }
}

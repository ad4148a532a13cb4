// Stand-in for the messaging library's topics subscriber: runs queued topic operations after a delay.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TopicsSubscriber {
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<Runnable>();
    public boolean syncing;

    /** Marks syncing; after the delay on the main looper runs the queued tasks in order, then clears it. */
    public synchronized void scheduleSync(long delayMillis) {
        syncing = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Runnable task;
                    while ((task = queue.poll()) != null) {
                        task.run();
                    }
                } finally {
                    synchronized (TopicsSubscriber.this) {
                        syncing = false;
                    }
                }
            }
        }, delayMillis);
    }
}

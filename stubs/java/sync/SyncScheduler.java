// Stand-in for the messaging library's topic sync scheduler: runs queued tasks after a delay.
package sync;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class SyncScheduler {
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
                    synchronized (SyncScheduler.this) {
                        syncing = false;
                    }
                }
            }
        }, delayMillis);
    }
}

/*
 * Runs a callable on the calling thread, then posts its result, or null on failure, to a consumer
 * through a handler, so the consumer runs on the handler's thread.
 */
package app.font.callback;

import android.os.Handler;

import java.util.concurrent.Callable;

import androidx.core.util.Consumer;

public final class CallableResultTask<T> implements Runnable {
    public Callable<T> callable;
    public Consumer<T> callback;
    public Handler handler;

    public CallableResultTask(Handler handler, FontFetchTask fontFetchTask, FontResultReceiver fontResultReceiver) {
        // These casts require the fetch task to implement Callable and the receiver to implement
        // Consumer; otherwise construction throws ClassCastException.
        this.callable = (Callable<T>) fontFetchTask;
        this.callback = (Consumer<T>) fontResultReceiver;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // A failing callable delivers null to the callback.
        Object result;
        try {
            result = this.callable.call();
        }catch(Exception unused) {
            result = null;
        }
        this.handler.post(new ResultDeliveryRunnable(this.callback, result));
    }
}

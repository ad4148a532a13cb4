package app.font.callback;

import androidx.core.util.Consumer;

/**
 * Hands one result to a consumer on whatever thread runs it.
 */
public final class ResultDeliveryRunnable<T> implements Runnable {
    /**
     * Holds one result for a later delivery; each run call delivers that same result again.
     */
    public final Consumer<T> callback;
    public final T result;

    public ResultDeliveryRunnable(Consumer<T> callback, T result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.accept(result);
    }
}

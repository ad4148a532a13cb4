// Stand-in for the tasks library's completion source: completes exactly once.
package z4;

public final class j_2<T> {
    public volatile boolean complete;
    public volatile T result;

    public synchronized void a(T result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }
}

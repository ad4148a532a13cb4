// Stand-in for the tasks library's success listener.
package tasks;

public interface ResultListener {
    void onResult(Object task);
}

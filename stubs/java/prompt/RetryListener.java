// Stand-in for the consent SDK's form-dismissed listener.
package prompt;

public interface RetryListener {
    void onRetry();
}

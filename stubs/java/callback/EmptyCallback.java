// Stand-in for the Mobile Ads SDK's initialization-complete listener: one no-argument event.
package callback;

public interface EmptyCallback {
    void onEmpty();
}

package listener;

/**
 * Callback that ignores its single event.
 */
public final class SearchNoOpCallback implements g3.b_2 {

    @Override
    public final void a() {
    }
}

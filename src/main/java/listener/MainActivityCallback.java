package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;

/**
 * One holder serves two interfaces: a() needs an x2.d_2, b() needs a MainActivity.
 */
public final class MainActivityCallback implements j6.g_2, y2.b_2.a_2 {

    public final Object holder;

    public MainActivityCallback(Object holder) {
        this.holder = holder;
    }

    @Override
    public final Object a() {
        return ((x2.d_2)holder).f();
    }

    @Override
    public final void b(j6.f_2 result) {
        MainActivity activity = ((MainActivity)holder);
        // Whatever the result, the content is reloaded.
        activity.reloadContent();
    }
}

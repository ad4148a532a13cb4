package listener;

import apk.studio.soccer.wallpaper.activity.MainActivity;

/**
 * Holds a reference to the main activity for the j6.d_2 interface.
 */
public final class MainActivityHolder implements j6.d_2 {

    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}

package app.data.repository;

import android.content.Context;

import apk.studio.soccer.wallpaper.local.App;

public final class AppInitializer {
    public static AppInitializer instance = null;

    /**
     * Builds no state; only checks that the context is App.
     */
    public AppInitializer(Context applicationContext) {
        // Fails unless the context is the App application.
        ((App) applicationContext).getClass();
    }
}

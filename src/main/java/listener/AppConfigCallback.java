package listener;

import apk.studio.soccer.wallpaper.activity.SplashActivity;
import apk.studio.soccer.wallpaper.model.AppConfig;

import repository.ConfigRepository;

/**
 * Handles the config request from the splash screen; success or failure both go on to the main
 * screen.
 */
public final class AppConfigCallback implements y8.d_2<AppConfig> {

    public final SplashActivity activity;

    public AppConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(y8.b_2<AppConfig> call, y8.c0_2<AppConfig> response) {
        // Only a successful reply with a body replaces the stored config; otherwise the old row is
        // kept.
        if (response.a() && response.b != null) {
            ConfigRepository repository = activity.configRepository;
            // Deleting first leaves exactly one config row.
            repository.daoSession.getAppConfigDao().deleteAll();
            repository.daoSession.getAppConfigDao().insertOrReplace(response.b);
        }
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }

    @Override
    public final void a(y8.b_2<AppConfig> call, Throwable t) {
        // A network failure must not trap the user on the splash screen.
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }
}

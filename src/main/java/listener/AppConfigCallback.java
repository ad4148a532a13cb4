/*
 * Receives the app configuration fetched at splash time and stores it, then opens the main screen.
 * Failed calls and unsuccessful responses skip the store but still start mainIntent and finish the
 * splash activity, so the previously stored configuration stays in use.
 */
package listener;

import apk.studio.soccer.wallpaper.activity.SplashActivity;
import apk.studio.soccer.wallpaper.model.AppConfig;

import app.data.repository.AppConfigRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppConfigCallback implements Callback<AppConfig> {

    public final SplashActivity activity;

    public AppConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<AppConfig> call, Response<AppConfig> response) {
        if (response.isSuccessful() && response.body() != null) {
            AppConfigRepository repository = activity.configRepository;
            // Clearing first leaves only the new record in the table.
            repository.daoSession.getAppConfigDao().deleteAll();
            repository.daoSession.getAppConfigDao().insertOrReplace(response.body());
        }
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }

    @Override
    public final void onFailure(Call<AppConfig> call, Throwable t) {
        activity.startActivity(activity.mainIntent);
        activity.finish();
    }
}

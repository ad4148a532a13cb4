/*
 * Gives access to the single stored app configuration row through the DAO session held by the App
 * application object, shared as one process-wide instance.
 */
package app.data.repository;

import android.content.Context;

import apk.studio.soccer.wallpaper.local.App;
import apk.studio.soccer.wallpaper.model.AppConfig;
import apk.studio.soccer.wallpaper.model.DaoSession;

public final class AppConfigRepository {

    public static AppConfigRepository instance = null;
    public DaoSession daoSession;

    public AppConfigRepository(Context applicationContext) {
        daoSession = ((App) applicationContext).daoSession;
    }

    /**
     * The first call builds the instance from the given context; later calls return that same
     * instance and ignore their argument.
     */
    public static AppConfigRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigRepository(context);
        }

        return instance;
    }

    public final AppConfig loadAppConfig() {
        // unique() runs the query on the calling thread and closes its cursor.
        return daoSession.getAppConfigDao().queryBuilder().unique();
    }
}

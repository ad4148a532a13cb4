/*
 * At startup, assigns the API client's base URL from resources and opens the greenDAO database. It
 * keeps one DaoSession in daoSession for the life of the process. It then creates the
 * AppInitializer, FavoritesManager and AppConfigRepository singletons from the application
 * context.
 */
package apk.studio.soccer.wallpaper.local;

import android.content.Context;

import apk.studio.soccer.wallpaper.R;
import apk.studio.soccer.wallpaper.model.DaoMaster;
import apk.studio.soccer.wallpaper.model.DaoSession;

import android.app.Application;

import api.WallpaperApiClient;
import app.data.repository.AppConfigRepository;
import app.data.repository.AppInitializer;
import app.data.repository.FavoritesManager;

import org.greenrobot.greendao.database.Database;

public class App extends Application {

    public DaoSession daoSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the singletons below are created.
        WallpaperApiClient.baseUrl = getString(R.string.base_url);

        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows are lost on an upgrade.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(this, "top_category_wallpaper", null);
        Database db = openHelper.getWritableDb();

        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();

        // The null checks keep any instance already assigned instead of replacing it.
        if (AppInitializer.instance == null) {
            AppInitializer.instance = new AppInitializer(getApplicationContext());
        }
        if (FavoritesManager.instance == null) {
            FavoritesManager.instance = new FavoritesManager(getApplicationContext());
        }

        // The return value is discarded; the call is made only so the repository instance gets
        // created now.
        AppConfigRepository.getInstance(getApplicationContext());

    }
}

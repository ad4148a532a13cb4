/*
 * Counts stored wallpaper rows that match an image value, using the DAO session taken from the App
 * application object at construction.
 */
package app.data.repository;

import android.content.Context;

import apk.studio.soccer.wallpaper.local.App;
import apk.studio.soccer.wallpaper.model.DaoSession;
import apk.studio.soccer.wallpaper.model.WallpDao;

public final class FavoritesManager {

    public static FavoritesManager instance = null;
    public DaoSession daoSession;

    public FavoritesManager(Context applicationContext) {
        daoSession = ((App) applicationContext).daoSession;
    }

    /**
     * Returns zero when no row has this image, so callers can test whether it is present by
     * checking for a positive count.
     */
    public final long countByImage(String image) {
        return daoSession.getWallpDao().queryBuilder().where(WallpDao.Properties.Image.eq(image)).count();
    }
}

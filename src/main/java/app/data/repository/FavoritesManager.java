package app.data.repository;

import android.content.Context;
import android.database.Cursor;

import apk.studio.soccer.wallpaper.local.App;
import apk.studio.soccer.wallpaper.model.DaoSession;
import apk.studio.soccer.wallpaper.model.WallpDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.AbstractQuery;
import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCollector;
import org.greenrobot.greendao.query.WhereCondition;

public final class FavoritesManager {

    public static FavoritesManager instance = null;
    public DaoSession daoSession;

    public FavoritesManager(Context applicationContext) {
        daoSession = ((App) applicationContext).daoSession;
    }

    /**
     * Counts rows whose Image column equals image, e.g. 2 when two favorites store that image.
     * Needs a context of type App and must run on the query's thread.
     */
    public final long countByImage(String image) {
        QueryBuilder queryBuilder = daoSession.getWallpDao().queryBuilder();
        Property imageProperty = WallpDao.Properties.Image;
        WhereCondition.PropertyCondition condition = new WhereCondition.PropertyCondition(imageProperty, image);
        WhereCollector whereCollector = queryBuilder.a;
        Property property = condition.b;
        AbstractDao collectorDao = whereCollector.a;
        // The condition's property must belong to the queried DAO.
        if (collectorDao != null) {
            Property[] properties = collectorDao.getProperties();
            boolean found = false;
            for (Property candidate : properties) {
                if (property == candidate) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                String message = androidx.activity.result.a_2.c("Property '").append(property.c).append("' is not part of ")
                        .append(whereCollector.a).toString();
                throw new DaoException(message);
            }
        }
        // Added only after the check passes, so a rejected property never reaches the query.
        whereCollector.b.add(condition);
        String tablename = queryBuilder.d.getTablename();
        // The table name is quoted and aliased T; the builder then appends the WHERE text.
        String countSql = "SELECT COUNT(*) FROM \"" + tablename + "\" T ";
        StringBuilder builder = new StringBuilder(countSql);
        queryBuilder.a(builder);
        String sql = builder.toString();
        AbstractDao dao = queryBuilder.d;
        Object[] values = queryBuilder.b.toArray();
        int length = values.length;
        String[] parameters = new String[length];
        // Null values stay null; others are passed through toString.
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            if (value != null) {
                parameters[i] = value.toString();
            } else {
                parameters[i] = null;
            }
        }
        AbstractQuery query = (CountQuery) new CountQuery.QueryData<>(dao, sql, parameters).b();
        // Any thread other than the query's thread field gets a DaoException.
        if (Thread.currentThread() != query.e) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        Cursor cursor = query.a.getDatabase().i(query.c, query.d);
        // The finally closes the cursor on every path, the throws included.
        try {
            // COUNT(*) must give exactly one row of one column; anything else throws DaoException.
            if (!cursor.moveToNext()) {
                throw new DaoException("No result for count");
            }
            if (!cursor.isLast()) {
                String message = "Unexpected row count: " + cursor.getCount();
                throw new DaoException(message);
            }
            if (cursor.getColumnCount() != 1) {
                String message = "Unexpected column count: " + cursor.getColumnCount();
                throw new DaoException(message);
            }
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }
}

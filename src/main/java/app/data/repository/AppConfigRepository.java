package app.data.repository;

import android.content.Context;
import android.database.Cursor;

import apk.studio.soccer.wallpaper.local.App;
import apk.studio.soccer.wallpaper.model.AppConfig;
import apk.studio.soccer.wallpaper.model.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.AbstractQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public final class AppConfigRepository {

    public static AppConfigRepository instance = null;
    public DaoSession daoSession;

    public AppConfigRepository(Context applicationContext) {
        daoSession = ((App) applicationContext).daoSession;
    }

    /**
     * Created once on first call; contexts passed later are ignored. The context must be App, or
     * the cast throws.
     */
    public static AppConfigRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigRepository(context);
        }

        return instance;
    }

    /**
     * Returns null when the table has no rows; more than one row makes greenDAO throw
     * DaoException.
     */
    public final AppConfig loadAppConfig() {
        QueryBuilder queryBuilder = daoSession.getAppConfigDao().queryBuilder();
        String selectSql = SqlUtils.c(queryBuilder.d.getTablename(), queryBuilder.d.getAllColumns());
        StringBuilder builder = new StringBuilder(selectSql);
        queryBuilder.a(builder);
        String sql = builder.toString();
        AbstractDao dao = queryBuilder.d;
        Object[] values = queryBuilder.b.toArray();
        int length = values.length;
        String[] parameters = new String[length];
        // Bound values become strings: null stays null, a Long 5 becomes "5".
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            if (value != null) {
                parameters[i] = value.toString();
            } else {
                parameters[i] = null;
            }
        }
        AbstractQuery query = (Query) new Query.QueryData<>(dao, sql, parameters).b();
        // Throws DaoException unless the current thread equals the query's thread field.
        if (Thread.currentThread() != query.e) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        Cursor cursor = query.a.getDatabase().i(query.c, query.d);
        // The cursor is closed by this call, so it is not closed again here.
        return (AppConfig) ((AbstractDao) query.b.i).loadUniqueAndCloseCursor(cursor);
    }
}

/*
 * Gives each of the three entity types its own DAO on one database, built from the configs the
 * master registered. Each config is cloned before its identity scope is set, so every session
 * keeps its own cache of loaded objects and leaves the master's map unchanged. registerDao ties
 * each entity class to its DAO so the inherited generic session methods can find it.
 */
package apk.studio.soccer.wallpaper.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity type, all on the same database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appConfigDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig wallpDaoConfig;

    private final AppConfigDao appConfigDao;
    private final CategoryDao categoryDao;
    private final WallpDao wallpDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If the master never registered this DAO, get returns null and the clone call throws a
        // NullPointerException.
        appConfigDaoConfig = daoConfigMap.get(AppConfigDao.class).clone();
        appConfigDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        wallpDaoConfig = daoConfigMap.get(WallpDao.class).clone();
        wallpDaoConfig.initIdentityScope(type);

        appConfigDao = new AppConfigDao(appConfigDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        wallpDao = new WallpDao(wallpDaoConfig, this);

        registerDao(AppConfig.class, appConfigDao);
        registerDao(Category.class, categoryDao);
        registerDao(Wallp.class, wallpDao);
    }

    public AppConfigDao getAppConfigDao() {
        return appConfigDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public WallpDao getWallpDao() {
        return wallpDao;
    }
}

/*
 * Provides greenDAO data access for AppConfig rows in the config table, keyed by the adsId string.
 * Both bindValues overloads write fields into statement slots 1 to 8. Both readEntity overloads
 * read cursor columns offset+0 to offset+7 in the same order. So Properties ordinals, createTable
 * column order, binding and reading must stay aligned. The image list is turned into JSON text and
 * back by a Category.TagsConverter.
 */
package apk.studio.soccer.wallpaper.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class AppConfigDao extends AbstractDao<AppConfig, String> {

    public static final String TABLENAME = "config";

    /**
     * Its methods are synchronized, so conversions through this DAO's converter run one at a time.
     */
    private final Category.TagsConverter imageConverter = new Category.TagsConverter();

    public AppConfigDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public AppConfigDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key. Its column ADS_ID is uppercase, while the other
         * columns reuse the JSON key names, as in createTable.
         */
        public final static Property AdsId = new Property(0, String.class, "adsId", true, "ADS_ID");
        public final static Property BannerId = new Property(1, String.class, "bannerId", false, "banner_id");
        public final static Property NativeId = new Property(2, String.class, "nativeId", false, "native_id");
        public final static Property NativeWallId = new Property(3, String.class, "nativeWallId", false, "native_wall_id");

        public final static Property VideoId = new Property(4, String.class, "videoId", false, "video_id");

        public final static Property InterstitialId = new Property(5, String.class, "interstitialId", false, "interstitial_id");
        public final static Property RewardedInterstitialAd = new Property(6, String.class, "rewardedInterstitialAd", false, "rewarded_interstitial_id");
        /**
         * Typed as String because the list is stored as JSON text.
         */
        public final static Property Image = new Property(7, String.class, "image", false, "images");
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, AppConfig entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot; cleared slots bind
        // as SQL NULL.
        stmt.clearBindings();

        String adsId = entity.getAdsId();
        // A null adsId leaves slot 1 as NULL, which the NOT NULL primary key rejects on insert.
        if (adsId != null) {
            stmt.bindString(1, adsId);
        }

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }

        String nativeId = entity.getNativeId();
        if (nativeId != null) {
            stmt.bindString(3, nativeId);
        }

        String nativeWallId = entity.getNativeWallId();
        if (nativeWallId != null) {
            stmt.bindString(4, nativeWallId);
        }

        String videoId = entity.getVideoId();

        if (videoId != null)
            stmt.bindString(5, videoId);

        String interstitialId = entity.getInterstitialId();
        if (interstitialId != null) {
            stmt.bindString(6, interstitialId);
        }

        String rewardedInterstitialAd = entity.getRewardedInterstitialAd();
        if (rewardedInterstitialAd != null) {
            stmt.bindString(7, rewardedInterstitialAd);
        }

        List<String> image = entity.getImage();
        if (image != null) {
            // Example: the list [a, b] is bound as the text ["a","b"], and an empty list as [].
            stmt.bindString(8, imageConverter.convertToDatabaseValue(image));
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, AppConfig entity) {
        // Holds the same bindings as the SQLiteStatement overload, for greenDAO's statement
        // wrapper; any change must be made in both.
        stmt.clearBindings();

        String adsId = entity.getAdsId();
        if (adsId != null) {
            stmt.bindString(1, adsId);
        }

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(2, bannerId);
        }

        String nativeId = entity.getNativeId();
        if (nativeId != null) {
            stmt.bindString(3, nativeId);
        }

        String nativeWallId = entity.getNativeWallId();
        if (nativeWallId != null) {
            stmt.bindString(4, nativeWallId);
        }

        String videoId = entity.getVideoId();

        if (videoId != null)
            stmt.bindString(5, videoId);

        String interstitialId = entity.getInterstitialId();
        if (interstitialId != null) {
            stmt.bindString(6, interstitialId);
        }

        String rewardedInterstitialAd = entity.getRewardedInterstitialAd();
        if (rewardedInterstitialAd != null) {
            stmt.bindString(7, rewardedInterstitialAd);
        }

        List<String> image = entity.getImage();
        if (image != null) {
            stmt.bindString(8, imageConverter.convertToDatabaseValue(image));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Column offset+0 is ADS_ID, the key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AppConfig readEntity(Cursor cursor, int offset) {
        // A NULL images column gives a null list, not an empty one; otherwise the JSON text is
        // parsed back into strings.
        AppConfig entity = new AppConfig(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 7))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppConfig entity, int offset) {
        // Fills an existing instance in place, using the same column order as the
        // constructor-based overload.
        entity.setAdsId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBannerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNativeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNativeWallId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInterstitialId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRewardedInterstitialAd(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage(cursor.isNull(offset + 7) ? null : imageConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    public final String updateKeyAfterInsert(AppConfig entity, long rowId) {
        // The key is the entity's own adsId, so rowId is ignored and nothing is written back to
        // the entity.
        return entity.getAdsId();
    }

    @Override
    public String getKey(AppConfig entity) {
        if (entity != null) {
            return entity.getAdsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppConfig entity) {
        // Unlike getKey, this reads from entity without a null check.
        return entity.getAdsId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "config" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"config\" (" +
                "\"ADS_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"banner_id\" TEXT," +
                "\"native_id\" TEXT," +
                "\"native_wall_id\" TEXT," +
                "\"video_id\" TEXT," +
                "\"interstitial_id\" TEXT," +
                "\"rewarded_interstitial_id\" TEXT," +
                "\"images\" TEXT);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Example: ifExists true gives DROP TABLE IF EXISTS "config"; with false, the statement
        // fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"config\"";
        db.execSQL(sql);
    }
}

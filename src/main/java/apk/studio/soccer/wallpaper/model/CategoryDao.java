/*
 * Provides greenDAO data access for Category rows in the category table, keyed by an
 * auto-incremented long id. Binding writes fields into statement slots 1 to 8, and reading takes
 * cursor columns offset+0 to offset+7 in the order of Properties and createTable. Tags are stored
 * as JSON text through TagsConverter. After an insert, greenDAO passes the new row id to
 * updateKeyAfterInsert, which writes it into the entity.
 */
package apk.studio.soccer.wallpaper.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "category".
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "category";

    /**
     * Its methods are synchronized, so conversions through this DAO's converter run one at a time.
     */
    private final Category.TagsConverter tagsConverter = new Category.TagsConverter();

    public CategoryDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public CategoryDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        /**
         * The field image is kept in the column back, so raw SQL must use that name.
         */
        public final static Property Image = new Property(2, String.class, "image", false, "back");
        public final static Property Url = new Property(3, String.class, "url", false, "url");
        public final static Property Status = new Property(4, String.class, "status", false, "status");
        public final static Property Tags = new Property(5, String.class, "tags", false, "tags");
        public final static Property Liked = new Property(6, String.class, "liked", false, "liked");
        /**
         * A primitive boolean, so every row carries a value, matching NOT NULL on is_last.
         */
        public final static Property IsLast = new Property(7, boolean.class, "isLast", false, "is_last");
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"category\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"back\" TEXT," + // 2: image
                "\"url\" TEXT," + // 3: url
                "\"status\" TEXT," + // 4: status
                "\"tags\" TEXT," + // 5: tags
                "\"liked\" TEXT," + // 6: liked
                "\"is_last\" INTEGER NOT NULL );"); // 7: isLast
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"category\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Category entity) {
        // Clearing first leaves skipped null fields as SQL NULL rather than values from a previous
        // binding. A null id lets SQLite assign the next key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(6, tagsConverter.convertToDatabaseValue(tags));
        }

        String liked = entity.getLiked();
        if (liked != null) {
            stmt.bindString(7, liked);
        }
        // isLast is always bound, as 1 or 0, because the column is NOT NULL.
        stmt.bindLong(8, entity.getIsLast() ? 1L : 0L);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Category entity) {
        // Holds the same bindings for greenDAO's DatabaseStatement wrapper; keep both overloads in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        List<String> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(6, tagsConverter.convertToDatabaseValue(tags));
        }

        String liked = entity.getLiked();
        if (liked != null) {
            stmt.bindString(7, liked);
        }
        stmt.bindLong(8, entity.getIsLast() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Column offset+7 is read with getShort, and any nonzero value becomes true. It has no
        // null check since the column is NOT NULL.
        Category entity = new Category(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
                cursor.isNull(offset + 5) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)), // tags
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liked
                cursor.getShort(offset + 7) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Fills an existing instance in place, using the same column order as the
        // constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTags(cursor.isNull(offset + 5) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setLiked(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsLast(cursor.getShort(offset + 7) != 0);

    }

    @Override
    public final Long updateKeyAfterInsert(Category entity, long rowId) {
        // Example: an entity with a null id that SQLite stores as row 42 gets its id set to 42,
        // and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Category entity) {
        // Returns false for an entity not yet given an id. Unlike getKey, this reads from entity
        // without a null check.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}

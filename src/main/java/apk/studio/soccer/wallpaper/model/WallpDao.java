/*
 * Maps Wallp objects to and from rows of the Wallpaper table for greenDAO. Properties gives each
 * column its index and name. bindValues writes an entity into a statement at index plus one, and
 * readEntity reads a cursor from the given offset in the same order, so createTable, Properties,
 * bindValues and both readEntity methods must keep one column order. The row id is the key: it is
 * null before insert, and updateKeyAfterInsert sets it on the object afterwards.
 */
package apk.studio.soccer.wallpaper.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Wallpaper", which holds the favorite wallpapers.
 */
public class WallpDao extends AbstractDao<Wallp, Long> {

    /**
     * createTable and dropTable write the table name out instead of using this constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "Wallpaper";

    public WallpDao(DaoConfig config) {
        super(config);
    }

    public WallpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static class Properties {
        /**
         * Each property's index is the same as its cursor offset in readEntity; the key lives in
         * the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "image");
        public final static Property Image_m = new Property(2, String.class, "image_m", false, "image_m");
        public final static Property Thumb = new Property(3, String.class, "thumb", false, "thumb");
        public final static Property Status = new Property(4, String.class, "status", false, "status");
        /**
         * Column is_last, named like the JSON key rather than like the Java field isLast.
         */
        public final static Property IsLast = new Property(5, boolean.class, "isLast", false, "is_last");
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is kept as it is, even if its columns
        // differ.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT means SQLite never reuses the id of a deleted favorite for a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"Wallpaper\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"image\" TEXT," + // 1: image
                "\"image_m\" TEXT," + // 2: image_m
                "\"thumb\" TEXT," + // 3: thumb
                "\"status\" TEXT," + // 4: status
                "\"is_last\" INTEGER NOT NULL );"); // 5: isLast
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Wallpaper\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Wallp entity) {
        // A null field is left unbound, which SQLite takes as NULL; without this clear a reused
        // statement would keep the previous entity's value there.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
        String image_m = entity.getImage_m();
        if (image_m != null) {
            stmt.bindString(3, image_m);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(4, thumb);
        }
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
        // Written as 1 or 0 because the column is INTEGER NOT NULL and SQLite has no boolean type.
        stmt.bindLong(6, entity.getIsLast() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Wallp entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong alone cannot tell a NULL _id apart from a
        // number, so NULL comes back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Wallp readEntity(Cursor cursor, int offset) {
        return new Wallp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // image_m
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // thumb
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
                cursor.getShort(offset + 5) != 0 // isLast
        );
    }

    @Override
    public void readEntity(Cursor cursor, Wallp entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage_m(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsLast(cursor.getShort(offset + 5) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(Wallp entity, long rowId) {
        // Puts the new row id on the object, so a later update or delete of that same object finds
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Wallp entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Wallp entity) {
        // Only a non-null id counts as stored; unlike getKey, this dereferences entity, so entity
        // must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps ImageItemTable to IMAGE_ITEM_TABLE through EntityDao, reading and writing the entity's
 * public fields directly rather than through accessors. Columns run id, name, path, size, width,
 * height, MIME type and add time, and Properties, createTable, values and readEntity must keep
 * that order.
 */
package com.jallalor.common.db.dao.city;

import android.database.Cursor;

import com.jallalor.common.db.dao.images.ImageItemTable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImageItemTableDao extends EntityDao<ImageItemTable> {
    public static final String TABLENAME = "IMAGE_ITEM_TABLE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Path = new Property(2, String.class, "path", false, "PATH");
        public static final Property Size = new Property(3, Long.class, "size", false, "SIZE");
        public static final Property Width = new Property(4, int.class, "width", false, "WIDTH");
        public static final Property Height = new Property(5, int.class, "height", false, "HEIGHT");
        public static final Property MimeType = new Property(6, String.class, "mimeType", false, "MIME_TYPE");
        public static final Property AddTime = new Property(7, Long.class, "addTime", false, "ADD_TIME");
    }

    public ImageItemTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // SIZE and ADD_TIME may be NULL to match their Long fields; WIDTH and HEIGHT are NOT NULL
        // to match the int fields.
        createTable(db, ifNotExists, TABLENAME, "\"NAME\" TEXT,\"PATH\" TEXT,\"SIZE\" INTEGER,\"WIDTH\" INTEGER NOT NULL,\"HEIGHT\" INTEGER NOT NULL,\"MIME_TYPE\" TEXT,\"ADD_TIME\" INTEGER");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(ImageItemTable e) {
        // width and height box to Integer while size and addTime stay Long, and all of them bind
        // as long; a null size or addTime is stored as NULL.
        return new Object[]{e.id, e.name, e.path, e.size, e.width, e.height, e.mimeType, e.addTime};
    }

    @Override
    ImageItemTable newEntity() {
        return new ImageItemTable();
    }

    @Override
    void setId(ImageItemTable entity, Long id) {
        entity.id = id;
    }

    @Override
    protected void readEntity(Cursor c, ImageItemTable e, int o) {
        e.id = lng(c, o);
        e.name = str(c, o + 1);
        e.path = str(c, o + 2);
        e.size = lng(c, o + 3);
        // Plain getInt suits the NOT NULL columns; size and addTime go through lng so that a NULL
        // cell becomes null, not 0.
        e.width = c.getInt(o + 4);
        e.height = c.getInt(o + 5);
        e.mimeType = str(c, o + 6);
        e.addTime = lng(c, o + 7);
    }
}

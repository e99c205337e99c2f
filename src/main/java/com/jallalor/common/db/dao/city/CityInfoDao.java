/*
 * Maps CityInfo to CITY_INFO through EntityDao, with columns in the order id, name, code, pinyin,
 * first letter, latitude, longitude and hot-city sign. The Properties ordinals, the createTable
 * list, values and readEntity all index by that order, so a new column goes in at the same place
 * in each.
 */
package com.jallalor.common.db.dao.city;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CityInfoDao extends EntityDao<CityInfo> {
    public static final String TABLENAME = "CITY_INFO";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public static final Property CityCode = new Property(2, String.class, "cityCode", false, "CITY_CODE");
        public static final Property PinYin = new Property(3, String.class, "pinYin", false, "PIN_YIN");
        public static final Property FirstLetter = new Property(4, String.class, "firstLetter", false, "FIRST_LETTER");
        public static final Property Lat = new Property(5, String.class, "lat", false, "LAT");
        public static final Property Lng = new Property(6, String.class, "lng", false, "LNG");
        public static final Property HotCitySign = new Property(7, int.class, "hotCitySign", false, "HOT_CITY_SIGN");
    }

    public CityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Only HOT_CITY_SIGN is NOT NULL, matching the primitive int field; every text column
        // accepts NULL.
        createTable(db, ifNotExists, TABLENAME, "\"CITY_NAME\" TEXT,\"CITY_CODE\" TEXT,\"PIN_YIN\" TEXT,\"FIRST_LETTER\" TEXT,\"LAT\" TEXT,\"LNG\" TEXT,\"HOT_CITY_SIGN\" INTEGER NOT NULL");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(CityInfo e) {
        // The int hot-city sign is boxed to Integer, a Number, so EntityDao binds it with
        // bindLong; a null name or code is left unbound and so is stored as NULL.
        return new Object[]{e.getId(), e.getCityName(), e.getCityCode(), e.getPinYin(), e.getFirstLetter(), e.getLat(), e.getLng(), e.getHotCitySign()};
    }

    @Override
    CityInfo newEntity() {
        return new CityInfo();
    }

    @Override
    void setId(CityInfo entity, Long id) {
        entity.setId(id);
    }

    @Override
    protected void readEntity(Cursor c, CityInfo e, int o) {
        e.setId(lng(c, o));
        e.setCityName(str(c, o + 1));
        e.setCityCode(str(c, o + 2));
        e.setPinYin(str(c, o + 3));
        e.setFirstLetter(str(c, o + 4));
        e.setLat(str(c, o + 5));
        e.setLng(str(c, o + 6));
        // Read with getInt directly rather than through lng, since the column never holds NULL and
        // the field cannot take null.
        e.setHotCitySign(c.getInt(o + 7));
    }
}

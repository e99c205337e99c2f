/*
 * Maps the push order message to JPUSH_ORDER_MSG through EntityDao. It has fifteen columns: the id
 * and the fields of the SDK push bean at 0 to 13, and the business id from the subclass at 14.
 * Properties, the createTable text, values and readEntity all use that numbering, and a column out
 * of step in any one of them shifts every value after it.
 */
package com.jallalor.common.db.dao.city;

import android.database.Cursor;

import com.jallalor.common.db.dao.JpushOrderMsg;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Works on the subclass in com.jallalor.common.db.dao, since only that class carries businessId.
 */
public class JpushOrderMsgDao extends EntityDao<JpushOrderMsg> {
    public static final String TABLENAME = "JPUSH_ORDER_MSG";

    public static class Properties {
        /**
         * Each ordinal here is both the index into values and the step from the offset in
         * readEntity; BusinessId, at 14, is the last one.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property OrderId = new Property(1, String.class, "orderId", false, "ORDER_ID");
        public static final Property OrderNum = new Property(2, String.class, "orderNum", false, "ORDER_NUM");
        public static final Property BiddingNumber = new Property(3, String.class, "biddingNumber", false, "BIDDING_NUMBER");
        public static final Property BiddingId = new Property(4, String.class, "biddingId", false, "BIDDING_ID");
        public static final Property SkipType = new Property(5, String.class, "skipType", false, "SKIP_TYPE");
        public static final Property Type = new Property(6, String.class, "type", false, "TYPE");
        public static final Property ServiceModule = new Property(7, String.class, "serviceModule", false, "SERVICE_MODULE");
        public static final Property Alert = new Property(8, String.class, "alert", false, "ALERT");
        public static final Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
        public static final Property StopTime = new Property(10, long.class, "stopTime", false, "STOP_TIME");
        public static final Property PlayTimes = new Property(11, int.class, "playTimes", false, "PLAY_TIMES");
        public static final Property PlayedTimes = new Property(12, int.class, "playedTimes", false, "PLAYED_TIMES");
        public static final Property PlayEnd = new Property(13, int.class, "playEnd", false, "PLAY_END");
        public static final Property BusinessId = new Property(14, String.class, "businessId", false, "BUSINESS_ID");
    }

    public JpushOrderMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Eight text fields come first, then the five numeric fields as NOT NULL INTEGER, then
        // BUSINESS_ID as nullable TEXT.
        createTable(db, ifNotExists, TABLENAME, "\"ORDER_ID\" TEXT,\"ORDER_NUM\" TEXT,\"BIDDING_NUMBER\" TEXT,\"BIDDING_ID\" TEXT,\"SKIP_TYPE\" TEXT,\"TYPE\" TEXT,\"SERVICE_MODULE\" TEXT,\"ALERT\" TEXT,"
                + "\"CREATE_TIME\" INTEGER NOT NULL,\"STOP_TIME\" INTEGER NOT NULL,\"PLAY_TIMES\" INTEGER NOT NULL,\"PLAYED_TIMES\" INTEGER NOT NULL,\"PLAY_END\" INTEGER NOT NULL,\"BUSINESS_ID\" TEXT");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(JpushOrderMsg e) {
        // The two times and the three play counts are Numbers, so EntityDao binds them with
        // bindLong; null strings are stored as NULL.
        return new Object[]{e.getId(), e.getOrderId(), e.getOrderNum(), e.getBiddingNumber(), e.getBiddingId(), e.getSkipType(), e.getType(), e.getServiceModule(), e.getAlert(),
                e.getCreateTime(), e.getStopTime(), e.getPlayTimes(), e.getPlayedTimes(), e.getPlayEnd(), e.getBusinessId()};
    }

    @Override
    JpushOrderMsg newEntity() {
        return new JpushOrderMsg();
    }

    @Override
    void setId(JpushOrderMsg entity, Long id) {
        entity.setId(id);
    }

    @Override
    protected void readEntity(Cursor c, JpushOrderMsg e, int o) {
        // Example with offset 0: ALERT is read from column 8, CREATE_TIME from 9 and BUSINESS_ID
        // from 14.
        e.setId(lng(c, o));
        e.setOrderId(str(c, o + 1));
        e.setOrderNum(str(c, o + 2));
        e.setBiddingNumber(str(c, o + 3));
        e.setBiddingId(str(c, o + 4));
        e.setSkipType(str(c, o + 5));
        e.setType(str(c, o + 6));
        e.setServiceModule(str(c, o + 7));
        e.setAlert(str(c, o + 8));
        // The numeric columns are NOT NULL, so they are read with getLong and getInt with no null
        // check.
        e.setCreateTime(c.getLong(o + 9));
        e.setStopTime(c.getLong(o + 10));
        e.setPlayTimes(c.getInt(o + 11));
        e.setPlayedTimes(c.getInt(o + 12));
        e.setPlayEnd(c.getInt(o + 13));
        e.setBusinessId(str(c, o + 14));
    }
}

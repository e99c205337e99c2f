/*
 * Maps CbbScanTimeBean to CBB_SCAN_TIME_BEAN through EntityDao, in the column order id, car
 * sequence, time. Properties, createTable, values and readEntity must keep that order in step.
 */
package com.jallalor.common.db.dao.city;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CbbScanTimeBeanDao extends EntityDao<CbbScanTimeBean> {
    public static final String TABLENAME = "CBB_SCAN_TIME_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CarSeq = new Property(1, String.class, "carSeq", false, "CAR_SEQ");
        public static final Property Time = new Property(2, String.class, "time", false, "TIME");
    }

    public CbbScanTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, "\"CAR_SEQ\" TEXT,\"TIME\" TEXT");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(CbbScanTimeBean e) {
        // Index 0 must be the id, because EntityDao.getKey reads it from here; car sequence and
        // time bind as parameters 2 and 3.
        return new Object[]{e.getId(), e.getCarSeq(), e.getTime()};
    }

    @Override
    CbbScanTimeBean newEntity() {
        return new CbbScanTimeBean();
    }

    @Override
    void setId(CbbScanTimeBean entity, Long id) {
        entity.setId(id);
    }

    @Override
    protected void readEntity(Cursor c, CbbScanTimeBean e, int o) {
        // Offset o is the key column, so car sequence and time sit at o + 1 and o + 2; a SQL NULL
        // comes back as null through lng and str.
        e.setId(lng(c, o));
        e.setCarSeq(str(c, o + 1));
        e.setTime(str(c, o + 2));
    }
}

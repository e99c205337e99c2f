/*
 * Maps CbbGradeDbBean to the CBB_GRADE_DB_BEAN table through EntityDao. The Properties ordinals,
 * the column list given to createTable, the array from values and the cursor offsets in readEntity
 * all follow one order: id, then car sequence, device SN and grade JSON. Changing a column means
 * changing all four together.
 */
package com.jallalor.common.db.dao.city;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class CbbGradeDbBeanDao extends EntityDao<CbbGradeDbBean> {
    public static final String TABLENAME = "CBB_GRADE_DB_BEAN";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CarSeq = new Property(1, String.class, "carSeq", false, "CAR_SEQ");
        public static final Property DeviceSn = new Property(2, String.class, "deviceSn", false, "DEVICE_SN");
        public static final Property CbbGradeJson = new Property(3, String.class, "cbbGradeJson", false, "CBB_GRADE_JSON");
    }

    public CbbGradeDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "CBB_GRADE_DB_BEAN", with the
        // "_id" key ahead of these three TEXT columns, all of which may hold NULL.
        createTable(db, ifNotExists, TABLENAME, "\"CAR_SEQ\" TEXT,\"DEVICE_SN\" TEXT,\"CBB_GRADE_JSON\" TEXT");
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    Object[] values(CbbGradeDbBean e) {
        return new Object[]{e.getId(), e.getCarSeq(), e.getDeviceSn(), e.getCbbGradeJson()};
    }

    @Override
    CbbGradeDbBean newEntity() {
        return new CbbGradeDbBean();
    }

    @Override
    void setId(CbbGradeDbBean entity, Long id) {
        entity.setId(id);
    }

    @Override
    protected void readEntity(Cursor c, CbbGradeDbBean e, int o) {
        e.setId(lng(c, o));
        e.setCarSeq(str(c, o + 1));
        e.setDeviceSn(str(c, o + 2));
        e.setCbbGradeJson(str(c, o + 3));
    }
}

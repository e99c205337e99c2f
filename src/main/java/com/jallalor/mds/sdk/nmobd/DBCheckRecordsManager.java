/*
 * Manages saved inspection records in checkRecords.db through one shared instance; init must run
 * first, and until then every call fails inside its try block and reads return null.
 * getCheckRecords returns all rows sorted by id from highest to lowest. backupLast50Records and
 * saveLast50Records work as a pair. The first moves up to five highest-id records out of the table
 * into last50Records, and the second inserts those held records back, so work done on the table
 * between the two calls does not touch them.
 */
package com.jallalor.mds.sdk.nmobd;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.menu.DBMenuUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.database.sqlite.SQLiteDatabase;

public class DBCheckRecordsManager {

    private static volatile DBCheckRecordsManager instance;
    private DbManager checkRecordsDB;

    public static final String db_psw = "checkRecords_db";
    public static final String CHECK_RECORDS_DB_NAME = "checkRecords.db";
    public static final String CHECK_RECORDS_TABLE_NAME = "checkRecordsTable";
    public static final int BACKUP_LAST_RECORD_COUNT = 5;
    /**
     * Holds at most BACKUP_LAST_RECORD_COUNT records, five; null until the first backup.
     */
    private List<CheckRecordsTable> last50Records;

    public static DBCheckRecordsManager getInstance() {
        if (instance == null) {
            synchronized (DBCheckRecordsManager.class) {
                if (instance == null) {
                    instance = new DBCheckRecordsManager();
                }
            }
        }
        return instance;
    }

    public void init(String path) {
        checkRecordsDB = DBMenuUtils.getManager(path, CHECK_RECORDS_DB_NAME, null);
    }

    public void insertCheckRecords(CheckRecordsTable checkRecordsTable) {
        try {
            checkRecordsDB.save(checkRecordsTable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void deleteCheckRecords() {
        try {
            checkRecordsDB.delete(CheckRecordsTable.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateCheckRecords(CheckRecordsTable checkRecordsTable, String wherecondition) {
        try {
            checkRecordsDB.update(checkRecordsTable, wherecondition);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<CheckRecordsTable> getCheckRecords() {
        List<CheckRecordsTable> checkRecords = null;
        try {
            checkRecords = checkRecordsDB.findAll(CheckRecordsTable.class);
            // If findAll returned null, sort throws, the catch prints it and the method returns
            // null.
            Collections.sort(checkRecords, new Comparator<CheckRecordsTable>() {
                @Override
                public int compare(CheckRecordsTable checkRecordsTable0, CheckRecordsTable checkRecordsTable1) {
                    // Second id minus first gives descending order: ids 3 and 7 give 7 - 3 = 4, so
                    // 7 is placed before 3.
                    return checkRecordsTable1.getId() - checkRecordsTable0.getId();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return checkRecords;
    }

    public List<CheckRecordsTable> getCheckRecordsByCt(String condition) {
        List<CheckRecordsTable> checkRecords = null;
        try {
            // Matches when licensePlateNumber, wVin or vin contains the condition; unlike
            // getCheckRecords, the results are not sorted.
            checkRecords = checkRecordsDB.selector(CheckRecordsTable.class).where("licensePlateNumber", "like", "%" + condition + "%")
                    .or("wVin","like", "%" + condition + "%")
                    .or("vin","like", "%" + condition + "%")
                    .findAll();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return checkRecords;
    }

    public List<CheckRecordsTable> getCheckRecordsByConditions(String licensePlateNumber) {
        List<CheckRecordsTable> CheckRecords = null;
        try {
            // Exact plate match, served by the licensePlateNumber index created with the table.
            CheckRecords = checkRecordsDB.selector(CheckRecordsTable.class).where("licensePlateNumber", "=", licensePlateNumber).findAll();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return CheckRecords;
    }

    /**
     * Exposes the underlying database for direct SQL outside this class.
     */
    public SQLiteDatabase getCheckRecordsDB() {
        return checkRecordsDB.getDatabase();
    }

    public void backupLast50Records() {
        List<CheckRecordsTable> backupCheckRecords = getCheckRecords();
        // getCheckRecords returns null on failure; treating that as empty makes the backup hold
        // nothing instead of throwing.
        if (backupCheckRecords == null) {
            backupCheckRecords = new ArrayList<>();
        }
        // Same descending order, so the loop below takes the highest ids first.
        Collections.sort(backupCheckRecords, new Comparator<CheckRecordsTable>() {
            @Override
            public int compare(CheckRecordsTable checkRecordsTable0, CheckRecordsTable checkRecordsTable1) {
                return checkRecordsTable1.getId() - checkRecordsTable0.getId();
            }
        });
        if (last50Records == null) {
            last50Records = new ArrayList<>();
        }
        // Clearing drops any earlier backup that was never saved back.
        last50Records.clear();
        // Stops at five or at the table size: with 3 records, i runs 0 to 2 and all three are
        // moved.
        for (int i = 0; i < BACKUP_LAST_RECORD_COUNT && i < backupCheckRecords.size(); i++) {
            last50Records.add(backupCheckRecords.get(i));
            try {
                // Each record is added to the list before its delete; a failed delete is printed
                // and the loop goes on, leaving that row both in the table and in the list.
                checkRecordsDB.delete(backupCheckRecords.get(i));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveLast50Records() {
        // Does nothing before any backup or when the backup was empty. The list is not cleared
        // afterwards, so a second call inserts the same records again.
        if (last50Records != null && last50Records.size() > 0) {
            for (int i = 0; i < last50Records.size(); i++) {
                insertCheckRecords(last50Records.get(i));
            }
        }
    }
}

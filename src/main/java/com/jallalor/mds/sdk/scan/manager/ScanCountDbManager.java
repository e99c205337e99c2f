/*
 * Keeps a scan count for each vehicle brand and series in a local database and reports the totals.
 * A save decodes a diagnosis id into brand and series codes, then adds one to the row keyed by
 * their combined code. The first time a scan is counted, it also stores a start time in shared
 * settings. Readers open a manager under the app cache directory, then sum the rows or group them
 * by brand for JSON output. Each save, read and clear closes its manager before returning, and
 * those methods synchronize on the class so they do not interleave.
 */
package com.jallalor.mds.sdk.scan.manager;

import android.content.Context;
import android.database.Cursor;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.model.scan.ScanCountTable;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ScanBrandCount;
import com.jallalor.mds.sdk.scan.bean.ScanDetectionStatistics;
import com.jallalor.mds.sdk.scan.bean.ScanSeriesCount;
import com.jallalor.mds.sdk.vin.DBUtils;
import com.nordavo.cloud.vehicle.logiccode.Codetype;
import com.nordavo.cloud.vehicle.logiccode.ConvertEntity;
import com.nordavo.cloud.vehicle.logiccode.Convertor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScanCountDbManager {
    public static final String DB_NAME_SCAN_COUNT     = "scancount.db";
    public static final String TABLE_SCAN_COUNT       = "ScanCount";
    public static final long   MILLIS_DAY_OF          = 24 * 60 * 60 * 1000;
    /**
     * Sixteen hours in milliseconds (57,600,000), subtracted from the clock when the first scan
     * time is recorded.
     */
    public static final long   MILLIS_OF_SIXTEEN_CLOCK = 16 * 60 * 60 * 1000;
    public static final String DB_SUB_FILE_PATH;

    static {
        // Relative path under the app cache directory, for example scanCount/scancount.db where
        // the separator is '/'.
        DB_SUB_FILE_PATH = "scanCount" + File.separator + "scancount.db";
    }

    public static String getPwd() {
        return "<DB_PASSWORD>";
    }

    /**
     * With a null context the path stays empty and is still passed to DBUtils.getManager, so the
     * outcome then depends on that helper.
     */
    private static DbManager getScanCountDbManager(
            Context context) {
        String path = "";
        if (context != null) {
            File cacheFile = new File(context.getCacheDir(), DB_SUB_FILE_PATH);
            path = cacheFile.getAbsolutePath();
        }
        return DBUtils.getManager(path, getPwd());
    }

    /**
     * Opens a manager for a path the caller chooses, with the same password as the cache-based
     * variant; the save and clear methods take such a manager and close it.
     */
    public static synchronized DbManager getScanCountDbManager(String path) {
        return DBUtils.getManager(path, getPwd());
    }

    /**
     * The passed manager is closed in every non-null case, so callers must not use it again after
     * this returns.
     */
    public synchronized static void saveVehicleModelCount(DbManager scanCountDbManager,
            SharedFileUtils sharedFileUtils,
            long diagnoseFaultId) {
        if (scanCountDbManager != null) {
            Map<Codetype, Integer> map = Convertor.parseFromDiagnose(
                    diagnoseFaultId);
            // Both BRAND and SERIES must be present in the parsed map, since unboxing a missing
            // entry throws before anything is written.
            int brand = map.get(Codetype.BRAND);
            int series = map.get(Codetype.SERIES);

            // Row id is the brand and series packed into one logic code
            List<ConvertEntity> list = new ArrayList<>();
            list.add(new ConvertEntity(Codetype.BRAND, brand));
            list.add(new ConvertEntity(Codetype.SERIES, series));
            long id = Convertor.convert(list);

            // Runs before the database access, so the start time is recorded even if the lookup or
            // save below fails.
            saveScanCountFirstTime(sharedFileUtils);

            try {
                ScanCountTable scanCount = scanCountDbManager.selector(ScanCountTable.class).where("id", "=", id).findFirst();
                // Example: the first scan of brand 3 series 7 creates a row with count 1, and the
                // next scan of the same model updates that row to 2.
                if (scanCount != null) {
                    int count = scanCount.getCount();
                    scanCount.setCount(count + 1);
                } else {
                    scanCount = new ScanCountTable();
                    scanCount.setId(id);
                    scanCount.setBrandNum(brand);
                    scanCount.setSeriesNum(series);
                    scanCount.setCount(1);
                }
                scanCountDbManager.saveOrUpdate(scanCount);
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                try {
                    scanCountDbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private synchronized static void saveScanCountFirstTime(SharedFileUtils sharedFileUtils) {
        if (sharedFileUtils != null) {
            // Zero marks the value as unset, so only the first call writes it. Example: at
            // 100,000,000 ms the stored value is 42,400,000.
            if (sharedFileUtils.getScanCountFirstTime() == 0) {
                long milis = System.currentTimeMillis() - MILLIS_OF_SIXTEEN_CLOCK;
                sharedFileUtils.saveScanCountFirstTime(milis);
            }
        }
    }

    public synchronized static int getScanCount(Context context) {
        int result = 0;
        DbManager scanDbManager = getScanCountDbManager(context);
        if (scanDbManager != null) {
            try {
                String sql = String.format("select %s from %s", "count",
                        TABLE_SCAN_COUNT);
                Cursor cursor = scanDbManager.execQuery(sql);
                if (cursor != null) {
                    // Adds up the count column across every row, so the result is the total number
                    // of scans over all models; an empty table, a null cursor or an error gives 0.
                    while (cursor.moveToNext()) {
                        result += cursor
                                .getInt(cursor.getColumnIndex("count"));
                    }
                    cursor.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    scanDbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * The active-error value is always set. Brand data and total are filled only when the table
     * has rows, and otherwise keep the bean's defaults in the JSON.
     */
    public synchronized static String getScanCountJson(Context context, int activeError) {
        ScanDetectionStatistics scanDetection = new ScanDetectionStatistics();
        scanDetection.setVciSeriesActiveError(activeError);
        DbManager scanCountDbManager = getScanCountDbManager(context);
        if (scanCountDbManager != null) {
            try {
                List<ScanCountTable> list = scanCountDbManager
                        .selector(ScanCountTable.class).findAll();
                if (list != null && list.size() > 0) {
                    Map<Integer, List<ScanSeriesCount>> map = new HashMap<>();
                    for (ScanCountTable scanCount : list) {
                        int brand = scanCount.getBrandNum();
                        int series = scanCount.getSeriesNum();
                        int count = scanCount.getCount();
                        // Groups series counts by brand. Example: rows (1,2,3), (1,5,1), (4,2,2)
                        // give brand 1 with series 2:3 and 5:1, and brand 4 with series 2:2.
                        List<ScanSeriesCount> listCount = map.get(brand);
                        ScanSeriesCount seriesCount = new ScanSeriesCount();
                        seriesCount.setSeries(series);
                        seriesCount.setCount(count);
                        if (listCount == null) {
                            listCount = new ArrayList<>();
                        }
                        listCount.add(seriesCount);
                        map.put(brand, listCount);
                    }
                    List<ScanBrandCount> listBrandCount = new ArrayList<>();
                    // Brands come out in HashMap key order, not in the order the rows were read.
                    for (int brandId : map.keySet()) {
                        ScanBrandCount brandCount = new ScanBrandCount();
                        brandCount.setBrand(brandId);
                        brandCount.setCount(map.get(brandId));
                        listBrandCount.add(brandCount);
                    }
                    // getScanCount opens and closes a second manager while this one is open. The
                    // class lock is reentrant, so this nested synchronized call does not block.
                    // With the example rows the total is 6.
                    scanDetection.setTotal(getScanCount(context));
                    scanDetection.setBrand(listBrandCount);
                }
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                try {
                    scanCountDbManager.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return GsonUtils.toJsonStr(scanDetection);
    }

    public synchronized static void clearScanCountData(DbManager scanCountDbManager) {
        try {
            if (scanCountDbManager != null) {
                // Removes every row of the count table. The first-scan time in shared settings is
                // left as it was.
                scanCountDbManager.delete(ScanCountTable.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (scanCountDbManager != null) {
                    scanCountDbManager.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

package com.jallalor.mds.sdk.datasave.db;

/**
 * The one DataSaveDbManager of the app; the data-save path presenter points it at the user's data-save folder.
 */
public class DataSaveDbUtils extends DataSaveDbManager {
    private static final DataSaveDbUtils INSTANCE = new DataSaveDbUtils();

    public static DataSaveDbUtils getInstance() {
        return INSTANCE;
    }

    public void setDbPath(String dirPath) {
        setDataSaveDbPath(dirPath);
    }
}

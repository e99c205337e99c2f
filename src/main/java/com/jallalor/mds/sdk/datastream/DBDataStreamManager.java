/*
 * Keeps one shared database handle and uses it to track the lowest and highest numeric value seen
 * for each data-stream ID. insertData widens the stored range for a reading whose caption matches
 * a leaf node. updateValue writes the stored ranges back onto matching streams in a group list as
 * min and max strings. init must be called with a database path before either, since both use
 * dataStreamDB; calling init again closes the old handle and opens a new one.
 */
package com.jallalor.mds.sdk.datastream;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.model.DataStreamDBInfo;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DBDataStreamManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DBDataStreamManager instance;
    private DbManager dataStreamDB;

    /**
     * @function 调用获取类的初始化函数
     */
    public static DBDataStreamManager getInstance() {
        if (instance == null) {
            synchronized (DBDataStreamManager.class) {
                if (instance == null) {
                    instance = new DBDataStreamManager();
                }
            }
        }
        return instance;
    }

    public void init(String path) {
        try {
            if (dataStreamDB != null) {
                dataStreamDB.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so a new handle is opened even when closing the previous one
            // throws IOException.
            dataStreamDB = DBDataStreamUtils.getManager(path, getPwd());
        }
    }

    /**
     * @param mGroupList
     * @function 更新Datastream值
     */
    public void updateValue(List<GroupInfo> mGroupList) {
        List<DataStreamDBInfo> cacheData = null;
        try {
            cacheData = dataStreamDB.findAll(DataStreamDBInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // If loading failed or the table is empty, the group list is left unchanged.
        if ((cacheData != null) && (cacheData.size() != 0)) {
            for (int i = 0; i < mGroupList.size(); i++) {
                GroupInfo groupInfo = mGroupList.get(i);
                if (groupInfo.getListDataStream() != null) {
                    List<DataStreamInfo> listDataStream = groupInfo.getListDataStream();
                    for (int j = 0; j < listDataStream.size(); j++) {
                        DataStreamInfo dataStreamInfo = listDataStream.get(j);
                        for (int k = 0; k < cacheData.size(); k++) {
                            // Only IDs that parse as numbers are compared. A match copies the
                            // row's range as text, e.g. a min of 3.0 becomes "3.0". Every row is
                            // scanned for every stream.
                            if (isNumeric(dataStreamInfo.getStrID())) {
                                if (Integer.valueOf(dataStreamInfo.getStrID()).equals(cacheData.get(k).getId())) {
                                    dataStreamInfo.setStrMinValue("" + cacheData.get(k).getMinValue());
                                    dataStreamInfo.setStrMaxValue("" + cacheData.get(k).getMaxValue());
                                }
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * @param info
     * @function 更新Datastream对应Caption的值
     */
    public void insertData(DataStreamInfo info, ArrayList<TreeNode> mChildList) {
        DataStreamDBInfo infoDB = null;
        for (int i = 0; i < mChildList.size(); i++) {
            TreeNode nodeInfo = mChildList.get(i);
            // Only leaf nodes whose caption equals the reading's caption count. If several match,
            // later passes find the row already saved and write nothing new.
            if (!nodeInfo.getHasChild()) {
                if (nodeInfo.getChildInfo().getStrCaption().equals(info.getStrCaption())) {
                    String strDoubleMin;
                    String strDoubleMax;
                    strDoubleMax = info.getStrValue().trim();
                    strDoubleMin = info.getStrValue().trim();

                    // For a new ID, a row is saved with min and max both equal to the reading. For
                    // a known ID with a stored range of 2 to 10, a reading of 12 updates only
                    // MAXVALUE to 12, while 5 causes no write. Database and number-format errors
                    // are printed and leave the row unchanged.
                    if (isNumeric(strDoubleMax)) {
                        try {
                            infoDB = dataStreamDB.findById(DataStreamDBInfo.class, Integer.valueOf(info.getStrID()));
                            if (infoDB == null) {
                                DataStreamDBInfo data = new DataStreamDBInfo();
                                data.setId(Integer.valueOf(info.getStrID()));
                                data.setCaption(info.getStrCaption());
                                data.setMaxValue(Double.valueOf(strDoubleMax));
                                data.setMinValue(Double.valueOf(strDoubleMin));
                                dataStreamDB.save(data);
                            } else {
                                double dbMin = infoDB.getMinValue();
                                double dbMax = infoDB.getMaxValue();
                                if (dbMax < Double.valueOf(info.getStrValue())) {
                                    infoDB.setMaxValue(Double.valueOf(info.getStrValue()));
                                    dataStreamDB.update(infoDB, "MAXVALUE");
                                }
                                if (dbMin > Double.valueOf(info.getStrValue())) {
                                    infoDB.setMinValue(Double.valueOf(info.getStrValue()));
                                    dataStreamDB.update(infoDB, "MINVALUE");
                                }
                            }
                        } catch (DbException | NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        }

    }

    /**
     * True for anything BigDecimal accepts, such as "-3.5" or "1E3". Null, an empty string or
     * "12a" give false, because every exception is caught.
     */
    public static boolean isNumeric(String str) {
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
            str = bigDecimal.toString();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Supplies the password that init passes to DBDataStreamUtils.getManager.
     */
    public static String getPwd() {
        return "YOUR_DB_PASSWORD";
    }
}

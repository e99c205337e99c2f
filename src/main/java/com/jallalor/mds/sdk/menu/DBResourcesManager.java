/*
 * Manages one shared connection to a resource database stored at
 * resourcePath/dataBase/resources.db and answers menu and DTC lookups from it. init closes any
 * earlier manager, checks that the file exists, reads its password through getPwd, and opens it
 * with DBMenuUtils.getManager, recording success in isHaveDB. Only the two menu queries check
 * isHaveDB; the DTC lookups use resourcesDB directly, so they need a successful init first. Most
 * DTC lookups first turn a system path into a group id from the path table and then filter the
 * private, annotation or public table by DTC id and that group. Public lookups fall back to
 * ungrouped queries when the path table has no public_dtc_group column.
 */
package com.jallalor.mds.sdk.menu;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.menu.model.AnnotationLibTable;
import com.jallalor.mds.sdk.menu.model.DtcStrTable;
import com.jallalor.mds.sdk.menu.model.PrivateLibTable;
import com.jallalor.mds.sdk.menu.model.PublicLibTable;
import com.jallalor.mds.sdk.menu.model.SystemPathTable;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBResourcesManager {
    private static final String TAG = DBResourcesManager.class.getSimpleName();
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DBResourcesManager instance;
    public static final String PUBLIC_LIB_TABLE_NAME = "public";
    public static final String PRIVATE_LIB_TABLE_NAME = "private";
    public static final String DTC_ANNOTATION_TABLE_NAME = "annotation";
    public static final String MENU_TABLE_NAME = "Menu";
    public static final String SYSTEM_PATH_TABLE_NAME = "path";
    public static final String DTC_TABLE_NAME = "StrTable";
    public static String DB_FOLDER_NAME="dataBase";
    public static String RESOURCES_DB_NAME="resources.db";
    public static int FIRST_FLOOR_MENU = 0;

    /**
     * Replaced by each init that finds the database file; null until the first successful open.
     */
    private DbManager resourcesDB;
    /**
     * True only when the database file exists and DBMenuUtils.getManager returned a manager.
     */
    private boolean isHaveDB;
    private String dbPwd;

    private String resourcePath;
    /**
     * Chooses in decryptKey whether the readme.txt contents are decrypted; it is updated only when
     * init finds the database file.
     */
    private boolean isEncryption=false;

    private Handler mHandler;

    public static DBResourcesManager getInstance() {
        if (instance == null) {
            synchronized (DBResourcesManager.class) {
                if (instance == null) {
                    instance = new DBResourcesManager();
                }
            }
        }
        return instance;
    }

    public DBResourcesManager() {
        isHaveDB = false;
        mHandler =new ResourceHandler(this);
    }

    private static class ResourceHandler extends BaseHandler<DBResourcesManager> {
        private final DBResourcesManager mRef = getRef();

        public ResourceHandler(DBResourcesManager ref) {
            super(ref);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * Opens the resource database found under the given path.
     *
     * @param resourcePath
     * @return whether the resource database is available
     */
    public boolean init(String resourcePath,boolean isEncryption) {
        // Closing first means a repeated init does not keep the earlier database open; a failed
        // close is only logged, because the finally block still goes on to open the new one.
        try {
            if (resourcesDB != null) {
                resourcesDB.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.de(TAG, "startTransferData 时, 关闭前一次打开的数据库失败");
        } finally {
            // For resourcePath "/sdcard/res" this checks "/sdcard/res/dataBase/resources.db".
            if(new File(resourcePath + File.separator+DB_FOLDER_NAME+ File.separator+RESOURCES_DB_NAME).exists()){
                isHaveDB =true;
            }else{
                isHaveDB = false;
            }

            if(isHaveDB){
                // isEncryption must be stored before getPwd, because getPwd reads the field rather
                // than the argument.
                this.isEncryption = isEncryption;
                this.resourcePath = resourcePath;
                this.dbPwd = getPwd(resourcePath);
                resourcesDB = DBMenuUtils.getManager(resourcePath+ File.separator+DB_FOLDER_NAME,
                        RESOURCES_DB_NAME, dbPwd);
            }
            // Covers a database file that exists but could not be opened, so callers see false
            // instead of a null manager.
            if(resourcesDB==null){
                isHaveDB=false;
            }
        }
        return isHaveDB;
    }

    public boolean isHaveDB(){
        return isHaveDB;
    }

    public String getResourcePath(){
        return resourcePath;
    }

    /**
     * The query runs on the calling thread. It returns null without a database; otherwise it
     * returns a new list that is empty when the query fails or finds nothing.
     */
    public ArrayList<VehicleMenu> getVehicleMenuAsync(int firstFloorMenu) {
        if (!isHaveDB) return null;
        ArrayList<VehicleMenu> vehicleMenus = new ArrayList<VehicleMenu>();
        try {
            // Selects the menu rows whose backward column equals the argument; passing
            // FIRST_FLOOR_MENU (0) selects rows with backward 0.
            List<VehicleMenu> lists = resourcesDB.selector(VehicleMenu.class).where("backward", "==", firstFloorMenu).findAll();
            if (lists != null)
                vehicleMenus.addAll(lists);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return vehicleMenus;

    }

    /**
     * Unlike getVehicleMenuAsync, this returns the library's list directly, so the result is null
     * after a DbException. Start and end times are logged around the query.
     */
    public List<VehicleMenu> getVehicleMenu(int firstFloorMenu) {
        if (!isHaveDB) return null;
        Log.i(TAG, "getVehicleMenu()==>> Start:" + System.currentTimeMillis());
        List<VehicleMenu> lists = null;
        try {
            lists = resourcesDB.selector(VehicleMenu.class).where("backward", "==", firstFloorMenu).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getVehicleMenu()==>> End:" + System.currentTimeMillis());
        return lists;

    }

    public PrivateLibTable getPrivateLibStrId(String dtcId, String sysPath) {
        PrivateLibTable model = null;
        try {
            // -1 marks "no path row found", and in that case the second query is skipped and null
            // is returned.
            long groupId = -1;
            SystemPathTable pathTable = resourcesDB.selector(SystemPathTable.class)
                    .where("main_path", "==", sysPath)
                    .findFirst();
            if (pathTable != null) {
                groupId = pathTable.getDtcGroup();
            }
            if (groupId != -1)
                model = resourcesDB.selector(PrivateLibTable.class)
                        .where("dtc_id", "==", dtcId).and("dtc_group", "==", groupId)
                        .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Returns a non-null list that is empty when the path is unknown, when nothing matches, or
     * when any exception is caught; the elapsed query time is logged.
     */
    public List<PrivateLibTable> getPrivateDtcs( List<String> dtcIds,String path) {
        List<PrivateLibTable> models=new ArrayList<>();
        try {
            long start=System.currentTimeMillis();
            LogUtil.de("DTC","start: "+start);
            SystemPathTable systemPathTable=resourcesDB.selector(SystemPathTable.class).where("main_path", "==", path).findFirst();
            if(systemPathTable==null){
                return models;
            }
            long groupId=systemPathTable.getDtcGroup();
            List<PrivateLibTable> privateLibTables =resourcesDB.selector(PrivateLibTable.class)
                    .where("dtc_id","in",dtcIds)
                    .and("dtc_group","=",groupId)
                    .findAll();
            if(privateLibTables!=null&&privateLibTables.size()>0) {
                models.addAll(privateLibTables);
            }
            long end=System.currentTimeMillis();
            Log.i("DTC","end: "+(end-start));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Same two-step lookup as getPrivateDtcs, applied to the annotation table.
     */
    public List<AnnotationLibTable> getAnnoatationDtcs( List<String> dtcIds,String path) {
        List<AnnotationLibTable> models=new ArrayList<>();
        try {
            long start=System.currentTimeMillis();
            LogUtil.de("DTC","start: "+start);
            SystemPathTable systemPathTable=resourcesDB.selector(SystemPathTable.class).where("main_path", "==", path).findFirst();
            if(systemPathTable==null){
                return models;
            }
            long groupId=systemPathTable.getDtcGroup();
            List<AnnotationLibTable> anoList =resourcesDB.selector(AnnotationLibTable.class)
                    .where("dtc_id","in",dtcIds)
                    .and("dtc_group","=",groupId)
                    .findAll();
            if(anoList!=null&&anoList.size()>0) {
                models.addAll(anoList);
            }
            long end=System.currentTimeMillis();
            Log.i("DTC","end: "+(end-start));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * Ungrouped form that matches dtc_id in every group; a failed query still yields an empty
     * list, never null.
     */
    private List<PublicLibTable> getPublicDtcs( List<String> dtcIds) {
        List<PublicLibTable> models=null;
        try {
            long start=System.currentTimeMillis();
            Log.i("DTC","start: "+start);
            models = resourcesDB.selector(PublicLibTable.class)
                    .where("dtc_id", "in", dtcIds)
                    .findAll();
            long end=System.currentTimeMillis();
            Log.i("DTC","end: "+(end-start));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if(models==null){
            models=new ArrayList<>();
        }
        return models;
    }

    public List<PublicLibTable> getPublicDtcs( List<String> dtcIds,String sysPath) {
        // Runs a schema probe on every call: with public_dtc_group present, the lookup is scoped
        // by the path's public group, otherwise it falls back to the ungrouped query.
        if(isColumnExist("path","public_dtc_group")){
            List<PublicLibTable> models=new ArrayList<>();
            try {
                long start=System.currentTimeMillis();
                Log.e("DTC","start: "+start);
                SystemPathTable systemPathTable=resourcesDB.selector(SystemPathTable.class).where("main_path", "==", sysPath).findFirst();
                if(systemPathTable==null){
                    return models;
                }
                // Uses the path's public group, not the dtc group used for the private and
                // annotation tables.
                long groupId=systemPathTable.getPublicDtcGroup();
                List<PublicLibTable> modelList =resourcesDB.selector(PublicLibTable.class)
                        .where("dtc_id","in",dtcIds)
                        .and("dtc_group","=",groupId)
                        .findAll();
                if(modelList!=null&&modelList.size()>0) {
                    models.addAll(modelList);
                }
                long end=System.currentTimeMillis();
                Log.i("DTC","end: "+(end-start));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return models;
        }else{
            return getPublicDtcs(dtcIds);
        }
    }

    /**
     * Single-code version of getPublicDtcs. It returns null when the path is unknown, nothing
     * matches, or an exception occurs.
     */
    public PublicLibTable getPublicDtc( String dtcId,String sysPath) {
        if(isColumnExist("path","public_dtc_group")){
            PublicLibTable model=null;
            try {
                long start=System.currentTimeMillis();
                Log.e("DTC","start: "+start);
                SystemPathTable systemPathTable=resourcesDB.selector(SystemPathTable.class).where("main_path", "==", sysPath).findFirst();
                if(systemPathTable==null){
                    return null;
                }
                long groupId=systemPathTable.getPublicDtcGroup();
                model =resourcesDB.selector(PublicLibTable.class)
                        .where("dtc_id","==",dtcId)
                        .and("dtc_group","==",groupId)
                        .findFirst();
                long end=System.currentTimeMillis();
                Log.i("DTC","end: "+(end-start));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return model;
        }else{
            return getPublicLibStrId(dtcId);
        }
    }

    /**
     * Returns the first row with this dtc_id from any group, or null on a miss or a DbException.
     */
    public PublicLibTable getPublicLibStrId(String dtcId) {
        PublicLibTable model = null;
        try {
            model = resourcesDB.selector(PublicLibTable.class)
                    .where("dtc_id", "==", dtcId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Resolves one str_id to its text row; null on a miss or an error.
     */
    public DtcStrTable getDtcData(long strId) {
        DtcStrTable model = null;
        try {
            model = resourcesDB.selector(DtcStrTable.class)
                    .where("str_id", "==", strId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Batch form of getDtcData; the result is null after a DbException.
     */
    public List<DtcStrTable> getDtcStrTables(List<Long> strIds) {
        List<DtcStrTable> strTables = null;
        try {
            strTables = resourcesDB.selector(DtcStrTable.class)
                    .where("str_id", "in", strIds)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return strTables;
    }

    public String getPwd(String path) {
        return decryptKey(path,isEncryption);
    }

    /**
     * Reads readme.txt under path as bytes and returns null when it cannot be read. In encrypted
     * mode it decrypts them with Config.SECRETKEY and keeps the text before the first ';'.
     */
    private String decryptKey(String path,boolean isEncryption){
        byte[] input_decrypt = ImportDataFile.readFromFileByte(path,"readme.txt");
        String pwd = null;
        if(input_decrypt!=null&&!input_decrypt.equals("")){
            try {
                if(isEncryption){
                    pwd=FunctionCrypto.Decrypt(input_decrypt, Config.SECRETKEY);
                }else{
                    pwd="";
                }
                if(pwd!=null&&!pwd.equals("")){
                    // A decrypted "abc;xyz" gives "abc". With no ';', indexOf returns -1 and
                    // substring throws; the catch then leaves pwd as the whole decrypted text.
                    pwd=pwd.substring(0,pwd.indexOf(";"));//获取真正的密码
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pwd;
    }

    private boolean isColumnExist(String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // getColumnIndex can test the schema. An exception, such as a missing table, leaves
            // the result false.
            cursor = resourcesDB.getDatabase().rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            Log.e(TAG, "checkColumnExists1..." + e.getMessage());
        } finally {
            // Closed in finally so the cursor is released whether the probe succeeds or throws.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}

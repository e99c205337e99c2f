/*
 * Opens a SQLite menu database that sits under a program directory and answers lookups over its
 * tables. It also filters the menu and data-stream collections that FunctionList holds in memory.
 * init must run first: it closes any earlier DbManager, checks that dataBase/data.db exists, reads
 * the password from readme.txt and opens the manager. Every query method returns null while
 * isHaveDB is false. Queries combine an index column with an OR chain or IN list of ids and print
 * any DbException; all but getDataStreamItemsById then return null. The filter methods trim
 * FunctionList's shared groups in place or replace its map and list outright.
 */
package com.jallalor.mds.sdk.menu;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.menu.itemdata.CallProtocolXmlText;
import com.jallalor.mds.sdk.menu.itemdata.DataStreamItem;
import com.jallalor.mds.sdk.menu.itemdata.DsGroup;
import com.jallalor.mds.sdk.menu.itemdata.EcuGroup;
import com.jallalor.mds.sdk.menu.itemdata.EcuInformationItem;
import com.jallalor.mds.sdk.menu.itemdata.FreezeFrameDataStreamItem;
import com.jallalor.mds.sdk.menu.itemdata.FreezeGroup;
import com.jallalor.mds.sdk.menu.itemdata.MainPath;
import com.jallalor.mds.sdk.menu.itemdata.ShowListXmlText;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ReadVehicleDataInfoItem;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.SpeedMonitor;
import com.jallalor.mds.sdk.xml.model.SpeedMonitorId;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 查询菜单数据库，该类仅在init方法中链接数据库
 **/
public class DBItemDataManager {
    private static final String TAG = DBResourcesManager.class.getSimpleName();
    // db存放路径文件夹名称
    public static String DB_FOLDER_NAME = "dataBase";
    // db文件名称
    public static String RESOURCES_DB_NAME = "data.db";

    // EcuInformation 表名称
    public final static String TABLE_ECU_INFORMATION = "ECU_informations";
    // 系统 表名称
    public final static String TABLE_MAIN_PATH = "main_path";
    // 数据流菜单 表名称
    public final static String TABLE_DS_GROUP = "ds_group";
    // 数据流 表名称
    public final static String TABLE_DATA_STREAM_LIB = "data_stream_lib";
    // EcuGroup 表名称
    public final static String TABLE_ECU_GROUP = "ecu_group";

    public final static String TABLE_FREEZE_GROUP = "freeze_group";
    public final static String TABLE_FREEZE_DATA_STREAM_LIB = "freeze_frame_data_stream_lib";
    public final static String TABLE_SHOW_LIST ="show_list";
    public final static String TABLE_CALL_PROTOCOL="call_protocol";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * cannot see a reference to a partly built instance.
     */
    private static volatile DBItemDataManager instance;
    /**
     * Set only by init when the database file exists; decryptKey reads it through getPwd to decide
     * whether readme.txt must be decrypted.
     */
    private boolean isEncryption = false;//存放db文件夹中，readme数据是否经过加密

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DBItemDataManager getInstance(){
        if (instance == null) {
            synchronized (DBItemDataManager.class) {
                if (instance == null) {
                    instance = new DBItemDataManager();
                }
            }
        }
        return instance;
    }

    //数据库管理接口
    private DbManager dbManager;
    // DB密码
    private String dbPwd;
    // DB路径
    private String programPath;
    // 系统名称
    private String systemPath;
    // 是否拥有DB
    private boolean isHaveDB = false;

    /**
     * programPath is the directory holding readme.txt and the dataBase folder. With "/a/b" and '/'
     * as separator, the file checked is "/a/b/dataBase/data.db". When the file is missing,
     * programPath, isEncryption and dbPwd keep their previous values and isHaveDB is false, so
     * every query returns null.
     */
    public void init(String programPath, boolean isEncryption) {
        try {
            // 如果之前使用有数据库，则先关闭
            if (dbManager != null) {
                // Closes the earlier manager so that switching to another program does not leave
                // the old database file open.
                dbManager.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.de(TAG, "startTransferData 时, 关闭前一次打开的数据库失败");
        } finally {
            // Being in finally, the new path is examined even when closing the old manager threw.
            File file = new File(programPath + File.separator + DB_FOLDER_NAME + File.separator + RESOURCES_DB_NAME);
            if (file.exists()) {
                isHaveDB = true;
            } else {
                isHaveDB = false;
            }
            // 如果改路径下有DB， 则去获取DB并获得密码，否则isHaveDB为false，其业务处理中会根据这个状态执行业务
            // 重新赋值DB路径与加密类型
            if (isHaveDB) {
                this.isEncryption = isEncryption;
                this.programPath = programPath;
                // isEncryption must be assigned above before this call, because getPwd reads it;
                // the password must exist before getManager opens the file.
                this.dbPwd = this.getPwd(programPath);
//getManager 就是xUtils初始化DB，我们初始化DB可以直接使用x的方法
                this.dbManager = DBMenuUtils.getManager(programPath + File.separator + DB_FOLDER_NAME, RESOURCES_DB_NAME
                        , dbPwd);
            }
            // 双重检测，若真的没有DB，则isHaveDB为false
            if (dbManager == null) {
                // DBMenuUtils.getManager returns null when opening fails, so a file that exists
                // but cannot be opened still leaves isHaveDB false.
                isHaveDB = false;
            }
        }
    }

    /**
     * 获取DB的解密密码
     * @param systemPath
     * @return
     */
    public String getPwd(String systemPath) {
        // The argument is the program directory passed from init, not the systemPath field.
        return decryptKey(systemPath, isEncryption);
    }

    /**
     * 获取数据库加密密码串
     * @param systemPath
     * @param encryption
     * @return
     */
    private String decryptKey(String systemPath, boolean encryption) {
        byte[] keyFi = null;
        String jbt_key = null;

        // Reads readme.txt from the program directory as raw bytes; a null result skips straight
        // to the return of null.
        keyFi = ImportDataFile.readFromFileByte(systemPath, "readme.txt");
        try {
            if (keyFi != null && !keyFi.equals("")) {
                // Only encrypted setups decrypt the file with Config.SECRETKEY; otherwise the key
                // stays empty and the split step below is skipped.
                if (encryption)
                    jbt_key = FunctionCrypto.Decrypt(keyFi, Config.SECRETKEY);
                else {
                    jbt_key = "";
                }
                if (jbt_key != null && !jbt_key.equals("")) {
                    // Keeps the text before the first ';'. For example, "abc;xyz" gives "abc".
                    // Without any ';', indexOf returns -1 and substring throws
                    // StringIndexOutOfBoundsException. The catch below then leaves jbt_key holding
                    // the whole decrypted text.
                    jbt_key = jbt_key.substring(0, jbt_key.indexOf(";"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when readme.txt could not be read or when decryption returned null.
        return jbt_key;
    }

    public boolean isHaveDB() {
        return isHaveDB;
    }

    public String getProgramPath() {
        return programPath;
    }

    public void setProgramPath(String programPath) {
        this.programPath = programPath;
    }

    public String getSystemPath() {
        return systemPath;
    }

    /**
     * The value set here is the only filter getMainPathInfo uses, so it has to be set before that
     * call.
     */
    public void setSystemPath(String systemPath) {
        this.systemPath = systemPath;
    }

    public List<MainPath> getMainPathInfo() {
        if (!isHaveDB) {
            return null;
        }
        List<MainPath> loadList = null;
        try {

            // Selects the main_path rows whose main_path column equals the systemPath field.
            loadList = dbManager.selector(MainPath.class).where("main_path", "==", systemPath).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public List<DsGroup> getDsGroupInfo(int _index) {
        if (!isHaveDB) {
            return null;
        }
        List<DsGroup> loadList = null;
        try {

            // Returns every DsGroup row for one data-stream index, with no group filter.
            loadList = dbManager.selector(DsGroup.class).where("ds_index", "==", _index).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public List<DsGroup> getDsGroupInfo(List<String> _groupIds, int _index) {
        if (!isHaveDB) {
            return null;
        }
        List<DsGroup> loadList = null;
        try {
            // _groupIds must not be empty. get(0) on an empty list throws
            // IndexOutOfBoundsException, which the DbException catch does not stop. For
            // ["G1","G2"] the query becomes ds_index == _index AND (group_id == G1 OR group_id ==
            // G2).
            WhereBuilder whereBuilder = WhereBuilder.b("group_id", "==", _groupIds.get(0));
            for (int i = 1; i < _groupIds.size(); i++) {
                whereBuilder = whereBuilder.or("group_id", "==", _groupIds.get(i));
            }
            loadList = dbManager.selector(DsGroup.class)
                    .where("ds_index", "==", _index)
                    .and(whereBuilder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public List<DsGroup> getDsGroupInfoToCaptionIds(List<String> _captionIds, int _index) {
        if (!isHaveDB) {
            return null;
        }
        List<DsGroup> loadList = null;
        try {
            // Same shape as the group query above, but it matches the caption column. _captionIds
            // must not be empty either.
            WhereBuilder whereBuilder = WhereBuilder.b("caption", "==", _captionIds.get(0));
            for (int i = 1; i < _captionIds.size(); i++) {
                whereBuilder = whereBuilder.or("caption", "==", _captionIds.get(i));
            }
            loadList = dbManager.selector(DsGroup.class)
                    .where("ds_index", "==", _index)
                    .and(whereBuilder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public List<DataStreamItem> getDataStreamItems(List<String> _groupIds, int _index) {
        if (!isHaveDB) {
            return null;
        }
        List<DataStreamItem> loadList = null;
        try {
            // Builds the same OR chain of group ids, here over data-stream items; an empty
            // _groupIds throws before any query runs.
            WhereBuilder whereBuilder = WhereBuilder.b("group_id", "==", _groupIds.get(0));
            for (int i = 1; i < _groupIds.size(); i++) {
                whereBuilder = whereBuilder.or("group_id", "==", _groupIds.get(i));
            }
            loadList = dbManager.selector(DataStreamItem.class)
                    .where("ds_index", "==", _index)
                    .and(whereBuilder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }
    /**
     *
     * @param _groupIds
     * @param _index
     * @param _ids 如果该变量是null的话，则查询所有数据， _is_all_flag 为true
     * @param _is_all_flag
     * @return
     */
    public List<DataStreamItem> getDataStreamItemsById(List<String> _groupIds, int _index, List<String> _ids, boolean _is_all_flag) {
        if (!isHaveDB) {
            return null;
        }
        List<DataStreamItem> loadList = null;
        try {
            // Uses a single IN condition in place of an OR chain. When _is_all_flag is false, the
            // condition becomes group_id IN _groupIds AND ID IN _ids.
            WhereBuilder whereBuilder = WhereBuilder.b("group_id", "in", _groupIds);
            if (!_is_all_flag){
                whereBuilder.and("ID", "in", _ids);
            }

            loadList = dbManager.selector(DataStreamItem.class)
                    .where("ds_index", "==", _index)
                    .and(whereBuilder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A failed query gives an empty list here, unlike the sibling methods; with no database it
        // is still null.
        return loadList==null?new ArrayList<>():loadList;
    }

    public List<EcuGroup> getEcuGroupInfo(String _index) {
        if (!isHaveDB) {
            return null;
        }
        List<EcuGroup> loadList = null;
        try {

            // The ECU index is compared as a String, while the data-stream methods take an int.
            loadList = dbManager.selector(EcuGroup.class).where("ecu_index", "==", _index).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }


    public List<EcuInformationItem> getEcuInformationItems(List<String> _groupIds, String _index) {
        if (!isHaveDB) {
            return null;
        }
        List<EcuInformationItem> loadList = null;
        try {
            // Same group OR chain as getDataStreamItems, filtered by ecu_index; _groupIds must not
            // be empty.
            WhereBuilder whereBuilder = WhereBuilder.b("group_id", "==", _groupIds.get(0));
            for (int i = 1; i < _groupIds.size(); i++) {
                whereBuilder = whereBuilder.or("group_id", "==", _groupIds.get(i));
            }
            loadList = dbManager.selector(EcuInformationItem.class)
                    .where("ecu_index", "==", _index)
                    .and(whereBuilder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public List<FreezeGroup> getFreezeGroupInfo(String _index) {
        if (!isHaveDB) {
            return null;
        }
        List<FreezeGroup> loadList = null;
        try {

            // Returns every freeze-frame group for one freeze_index.
            loadList = dbManager.selector(FreezeGroup.class).where("freeze_index", "==", _index).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public List<FreezeFrameDataStreamItem> getFreezeDataStreamItems(List<String> _groupIds, String _index) {
        if (!isHaveDB) {
            return null;
        }
        List<FreezeFrameDataStreamItem> loadList = null;
        try {
            // Same group OR chain, filtered by freeze_index; _groupIds must not be empty.
            WhereBuilder whereBuilder = WhereBuilder.b("group_id", "==", _groupIds.get(0));
            for (int i = 1; i < _groupIds.size(); i++) {
                whereBuilder = whereBuilder.or("group_id", "==", _groupIds.get(i));
            }
            loadList = dbManager.selector(FreezeFrameDataStreamItem.class)
                    .where("freeze_index", "==", _index)
                    .and(whereBuilder)
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return loadList;
    }

    public ShowListXmlText getShowListText(int id){
        if(!isHaveDB){
            return null;
        }
        ShowListXmlText entity = null;
        try {
            // findFirst gives the first row whose ID matches, or null when none does.
            entity = dbManager.selector(ShowListXmlText.class).where("ID", "==", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public CallProtocolXmlText getCallProtocolText(int id){
        if(!isHaveDB){
            return null;
        }
        CallProtocolXmlText entity = null;
        try {
            // Same single-row lookup by ID as getShowListText, against the call-protocol entity.
            entity = dbManager.selector(CallProtocolXmlText.class).where("ID", "==", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 过滤function
     * @param allFunctionIdList
     */
    public void filterFunctionID(List<String> allFunctionIdList) {
        // Keeps the menus whose id is in allFunctionIdList, in the existing menu order, and drops
        // null entries. Menus [A,B,C] with ids [C,A] give [A,C]. A null allFunctionIdList leaves
        // an empty menu list.
        List<MainScanMenu> tempList;
        tempList = FunctionList.getMainScanMenuList();
        List<MainScanMenu> list = new ArrayList<>();
        for (MainScanMenu mainScanMenu : tempList) {
            if (mainScanMenu != null) {
                if (allFunctionIdList!= null && allFunctionIdList.contains(mainScanMenu.getId())) {
                    list.add(mainScanMenu);
                }
            }
        }
        FunctionList.setMainScanMenuList(list);
    }

    /**
     * 获取第一个数据流库的扫描数据流ID列表
     * @return
     */
    private List<String> getFilterDataStreamLib() {
        // Only the first library's scan ids are returned; null when there are no libraries.
        List<ScanDataStreamLib> scanDataStreamLibs = FunctionList.getScanDataStreamLibs();
        if (scanDataStreamLibs != null && scanDataStreamLibs.size() != 0) {
            return scanDataStreamLibs.get(0).getScanDataIdList();
        }
        return null;
    }

    /**过滤数据流组和数据流
     * @param boolean_scanDataStream 是否按扫描数据流ID过滤
     */
    private void filterDataStreamLib(boolean boolean_scanDataStream) {
        List<ScanDataStreamLib> dataStreamLib = FunctionList.getScanDataStreamLibs();
        // Filtering runs when the flag is set or libraries exist. If it keeps no group, or is
        // skipped, all data-stream groups and data-stream menus are removed.
        if (boolean_scanDataStream||(dataStreamLib != null && dataStreamLib.size() != 0)) {
            Map<String, DataStreamGroup> listGroup = filterScanDataStreamGroup(dataStreamLib, boolean_scanDataStream);
            if(listGroup!=null && listGroup.size()>0) {
                FunctionList.setMapDataStreamGroup(listGroup);
            }else{
                //設定では表示しない場合には、Menu&StreamGroupは全部削除
                removeDataStreamFunction();
            }

        } else {
            //設定では表示しない場合には、Menu&StreamGroupは全部削除
            removeDataStreamFunction();
        }
    }

    /**过滤组
     * @param dataStreamLib
     * @param boolean_scanDataStream
     * @return
     */
    private Map<String, DataStreamGroup> filterScanDataStreamGroup(List<ScanDataStreamLib> dataStreamLib, boolean boolean_scanDataStream) {
        // The result holds only the groups that some library names and that keep at least one
        // data-stream id after trimming.
        Map<String, DataStreamGroup> tempList = new HashMap<>();
        String groupId = null;
        Map<String, DataStreamGroup> dataStreamGroup = FunctionList.getMapDataStreamGroup();

        for (ScanDataStreamLib streamLib : dataStreamLib) {
            groupId = streamLib.getGroupId();
            if (dataStreamGroup.containsKey(groupId)) {
                DataStreamGroup dataStreamGroup1 = dataStreamGroup.get(groupId);
                Map mapDataStream = dataStreamGroup1.getMapDataStream();
                List<String> scanDataIdList = null;
                // The IMS_SECURE flavor always uses the secure id list. Otherwise the scan list is
                // used only when the flag is set, and else only read-vehicle-info ids can remain.
                if (ScanConfig.mFlavor != null && ScanConfig.mFlavor.equals("IMS_SECURE")) {
                    scanDataIdList = streamLib.getSecureScanDataIdList();
                } else if (boolean_scanDataStream) {
                    scanDataIdList = streamLib.getScanDataIdList();
                }

                //追加读取车辆信息项的数据流ID
                scanDataIdList = addReadInfoDataStreamLib(streamLib, scanDataIdList);

                // Groups whose id list ends up null or empty are left out of the result map.
                if (scanDataIdList != null && scanDataIdList.size() != 0) {
                    // The LinkedHashMap takes the order of scanDataIdList and skips unknown ids.
                    // Ids [d3,d1,d9] over a map holding d1 and d3 give {d3,d1}.
                    Map mapNew=new LinkedHashMap<>();
                    for (String id :scanDataIdList) {
                        if (mapDataStream.containsKey(id)) {
                            mapNew.put(id,mapDataStream.get(id));
                        }
                    }
                    // The shared DataStreamGroup object is changed in place, so the same group in
                    // FunctionList's current map is trimmed too.
                    dataStreamGroup1.setMapDataStream(mapNew);
                    tempList.put(groupId, dataStreamGroup1);
                }
            }

        }
        return tempList;
    }

    /**
     * 将读取车辆信息项的ID加入数据流ID列表
     * @param streamLib
     * @param scanDataIdList
     * @return
     */
    private List<String> addReadInfoDataStreamLib(ScanDataStreamLib streamLib, List<String> scanDataIdList) {
        // Appends each read-info item id that is not already present, changing the passed list in
        // place. [a,b] with items [b,c] gives [a,b,c]. A null list is replaced by a new one
        // holding the item ids.
        List<ReadVehicleDataInfoItem> readVehicleInfoItemList = streamLib.getReadVehicleInfoItemList();
        if (readVehicleInfoItemList != null && readVehicleInfoItemList.size() > 0) {
            for (ReadVehicleDataInfoItem item : readVehicleInfoItemList) {
                String itemId = item.getItemId();
                if (scanDataIdList != null && !scanDataIdList.contains(itemId)) {
                    scanDataIdList.add(itemId);
                } else if (scanDataIdList == null) {
                    scanDataIdList = new ArrayList<>();
                    scanDataIdList.add(itemId);
                }
            }
        }
        return scanDataIdList;
    }

    /**
     * 全データ削除　DataStreamLib&Menu
     */
    private void removeDataStreamFunction(){
        // Clears FunctionList's shared group map in place, then removes menus whose caption
        // contains "数据流" or whose function name contains DATASTREAM in any letter case.
        Map<String, DataStreamGroup> dataStreamGroupMap = FunctionList.getMapDataStreamGroup();
        dataStreamGroupMap.clear();
        List<MainScanMenu> list = FunctionList.getMainScanMenuList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCaption().contains("数据流")||list.get(i).getFunction().toUpperCase().contains("DATASTREAM")) {
                    list.remove(i);
                    // Stepping back keeps the loop on the element that shifted into slot i after
                    // the removal.
                    i--;
                }
            }
        }
    }

    /**
     * 过滤速度监控
     */
    public void filerSpeedDataStreamLib() {
        // Each group named by a speed-monitor entry keeps at most one data stream, the one with
        // that entry's dsId.
        SpeedMonitor speedMonitor = FunctionList.getSpeedMonitor();
        List<SpeedMonitorId> list;
        if (speedMonitor != null && speedMonitor.getSpeedMonitorIdList() != null && speedMonitor.getSpeedMonitorIdList().size() != 0) {
            list = speedMonitor.getSpeedMonitorIdList();
            Map<String, DataStreamGroup> tempList = new HashMap<>();
            Map<String, DataStreamGroup> dataStreamGroup = FunctionList.getMapDataStreamGroup();
            for (SpeedMonitorId item : list) {
                String groupId = item.getDsGroupId();
                if (dataStreamGroup.containsKey(groupId)) {
                    DataStreamGroup dataStreamGroup1 = dataStreamGroup.get(groupId);
                    // A key mapped to null still goes into the result, as a null value.
                    if(dataStreamGroup1!=null) {
                        Map mapDataStream = dataStreamGroup1.getMapDataStream();
                        Map listNew = new LinkedHashMap<>();
                        String dsId = item.getDsId();
                        if (mapDataStream.containsKey(dsId)) {
                            listNew.put(dsId,mapDataStream.get(dsId));
                        }
                        dataStreamGroup1.setMapDataStream(listNew);
                    }
                    tempList.put(groupId,dataStreamGroup1);

                }
            }
            // Replaces the map outright, so groups that no speed-monitor entry names are dropped.
            FunctionList.setMapDataStreamGroup(tempList);
        } else{
            removeDataStreamFunction();
        }
    }

    /**
     * 过滤ECU Info
     * @param vinCfgId
     */
    public void filterEcuInfoID(String vinCfgId) {
        // Each ECU information group that has an entry for vinCfgId is cut down to that one entry;
        // groups without it are left unchanged.
        Map<String, EcuInformationGroup> ecuInformationDatas = FunctionList.getMapECUInformation();
        for (String id : ecuInformationDatas.keySet()) {
            EcuInformationGroup ecuInformationGroup = ecuInformationDatas.get(id);
            Map<String, EcuInfo> mapEcuInfo = ecuInformationGroup.getMapEcuInfo();
            // A null or empty id falls back to FunctionList.getVinCfgId(). Since the parameter is
            // reassigned, the fallback is read on the first pass and reused for later groups.
            if (vinCfgId == null || vinCfgId.equals("")) {
                vinCfgId = FunctionList.getVinCfgId();
            }
            EcuInfo ecuInfo = mapEcuInfo.get(vinCfgId);
            if(ecuInfo!=null){
                mapEcuInfo.clear();
                mapEcuInfo.put(vinCfgId,ecuInfo);
            }
        }
    }
}

/*
 * Loads a diagnostic directory's Main.xml and folds its contents into the static state held by
 * FunctionList, then prunes that state to one configuration. When DebugState reports encrypted
 * data, the file is decrypted in memory with Config.SECRETKEY; otherwise it is read from disk.
 * Include elements pull in a string table or further XML, and function elements become
 * FunctionUnit entries in the shared function map. parseScanMain must run before the filter
 * methods, which only narrow what it filled: data stream groups, the main scan menu list and ECU
 * information. Set readDataStream and buildConfigFlavor first, since both steer the data stream
 * filtering at the end of parseScanMain.
 */
package com.jallalor.mds.sdk.xml.parser;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ImportDataFile;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ReadVehicleDataInfoItem;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.model.SpeedMonitor;
import com.jallalor.mds.sdk.xml.model.SpeedMonitorId;
import com.jallalor.mds.sdk.xml.model.StrTable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.tools.ant.filters.StringInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ScanMainXmlParse  extends MainXmlParse{

    private static final String TAG = "==ScanMainXmlParse";
    private  boolean readDataStream; // 构型是否读取数据流 true:读取 ,false :不读取 默认false
    /**
     * Compared with "IMS_ISUZU_J3", which skips data stream filtering after parsing, and with
     * "IMS_SECURE", which selects the secure ID list of each data stream library; null follows the
     * default path in both checks.
     */
    private String buildConfigFlavor;
    @Override
    public void setStrTable(Map<String, StrTable> mapStrTable) {
        // parseScanMain clears the map set here in place before loading an included StrTable.txt,
        // so a caller still holding it sees it emptied.
        this.mapStrTable = mapStrTable;
    }

    public void setBuildConfigFlavor(String buildConfigFlavor) {
        this.buildConfigFlavor = buildConfigFlavor;
    }

    public boolean isReadDataStream(){
        return readDataStream;
    }

    /**
     * 设置构型是否读取数据流 true:读取 ,false :不读取
     * @param readDataStream
     */
    public  void  setReadDataStream(boolean readDataStream){
        this.readDataStream = readDataStream;
    }

    /**
     * Parses first because filterEcuInfoID can only narrow ECU information that parseScanMain has
     * already placed in FunctionList; an empty or null cgId falls back to the VIN configuration
     * ID.
     */
    public void parseEcuInfoMain(String dirId, String cgId){
        parseScanMain(dirId);
        filterEcuInfoID(cgId);
    }
    /**
     * 解析Main.xml
     *
     */
    public void parseScanMain(String directory) {
        XmlPullParser pullParser =null;
        InputStream is=null;
        try {
            pullParser = XmlPullParserFactory.newInstance()
                    .newPullParser();
            // Encrypted data is decrypted into a String and parsed from memory, so no plain copy
            // is written to disk; an empty file or a failed decryption leaves is null.
            if(DebugState.getInstance().isEncrypted()){
                final byte[] data = ImportDataFile.readFromFileByte(directory,"Main.xml");
                if(data!=null&& data.length>0){
                    String sData=null;
                    try {
                        sData = FunctionCrypto.Decrypt(data, Config.SECRETKEY);
                    } catch (Exception e1) {
                        // A decryption error is only printed; sData stays null and the method
                        // returns below.
                        e1.printStackTrace();
                    }
                    if(sData!=null){
                        StringInputStream stringInputStream =new StringInputStream(sData);
                        is=stringInputStream;
                    }
                }
            }else{
                is = new FileInputStream(directory + "/Main.xml");
            }
            if (is==null) {
                // Returning here also skips filterDataStreamLib at the end, whereas a missing
                // plain file is caught below and filtering still runs.
                return;
            }
            pullParser.setInput(is, "UTF-8");
            int event = pullParser.getEventType();
            // The label lets an IOException or NumberFormatException from one element end the
            // whole walk instead of only that iteration; an XmlPullParserException ends it too,
            // through the outer catch.
            loop:while (event != XmlPullParser.END_DOCUMENT) {
                try {
                    String nodename = pullParser.getName();
                    switch (event) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            // The file attribute is relative to directory; a null or one-character
                            // value throws in substring, and the catch below skips only that
                            // include.
                            if ("include".equals(nodename)) {
                                try {
                                    String file = pullParser.getAttributeValue(null, "file");
                                    String pre = file.substring(0, 2);
                                    String newPath = directory + "/" + file;
                                    String checkPath = FileUtil.parsePath(newPath);
                                    // Paths whose first two characters are "./" or contain ".."
                                    // are normalised through FileUtil.parsePath; any other value
                                    // is joined to directory as written.
                                    if (pre.equals("./") || pre.contains("..")) {
                                        // The current table is snapshotted before reloading and
                                        // merged back after, so on a duplicate ID the earlier
                                        // entry wins: if FunctionList already maps S1 to A and the
                                        // file maps S1 to B, S1 stays A.
                                        if (file.contains("StrTable.txt")) {
                                            Map<String, StrTable> oldTable = new HashMap<String, StrTable>();
                                            oldTable.putAll(FunctionList.getMapStrTable());
                                            mapStrTable.clear();
                                            // A null fileName makes StrTableParse treat checkPath
                                            // as the full file path.
                                            mapStrTable = StrTableParse.parse(checkPath,null, DebugState.getInstance().isEncrypted());
                                            mapStrTable.putAll(oldTable);
                                            // Publishing the merged map leaves FunctionList and
                                            // this parser's mapStrTable pointing at the same
                                            // object.
                                            FunctionList.setMapStrTable(mapStrTable);
                                            oldTable.clear();
                                        } else {
                                            parseIncludeXml(checkPath);
                                        }
                                    } else {
                                        parseIncludeXml(directory + "/" + pullParser.getAttributeValue(null, "file"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("function".equals(nodename)) {
                                // Each function element is stored under its ID attribute in the
                                // map FunctionList returns, so a repeated ID replaces the earlier
                                // unit.
                                Map<String, FunctionUnit> tmpFuncMap = FunctionList.getMapFunction();
                                String id = pullParser.getAttributeValue(null, "ID");
                                // Moves past the function start tag to the next tag, where
                                // parseStep begins reading the body.
                                pullParser.nextTag();
                                FunctionUnit funcUnit = parseStep(pullParser, "function");
                                //强制设置ECU函数的ID
                                funcUnit.setStrId("__QUIT_ECU_FUNCTION_NAME__");
                                initCommandIdToIndex(funcUnit);
                                tmpFuncMap.put(id, funcUnit);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    // nextTag skips whitespace between tags but throws on other text, so
                    // non-whitespace text where the loop reads ends parsing through the outer
                    // catch.
                    event = pullParser.nextTag();
                } catch (NumberFormatException | IOException e) {
                    e.printStackTrace();
                    break loop;
                }
            }
        } catch (XmlPullParserException  |FileNotFoundException e) {
            e.printStackTrace();
        }finally{
            // The stream is closed on every path, including the early return above.
            if(is!=null){
                try{
                    is.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }

        //只会显示配置id下的数据流, 显示前已经解析好id下的数据流
        if(!"IMS_ISUZU_J3".equals(buildConfigFlavor)) {
                filterDataStreamLib(isReadDataStream());
        }
    }

    /**
     * Keeps, in their original order, only menu entries whose ID is listed; null entries are
     * dropped and a null functionIds empties the menu list. The result replaces the list in
     * FunctionList rather than editing it.
     */
    public void filterFunctionID(List<String> functionIds){
        List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();;
        List<MainScanMenu> newMainScanMenuList = new ArrayList<>();
        for (MainScanMenu mainScanMenu : mainScanMenuList){
            if (mainScanMenu != null){
                if (functionIds != null && functionIds.contains(mainScanMenu.getId())){
                    newMainScanMenuList.add(mainScanMenu);
                }
            }
        }
        FunctionList.setMainScanMenuList(newMainScanMenuList);
    }
    //只会显示配置id下的数据流, 显示前已经解析好id下的数据流
    private void filterDataStreamLib(boolean readDataStream){
        List<ScanDataStreamLib> scanDataStreamLib = FunctionList.getScanDataStreamLibs();
        if(scanDataStreamLib != null && (readDataStream || scanDataStreamLib.size()!=0)){
            Map<String, DataStreamGroup> filterDataStreamGroups = filterScanDataStreamGroup(scanDataStreamLib, readDataStream);
            if (filterDataStreamGroups != null && filterDataStreamGroups.size() > 0) {
                FunctionList.setMapDataStreamGroup(filterDataStreamGroups);
            } else {
                boolean isHaveDB = DBItemDataManager.getInstance().isHaveDB();
                if(!isHaveDB){
                    removeDataStreamFunction();
                }
            }
        }else{
            boolean isHaveDB = DBItemDataManager.getInstance().isHaveDB();
            if(!isHaveDB){
                removeDataStreamFunction();
            }
        }
    }

    //过滤车型id所对应的数据流
    private Map<String, DataStreamGroup> filterScanDataStreamGroup(List<ScanDataStreamLib> scanDataStreamLib, boolean readDataStream){
        Map<String, DataStreamGroup> filterDataStreamGroup = new HashMap<String, DataStreamGroup>();
        Map<String, DataStreamGroup> mapDataStreamGroup = FunctionList.getMapDataStreamGroup();
        for (ScanDataStreamLib item : scanDataStreamLib){
            String groupID = item.getGroupId();
            if(mapDataStreamGroup.containsKey(groupID)){
                DataStreamGroup dataStreamGroup = mapDataStreamGroup.get(groupID);
                Map mapDataStream = dataStreamGroup.getMapDataStream();
                List<String> idList = null;
                // IMS_SECURE always uses the secure list; otherwise the scan list is used only
                // when readDataStream is true, else only read-vehicle-info IDs survive.
                if(buildConfigFlavor!=null && buildConfigFlavor.equals("IMS_SECURE")){
                    idList = item.getSecureScanDataIdList();
                }else {
                    if(readDataStream){
                        idList = item.getScanDataIdList();
                    }
                }

                // May append to the list object the getter returned.
                idList = addReadInfoDataStreamLib(item, idList); // 读取车辆信息项 直接放入深数据流

                if(idList!=null&&idList.size()!=0){
                    Map dataStreams = new LinkedHashMap<>();
                    for(String idkey:idList){
                        if(mapDataStream.containsKey(idkey)){
                            dataStreams.put(idkey, mapDataStream.get(idkey));
                        }
                    }
                    // The group object from FunctionList is changed in place, so a second library
                    // item with the same group ID can only keep IDs the first one kept.
                    dataStreamGroup.setMapDataStream(dataStreams);
                    filterDataStreamGroup.put(groupID, dataStreamGroup);
                }
            }
        }
        return filterDataStreamGroup;
   }

    // 读取车辆信息项
    private List<String> addReadInfoDataStreamLib(ScanDataStreamLib scanDataStreamLib, List<String> idList){
        List<ReadVehicleDataInfoItem>  readVehicleInfoItemList = scanDataStreamLib.getReadVehicleInfoItemList();
        if ( readVehicleInfoItemList != null &&  readVehicleInfoItemList.size() > 0){
            for (ReadVehicleDataInfoItem readVehicleDataInfoItem : readVehicleInfoItemList){
                String dataStreamId = readVehicleDataInfoItem.getItemId();
                boolean isExcluded = idList != null && !idList.contains(dataStreamId);
                if (isExcluded){
                    idList.add(dataStreamId);
                }else if(idList==null){
                    idList = new ArrayList<String>();
                    idList.add(dataStreamId);
                }
            }
        }
        return idList;
    }

    /**
     * 没有数据流配置 删除数据流
     * */
    private void removeDataStreamFunction(){
        FunctionList.getMapDataStreamGroup().clear();
        List<MainScanMenu> mainScanMenuList = FunctionList.getMainScanMenuList();
        if (mainScanMenuList != null){
            // Removal goes through the iterator so the list can shrink while it is walked without
            // a ConcurrentModificationException.
            Iterator<MainScanMenu> iterator = mainScanMenuList.iterator();

            while (iterator.hasNext()){
                MainScanMenu mainScanMenu = iterator.next();

                if (mainScanMenu.getCaption().contains("数据流")
                        ||  mainScanMenu.getFunction().toUpperCase().contains("DATASTREAM")   ){
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Keeps only the data stream groups that speed monitor IDs reference, each cut down to the
     * single stream the entry names (empty if the group lacks it), and replaces the group map with
     * them. With no speed monitor IDs the streams are removed instead, unless DBItemDataManager
     * reports a database.
     */
    public void filerSpeedDataStreamLib(){
        SpeedMonitor speedMonitor = FunctionList.getSpeedMonitor();
        if(speedMonitor!=null&&speedMonitor.getSpeedMonitorIdList()!=null&&speedMonitor.getSpeedMonitorIdList().size()!=0){
            Map<String, DataStreamGroup> map = new HashMap<String, DataStreamGroup>();
            Map<String, DataStreamGroup> mapDataStreamGroup = FunctionList.getMapDataStreamGroup();
            List<SpeedMonitorId> speedMonitorIdList = speedMonitor.getSpeedMonitorIdList();
            for(SpeedMonitorId speedMonitorId:speedMonitorIdList){
                String dsGroupId = speedMonitorId.getDsGroupId();
                if(mapDataStreamGroup.containsKey(dsGroupId)){
                    DataStreamGroup dataStreamGroup = mapDataStreamGroup.get(dsGroupId);
                    if(dataStreamGroup!=null){
                        Map mapDataStream = dataStreamGroup.getMapDataStream();
                        Map dataStreams = new LinkedHashMap<>();
                        String dsId = speedMonitorId.getDsId();
                        if(mapDataStream.containsKey(dsId)){
                            dataStreams.put(dsId, mapDataStream.get(dsId));
                        }
                        dataStreamGroup.setMapDataStream(dataStreams);
                    }
                    map.put(dsGroupId, dataStreamGroup);
                }
            }
            FunctionList.setMapDataStreamGroup(map);
        } else {
            boolean isHaveDB = DBItemDataManager.getInstance().isHaveDB();
            if(!isHaveDB){
                removeDataStreamFunction();
            }
        }
    }

    /**
     * For every ECU information group that holds an entry for the configuration ID, drops all
     * other entries; groups without it are left whole. A null or empty cfgId is replaced by
     * FunctionList.getVinCfgId inside the loop, so the first group already uses the replacement.
     */
    public void filterEcuInfoID(String cfgId){
        Map<String, EcuInformationGroup> mapECUInformation = FunctionList.getMapECUInformation();
        Set<String> keySet = mapECUInformation.keySet();
        for (String string : keySet) {
            EcuInformationGroup ecuInformationGroup = mapECUInformation.get(string);
            Map<String, EcuInfo> mapEcuInfo = ecuInformationGroup.getMapEcuInfo();

            if(cfgId==null || cfgId.equals("")){
                cfgId = FunctionList.getVinCfgId();
            }

            EcuInfo ecuinfo = mapEcuInfo.get(cfgId);
            if(ecuinfo!=null){
                mapEcuInfo.clear();
                mapEcuInfo.put(cfgId, ecuinfo);
            }
        }
    }
}

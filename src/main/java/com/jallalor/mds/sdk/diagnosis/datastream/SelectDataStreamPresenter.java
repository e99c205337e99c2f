/*
 * Builds, on a worker thread, the tree of data-stream groups and data streams a user can pick
 * from, and hands it to an ISelectDataStreamView on the handler's thread. buildDataStreamList
 * starts the thread. loadDataStreamList reads the function ID, label, read rate and group IDs from
 * the UIShowData parameters. It then picks where group and stream IDs come from: the protocol map,
 * the scan_function result, or those parameters. It loads the matching groups from the item
 * database or from FunctionList, and one of three parse methods turns them into TreeNode roots
 * with data-stream children. A FINISH message then makes mHandler pass treeNodes and the parsed
 * parameters to the view, and the loaded group map is written back into FunctionList when a
 * database is present.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.menu.itemdata.DataStreamItem;
import com.jallalor.mds.sdk.menu.itemdata.DsGroup;
import com.jallalor.mds.sdk.menu.itemdata.MainPath;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.DataStreamParam;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.mds.sdk.xml.model.ReadVehicleDataInfoItem;
import com.jallalor.mds.sdk.xml.model.ScanDataStreamLib;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One instance serves one view; each build overwrites the result fields below but does not reset
 * them first.
 */
public class SelectDataStreamPresenter {


    /**
     * Message code sent when the worker starts; handleMessage does not react to it.
     */
    public static final int BUILD_DATA_STREAM_SELECT_LIST_START = 0x00000000;
    /**
     * Message code sent after treeNodes is assigned; it is the only code handleMessage acts on.
     */
    public static final int BUILD_DATA_STREAM_SELECT_LIST_FINISH = 0x00000001;
    private ISelectDataStreamView mView;
    /**
     * functionID, functionLabel and readRate are filled from parameters of type 0x01, 0x02 and
     * 0x03 and are never cleared, so a build whose data lacks one keeps the value from an earlier
     * build, or null if none set it.
     */
    private String functionID = null;
    private String functionLabel = null;
    /**
     * Falls back to "10" when its parameter is present but empty.
     */
    private String readRate = null;
    /**
     * Roots of the last built tree, written on the worker thread and read by mHandler once FINISH
     * arrives.
     */
    private ArrayList<TreeNode> treeNodes;
    public static ArrayList<TreeNode> mSelectedDataStreamTreeNodes = new ArrayList<TreeNode>();
    /**
     * Passed to getDataStreamItemsById in the database query, so it only matters when an item
     * database is present.
     */
    private boolean readAllDataStream = false;

    public SelectDataStreamPresenter(ISelectDataStreamView iSelectDataStreamView) {
        this.mView = iSelectDataStreamView;
    }

    /**
     * Each call starts a new thread and returns at once; the result reaches the view only through
     * mHandler, and overlapping calls write the same fields.
     */
    public void buildDataStreamList(final UIShowData uiShowData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(BUILD_DATA_STREAM_SELECT_LIST_START);
                loadDataStreamList(uiShowData);
            }
        }).start();
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * presenter, so that thread must have one, and showDataStreamList runs there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BUILD_DATA_STREAM_SELECT_LIST_FINISH) {
                mView.showDataStreamList(treeNodes, functionID, functionLabel, readRate);
            }
        }
    };

    private void loadDataStreamList(UIShowData uiShowData) {
        // Group IDs from a 'group' parameter; they drive the fallback path used when no other
        // source supplies groups.
        List<String> groupIds = new ArrayList<String>();
        // Never filled; it is used as scanFunction when the scan_function result is null.
        Map<String, List<String>> mapgroupIds = new HashMap<String, List<String>>();
        if (uiShowData != null) {
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                // Each vector entry is parsed into a typed parameter whose type code decides which
                // field it fills; other type codes are ignored.
                ParamInfo p = Function.analyseParam(uiShowData.getVectorValue().get((i)));
                if (p.getType() == 0x01) {
                    functionID = p.getValue();
                } else if (p.getType() == 0x02) {
                    functionLabel = p.getLabel();
                } else if (p.getType() == 0x05) {
                    if (p.getLabel() != null && p.getLabel().equalsIgnoreCase("group") && p.getValue() != null) {
                        // A value such as "G1,G2" adds G1 and G2, and repeated 'group' parameters
                        // append rather than replace.
                        String temp[] = p.getValue().toString().split(",");
                        for (int j = 0; j < temp.length; j++) {
                            groupIds.add(temp[j]);
                        }
                    }
                } else if (p.getType() == 0x03) {
                    if (TextUtils.isEmpty(p.getValue())) {
                        readRate = "10";
                    } else {
                        readRate = p.getValue();
                    }
                }
            }
        }
        boolean isIMS = false;
        Map<String, List<String>> MapdataStreamS = new TreeMap<String, List<String>>();
        // A non-null scan_function result marks the IMS case, in which groups for the called
        // function may come from this map.
        Map<String, List<String>> scanFunction = Function.analyseReturnStringForProtocol("scan_function");
        List<String> listGroup = null;
        List<String> dsGroup = null;
        if (scanFunction != null) {
            isIMS = true;
            if (uiShowData != null && uiShowData.getFunctionID() != null) {
                // dsGroup is the scan_function list keyed by the called function's ID, and may be
                // null.
                dsGroup = scanFunction.get(uiShowData.getCallFunctionID());
            }
        } else {
            scanFunction = mapgroupIds;
        }
        Map<String, List<String>> protocolMap = ProtocolDataMap.mapGetProtocol;
        List<String> listDsView = new ArrayList<String>();
        if (protocolMap != null) {
            List<String> s = new ArrayList<String>();
            if (uiShowData != null && uiShowData.getCallFunctionID() != null) {
                s = protocolMap.get(uiShowData.getCallFunctionID());
            }
            // When the protocol map has nothing for this function, the scan_function list is used
            // instead if it holds more than one entry or one key=value entry. The copy is taken
            // before clearing, because clearing empties the list held inside scanFunction.
            // Clearing dsGroup also keeps the override below from applying again.
            if ((s == null || s.size() == 0) && dsGroup != null) {
                if (dsGroup.size() > 1 || (dsGroup.size() == 1 && dsGroup.get(0).split("=").length > 1)) {
                    List<String> copeDsGroup = new ArrayList(dsGroup);
                    dsGroup.clear();
                    s = copeDsGroup;
                }
            }

            // Each entry "key=a-b" becomes key -> [a, b]; every segment after the first '=' is
            // split on '-'. So "G1=0001-0002=0003" gives G1 -> [0001, 0002, 0003], an entry with
            // no '=' maps to an empty list, and a repeated key keeps the last entry.
            if (s != null) {
                for (int i = 0; i < s.size(); i++) {
                    String mapStrT = s.get(i);
                    String[] dS = mapStrT.split("=");
                    List<String> values = new ArrayList<String>();
                    for (int j = 1; j < dS.length; j++) {
                        String[] val = dS[j].split("-");
                        for (int k = 0; k < val.length; k++) {
                            values.add(val[k]);
                        }
                    }
                    MapdataStreamS.put(dS[0], values);
                }
                // A 'group' key lists the root group IDs, and the other keys list the subgroup and
                // stream IDs of each group; dsGroup is emptied so these IDs win over
                // scan_function.
                if (MapdataStreamS.get("group") != null) {
                    listGroup = MapdataStreamS.get("group");
                    if (dsGroup != null) {
                        dsGroup.clear();
                    }
                } else {
                    // Without a 'group' key the raw entries, '=' parts included, become the group
                    // list.
                    listDsView.addAll(s);
                    listGroup = listDsView;
                }
            }
        }
        // isBlock selects the fallback built only from the 'group' parameters; it needs a non-IMS
        // run with no groups from the protocol map or scan_function.
        boolean isBlock = false;
        if (!isIMS && (listGroup == null || listGroup.size() == 0) && (dsGroup == null || dsGroup.size() == 0)) {
            isBlock = true;
        } else if (dsGroup != null && dsGroup.size() > 0) {
            listGroup = new ArrayList<String>();
            listGroup.clear();
            listGroup.addAll(dsGroup);
            protocolMap = scanFunction;
        }
        Map<String, DataStreamGroup> mapDataStreamGroup;
        // With an item database the groups are loaded fresh and stored in FunctionList; without
        // one, whatever FunctionList already holds is used as is.
        if (DBItemDataManager.getInstance().isHaveDB()) {
            if (!isBlock) {
                // A 'group' key queries by getDsGroupInfo, and other protocol entries query by
                // getDsGroupInfoToCaptionIds; both pass isGroup=true, so an empty list yields no
                // groups.
                if (MapdataStreamS.get("group") != null) {
                    mapDataStreamGroup = getDataStreamGroupInfoFromItemDataDb(
                            listGroup, true, true);
                } else {
                    mapDataStreamGroup = getDataStreamGroupInfoFromItemDataDb(
                            listGroup, true, false);
                }
            } else {
                // isGroup=false here means that with no 'group' parameter every group of the main
                // path is loaded.
                mapDataStreamGroup = getDataStreamGroupInfoFromItemDataDb(
                        groupIds, false, true);
            }
            FunctionList.setMapDataStreamGroup(mapDataStreamGroup);
        } else {
            mapDataStreamGroup = FunctionList.getMapDataStreamGroup();
        }
        // The builder matches the source: per-group filters under a 'group' key, ID or caption
        // matching for other protocol entries, and the group parameters in the fallback.
        if (!isBlock) {
            if (MapdataStreamS.get("group") != null) {
                treeNodes = parseScanDateStream(mapDataStreamGroup, 0, listGroup, MapdataStreamS);
            } else {
                treeNodes = parseScanDateStreamthree(mapDataStreamGroup, 0, listGroup, protocolMap);
            }
        } else {
            treeNodes = parseDateStream(mapDataStreamGroup, 0, groupIds);
        }
        // Sent only after treeNodes is assigned, so the handler passes the finished tree.
        mHandler.sendEmptyMessage(BUILD_DATA_STREAM_SELECT_LIST_FINISH);
    }

    /**
     * Builds roots in the order of dsGroup, each holding its subgroups and streams; MapdataStreamS
     * maps a group ID to the subgroup and stream IDs to keep. Returns an empty list when the group
     * map or the ID list is empty.
     */
    private ArrayList<TreeNode> parseScanDateStream(
            Map<String, DataStreamGroup> mapDsGroup, int level,
            List<String> dsGroup, Map<String, List<String>> MapdataStreamS) {
        ArrayList<TreeNode> listTreeNodes = new ArrayList<TreeNode>();
        if (mapDsGroup == null || mapDsGroup.size() == 0) {
            return listTreeNodes;
        }
        if (dsGroup == null || dsGroup.size() == 0) {
            return listTreeNodes;
        }
        Iterator<String> itlistdsView = dsGroup.iterator();
        String GetdsGroup = "";
        while (itlistdsView.hasNext()) {
            DataStreamGroup dg = null;
            GetdsGroup = itlistdsView.next();
            TreeNode rootGroupNode = null;
            // Every group is checked against the requested ID; each match adds a root, and dg and
            // rootGroupNode keep the last match. An ID with no matching group adds nothing.
            Iterator<String> iter = mapDsGroup.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                if (TextUtils.equals(GetdsGroup, mapDsGroup.get(key).getStrID())) {
                    dg = mapDsGroup.get(key);
                    GroupInfo g = new GroupInfo();
                    g.setStrID(dg.getStrID());
                    g.setStrCaption(dg.getStrCaption());
                    g.setbChecked(false);
                    rootGroupNode = new TreeNode(g.getStrCaption());
                    rootGroupNode.setLevel(level);
                    rootGroupNode.setGroupInfo(g);
                    rootGroupNode.setLabel(dg.getLabel());
                    rootGroupNode.setType(dg.getType());
                    rootGroupNode.setNote(dg.getNote());
                    listTreeNodes.add(rootGroupNode);
                }
            }
            if (dg != null && dg.getMapSubDataStreamGroup() != null) {
                Map<String, DataStreamGroup> mapSubDsGroup = dg.getMapSubDataStreamGroup();
                List<String> listSubGroup = new ArrayList<String>();
                if (MapdataStreamS != null) {
                    // The group's own ID list also filters its subgroups in the recursive call; a
                    // group with no key in MapdataStreamS gets no subgroups, because the recursion
                    // returns empty on a null list.
                    listSubGroup = MapdataStreamS.get(GetdsGroup);
                }
                List<TreeNode> subTreeNodes = parseScanDateStream(mapSubDsGroup,
                        level + 1, listSubGroup, MapdataStreamS);
                Iterator<TreeNode> iteratorSubTreeNodes = subTreeNodes.iterator();
                while (iteratorSubTreeNodes.hasNext()) {
                    TreeNode treeNode = iteratorSubTreeNodes.next();
                    treeNode.setParentNode(rootGroupNode);
                    treeNode.setHasParent(true);
                    rootGroupNode.addChild(treeNode);
                }
            }

            if (dg != null && dg.getMapDataStream() != null && MapdataStreamS != null) {
                Map<String, DataStream> mapDataStream = dg.getMapDataStream();
                Iterator<Map.Entry<String, DataStream>> it = mapDataStream.entrySet()
                        .iterator();
                List<String> listDataStreamId = new ArrayList<String>();
                listDataStreamId = MapdataStreamS.get(GetdsGroup);
                while (it.hasNext()) {
                    Map.Entry<String, DataStream> entry = it.next();
                    DataStream ds = entry.getValue();
                    // With a non-empty ID list only streams named in it are added, in the map's
                    // order, and an ID listed twice adds its stream twice; with no list or an
                    // empty one every stream of the group is added. Example: G1 -> [0001, 0002]
                    // keeps just those two streams of G1.
                    if (listDataStreamId != null && listDataStreamId.size() != 0) {
                        for (int i = 0; i < listDataStreamId.size(); i++) {
                            if (ds.getID().equals(listDataStreamId.get(i))) {
                                ChildInfo dsInfo = new ChildInfo();
                                dsInfo.setStrID(ds.getID());
                                dsInfo.setStrCaption(ds.getCaption());
                                dsInfo.setbChecked(false);
                                TreeNode dataStreamNode = new TreeNode(
                                        dsInfo.getStrCaption());
                                dataStreamNode.setHasParent(true);
                                dataStreamNode.setLevel(level + 1);
                                dataStreamNode.setChildInfo(dsInfo);
                                dataStreamNode.setParentNode(rootGroupNode);
                                rootGroupNode.addChild(dataStreamNode);
                            }
                        }
                    } else {
                        ChildInfo dsInfo = new ChildInfo();
                        dsInfo.setStrID(ds.getID());
                        dsInfo.setStrCaption(ds.getCaption());
                        dsInfo.setbChecked(false);
                        TreeNode dataStreamNode = new TreeNode(
                                dsInfo.getStrCaption());
                        dataStreamNode.setHasParent(true);
                        dataStreamNode.setLevel(level + 1);
                        dataStreamNode.setChildInfo(dsInfo);
                        dataStreamNode.setParentNode(rootGroupNode);
                        rootGroupNode.addChild(dataStreamNode);
                    }
                }
            }
        }
        return listTreeNodes;
    }

    /**
     * Walks every group of the map rather than the requested list, so roots come out in the map's
     * order. A group is kept only when a dsGroup entry equals its ID or resolves through the
     * string table to its caption. MapdataStreamS here is the protocol or scan_function map,
     * looked up by that matching entry, and subgroups are not visited.
     */
    private ArrayList<TreeNode> parseScanDateStreamthree(
            Map<String, DataStreamGroup> mapDsGroup, int level,
            List<String> dsGroup, Map<String, List<String>> MapdataStreamS) {
        ArrayList<TreeNode> listTreeNodes = new ArrayList<TreeNode>();
        if (mapDsGroup == null) {
            return listTreeNodes;
        }
        Iterator<Map.Entry<String, DataStreamGroup>> entries = mapDsGroup
                .entrySet().iterator();
        while (entries != null && entries.hasNext()) {
            Map.Entry<String, DataStreamGroup> entry = entries.next();
            DataStreamGroup dg = entry.getValue();
            GroupInfo g = new GroupInfo();
            g.setStrID(dg.getStrID());
            g.setStrCaption(dg.getStrCaption());
            g.setbChecked(false);
            TreeNode rootGroupNode;
            rootGroupNode = new TreeNode(g.getStrCaption());
            rootGroupNode.setLevel(level);
            rootGroupNode.setGroupInfo(g);
            rootGroupNode.setLabel(dg.getLabel());
            rootGroupNode.setType(dg.getType());
            rootGroupNode.setNote(dg.getNote());
            // Stays empty when no entry matches, so the stream lookup below then uses the key "".
            String GetdsGroup = "";
            if (dsGroup != null && dsGroup.size() != 0) {
                for (int i = 0; i < dsGroup.size(); i++) {
                    if (Function.changeToStringID(dsGroup.get(i),
                            FunctionList.getMapStrTable()).equals(g.getStrCaption())
                            || dsGroup.get(i).equals(g.getStrID())) {
                        listTreeNodes.add(rootGroupNode);
                        GetdsGroup = dsGroup.get(i);
                        break;
                    }
                }
            }
            if (dg.getMapDataStream() != null) {
                Map<String, DataStream> mapDataStream = dg.getMapDataStream();
                Iterator<Map.Entry<String, DataStream>> it = mapDataStream.entrySet()
                        .iterator();
                List<String> listDataStreamId = new ArrayList<String>();
                if (MapdataStreamS != null) {
                    listDataStreamId = MapdataStreamS.get(GetdsGroup);
                }
                while (it.hasNext()) {
                    Map.Entry<String, DataStream> entrysort = it.next();
                    DataStream ds = entrysort.getValue();
                    // Unlike parseScanDateStream, a missing or empty ID list adds no streams, and
                    // streams are attached even to groups that were not kept.
                    if (listDataStreamId != null && listDataStreamId.size() != 0) {
                        for (int i = 0; i < listDataStreamId.size(); i++) {
                            if (ds.getID().equals(listDataStreamId.get(i))) {
                                ChildInfo dsInfo = new ChildInfo();
                                dsInfo.setStrID(ds.getID());
                                dsInfo.setStrCaption(ds.getCaption());
                                dsInfo.setbChecked(false);
                                TreeNode dataStreamNode = new TreeNode(
                                        dsInfo.getStrCaption());
                                dataStreamNode.setHasParent(true);
                                dataStreamNode.setLevel(level + 1);
                                dataStreamNode.setChildInfo(dsInfo);
                                dataStreamNode.setParentNode(rootGroupNode);
                                rootGroupNode.addChild(dataStreamNode);
                            }
                        }
                    }
                }
            }
        }
        return listTreeNodes;
    }

    /**
     * Fallback builder used when groups come only from the 'group' parameters; listDsView holds
     * those IDs.
     */
    private ArrayList<TreeNode> parseDateStream(
            Map<String, DataStreamGroup> mapDsGroup, int level,
            List<String> listDsView) {
        ArrayList<TreeNode> listTreeNodes = new ArrayList<TreeNode>();
        if (mapDsGroup == null) {
            return listTreeNodes;
        }
        Set<Map.Entry<String, DataStreamGroup>> set = mapDsGroup.entrySet();
        Iterator<Map.Entry<String, DataStreamGroup>> iter = set.iterator();
        TreeNode treeNode;
        while (iter.hasNext()) {
            Map.Entry<String, DataStreamGroup> entry = iter.next();
            DataStreamGroup dg = entry.getValue();
            //分组
            GroupInfo g = new GroupInfo();
            g.setStrID(dg.getStrID());
            g.setStrCaption(dg.getStrCaption());
            g.setbChecked(false);
            g.setLabel(dg.getLabel());
            treeNode = new TreeNode(g.getStrCaption());
            treeNode.setLevel(level);
            treeNode.setGroupInfo(g);
            treeNode.setLabel(dg.getLabel());
            treeNode.setNote(dg.getNote());
            treeNode.setType(dg.getType());
            // A group enters the returned list only at level 0, and only when listDsView is empty
            // or contains its ID.
            if (level == 0) {
                if (listDsView != null && listDsView.size() != 0) {
                    for (int i = 0; i < listDsView.size(); i++) {
                        if (listDsView.get(i).equals(g.getStrID())) {
                            listTreeNodes.add(treeNode);
                            break;
                        }
                    }
                } else {
                    listTreeNodes.add(treeNode);
                }
            }

            if (dg.getMapSubDataStreamGroup() != null) {
                Map<String, DataStreamGroup> mapSubDsGroup = dg
                        .getMapSubDataStreamGroup();
                // Nodes from the recursive call are re-parented under this group as children.
                List<TreeNode> subTheeNodes = parseDateStream(mapSubDsGroup,
                        level + 1, listDsView);
                Iterator<TreeNode> iterTheeNodes = subTheeNodes.iterator();
                while (iterTheeNodes.hasNext()) {
                    TreeNode t = iterTheeNodes.next();
                    t.setParentNode(treeNode);
                    t.setHasParent(true);
                    treeNode.addChild(t);
                }
            }

            //数据流
            if (dg.getMapDataStream() != null) {
                // Every stream of the group is attached one level below it, with no ID filter.
                Map<String, DataStream> mapDataStream = dg.getMapDataStream();
                Iterator<Map.Entry<String, DataStream>> it = mapDataStream
                        .entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, DataStream> entrysort = it.next();
                    DataStream ds = entrysort.getValue();
                    ChildInfo dsInfo = new ChildInfo();
                    dsInfo.setStrID(ds.getID());
                    dsInfo.setStrCaption(ds.getCaption());
                    dsInfo.setbChecked(false);
                    TreeNode dataStreamNode = new TreeNode(dsInfo.getStrCaption());
                    dataStreamNode.setHasParent(true);
                    dataStreamNode.setLevel(level + 1);
                    dataStreamNode.setChildInfo(dsInfo);
                    dataStreamNode.setParentNode(treeNode);
                    treeNode.addChild(dataStreamNode);
                }
            }
        }
        return listTreeNodes;
    }

    /**
     * Loads groups and their streams for the first main path's ds_index into a LinkedHashMap that
     * keeps query order. A non-empty dsGroup is queried with getDsGroupInfo when isHaveDtName is
     * true and with getDsGroupInfoToCaptionIds otherwise. An empty one returns an empty map when
     * isGroup is true and loads every group of the path when false. No path info gives an empty
     * map.
     */
    private Map<String, DataStreamGroup> getDataStreamGroupInfoFromItemDataDb
            (List<String> dsGroup, boolean isGroup, boolean isHaveDtName) {
        Map<String, DataStreamGroup> mapDataStreamGroup = new LinkedHashMap<String, DataStreamGroup>();
        // 获取db文件数据
        DBItemDataManager dbItemData = DBItemDataManager.getInstance();
        List<MainPath> mPathInfo = dbItemData.getMainPathInfo();
        if (mPathInfo != null && mPathInfo.size() > 0) {
            // 根据数据流组ID获取数据流组名称
            List<DsGroup> ListDsGroup = new ArrayList<DsGroup>();

            if (dsGroup != null && dsGroup.size() != 0) {
                List<DsGroup> groupInfolist;
                if (isHaveDtName) {
                    groupInfolist = dbItemData.getDsGroupInfo(dsGroup,
                            mPathInfo.get(0).getDs_index());
                } else {
                    groupInfolist = dbItemData.getDsGroupInfoToCaptionIds(dsGroup,mPathInfo.get(0).getDs_index());
                }
                if (groupInfolist != null && groupInfolist.size() > 0) {
                    ListDsGroup.addAll(groupInfolist);
                }
            } else {
                if (isGroup) {
                    return mapDataStreamGroup;
                }
                List<DsGroup> groupInfo = dbItemData.getDsGroupInfo(mPathInfo
                        .get(0).getDs_index());
                if (groupInfo != null && groupInfo.size() > 0) {
                    ListDsGroup.addAll(groupInfo);
                }
            }

            if (ListDsGroup.size() > 0) {
                List<String> groupIdStr = new ArrayList<String>();
                for (DsGroup dsGroupIds : ListDsGroup) {
                    groupIdStr.add(dsGroupIds.getGroup_id());
                }
                // Null when no scan library covers these groups; it goes with readAllDataStream
                // into the item query.
                List<String> scanScreenDsDataIds = getFilterDataStreamLib(groupIdStr);
                // 获取groupId所对应的数据流信息
                List<DataStreamItem> ListDataStreamItem = dbItemData.getDataStreamItemsById(
                        groupIdStr, mPathInfo.get(0).getDs_index(), scanScreenDsDataIds, readAllDataStream);
                DataStreamGroup dsGroupInfo;
                for (DsGroup dsGroupId : ListDsGroup) {
                    // Captions are resolved through the string table before they reach the tree.
                    String group = StrTableParse.getString(FunctionList.getMapStrTable(), dsGroupId.getCaption());
                    dsGroupInfo = new DataStreamGroup();
                    dsGroupInfo.setStrID(dsGroupId.getGroup_id());
                    dsGroupInfo.setStrCaption(group);
                    // 组装数据流数据集合
                    Map<String, DataStream> mapDataStream = new LinkedHashMap<String, DataStream>();
                    DataStream dataStreamModel;
                    // 遍历ListDataStreamItem数据取出数据流信息
                    for (DataStreamItem item : ListDataStreamItem) {
                        if (dsGroupId.getGroup_id().equals(item.getGroup_id())) {
                            dataStreamModel = DataSteamItemTransformToDataSteam(item);
                            mapDataStream.put(dataStreamModel.getID(),
                                    dataStreamModel);
                        }
                    }
                    dsGroupInfo.setMapDataStream(mapDataStream);
                    mapDataStreamGroup.put(dsGroupId.getGroup_id(), dsGroupInfo);
                }
            }
        }
        return mapDataStreamGroup;
    }

    /**
     * Tries the group IDs in order and returns the ID list of the first scan library whose group
     * matches; later groups are not consulted after a match. Returns null when there are no
     * libraries, no group IDs or no match.
     */
    private List<String> getFilterDataStreamLib(List<String> DsGroupId) {
        List<ScanDataStreamLib> dataStreamLibs = FunctionList.getScanDataStreamLibs();
        if (dataStreamLibs != null && dataStreamLibs.size() != 0 && DsGroupId != null && DsGroupId.size() > 0) {
            for (String grounpId : DsGroupId) {
                for (ScanDataStreamLib bean : dataStreamLibs) {
                    if (TextUtils.equals(grounpId, bean.getGroupId())) {
                        // The secure ID list is chosen only when ScanConfig.mFlavor equals
                        // "IMS_SECURE".
                        if (TextUtils.equals(ScanConfig.mFlavor, "IMS_SECURE")) {
                            return addReadInfoDataStreamLib(bean, bean.getSecureScanDataIdList());
                        } else {
                            return addReadInfoDataStreamLib(bean, bean.getScanDataIdList());
                        }
                    }
                }
            }
        }
      return null;
    }

    /**
     * Adds, in place, each read-vehicle-info item ID not already in listId, creating the list when
     * it is null. Example: [A, B] with items B and C gives [A, B, C]. With no info items listId is
     * returned unchanged, which may be null.
     */
    private List<String> addReadInfoDataStreamLib(ScanDataStreamLib streamLibBean, List<String> listId) {
        List<ReadVehicleDataInfoItem> readVehicleInfoItemList = streamLibBean.getReadVehicleInfoItemList();
        if (readVehicleInfoItemList != null && readVehicleInfoItemList.size() > 0) {
            for (ReadVehicleDataInfoItem infoItem : readVehicleInfoItemList) {
                String itemId = infoItem.getItemId();
                if (listId != null && !listId.contains(itemId)) {
                    listId.add(itemId);
                    continue;
                }

                // Reached only while listId is null; once created, later items go through the
                // contains check above, so no ID is added twice.
                if (listId == null) {
                    listId = new ArrayList<String>();
                    listId.add(itemId);
                }
            }
        }
        return listId;
    }

    private DataStream DataSteamItemTransformToDataSteam(DataStreamItem item) {
        String strId = item.getId();
        // IDs shorter than four characters are parsed as integers and zero-padded, so "7" becomes
        // "0007" and "42" becomes "0042"; a short non-numeric ID makes Integer.valueOf throw
        // NumberFormatException.
        if (strId.length() < 4) {
            strId = String.format(Locale.ENGLISH, "%04d",
                    Integer.valueOf(strId));
        }
        // The caption column is resolved through the string table, like group captions.
        String captionStr = StrTableParse.getString(
                FunctionList.getMapStrTable(), item.getCaption());
        DataStream dataStreamModel = new DataStream();
        DataStreamParam dataStreamParamModel = new DataStreamParam();
        dataStreamModel.setID(strId);
        dataStreamModel.setCaption(captionStr);
        dataStreamModel.setUnit(item.getUnit());
        dataStreamModel.setMaxValue(item.getMax());
        dataStreamModel.setMinValue(item.getMin());
        dataStreamModel.setUsUnit(item.getUsUnit());
        dataStreamModel.setShowNum(item.getShowNum());
        dataStreamModel.setSaveCsv(item.getSaveCsv());

        dataStreamParamModel.setStrCaculateType(item.getCaculate_type());
        // The command field holds what FunctionList.GetCommandIndexById returns for the item's
        // command ID, not the raw ID.
        dataStreamParamModel.setStrCommand(FunctionList.GetCommandIndexById(item.getCommand_id()));
        dataStreamParamModel.setStrFormat(item.getFormat());
        dataStreamParamModel.setStrFormula(item.getFormula());
        dataStreamParamModel.setStrValidByteNumber(item.getValid_byte_number());
        dataStreamParamModel.setStrValidByteOffset(item.getValid_byte_offset());

        dataStreamModel.setObjDataStreamParam(dataStreamParamModel);
        return dataStreamModel;
    }

    /**
     * Read on the worker thread during the database query, so set it before buildDataStreamList
     * for it to apply to that build.
     */
    public void setReadAllDataStream(boolean isAll) {
        readAllDataStream = isAll;
    }
}

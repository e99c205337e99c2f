/*
 * Builds the list of vehicle groups that have newer program versions available, showing a progress
 * dialog meanwhile. A worker thread walks the menu tree under WorkPath.mMenuPath into a flat list,
 * with each category title followed by its vehicle groups. It then compares the network vehicle
 * list from DBVehicleManager with the version each installed program records locally. Only titles
 * and groups with at least one newer vehicle are kept. Results return through mHandler, which
 * shows the dialog, delivers the filtered groups and then dismisses the dialog, in that order.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.menu.DBVehicleManager;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.view.ILoadLocalVehicleGroupView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleGroupListXmlParser;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadLocalVehicleGroupDataPresenter implements Runnable {
    private static final String TAG = "LoadLocalVehicleGroupDataPresenter";
    private ILoadLocalVehicleGroupView mView;
    private Context mContext;
    /**
     * A new thread is created for each loadLocalVehicleGroup call.
     */
    private Thread mLoadThread;
    /** 加载本地车型数据开始 */
    private static final int LOAD_MENU_DATA_START = 0;
    /** 加载本地车型数据完成 */
    private static final int LOAD_MENU_DATA_COMPLETE = 1;
    /** 加载本地车型数据失败 */
    private static final int LOAD_MENU_DATA_FAILED = 2;
    /** 取消加载进度 */
    private static final int LOAD_MENU_DATA_PROGESS_UPDATE = 3;

    /** 分类分组后车型集合 */
    private List<VehicleGroup> mUpdateVehicleGroups = new ArrayList<>();

    /**
     * The context is taken from the view here, so the view must already have its activity.
     */
    public LoadLocalVehicleGroupDataPresenter(ILoadLocalVehicleGroupView iLoadLocalVehicleGroupView) {
        mView = iLoadLocalVehicleGroupView;
        mContext = mView.getActivity();
    }

    /**
     * 加载本地车型数据
     */
    public void loadLocalVehicleGroup() {
        // The start message is queued before the worker starts, so the progress dialog is
        // requested before any result.
        mHandler.sendEmptyMessage(LOAD_MENU_DATA_START);
        mLoadThread = new Thread(this);
        mLoadThread.start();
    }

    @Override
    public void run() {
        parseXmlData();
    }

    /**
     * 解析xml数据
     */
    private void parseXmlData() {
        // Flat output: each category title followed by its vehicle groups, in Menu.xml order.
        List<VehicleGroup> mVehicleGroups = new ArrayList<>();
        //解析出车型分组title和车型信息
        try {
            // Any exception ends the walk, keeps what was collected so far, and still lets the
            // update check below run.
            Map<String, StrTable> strTableMap = new HashMap<>();
            List<VehicleMenu> mMenuXmlDataList = new ArrayList<>();
            List<VehicleGroup> mVehicleGroupList;
            // The top-level Menu.xml lists the categories, which sideParse returns as title
            // entries.
            Map<String, StrTable> strTableMapInherent = StrTableParse.parse(WorkPath.mMenuPath, "StrTable.txt", false);
            List<VehicleGroup> vehicleGroupListTitle = new VehicleGroupListXmlParser(strTableMapInherent).sideParse(WorkPath.mMenuPath + "Menu.xml");
            for (int i = 0; i < vehicleGroupListTitle.size(); i++) {
                VehicleGroup titleVehicleGroup = new VehicleGroup();
                // A new item holding only the caption marks where a category starts in the flat
                // list.
                titleVehicleGroup.setCaption(vehicleGroupListTitle.get(i).getCaption());
                titleVehicleGroup.setGourpItemType(VehicleGroup.ITEM_TYPE_TITLE);
                mVehicleGroups.add(titleVehicleGroup);
                // Paths are plain concatenation, so mMenuPath must end with a separator; each
                // level appends its path plus "/", as in mMenuPath + "<category>/<group>/".
                String mMenuPath = WorkPath.mMenuPath + (vehicleGroupListTitle.get(i)).getPath() + "/";
                strTableMap = new HashMap<>();
                strTableMap = StrTableParse.parse(mMenuPath, "StrTable.txt", false);
                mVehicleGroupList = new VehicleGroupListXmlParser(strTableMap).parse(mMenuPath + "Menu.xml");
                // Skips this category only; the remaining categories are still loaded.
                if (mVehicleGroupList == null) {//判断车型菜单组是否为空
                    // The title added above stays without groups; getUpdateVehicleGroups later
                    // leaves out titles with no matching groups.
                    continue;
                }
                for (int j = 0; j < mVehicleGroupList.size(); j++) {
                    // Each group takes its category's type, which getUpdateVehicleGroups compares
                    // with the start of a vehicle's client path.
                    mVehicleGroupList.get(j).setType(vehicleGroupListTitle.get(i).getType());
                    mMenuPath = WorkPath.mMenuPath + (vehicleGroupListTitle.get(i)).getPath() + "/" + (mVehicleGroupList.get(j)).getPath() + "/";
                    strTableMap = StrTableParse.parse(mMenuPath, "StrTable.txt", false);
                    mMenuXmlDataList = new VehicleListXmlParser(mContext, strTableMap).parseMenuList(mMenuPath, "Menu.xml", false);
                    for (int k = 0; k < mMenuXmlDataList.size(); k++) {
                        String path = mMenuPath + (mMenuXmlDataList.get(k)).getPath() + "/";
                        // Menus whose path contains "All/" are not expanded. Every other menu's
                        // own Menu.xml supplies vehicle menus appended to the group, and these
                        // later provide brand captions and icons.
                        if (!path.contains("All/")) {
                            strTableMap = StrTableParse.parse(path, "StrTable.txt", false);
                            List<VehicleMenu> mVehicleMenus = new VehicleListXmlParser(mContext, strTableMap).parseMenuList(path, "Menu.xml", false);
                            mVehicleGroupList.get(j).getVehicleVehicleMenus().addAll(mVehicleMenus);
                        }
                    }
                    mVehicleGroupList.get(j).setGourpItemType(VehicleGroup.ITEM_TYPE_VEHICLE);
                    mVehicleGroups.add(mVehicleGroupList.get(j));
                }
            }
        } catch (Exception e) {
        }

        //判断是否有车型更新
        List<VehicleData> vehicleDataListNet = DBVehicleManager.getInstance().getNetVehicleData();
        List<VehicleData> vehicleDataListUpDate = getNewVehicleData(vehicleDataListNet);
        // Written on the worker thread before the complete message is sent, and read by the
        // handler when it handles that message.
        mUpdateVehicleGroups = getUpdateVehicleGroups(vehicleDataListUpDate, mVehicleGroups);
        mHandler.sendEmptyMessage(LOAD_MENU_DATA_COMPLETE);
    }

    /**
     * Returns clones of the network entries for which VersionUtils.checkVersionNew reports maxver
     * as newer than the local version; a null input yields an empty list.
     */
    private List<VehicleData> getNewVehicleData(List<VehicleData> vehicleDataListNet) {
        List<VehicleData> vehicleDataListUpdate = new ArrayList<>();
        if (vehicleDataListNet == null) {
            return vehicleDataListUpdate;
        }
        for (int i = 0; i < vehicleDataListNet.size(); i++) {
            String clientPath = vehicleDataListNet.get(i).getClientPath().replace("\\", "/");
            // The installed version is read from Car_Type_Num.txt in the program folder named by
            // the client path, with backslashes turned into forward slashes.
            File file = new File(WorkPath.mDiagnosisProgramPath + File.separator + clientPath + File.separator + "Car_Type_Num.txt");
            String verinfo = "";
            if (file.exists()) {
                // The local version is the third comma-separated field of the file's first line;
                // without the file or that field an empty version string is compared.
                try {
                    String[] str = MapVehicleAnalysis.TxtFileParse(file).get(0).split(",");
                    verinfo = str[2];
                } catch (IndexOutOfBoundsException e) {
                    verinfo = "";
                }
            }
            boolean isNeed = VersionUtils.checkVersionNew(verinfo, vehicleDataListNet.get(i).getMaxver());
            if (isNeed) {
                VehicleData tempVehicleData = (VehicleData) vehicleDataListNet.get(i).clone();
                // Entries whose clone comes back null are left out.
                if (tempVehicleData != null) {
                    vehicleDataListUpdate.add(tempVehicleData);
                }
            }
        }
        return vehicleDataListUpdate;
    }

    /**
     * Keeps a title only if at least one of its vehicle groups matches an update. Groups wait in
     * needAddToUpdateVehicleGroups until the next title, or the last element, flushes them behind
     * their title. Example: for [T1, G1, G2, T2, G3] where only G1 matches, T2 flushes T1 and G1;
     * G3 at the end finds nothing buffered, so the result is [T1, G1].
     */
    private List<VehicleGroup> getUpdateVehicleGroups(List<VehicleData> vehicleDataList, List<VehicleGroup> mVehicleGroups) {
        List<VehicleGroup> updateVehicleGroups = new ArrayList<>();//分组完毕的车型集合
        List<VehicleGroup> needAddToUpdateVehicleGroups = new ArrayList<>();//班组完毕的集合(某title下整个为空，则不添加进更新集合)
        VehicleGroup itemTitle = null;//车型title

        for (int i = 0; i < mVehicleGroups.size(); i++) {
            if (mVehicleGroups.get(i).getGourpItemType() == VehicleGroup.ITEM_TYPE_TITLE) {
                //当前group是tile
                if (needAddToUpdateVehicleGroups.size() != 0) {//title下面有车型
                    if (itemTitle != null) {
                        updateVehicleGroups.add(itemTitle);
                    }
                    updateVehicleGroups.addAll(needAddToUpdateVehicleGroups);
                    needAddToUpdateVehicleGroups.clear();
                }
                itemTitle = mVehicleGroups.get(i);
            } else {
                //当前group是vehicle
                List<VehicleData> tempVehicleDataList = new ArrayList<>();//当前分组下返回的车型集合
                String caption = mVehicleGroups.get(i).getCaptionStr().getStrChinese();
                String vehicleGroupType = mVehicleGroups.get(i).getType();//所属分类
                int count = 0;//未下载文件
                int temp = 0;//待更新文件
                List<VehicleMenu> vehicleVehicleMenus = mVehicleGroups.get(i).getVehicleVehicleMenus();//当前车型所有子菜单
                for (int j = 0; j < vehicleDataList.size(); j++) {
                    VehicleData vehicleData = vehicleDataList.get(j);
                    // A vehicle belongs to this group when its Chinese name equals the group's
                    // Chinese caption and its client path starts, ignoring case, with the group's
                    // type.
                    if (vehicleData.getCn().equals(caption) && vehicleGroupType.equalsIgnoreCase(vehicleData.getClientPath().substring(0, vehicleGroupType.length()))) {
                        //名称与所属分类都匹配的车型
                        if (caption.equals("新能源诊断")) {
                            // Diagnostic logging for one caption; it does not change the result.
                            LogUtil.di("LoadLocalVehicle", "vehicleData.getVehicleBrand():" + vehicleData.getVehicleBrand());
                        }
                        // Brand and icon are replaced from the first sub-menu whose Chinese
                        // caption equals the brand; without a match both stay as received.
                        for (int k = 0; k < vehicleVehicleMenus.size(); k++) {
                            VehicleMenu vehicleMenu = vehicleVehicleMenus.get(k);
                            if (caption.equals("新能源诊断")) {
                                LogUtil.di("LoadLocalVehicle", "localMenu.getCaptionStrTable().getStrChinese():" + vehicleMenu.getCaptionStrTable().getStrChinese());
                            }
                            if ((vehicleMenu.getCaptionStrTable().getStrChinese()).equals(vehicleData.getVehicleBrand())) {
                                vehicleData.setIconName(vehicleMenu.getIcon());
                                vehicleData.setVehicleBrand(vehicleMenu.getCaption());
                                break;
                            }
                        }
                        tempVehicleDataList.add(vehicleData);//统计所有车型
                        String clientPath = vehicleData.getClientPath().replace("\\", "/");
                        File file = new File(WorkPath.mDiagnosisProgramPath + File.separator + clientPath + File.separator + "Car_Type_Num.txt");
                        // An existing Car_Type_Num.txt means an older version is installed and
                        // awaits update; a missing one means the vehicle was never downloaded.
                        // Example: three matches, two of them with the file, give countUpLoad 2
                        // and countNewLoad 1.
                        if (file.exists()) {
                            temp++;
                        } else {
                            //本地不存在，未下载
                            count++;
                        }
                    }
                }
                if (tempVehicleDataList.size() > 0) {
                    // The input group object itself is changed; groups without matches keep their
                    // old vehicle data and are left out of the result.
                    mVehicleGroups.get(i).getVehicleDatas().clear();
                    mVehicleGroups.get(i).getVehicleDatas().addAll(tempVehicleDataList);
                    //将本地更新未下载的文件夹数  赋值给数据
                    mVehicleGroups.get(i).setCountNewLoad(count);
                    //将本地待更新的文件数  赋值给数据
                    mVehicleGroups.get(i).setCountUpLoad(temp);
                    needAddToUpdateVehicleGroups.add(mVehicleGroups.get(i));
                }
                // The last element must flush the buffer because no later title will; a trailing
                // title with no groups is never added.
                if (i == mVehicleGroups.size() - 1 && needAddToUpdateVehicleGroups.size() != 0) {
                    //最后一个，没有title但存在车型
                    if (itemTitle != null) {
                        updateVehicleGroups.add(itemTitle);
                    }
                    updateVehicleGroups.addAll(needAddToUpdateVehicleGroups);
                    needAddToUpdateVehicleGroups.clear();
                }
            }
        }
        return updateVehicleGroups;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the presenter,
     * and that thread needs a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MENU_DATA_START:
                    mView.showLoadProgress();
                    break;
                case LOAD_MENU_DATA_COMPLETE:
                    mView.loadLocalVehicleGroupResult(true, mUpdateVehicleGroups);//更新车型数据
                    // Dismissal is queued after the result, so the view receives the groups before
                    // the dialog closes.
                    mHandler.sendEmptyMessage(LOAD_MENU_DATA_PROGESS_UPDATE);
                    break;
                case LOAD_MENU_DATA_PROGESS_UPDATE:
                    mView.LoadProgressDismiss();//取消加载对话框
                    break;
                case LOAD_MENU_DATA_FAILED:
                    mView.loadLocalVehicleGroupResult(false, mUpdateVehicleGroups);//更新失败
                    break;
            }

        }
    };
}

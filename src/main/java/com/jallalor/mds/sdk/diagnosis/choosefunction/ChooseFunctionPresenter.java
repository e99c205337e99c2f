/*
 * Builds and drives the expandable function menu of a diagnosis program. startLoadFunctions shows
 * a loading state and then, on a worker thread, parses StrTable.txt and the main menu XML from
 * mCurrentPath, filters top-level items by the protocol's MAIN_MENU list, collects the VIN and
 * initializes protocol configuration; only then does the handler deliver the list to the view.
 * functionMenuList is a flat list in which each expanded element is directly followed by its
 * deeper descendants. Item clicks either expand or collapse that range, or start analysis of a
 * leaf function on the AnalysePresenter. quitFunction decides between returning to the main screen
 * and queuing an exit function.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.menu.DBItemDataManager;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.MDSMenu;
import com.jallalor.mds.sdk.xml.model.Main;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.parser.MainXmlParse;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ChooseFunctionPresenter {
    /**
     * Message codes for LoadFunctionListHandler: LOAD_OVER shows the finished list, LOAD_INIT
     * shows the loading view.
     */
    private final int LOAD_OVER = 1;
    private final int LOAD_INIT = 2;
    private String programPath;
    private String mCurrentPath = "";
    private String mVehicleinfo = "";
    private String mQuitFunction;//离开模块进入的模块
    private boolean isManual = false;
    private IChooseFunctionView mView;
    /**
     * Filled by the worker thread, then read and edited by the handler, click and refresh methods;
     * kept in display order.
     */
    private List<MyTreeElement> functionMenuList = new ArrayList<MyTreeElement>();//功能菜单列表
    private boolean isEncryption = false;

    /**
     * programPath is the program root stripped from the database system path; isEncryption is
     * passed on to the database manager.
     */
    public ChooseFunctionPresenter(String programPath, boolean isEncryption, String currentPath, String quitFunction, boolean isManual, IChooseFunctionView view) {
        this.programPath = programPath;
        this.isEncryption = isEncryption;
        this.mCurrentPath = currentPath;
        this.mQuitFunction = quitFunction;
        this.isManual = isManual;
        this.mView = view;
    }

    /**
     * Delegates with a null programPath and encryption turned on.
     */
    public ChooseFunctionPresenter(String currentPath, String quitFunction, boolean isManual, IChooseFunctionView view) {
        this(null, true, currentPath, quitFunction, isManual, view);
    }

    public void startLoadFunctions() {
        // The literal 2 is LOAD_INIT, so the loading view is queued before the worker starts.
        LoadFunctionListHandler.sendEmptyMessage(2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFunctionList();
            }
        }).start();
    }

    /**
     * Created without an explicit Looper, so it binds to the Looper of the thread that builds the
     * presenter; view calls run there rather than on the worker.
     */
    private Handler LoadFunctionListHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_OVER:
                    mView.showFunctionList(functionMenuList, mVehicleinfo);
                    break;
                case LOAD_INIT:
                    mView.showLoading();
                    break;
            }
        }
    };

    /**
     * 刷新列表
     *
     * @param analysePresenter
     */
    public void showMeasuredUpdate(UIShowData analysePresenter, int currentFunPos) {
        // The returned elements go right after the current item, in order, e.g. currentFunPos 3
        // with two children puts them at 4 and 5 and shifts later items down.
        List<MyTreeElement> list = ChooseFunctionUtils.measureTreeElement(analysePresenter, functionMenuList, currentFunPos);
        for (int i = 0; i < list.size(); i++) {
            functionMenuList.add(currentFunPos + 1 + i, list.get(i));
        }
        mView.updateFunctionList(functionMenuList);
    }

    public void handleOnItemClick(int position, String m_vehicleinfo, IntentTitleLeader m_strTitle, AnalysePresenter analysePresenter) {
        //当该菜单无下级，进入这里
        if (!functionMenuList.get(position).isMhasChild()) {
            // A leaf starts diagnosis: protocol data is cleared, the function unit is looked up by
            // the element's data string, and the presenter gets its context before the unit is
            // queued and analysis starts. If no unit matches, only the list refresh at the end
            // happens.
            ProtocolDataMap.clear();
            MyTreeElement treeElement = functionMenuList.get(position);
            FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(treeElement
                    .getStrData());
            if (functionUnit != null) {
                analysePresenter.setVehicleInfo_VW(m_vehicleinfo);
                analysePresenter.setFunctionId(treeElement.getStrID());
                analysePresenter.setIntentTitleLeader(m_strTitle);
                analysePresenter.setFunctionMenuList(functionMenuList);
                analysePresenter.setSelectFunctionMenu(treeElement);
                analysePresenter.setFunctionPath(mCurrentPath);
                analysePresenter.putAnalyseQueue(functionUnit);
                analysePresenter.startAnalyse();

                // Logs the active path, then the VCI version fields when VCI info is available.
                LogSaveUtils.getInstance().saveDiagLog("ActivePath:" + mCurrentPath);
                //保存vci版本信息至log中
                VciInfo vciInfo = VciUpdate.getInstance().getVciInfo();
                if (vciInfo != null) {
                    String vciVersionFormat = "Vci PcbV：%s SnName:%s AppV:%s SdkV:%s";
                    String vciVersionInfo = String.format(vciVersionFormat, vciInfo.getPcbVersion(), vciInfo.getSnName(), vciInfo.getAppVersion(), vciInfo.getSdkVersion());
                    LogSaveUtils.getInstance().saveDiagLog(vciVersionInfo);
                }

            }
        } else {
            //如果已经是展开的,则折叠
            if (functionMenuList.get(position).isExpanded() == true) {
                functionMenuList.get(position).setExpanded(false);
                MyTreeElement treeElement = functionMenuList.get(position);
                List<MyTreeElement> removeList = new ArrayList<MyTreeElement>();
                // Removes the following entries while their level is deeper than the clicked one,
                // e.g. levels 0,1,2,1,0 with a click on the first entry remove the next three and
                // stop at the second level 0 entry.
                for (int i = position + 1; i < functionMenuList.size(); i++) {
                    if (treeElement.getLevel() < functionMenuList.get(i)
                            .getLevel()) {
                        removeList.add(functionMenuList.get(i));
                    } else {
                        break;
                    }
                }
                functionMenuList.removeAll(removeList);
            } else {
                functionMenuList.get(position).setExpanded(true);
                int level = functionMenuList.get(position).getLevel();
                String strFunction = functionMenuList.get(position)
                        .getStrData();
                String parent = functionMenuList.get(position).getParent();

                // Children go one level deeper and are inserted right after the clicked entry in
                // menu order; their parent is reset to the clicked entry's function string.
                int strLevel = level + 1;
                MDSMenu mdsMenu = FunctionList.getMapMenu().get(strFunction);
                if (mdsMenu != null) {
                    List<MDSMenu> treeMenu = mdsMenu
                            .getVectorChildren();
                    if (treeMenu != null) {
                        for (int i = 0; i < treeMenu.size(); i++) {
                            MyTreeElement element = ChooseFunctionUtils.getTreeItem(
                                    treeMenu.get(i), parent, strLevel);
                            element.setParent(strFunction);
                            functionMenuList.add(position + 1 + i, element);
                        }
                    }
                }
            }
        }
        mView.updateFunctionList(functionMenuList);
    }

    /**
     * Returns true when the caller should go back to the main screen; in either case the protocol
     * library file is deleted before returning.
     */
    public boolean quitFunction(Context context, AnalysePresenter analysePresenter) {
        boolean isBackMain = true;//默认返回主界面
        // In manual mode, or when there is no exit function id, the caller goes back to the main
        // screen.
        if (!isManual && !TextUtils.isEmpty(mQuitFunction)) {
            FunctionUnit unit = FunctionList.GetFunctionUnitById(mQuitFunction);
            if (unit != null) {
                // 跳转到【退出功能】前，重新把网关已扫描的系统放入
                Vector<Byte> protocoldatas = ProtocolDataMap.getProtocolScanDataByLabel("UpdateSystemsInfo");

                // Prefers the "UpdateSystemsInfo" scan data and falls back to "scan_gateway" when
                // that is absent; the result may still be null.
                if (protocoldatas == null) {
                    protocoldatas = ProtocolDataMap.getProtocolScanDataByLabel("scan_gateway");
                }
                analysePresenter.setSystemByteVector(protocoldatas);
                analysePresenter.putAnalyseQueue(unit);
                isBackMain = false;
            }
        }
        //退出前删除so文件
        ProtocolSo.getInstance().deleteSoFile();

        return isBackMain;
    }

    /**
     * 初始化协议
     */
    private void initProtocolCinfig(boolean isManual) {
        // Manual mode skips all protocol configuration.
        if (isManual) {
            return;
        }
        ProtocolConfigInit.InitCommand();
        ProtocolConfigInit.InitDTCConfig();
        ProtocolConfigInit.InitFreezeDTCConfig();
        ProtocolConfigInit.InitFreezeDSConfig();
        ProtocolConfigInit.InitECUInformationFormula();
        ProtocolConfigInit.InitFreezeFrameDSFormula();
    }

    private void getVehicleInfo(Map<String, List<String>> protocolData) {
        if (protocolData == null) {
            return;
        }
        List<String> data = protocolData.get("VIN");
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Appends each VIN piece to mVehicleinfo without a separator and without clearing
                // it first, so a second load adds onto the first result.
                mVehicleinfo += data.get(i);
            }

        }
    }

    private void getMenuList(Main xmlTreeData, Map<String, List<String>> protocolData) {
        if (xmlTreeData == null) {
            return;
        }

        List<String> dataList;
        if (protocolData != null) {
            dataList = protocolData.get("MAIN_MENU");
        } else {
            dataList = null;
        }
        MDSMenu rootMenu = xmlTreeData.getMainMenu();
        if (rootMenu != null) {
            List<MDSMenu> allItem = rootMenu.getVectorChildren();
            if (allItem != null) {
                for (int i = 0; i < allItem.size(); i++) {
                    // With a non-empty MAIN_MENU list, only top-level items whose ID appears in it
                    // are added, in XML order, and an ID listed twice adds the item twice.
                    // Otherwise every top-level item is added; each is at level 0 with parent "0".
                    if (dataList != null && dataList.size() != 0) {
                        for (int j = 0; j < dataList.size(); j++) {
                            if (allItem.get(i).getID().equals(dataList.get(j))) {
                                MyTreeElement element = ChooseFunctionUtils.getTreeItem(allItem.get(i), "0", 0);
                                if (element != null) {
                                    functionMenuList.add(element);
                                }
                            }
                        }
                    } else {
                        MyTreeElement element = ChooseFunctionUtils.getTreeItem(allItem.get(i), "0", 0);
                        if (element != null) {
                            functionMenuList.add(element);
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载功能菜单列表
     */
    private void loadFunctionList() {
        DBItemDataManager dbItemDataManager = DBItemDataManager.getInstance();
        dbItemDataManager.init(programPath, isEncryption);
        // When a database exists, its system path is the parsed current path minus the program
        // root, e.g. root "/p" (length 2) and parsed path "/p/sys/" give "/sys/".
        if (dbItemDataManager.isHaveDB()) {
            int programPathLen = programPath.length();
            dbItemDataManager.setSystemPath(FileUtil.parsePath(mCurrentPath).substring(programPathLen));
        }

        //加载功能StrTable.txt---------------------------------------------------
        Map<String, StrTable> mapStrTable = StrTableParse.parse(mCurrentPath, "StrTable.txt", DebugState.getInstance().isEncrypted());
        // The string table is set globally before the main menu is parsed, because the parser and
        // later function lookups use it.
        FunctionList.setMapStrTable(mapStrTable);
        //解析主菜单------------------------------------------------
        MainXmlParse mainXmlParse = new MainXmlParse(mapStrTable);
        Main main = mainXmlParse.parseMain(mCurrentPath);

        // Menu, VIN and protocol setup run in this order on the worker thread, and LOAD_OVER is
        // sent only afterwards, so the view sees the finished list.
        getMenuList(main, ProtocolDataMap.mapGetProtocol);

        getVehicleInfo(ProtocolDataMap.mapGetProtocol);

        initProtocolCinfig(isManual);

        LoadFunctionListHandler.sendEmptyMessage(LOAD_OVER);
    }

}

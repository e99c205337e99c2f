/*
 * Parses the menu tree under one directory on a worker thread and passes the resulting VehicleMenu
 * list to the view on the handler thread. String tables and Menu.xml files are read with the
 * encryption flag. Leaf menus whose folder holds a StrTable.txt get their children loaded from
 * that folder. The top-level list is then narrowed to the IDs of a DynamicMenu, if one was set
 * beforehand. Loading begins with SHOW_MENU_LOADING and ends with LOAD_MENU_LIST_OVER, or with
 * SECRET_ERROR_WITH_CARTYPENUM when the encryption check fails.
 */
package com.jallalor.mds.sdk.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.protocol.DynamicMenu;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.view.ILoadMenuXmlDataView;
import com.jallalor.mds.sdk.xml.model.StrTable;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description 加载选择车系，车型的数据
 */

public class LoadMenuXmlData implements Runnable {
    private static final String TAG = "LoadMenuXmlData";
    private ILoadMenuXmlDataView mView;
    /** 车型菜单xml数据集合 */
    private List<VehicleMenu> mMenuXmlDataList = new ArrayList<VehicleMenu>();
    /** 菜单文件所在路径 */
    private String mFunciontPath;
    private String mDiagnosisProgramPath;
    /**
     * Passed to every parse, so string tables and Menu.xml files are all read with the same
     * setting.
     */
    private boolean mIsEncryption = false;
    private boolean mIsVehicleMenu = true;//是否vehicleMenu
    private Thread mOnLoadThread;
    /** 加载车型管理列表结束 */
    private static final int LOAD_MENU_LIST_OVER = 0;
    /** 菜单路径加密状态异常 */
    private static final int SECRET_ERROR_WITH_CARTYPENUM = 1;
    /** 等待菜单列表加载效果 */
    private static final int SHOW_MENU_LOADING = 2;
    private Context context;

    public LoadMenuXmlData(Context context, ILoadMenuXmlDataView iLoadCountryDataView) {
        mView = iLoadCountryDataView;
        this.context = context;
    }

    public void loadMenuXmlData(String diagnosticpaht, String functionpath, boolean isEncryption) {
        // This overload passes false for isVehicleMenu.
        loadMenuXmlData(diagnosticpaht, functionpath, isEncryption, false);
    }

    /**
     * The first path is stored in mFunciontPath and is the directory that gets parsed; the second
     * goes to mDiagnosisProgramPath. Each call starts a new thread, which replaces
     * mMenuXmlDataList.
     */
    public void loadMenuXmlData(String diagnosticpaht, String functionpath, boolean isEncryption, boolean isVehicleMenu) {

        // Posted first, so the view shows loading before the result arrives.
        mHandler.sendEmptyMessage(SHOW_MENU_LOADING);
        this.mIsVehicleMenu = isVehicleMenu;
        this.mFunciontPath = diagnosticpaht;
        mDiagnosisProgramPath = functionpath;
        this.mIsEncryption = isEncryption;
        mOnLoadThread = new Thread(this);
        mOnLoadThread.start();
    }

    /**
     * 子线程中加载国家菜单xml数据
     */
    @Override
    public void run() {
        parseCountryData();
    }

    /**
     * 解析国家菜单xml数据
     */
    private void parseCountryData() {
        // When getEncryptState returns 1, nothing is parsed and the view receives the list as it
        // stands: empty on a first load, or the previous result.
        if (FunctionCrypto.getEncryptState(mFunciontPath) == 1) {//加密状态异常，不解析
            mHandler.sendEmptyMessage(SECRET_ERROR_WITH_CARTYPENUM);
            return;
        }

        Map<String, StrTable> strTableMap = new HashMap<String, StrTable>();
        strTableMap = StrTableParse.parse(mFunciontPath, "StrTable.txt", mIsEncryption);
        mMenuXmlDataList = new VehicleListXmlParser(context, strTableMap).parseMenuList(mFunciontPath, "Menu.xml", mIsEncryption);
        // Leaf menus are expanded in place before filtering, so the kept menus carry their new
        // children.
        dealVehicleMenu(mMenuXmlDataList);
        List<VehicleMenu> vehicleMenus = getDynamicMenu(mMenuXmlDataList);
        // An empty filter result keeps the full list, so with no dynamic set or no matching ID
        // every menu is shown. Example: IDs of two of five top-level menus leave those two, while
        // IDs of none leave all five.
        if (vehicleMenus.size() > 0) {
            mMenuXmlDataList.clear();
            mMenuXmlDataList.addAll(vehicleMenus);
        }

        mHandler.sendEmptyMessage(LOAD_MENU_LIST_OVER);//通知主界面解析完成
    }

    /**
     * Recurses into menus that already have children. A leaf gets children only when its path
     * folder contains StrTable.txt, and those new children are not expanded further in this pass.
     */
    private void dealVehicleMenu(List<VehicleMenu> mMenuXmlDataList) {
        if (mMenuXmlDataList == null || mMenuXmlDataList.size() == 0) {
            return;
        }
        for (int i = 0; i < mMenuXmlDataList.size(); i++) {
            VehicleMenu childVehicleMenu = mMenuXmlDataList.get(i);
            if (childVehicleMenu == null) {
                continue;
            }
            if (childVehicleMenu.getChilds() == null || childVehicleMenu.getChilds().size() == 0) {
                if (childVehicleMenu.getPath() != null) {
                    String clientPath = childVehicleMenu.getPath().replace("\\", "/");
                    File file = new File(mFunciontPath + File.separator + clientPath + File.separator + "StrTable.txt");
                    if (file.exists()) {
                        Map<String, StrTable> strTableMap = StrTableParse.parse(mFunciontPath + File.separator + clientPath, "StrTable.txt", mIsEncryption);
                        // The parent menu is handed to the parser along with the child menus'
                        // folder.
                        List<VehicleMenu> mVehicleMenus = new VehicleListXmlParser(context, strTableMap, childVehicleMenu).parseMenuList(mFunciontPath + File.separator + clientPath, "Menu.xml", mIsEncryption);
                        childVehicleMenu.setChilds(mVehicleMenus);
                    }
                }
            } else {
                dealVehicleMenu(childVehicleMenu.getChilds());
            }
        }
    }

    /**
     * Bound to the Looper of the thread that constructs this object; both result cases deliver
     * mMenuXmlDataList.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_MENU_LIST_OVER:
                    mView.onLoadMenuXmlDataResult(mMenuXmlDataList);
                    break;
                case SHOW_MENU_LOADING:
                    mView.showMenuLoading();
                    break;
                case SECRET_ERROR_WITH_CARTYPENUM:
                    mView.onLoadMenuXmlDataResult(mMenuXmlDataList);
                    break;
            }
        }
    };

    /** 动态更新车型 */
    private DynamicMenu mDynamicMenu;

    public boolean getIsHaveDynamicMenu() {
        if (mDynamicMenu != null && mDynamicMenu.getDynamicMenus() != null && mDynamicMenu.getDynamicMenus().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must be set before loadMenuXmlData, since the worker thread reads it while filtering.
     */
    public void setDynamicMenu(DynamicMenu dynamicMenu) {
        this.mDynamicMenu = dynamicMenu;
    }

    /**
     * Filters only the top level by menu ID and keeps the original order; children are not
     * checked.
     */
    private List<VehicleMenu> getDynamicMenu(List<VehicleMenu> menuXmlDataList) {
        List<VehicleMenu> menuXmlList = new ArrayList<>();
        if (mDynamicMenu != null && mDynamicMenu.getDynamicMenus() != null && mDynamicMenu.getDynamicMenus().size() > 0) {
            for (VehicleMenu menu : menuXmlDataList) {
                String munuId = menu.getMunuId();
                if (mDynamicMenu.getDynamicMenus().contains(munuId)) {
                    menuXmlList.add(menu);
                }
            }
        }
        return menuXmlList;
    }
}

/*
 * Builds the default entry menu for a software version and hands the first usable menu item to a
 * callback. format first tries DBResourcesManager; if it initialises, the first-floor items
 * flagged "0", "2" or empty are kept, and the first one is reported at once. Otherwise
 * LoadMenuXmlData starts with this presenter as its view. Its result arrives later in
 * onLoadMenuXmlDataResult, which uses the position saved by format to pick a top-level entry and
 * reports that entry's first child. Both paths dismiss the progress dialog and store the chosen
 * list in mVehicleMenuList.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.menu.DBResourcesManager;
import com.jallalor.mds.sdk.presenter.LoadMenuXmlData;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.view.ILoadMenuXmlDataView;
import com.jallalor.mds.sdk.widget.CustomProgress;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.ArrayList;
import java.util.List;

public class DsObdScanFormatMenuPresenter implements ILoadMenuXmlDataView {

    /**
     * Index into the XML result's top-level list; only onLoadMenuXmlDataResult reads it, so format
     * must set it before that load completes.
     */
    private int mPosition;
    private IDsObdScanFormatMenuCallback mCallback;
    private Activity mActivity;
    private SharedFileUtils mSharedFileUtils;

    private List<VehicleMenu> mVehicleMenuList;

    public DsObdScanFormatMenuPresenter(Activity activity, SharedFileUtils sharedFileUtils){
        mActivity = activity ;
        mSharedFileUtils = sharedFileUtils ;
    }

    public void format(int position, String versionNo, IDsObdScanFormatMenuCallback callback) {
        mPosition = position ;
        mCallback = callback ;
        //查询菜单数据 ，转换成默认的菜单界面
        boolean isDebug = !DebugState.getInstance().getDebugState(versionNo);
        DBResourcesManager instance = DBResourcesManager.getInstance();
        // This path fills mVehicleMenuList and reports its first entry through the callback. The
        // XML path reports back from onLoadMenuXmlDataResult.
        if(instance.init(versionNo, isDebug)){
            List<VehicleMenu> firstFloorMenu = instance.getVehicleMenu(DBResourcesManager.FIRST_FLOOR_MENU);
            List<VehicleMenu> menu = new ArrayList<>() ;
            for(VehicleMenu vehicleMenu : firstFloorMenu){
                // Keeps items whose flag is "0", "2" or empty; for example, flags "0", "1", "2"
                // keep the first and third items.
                if(vehicleMenu.getFlag().equals("0") || vehicleMenu.getFlag().equals("2") || TextUtils.isEmpty(vehicleMenu.getFlag())){
                    menu.add(vehicleMenu);
                }
            }
            mVehicleMenuList = menu ;
            CustomProgress.dismissDialog();
            if(mCallback != null){
                if(menu.isEmpty()){
                    mCallback.formatMenuFailure("解析菜单错误，可能缺少密钥文件，可尝试删除诊断软件重新到升级管理界面下载。");
                }else{
                    mCallback.formatMenuSuccess(menu.get(0));
                }
            }
        }else{
            // Asynchronous fallback; the loaded menu comes back through onLoadMenuXmlDataResult on
            // this presenter.
            new LoadMenuXmlData(mActivity, this).loadMenuXmlData(versionNo, versionNo, isDebug, false);
        }
    }

    @Override
    public void onLoadMenuXmlDataResult(List<VehicleMenu> vehicleMenus) {
        // A null or empty list ends with the same failure message as an empty filtered list in
        // format.
        if(vehicleMenus == null || vehicleMenus.size() == 0){
            CustomProgress.dismissDialog();
            if(mCallback != null){
                mCallback.formatMenuFailure("解析菜单错误，可能缺少密钥文件，可尝试删除诊断软件重新到升级管理界面下载。");
            }
        }else {
            CustomProgress.dismissDialog();
            // Takes the top-level entry at the position given to format and reports the first of
            // its children; the children list is kept as mVehicleMenuList.
            List<VehicleMenu> childs = vehicleMenus.get(mPosition).getChilds();
            mVehicleMenuList = childs ;
            VehicleMenu childVehicleMenu = childs.get(0);
            if (mCallback != null) {
                mCallback.formatMenuSuccess(childVehicleMenu);
            }
        }


    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }

    /**
     * Left empty: this presenter does nothing when the loader asks for loginAgain or
     * showMenuLoading.
     */
    @Override
    public void loginAgain() {

    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void showMenuLoading() {

    }
}

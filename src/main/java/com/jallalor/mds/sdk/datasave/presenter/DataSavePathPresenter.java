/*
 * Creates the on-disk layout for saved data. initDataSavePath builds <mds
 * path>/DATASAVE/<function>/<user name>/ one level at a time and records the function level in
 * WorkPath.mDataSavePath. It then fills the user folder with the type/function subfolders and
 * points the database at it, which needs a logged-in user stored as JSON. setPathIfInitFailed
 * gives a fallback folder with no user level.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.datasave.db.DataSaveDbUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataSavePathPresenter implements IDataSavePathPresenter {
    private final String dataSaveDir = "DATASAVE";
    private final String dataSaveDirInitFailed = "initFailed";

    @Override
    public String initDataSavePath(IBaseView iBaseView, String function) {
        String loginUser = null;
        // No view, or no stored login user, yields null and creates nothing.
        if (iBaseView == null) return null;
        loginUser = iBaseView.getSharedFileUtils().getLoginUser();
        if (!TextUtils.isEmpty(loginUser)) {
            LoginUser loginUserModel = GsonUtils.fromJson(loginUser, LoginUser.class);
            //mds
            String strMdsPath = MMKVUtils.INSTANCE.getMdsPath()+File.separator;
            strMdsPath += dataSaveDir + File.separator;      //DATASAVE
            mkDir(strMdsPath);

            //当前功能
            WorkPath.mDataSavePath = strMdsPath + function + File.separator;
            // WorkPath.mDataSavePath is a static field, so each call replaces this path for every
            // reader.
            mkDir(WorkPath.mDataSavePath);

            //用户目录
            strMdsPath = WorkPath.mDataSavePath + loginUserModel.getUsername() + File.separator;
            //创建目录
            mkDir(strMdsPath);
            //文件目录
            mkDirAll(strMdsPath);
            //设置数据库路径
            DataSaveDbUtils.getInstance().setDbPath(strMdsPath);
            return strMdsPath;
        } else {
            return null;
        }
    }

    @Override
    public String setPathIfInitFailed() {
        String strMdsPath;
        //mds
        strMdsPath = MMKVUtils.INSTANCE.getMdsPath() + dataSaveDir+"/";
        mkDir(strMdsPath);
        strMdsPath += dataSaveDirInitFailed+"/";      //DATASAVE/initFailed
        mkDir(strMdsPath);
        return strMdsPath;
    }

    @Override
    public String getDirPathFromFunction(String dirName, String function) {
        String strPath;
        strPath = "/" + dirName + "/" + function + "/";//"/SCREENSHOT(dirName)/DATA_STREAM(function)/"
        return strPath;
    }

    /**
     * 根据路径创建文件夹
     *
     * @param strPath path
     */
    private void mkDir(String strPath) {
        // Uses mkdir, not mkdirs: only the parent and the folder itself are created, so callers
        // build deep paths one level at a time, and failures are ignored.
        File fileDir = new File(strPath);
        if (!fileDir.getParentFile().exists())
            fileDir.getParentFile().mkdir();
        if (!fileDir.exists())
            fileDir.mkdir();
    }

    /**
     * 创建DataSave目录
     *
     * @param strMdsPath path
     */
    private void mkDirAll(String strMdsPath) {
        List<String> listFile = new ArrayList<>();
        List<String> listDir = new ArrayList<>();
        listFile.add("SCREENSHOT");
        listFile.add("REPORT");
        listFile.add("REPLAY");
        listDir.add("DATA_STREAM");
        listDir.add("DTC");
        listDir.add("VEHICLE");
        // SCREENSHOT and REPORT each get DATA_STREAM, DTC and VEHICLE subfolders, while REPLAY
        // gets only DATA_STREAM because the loop breaks after its first inner pass. Each path is
        // two levels below the user folder, so mkDir's parent step covers it.
        for (int i = 0; i < listFile.size(); i++) {
            for (int j = 0; j < listDir.size(); j++) {
                mkDir(strMdsPath + getDirPathFromFunction(listFile.get(i), listDir.get(j)));
                if (listFile.get(i) == "REPLAY") {  //REPLAY文件夹只创建一个目录
                    break;
                }
            }
        }
    }
}

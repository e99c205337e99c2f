/*
 * Builds the fixed list of entries for the scan-phone settings screen. Only the client version
 * entry carries a runtime value, read from the context passed to the constructor.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.content.Context;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.AndroidSystemUtils;
import com.jallalor.mds.sdk.scanPhone.bean.SettingInfo;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneSettingView;

import java.util.ArrayList;
import java.util.List;

public class ScanPhoneSettingPresenter extends BasePresenter {
    private IScanPhoneSettingView mView;

    public ScanPhoneSettingPresenter(Context context, IScanPhoneSettingView view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Returns a new list of four entries in display order, with ids 0, 1, 2 and 4. The third
     * entry's value is the app version name from mContext, and the others have empty values.
     */
    public List<SettingInfo> getSettingList() {
        List<SettingInfo> settingList = new ArrayList<>();

        SettingInfo deviceInfo = new SettingInfo("设备绑定", 0, "");
        SettingInfo resUpdate = new SettingInfo("资源升级", 1, "");
        SettingInfo clientAddr = new SettingInfo("客户端版本", 2, AndroidSystemUtils.getApkVersionName(mContext));
        SettingInfo about = new SettingInfo("关于", 4, "");

        settingList.add(deviceInfo);
        settingList.add(resUpdate);
        settingList.add(clientAddr);
        settingList.add(about);

        return settingList;
    }
}

/*
 * Builds the list of special-setting entries shown for a scan type and reads each toggle entry's
 * saved on/off state from SharedFileUtils. Five parallel arrays, all indexed by the same position,
 * hold each entry's name, type, visibility per scan type and new flag. getDsSpecialInfoList walks
 * them in order and emits one DsSpecialSettingInfo for each visible entry.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

import java.util.ArrayList;
import java.util.List;

public class GetDsSpecialItemInfo {
    /**
     * Order matters: index i here lines up with index i in every array below, so adding or moving
     * an entry needs the same change in all five arrays.
     */
    private final String[] itemNameArr = {"隐藏状态栏", "开机自启动", "首页视频声音", "语音提示",
            "线上“读直达”功能", "本地“学习库”功能", "清除“HJG”目录文件", "重置强制前台服务",
            "打开系统设置", "打开应用程序管理页面",
            "显示已安装程序列表", "白名单", "一键上传诊断LOG信息", "查看设备信息"};
    /**
     * Type 1 for the first six entries, each of which has a saved-state case in the switch below,
     * and type 2 for the other eight.
     */
    private final int[] itemTypeArr = {1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2};
    /**
     * Visibility when scanType is IMS_SCAN: 12 of the 14 entries are shown, all but indices 7 and
     * 11.
     */
    private final boolean[] dsItemEnableArr = {true, true, true, true, true, true, true, false, true, true, true, false, true, true};
    private final boolean[] dsIsNewArr = {false, false, false, true, true, true, true, false, false, false, false, false, false, true};
    /**
     * Visibility for any other scan type, null included: only indices 8, 9, 12 and 13 are shown,
     * giving 4 entries.
     */
    private final boolean[] secureItemEnableArr = {false, false, false, false, false, false, false, false, true, true, false, false, true, true};

    /**
     * Returns an empty list when sharedFileUtils is null. Otherwise it picks the visibility array
     * by scanType and, for each visible entry, looks up the saved state by name; a name with no
     * case stays unselected.
     */
    public List<DsSpecialSettingInfo> getDsSpecialInfoList(String scanType, SharedFileUtils sharedFileUtils) {
        List<DsSpecialSettingInfo> specialInfoList = new ArrayList<>();
        if (null != sharedFileUtils) {
            boolean[] enableArr;
            if (TextUtils.equals("IMS_SCAN", scanType)) {
                enableArr = dsItemEnableArr;
            } else {
                enableArr = secureItemEnableArr;
            }
            for (int i = 0; i < itemNameArr.length; i++) {
                // items beyond the enable array are always shown
                if (enableArr.length > i ? enableArr[i] : true) {
                    boolean isSelected = false;
                    if (null != sharedFileUtils) {
                        // Matches on the display text itself, so a name edited in itemNameArr must
                        // be edited here too, or its state reads as false.
                        switch (itemNameArr[i]) {
                            case "开机自启动":
                                isSelected = sharedFileUtils.getAutoWakeup();
                                break;
                            case "首页视频声音":
                                isSelected = sharedFileUtils.getInstructionVideoVoice();
                                break;
                            case "语音提示":
                                isSelected = sharedFileUtils.getDsVoicePrompts();
                                break;
                            case "隐藏状态栏":
                                isSelected = sharedFileUtils.getAlineSystem();
                                break;
                            case "线上“读直达”功能":
                                isSelected = sharedFileUtils.getDsReadThroughEnable();
                                break;
                            case "本地“学习库”功能":
                                isSelected = sharedFileUtils.getDsLocalReadThroughEnable();
                                break;
                            case "自动升级(APK+诊断资源+路径库)":
                                isSelected = sharedFileUtils.getDsAutoUpgrade();
                                break;
                        }
                    }
                    specialInfoList.add(
                            new DsSpecialSettingInfo(itemNameArr[i], itemTypeArr[i], isSelected, dsIsNewArr[i]));
                }
            }
        }

        return specialInfoList;
    }
}

/*
 * Builds the list of upgrade-manager entries for a scan type. Parallel arrays give each entry's
 * name, type, per-scan-type visibility and new flag. Only the first entry's selected state is read
 * from SharedFileUtils.
 */
package com.jallalor.mds.sdk.vin.bean;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

import java.util.ArrayList;
import java.util.List;

public class GetDsUpgradeItemInfo {
    /**
     * Eight entries; the flag arrays below are longer, and only their first eight positions are
     * ever read.
     */
    private final String[] itemNameArr = {"自动升级(APK+诊断资源+路径库)", "升级诊断程序", "升级基础数据库", "升级VIN码库", "已下载的诊断资源", "已下载的诊断基础库", "更新广告资源", "VCI固件升级"};
    private final int[] itemTypeArr = {1, 2, 2, 2, 2, 2,  2, 2};
    private final boolean[] dsItemEnableArr = {true, true, true, true, true, true,  true, true, true};
    private final boolean[] dsIsNewArr = {true, false, false, false, true, true, true, true,  true};
    private boolean[] secureItemEnableArr = {false, true, true, true, false, false, false, false, false,  false};
    private boolean[] scanPhoneItemEnableArr = {false, true, true, true, false, false, false, false, false,  false};
    /**
     * IMS_SCAN shows all eight entries, while IMS_SCAN_PHONE and any other value show only indices
     * 1 to 3. sharedFileUtils is dereferenced only for the first entry, and only IMS_SCAN makes
     * that entry visible, so sharedFileUtils must be non-null for that scan type.
     */
    public List<DsSpecialSettingInfo> getDsUpgradeManagerItemList(String scanType, SharedFileUtils sharedFileUtils) {
        List<DsSpecialSettingInfo> specialInfoList = new ArrayList<>();
        boolean[] enableArr;
        if (TextUtils.equals("IMS_SCAN", scanType)) {
            enableArr = dsItemEnableArr;
        } else if(TextUtils.equals(scanType, "IMS_SCAN_PHONE")){
            enableArr = scanPhoneItemEnableArr;
        }else{
            enableArr = secureItemEnableArr;
        }
        for (int i = 0; i < itemNameArr.length; i++) {
            // Positions past the end of enableArr count as visible.
            if (enableArr.length <= i || enableArr[i]) {
                boolean isSelected = false;
                switch (itemNameArr[i]) {
                    case "自动升级(APK+诊断资源+路径库)":
                        isSelected = sharedFileUtils.getDsAutoUpgrade();
                        break;
                }
                specialInfoList.add(new DsSpecialSettingInfo(itemNameArr[i],itemTypeArr[i], isSelected, dsIsNewArr[i]));
            }
        }

        return specialInfoList;
    }
}

/*
 * Finds the newest server version for a vehicle menu and compares version strings such as
 * "V1.2.3". Matching vehicle records are fetched from DBVehicleManager by path, and
 * Config.FunctionPathName is the default path.
 */
package com.jallalor.mds.sdk.common.utils;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.menu.DBVehicleManager;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.util.List;

public class VersionUtils {

    /**
     * Looks up the version under the default function path.
     */
    public static String getVehicleNewVersion(VehicleMenu menu) {
        return getVehicleNewVersion(menu, Config.FunctionPathName);
    }

    /**
     * Returns the max version of the first record whose brand equals the menu's Chinese caption.
     * Returns null if no record matches.
     */
    public static String getVehicleNewVersion(VehicleMenu menu, String path) {
        DBVehicleManager dbVehicleManager = DBVehicleManager.getInstance();
        List<VehicleData> vehicles = dbVehicleManager.getVehicleDataByConditions(path);

        for (VehicleData data : vehicles) {
            if (menu.getCaptionStrTable().getStrChinese().equals(data.getVehicleBrand())) {
                return data.getMaxver();
            }
        }
        return null;
    }

    /**
     * Returns true when newVer should count as newer than localVer. The first character of each
     * string is dropped, and the rest is compared number by number across the dot-separated parts.
     */
    public static boolean checkVersionNew(String localVer, String newVer) {
        // With no local version at all, any server version counts as new.
        if (TextUtils.isEmpty(localVer)) {
            return true;
        }
        if (TextUtils.isEmpty(newVer)) {
            return false;
        }
        // Identical strings are never newer, which also covers the case where both contain
        // non-numeric parts.
        if (localVer.equals(newVer)) {
            return false;
        }
        int new_pre = 0;
        int old_pre = 0;
        // The first character is dropped whatever it is, so "V1.2" and "X1.2" both compare as
        // "1.2".
        String newVer_s = newVer.substring(1, newVer.length());
        String oldVer_s = localVer.substring(1, localVer.length());
        String[] old_array = oldVer_s.split("\\.");
        String[] new_array = newVer_s.split("\\.");
        // The loop runs over the new version's parts. For example, local "V1.2.3" against new
        // "V1.3" gives 1 == 1 and then 2 < 3, so the result is true.
        int i_max = new_array.length;
        for (int i = 0; i < i_max; i++) {
            try {
                new_pre = Integer.valueOf(new_array[i]);
                if (i < old_array.length) {
                    old_pre = Integer.valueOf(old_array[i]);
                    if (old_pre < new_pre) {
                        return true;
                    } else if (old_pre > new_pre) {
                        return false;
                    }
                } else {
                    // The new version has more parts and all earlier ones matched. For example,
                    // "V1.2" against "V1.2.1" returns true.
                    return true;
                }
            } catch (Exception e) {
                // A part that is not a number, or an empty part, makes the version count as new.
                return true;
            }
        }
        // Every part of the new version matched, or the old version had extra parts. For example,
        // "V1.2.1" against "V1.2" returns false.
        return false;
    }
}

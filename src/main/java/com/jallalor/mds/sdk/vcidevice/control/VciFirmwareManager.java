/*
 * Reads firmware entries from SetAndGetXML by the folder's last path segment and a type, and keeps
 * only entries whose URLVer path is an existing file. The one-argument form runs SDK, APP, DoIP
 * and HPY in that order and joins the lists.
 */
package com.jallalor.mds.sdk.vcidevice.control;

import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.utils.SetAndGetXML;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The firmware images the firmware XML of the update folder (SetAndGetXML, named under WorkPath.mVciDataPath) records and whose files are there. */
public class VciFirmwareManager {

    public static List<VciFirmware> getFirmwares(String path) {
        List<VciFirmware> list = new ArrayList<>();
        for (String type : new String[]{"SDK", "APP", "DoIP", "HPY"}) list.addAll(getFirmwares(path, type));
        return list;
    }

    public static List<VciFirmware> getFirmwares(String path, String type) {
        List<VciFirmware> list = new ArrayList<>();
        try {
            for (BinInfo bin : SetAndGetXML.getBINinfos(new File(path).getName(), type)) {
                if (!new File(bin.getURLVer()).isFile()) continue;
                // An APP image takes its version from the APP field and records the SDK version as
                // its base; every other type uses the SDK field and records the PCB version.
                VciFirmware firmware = new VciFirmware(type, "APP".equals(type) ? bin.getAPPBINVer() : bin.getSDKBINVer(), bin.getURLVer());
                firmware.setBaseVersion("APP".equals(type) ? bin.getSDKBINVer() : bin.getPCBVer());
                list.add(firmware);
            }
        } catch (Throwable t) {
            LogMds.e("VciFirmwareManager", "firmware list not read: " + t);
        }
        return list;
    }
}

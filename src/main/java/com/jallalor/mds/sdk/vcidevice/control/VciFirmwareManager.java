package com.jallalor.mds.sdk.vcidevice.control;

import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The firmware images lying in the update folder: path/<type>/<version>.bin. */
public class VciFirmwareManager {

    public static List<VciFirmware> getFirmwares(String path) {
        List<VciFirmware> list = new ArrayList<>();
        for (String type : new String[]{"SDK", "APP", "DoIP", "HPY"}) list.addAll(getFirmwares(path, type));
        return list;
    }

    public static List<VciFirmware> getFirmwares(String path, String type) {
        List<VciFirmware> list = new ArrayList<>();
        File[] files = new File(path, type).listFiles();
        if (files == null) return list;
        for (File f : files) {
            String name = f.getName();
            if (f.isFile() && name.toLowerCase().endsWith(".bin")) {
                list.add(new VciFirmware(type, name.substring(0, name.length() - 4), f.getAbsolutePath()));
            }
        }
        return list;
    }
}

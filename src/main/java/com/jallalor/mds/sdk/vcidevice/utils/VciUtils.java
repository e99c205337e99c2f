package com.jallalor.mds.sdk.vcidevice.utils;

import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class VciUtils {

    public static String bytesToHexString(byte[] data, int len) {
        return Hex2StrUtils.bytesToHexString(data, 0, len);
    }

    /** C4 reply: [C4][len 2][PCB][BL][SDK][APP][chip id], each field a length byte and its text. */
    public static VciInfo parseReadVciInfoData(byte[] data, int len) {
        VciInfo info = new VciInfo();
        String[] fields = new String[5];
        int p = 3;
        for (int i = 0; i < fields.length && p < len; i++) {
            int n = data[p] & 0xFF;
            int end = Math.min(p + 1 + n, len);
            fields[i] = new String(data, p + 1, end - p - 1, StandardCharsets.ISO_8859_1);
            p = end;
        }
        if (fields[0] != null) info.setPcbVersion(fields[0]);
        if (fields[1] != null) info.setBlVersion(fields[1]);
        if (fields[2] != null) info.setSdkVersion(fields[2]);
        if (fields[3] != null) info.setAppVersion(fields[3]);
        if (fields[4] != null) info.setSnName(fields[4]);
        return info;
    }

    private static String current(VciInfo info, String type) {
        return "APP".equals(type) ? info.getAppVersion() : info.getSdkVersion();
    }

    /** The newest image of the type when it differs from what the VCI runs (always the newest when forced); null when none. */
    public static VciFirmware getUpdateFirmware(List<VciFirmware> firmwares, VciInfo info, String type, boolean force) {
        VciFirmware newest = null;
        if (firmwares == null) return null;
        for (VciFirmware f : firmwares) {
            if (type.equals(f.getType()) && (newest == null || CommonUtils.compareVersion(f.getFileVersion(), newest.getFileVersion()) > 0)) newest = f;
        }
        if (newest == null || info == null) return newest;
        return force || !newest.getFileVersion().equals(current(info, type)) ? newest : null;
    }

    /** The choice for "Box_" boards: the same rule as getUpdateFirmware. */
    public static VciFirmware getCbbBoxFirmware(List<VciFirmware> firmwares, VciInfo info, String type, boolean force) {
        return getUpdateFirmware(firmwares, info, type, force);
    }

    /** The image when its file is present, else null. */
    public static VciFirmware getSdkBinFile(VciFirmware firmware) {
        return firmware != null && new File(firmware.getFilePath()).isFile() ? firmware : null;
    }
}

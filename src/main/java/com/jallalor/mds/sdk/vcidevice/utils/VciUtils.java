package com.jallalor.mds.sdk.vcidevice.utils;

import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;

import java.io.File;
import java.math.BigInteger;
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

    /** Dotted versions part by part as numbers (the digits of each part), as CommonUtils.compareVersion: positive when v1 is newer. */
    private static int compare(String v1, String v2) {
        String[] a = v1.trim().split("\\."), b = v2.trim().split("\\.");
        for (int i = 0, d; i < Math.max(a.length, b.length); i++) {
            if ((d = part(a, i).compareTo(part(b, i))) != 0) return d;
        }
        return 0;
    }

    private static BigInteger part(String[] v, int i) {
        return new BigInteger("0" + (i < v.length ? v[i].replaceAll("[^0-9]", "") : ""));
    }

    /** The newest image of the type when it differs from what the VCI runs (always the newest when forced); null when none. */
    public static VciFirmware getUpdateFirmware(List<VciFirmware> firmwares, VciInfo info, String type, boolean force) {
        VciFirmware newest = null;
        if (firmwares == null) return null;
        for (VciFirmware f : firmwares) {
            if (type.equals(f.getType()) && (newest == null || compare(f.getFileVersion(), newest.getFileVersion()) > 0)) newest = f;
        }
        if (newest == null || info == null) return newest;
        return force || compare(newest.getFileVersion(), current(info, type)) != 0 ? newest : null;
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

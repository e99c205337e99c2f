/*
 * Holds decoded protocol frames per label in static maps and derives a percentage into
 * mScanProgress from two bytes inside each frame. The first frame saved into an empty map sets the
 * progress directly. A later frame for a label already present is merged with the stored one,
 * which keeps the newer header and appends both payloads. clear and clearActive each reset the
 * progress along with their own map.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ProtocolDataMap {
    /**
     * Starts null, and the getter then returns null.
     */
    public static Map<String, Vector<Byte>> protocolDataMap;
    public static Map<String, Vector<Byte>> protocolScanDataMap = new HashMap<String, Vector<Byte>>();
    public static Map<String, List<String>> mapGetProtocol = null;
    public static int mScanProgress = 0;

    public static Vector<Byte> getProtocolDataByLabel(String str) {
        if (null == protocolDataMap) return null;

        return protocolDataMap.get(str);
    }

    public static Vector<Byte> getProtocolScanDataByLabel(String str) {
        if (null == protocolScanDataMap) return null;

        return protocolScanDataMap.get(str);
    }

    public static void saveProtocolDataByLabel(String strLabel, Vector<Byte> vData) {
        // A frame for a new label arriving in a non-empty map is stored as is, with no merge and
        // no progress update.
        if (protocolDataMap != null && protocolDataMap.size() == 0) {
            saveFirstProgress(vData);
            protocolDataMap.put(strLabel, vData);
        } else if (protocolDataMap != null && protocolDataMap.size() > 0 && protocolDataMap.get(strLabel) != null) {
            Vector<Byte> newDatas = mergeProtocolData(protocolDataMap.get(strLabel), vData);
            protocolDataMap.put(strLabel, newDatas);
        } else {
            protocolDataMap.put(strLabel, vData);
        }

    }

    private static void saveFirstProgress(Vector<Byte> value) {
        Vector<Byte> data = new Vector<Byte>();
        data.addAll(value);
        // The progress bytes sit just past the tip index: the total at index+1 and the current
        // value at index+2, read as signed values. A zero total is treated as 1; a total of 20 and
        // a current value of 5 give 25.
        int currentDataIndex = getCurrentTipDataIndex(data);
        if (value.size() - 2 > currentDataIndex) {
            int currentValue = data.get(currentDataIndex + 2);
            int totalValue = data.get(currentDataIndex + 1);
            totalValue = totalValue == 0 ? 1 : totalValue;
            mScanProgress = currentValue * 100 / (totalValue);
        }
    }

    private static Vector<Byte> mergeProtocolData(Vector<Byte> oldValue, Vector<Byte> newValue) {
        // Frames shorter than 9 bytes, or shorter than their own length field, are ignored and the
        // old frame is kept.
        if (newValue.size() < 9) return oldValue;
        int oldLen = getBodyLen(oldValue);
        int newLen = getBodyLen(newValue);
        if (newValue.size() < newLen) return oldValue;
        int oldIndex = getCurrentTipDataIndex(oldValue);
        int newIndex = getCurrentTipDataIndex(newValue);

        int oldCopyBodyStart = oldIndex + 3;
        int newCopyBodyStart = newIndex + 3;
        // The length written into the header equals the merged size. It is the new prefix up to
        // newIndex+3, plus the old payload oldIndex+3..oldLen, plus the new payload
        // newIndex+3..newLen, so the result can be merged again.
        int bodyLen = oldLen - oldCopyBodyStart + newLen;
        byte[] bodyByte = intToBytes(bodyLen);
        Vector<Byte> body = new Vector<>();
        body.add(0, newValue.get(0));
        body.add(1, newValue.get(1));
        body.add(2, newValue.get(2));
        body.add(3, bodyByte[0]);
        body.add(4, bodyByte[1]);
        body.add(5, bodyByte[2]);
        body.add(6, bodyByte[3]);
        body.addAll(newValue.subList(7, newCopyBodyStart));
        // Called after the prefix is copied, so the prefix's last two bytes are the new frame's
        // total and current values.
        saveCurrentProgress(body);
        body.addAll(oldValue.subList(oldCopyBodyStart, oldLen));
        body.addAll(newValue.subList(newCopyBodyStart, newLen));
        return body;
    }

    private static void saveCurrentProgress(Vector<Byte> body) {
        int currentProgress = body.get(body.size() - 1);
        int tatalProgress = body.get(body.size() - 2);
        if (tatalProgress != 0) {
            mScanProgress = currentProgress * 100 / tatalProgress;
        }
    }

    private static int getCurrentTipDataIndex(Vector<Byte> newValue) {

        // Bytes 7..8 form an unsigned 16-bit offset n. The 16-bit length L is read big-endian at
        // n+9..n+10, and the index is n+L+10; for example, n=2 and L=5 give 17.
        int newType = ((newValue.get(7) << 8) & 0x0000ff00) | (newValue.get(8) & 0x000000ff);
        int recoderTipIndex = newType + 8 - 1;
        int newDataFrameLen = ((newValue.get(recoderTipIndex + 3) & 0x000000ff)) | ((newValue.get(recoderTipIndex + 2) << 8) & 0x0000ff00);
        return newType + newDataFrameLen + 7 + 3;
    }

    private static int getBodyLen(Vector<Byte> vector) {
        int bodyLen = ((vector.get(3) << 24) & 0xff000000) | ((vector.get(4) << 16) & 0x00ff0000)
                | ((vector.get(5) << 8) & 0x0000ff00) | ((vector.get(6)) & 0x000000ff);
        return bodyLen;
    }

    public static void clear() {
        if (null != protocolDataMap) {
            protocolDataMap.clear();
        }
        mScanProgress = 0;
    }

    public static void clearActive() {
        if (null != mapGetProtocol) {
            mapGetProtocol.clear();
        }

        mScanProgress = 0;
    }

    private static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }
}

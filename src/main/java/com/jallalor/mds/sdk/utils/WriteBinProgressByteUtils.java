/*
 * Turns a status frame received while writing a BIN image into a percentage. formatProgress checks
 * the frame header and status byte, then reads two 16-bit counts through formatCount, which goes
 * via hex text and getInt.
 */
package com.jallalor.mds.sdk.utils;

import java.util.Arrays;

public class WriteBinProgressByteUtils {


    /**
     * 输入byte[] 返回进度 %
     * 返回-1 的时候进度错误
     * 返回-2 的时候，进度异常
     * @param receiverStatus
     */
    public static int formatProgress(byte[] receiverStatus){
        if ((receiverStatus[0] & 0xFF) == 0xB1)
        {
            if ((receiverStatus[2] & 0xFF) != 0){
                return -1;
            }
            byte[] tmpBuffer = new byte[receiverStatus.length];
            int len = tmpBuffer.length;
            System.arraycopy(receiverStatus, 0, tmpBuffer, 0, receiverStatus.length);
            LogMds.i("TAG", "receiver - >" + Arrays.toString(tmpBuffer));
            LogMds.i("TAG","帧头为：" + Integer.toHexString(tmpBuffer[0] & 0xFF));
            // Frames need at least 8 bytes. Bytes 3-4 hold the total and 5-6 the current count,
            // high byte first: a total of 0x0100 = 256 and a current count of 0x0080 = 128 give
            // 128*100/256 = 50. A zero total, a short frame or a header other than 0xB1 all give
            // -2.
            if (len>=8){
                int count = formatCount(tmpBuffer, 3, 4);
                int currCount = formatCount(tmpBuffer, 5, 6);
                LogMds.i("TAG", "ProgressContent - >" + count + "," + currCount);
                if (count == 0) {
                    return -2;
                }
                return currCount * 100 / count;
            }
        }
        return -2;
    }

    private static int formatCount(byte[] resArray, int startFlag, int endFlag)
    {

        return getInt(Function.hexStringToBytes(byte2HexStr(resArray[startFlag])
                + byte2HexStr(resArray[endFlag])),false);

    }

    /**
     * isBigEnding true makes the last byte most significant and false the first: {0x01,0x02} gives
     * 513 and 258 respectively. Up to 4 bytes fit, and four bytes with the top bit set come out
     * negative.
     */
    public static int getInt(byte[] b, boolean isBigEnding) {

        if (b == null) {
            throw new IllegalArgumentException("byte array is null!");
        }
        if (b.length > 4) {
            throw new IllegalArgumentException("byte array size > 4 !");
        }
        int result = 0;
        if (isBigEnding) {
            // 末字节为最高位
            for (int i = b.length - 1; i >= 0; i--) {
                result = (result << 8) | (b[i] & 0xff);
            }
        } else {
            // 首字节为最高位
            for (int i = 0; i < b.length; i++) {
                result = (result << 8) | (b[i] & 0xff);
            }
        }
        return result;
    }

    private static String byte2HexStr(byte b)
    {
        // Masking with 0xFF stops sign extension, so (byte)0xB1 gives "B1" rather than an 8-digit
        // string; single digits are zero-padded, so 5 gives "05".
        String stmp=Integer.toHexString(b & 0xFF);
        return ((stmp.length()==1)? "0"+stmp : stmp).toUpperCase();
    }
}

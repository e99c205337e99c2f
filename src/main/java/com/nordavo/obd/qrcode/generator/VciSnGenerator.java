/*
 * Turns the hex-string VCI serial into exactly six bytes. A longer string is cut to twelve
 * characters and a shorter one is padded with "00" pairs. Six two-character chunks are then parsed
 * as hex.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.io.ByteArrayOutputStream;

public class VciSnGenerator implements BinaryGenerator {
    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        String vciSn = diagnoseResult.getVciSn();
        // Counts whole bytes only, so a trailing odd character is not counted; for example, "ABC"
        // gives 1.
        int length = vciSn.length() / 2;
        if (length > 6) {
            // For example, 14 characters give 7 and are cut to the first 12. A 13-character string
            // gives 6, is left alone, and its last character is never read.
            vciSn = vciSn.substring(0, 12);
        } else if (length < 6){
            int i = length % 6;
            // A string of 0 or 1 characters is padded to six bytes as well.
            if (i != 0 || length == 0) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(vciSn);
                // For example, "A1B2" gets four pairs and yields A1 B2 00 00 00 00, while "ABC"
                // gets five pairs and yields AB C0 00 00 00 00.
                int pad = 6 - i;
                // 每缺一个字节补两个十六进制字符
                for (int j = 0; j < pad; j++) {
                    stringBuffer.append("00");
                }
                vciSn = stringBuffer.toString();
            }
        }

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();) {

            int end;
            int start;
            start = 0;
            end = vciSn.length();
            for (int i = 0; i < 6; i++) {
                int endIndex = start + 2;
                if (endIndex > end) {
                    endIndex = end;
                }
                String substring = vciSn.substring(start, endIndex);
                // A non-hex character makes parseInt throw NumberFormatException, which propagates
                // out of the generator.
                outputStream.write(Integer.parseInt(substring, 16));
                start = endIndex;
            }
            return outputStream.toByteArray();
        }
    }
}

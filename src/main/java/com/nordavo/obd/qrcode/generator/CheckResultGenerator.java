/*
 * Packs the three two-bit check flags into one byte, then writes recheckContent as two big-endian
 * bytes, three bytes in all.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.io.ByteArrayOutputStream;

public class CheckResultGenerator implements BinaryGenerator {
    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        try(ByteArrayOutputStream outputStream = new ByteArrayOutputStream();){
            byte first = 0;
            // Each flag is shifted left two bits as the next one is ORed in, so recheckResult ends
            // in bits 4-5. For example, flags 1, 2 and 1 give 16 + 8 + 1 = 25.
            first = (byte) (first << 2 | diagnoseResult.getRecheckResult());
            first = (byte) (first << 2 | diagnoseResult.getIsNeedReCheck());
            first = (byte) (first << 2 | diagnoseResult.getCheckResult());
            outputStream.write(first);
            int recheckContent = diagnoseResult.getRecheckContent();
            // Stepping i from 1 down to 0 writes bits 8-15 before bits 0-7, and any higher bits
            // are dropped.
            for (int i = 1;i>=0;i--) {
                int b = recheckContent >> i * 8 & 0xFF;
                outputStream.write(b);
            }
            return outputStream.toByteArray();

        }
    }
}

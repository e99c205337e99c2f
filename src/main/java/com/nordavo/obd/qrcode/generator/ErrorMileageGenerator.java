/*
 * Writes the low 16 bits of errorMileage as two big-endian bytes.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

public class ErrorMileageGenerator implements BinaryGenerator {
    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        int value = diagnoseResult.getErrorMileage();
        byte[] bytes = new byte[2];
        for (int i = 0; i < bytes.length; i++) {
            // The array is filled from the last slot backwards, eight bits per step. For example,
            // 0x1234 yields 0x12 then 0x34.
            bytes[bytes.length-1-i] = (byte) (value & 0xFF);
            value = value >> 8;
        }
        return bytes;
    }
}

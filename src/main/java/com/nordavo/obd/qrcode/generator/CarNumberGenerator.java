/*
 * Writes the car number as a one-byte length followed by its UTF-8 bytes.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class CarNumberGenerator implements BinaryGenerator {

    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        try(ByteArrayOutputStream outputStream = new ByteArrayOutputStream();){
            String carNumber = diagnoseResult.getCarNumber();
            byte[] bytes = carNumber.getBytes(Charset.forName("utf-8"));
            // Only the low eight bits of the byte count are kept, so a plate of 256 bytes or more
            // records a wrapped length; for example, 300 bytes records 44.
            byte length = (byte) bytes.length;
            outputStream.write(length);
            outputStream.write(bytes);
            return outputStream.toByteArray();
        }
    }

}

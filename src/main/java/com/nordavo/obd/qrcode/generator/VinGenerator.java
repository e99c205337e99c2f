/*
 * Writes the VIN as its raw UTF-8 bytes with no length prefix or fixed width; a null VIN throws.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

import java.nio.charset.Charset;

public class VinGenerator implements BinaryGenerator {

    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        return diagnoseResult.getVin().getBytes(Charset.forName("utf-8"));
    }

}

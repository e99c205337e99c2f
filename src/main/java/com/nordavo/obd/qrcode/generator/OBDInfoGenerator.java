/*
 * Packs four OBD status values into one byte: obdErrorLightUp in bits 6-7, obdCommunicate in bits
 * 3-5, obdErrorIndicator in bits 1-2 and obdType in bit 0.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

public class OBDInfoGenerator implements BinaryGenerator{

    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        byte obdType = 0;
        // Values are ORed in without masking, so a value wider than its slot sets bits that belong
        // to the neighbouring field.
        obdType = (byte) (obdType << 3 | diagnoseResult.getObdErrorLightUp());
        obdType = (byte) (obdType << 3 | diagnoseResult.getObdCommunicate());
        obdType = (byte) (obdType << 2 | diagnoseResult.getObdErrorIndicator());
        obdType = (byte) (obdType << 1 | diagnoseResult.getObdType());
        return new byte[]{obdType};
    }
}

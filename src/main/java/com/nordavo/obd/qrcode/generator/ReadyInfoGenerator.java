/*
 * Writes one byte with dieselReady in the high nibble and gasReady in the low nibble; for example,
 * 1 and 2 give 0x12.
 */
package com.nordavo.obd.qrcode.generator;

import com.nordavo.obd.qrcode.DiagnoseResult;

public class ReadyInfoGenerator implements BinaryGenerator{
    @Override
    public byte[] generate(DiagnoseResult diagnoseResult) throws Exception {
        byte ready = 0;
        ready = (byte) (ready << 4 | diagnoseResult.getDieselReady());
        ready = (byte) (ready << 4 | diagnoseResult.getGasReady());
        return new byte[]{ready};
    }
}

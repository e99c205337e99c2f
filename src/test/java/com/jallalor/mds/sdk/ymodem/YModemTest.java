/*
 * Drives a YModem sender through a whole transfer by feeding it receiver replies through
 * onReceiveData and checking each packet it hands to onDataReady. The start helper writes the
 * content to a temporary fw.bin, then builds and starts the sender. It leaves packets in sent and
 * the outcome in result, both written by the listener. The first test walks the name block, two
 * data blocks with one resend, a repeated EOT and the closing empty block. The second checks the
 * CRC against a known value and that a wrong MD5 fails before any packet goes out.
 */
package com.jallalor.mds.sdk.ymodem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class YModemTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Packets in the order the sender produced them, so sent.get(n) is the n-th packet.
     */
    private final List<byte[]> sent = new ArrayList<>();
    private String result;

    private YModem start(byte[] content) throws Exception {
        File f = tmp.newFile("fw.bin");
        Files.write(f.toPath(), content);
        YModem y = new YModem.Builder().filePath(f.getPath()).fileName("fw.bin").checkMd5("").callback(new YModemListener() {
            public void onDataReady(byte[] data) {
                // Empty arrays are dropped so the indices count real packets only.
                if (data.length > 0) sent.add(data);
            }

            public void onProgress(int progress, int max) {
            }

            public void onSuccess() {
                result = "ok";
            }

            public void onFailed(String msg) {
                result = msg;
            }
        }).build();
        y.start();
        return y;
    }

    @Test
    public void sendsNameBlockDataBlocksEotAndEndBlock() throws Exception {
        byte[] content = new byte[1500];
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        YModem y = start(content); // started on the receiver's 'C': the name block goes out at once
        byte[] name = sent.get(0);
        // 133 bytes are the header byte, the block number, its complement, 128 data bytes and two
        // CRC bytes.
        assertEquals(133, name.length);
        assertEquals(YModem.SOH, name[0]);
        // 0xFF is the complement of block number 0, the name block.
        assertEquals((byte) 0xFF, name[2]);
        // The 12 characters are "fw.bin", a NUL, the length 1500 in decimal and another NUL.
        assertTrue(new String(name, 3, 12, StandardCharsets.ISO_8859_1).startsWith("fw.bin\0" + "1500\0"));
        // The CRC covers only the 128 data bytes from offset 3, and its high byte comes first, at
        // 131.
        int crc = YModem.crc16(name, 3, 128);
        assertEquals((byte) (crc >> 8), name[131]);

        y.onReceiveData(new byte[]{YModem.ACK, 'C'});
        byte[] b1 = sent.get(1);
        // 1029 = 3 header bytes + 1024 data bytes + 2 CRC bytes.
        assertEquals(1029, b1.length);
        assertEquals(YModem.STX, b1[0]);
        assertEquals(1, b1[1]);
        y.onReceiveData(new byte[]{YModem.NAK});
        // assertEquals on arrays compares references, so the resend must be the very same array
        // object.
        assertEquals(b1, sent.get(2));
        y.onReceiveData(new byte[]{YModem.ACK});
        byte[] b2 = sent.get(3);
        assertEquals(2, b2[1]);
        // The file leaves 1500 - 1024 = 476 bytes for block 2, so offset 3 + 476 is the first byte
        // past the file and must be the 0x1A pad.
        assertEquals((byte) 0x1A, b2[3 + 1500 - 1024]);

        y.onReceiveData(new byte[]{YModem.ACK});
        assertEquals(YModem.EOT, sent.get(4)[0]);
        // The receiver refuses the first EOT, so a second EOT is expected.
        y.onReceiveData(new byte[]{YModem.NAK});
        assertEquals(YModem.EOT, sent.get(5)[0]);
        y.onReceiveData(new byte[]{YModem.ACK, 'C'});
        // The closing block is block 0, and its data starts with a NUL, which in YModem means no
        // further file.
        assertEquals(0, sent.get(6)[1]);
        assertEquals(0, sent.get(6)[3]);
        y.onReceiveData(new byte[]{YModem.ACK});
        assertEquals("ok", result);
    }

    @Test
    public void crcIsXmodemAndWrongMd5StopsBeforeSending() throws Exception {
        // 0x31C3 is the standard check value of CRC-16/XMODEM over "123456789".
        assertEquals(0x31C3, YModem.crc16("123456789".getBytes(StandardCharsets.US_ASCII), 0, 9));
        File f = tmp.newFile("a.bin");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        new YModem.Builder().filePath(f.getPath()).fileName("a.bin").checkMd5("00").callback(new YModemListener() {
            public void onDataReady(byte[] data) {
                sent.add(data);
            }

            public void onProgress(int progress, int max) {
            }

            public void onSuccess() {
            }

            public void onFailed(String msg) {
                result = msg;
            }
        }).build().start();
        // The failure arrives before start returns, and no packet is sent, not even the name
        // block.
        assertEquals("md5 check failed", result);
        assertTrue(sent.isEmpty());
    }
}

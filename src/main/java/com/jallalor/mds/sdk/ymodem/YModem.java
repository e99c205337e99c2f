/*
 * Sends one file over YModem in push style: start reads the file, checks the optional MD5 and
 * emits the file-name block, then each receiver byte fed to onReceiveData drives a step machine
 * that emits the data blocks, EOT and the closing block through the listener. The step lives in
 * the static CURR_STEP, shared by every instance, while the file bytes, block counter, retry count
 * and last frame are per instance. start must run before onReceiveData, since bytes are ignored
 * until running is set; stop, success and failure all end the transfer and put the step back to
 * hello.
 */
package com.jallalor.mds.sdk.ymodem;

import com.jallalor.mds.sdk.vin.MD5Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * YModem sender (CRC-16 variant, 1024-byte data blocks). The receiver's bytes come in through onReceiveData;
 * the blocks to send go out through the listener's onDataReady. Steps: 0 hello (its empty block is not sent), 1 file-name
 * block, 2 data blocks, 3 EOT, 4 closing empty block. The callers start it on the receiver's first 'C' and hand on no bytes
 * at step 0, so the file-name block follows the hello at once.
 */
public class YModem {
    public static final int STEP_HELLO = 0;
    public static final int STEP_FILE_NAME = 1;
    public static final int STEP_FILE_BODY = 2;
    public static final int STEP_EOT = 3;
    public static final int STEP_END = 4;
    /**
     * Static and volatile, so a step written on one thread is seen on another, and all instances
     * share it: only one transfer can be tracked at a time.
     */
    public static volatile int CURR_STEP = STEP_HELLO;

    public static final byte SOH = 0x01;
    public static final byte STX = 0x02;
    public static final byte EOT = 0x04;
    public static final byte ACK = 0x06;
    public static final byte NAK = 0x15;
    public static final byte CAN = 0x18;
    public static final byte CRC_REQUEST = 'C';
    /**
     * NAKs allowed for the same frame before the transfer fails; the count restarts with every new
     * frame.
     */
    private static final int MAX_RETRY = 10;

    private final String filePath;
    private final String fileName;
    private final String md5;
    private final YModemListener listener;
    private byte[] content;
    private int blockCount;
    private int blockIndex;
    /**
     * The name block counts as done only after an ACK followed by a 'C'; a 'C' before the ACK is
     * ignored.
     */
    private boolean nameAcked;
    private boolean running;
    private int retries;
    /**
     * The last frame handed to the listener; it is resent unchanged on NAK and read at STEP_END to
     * tell whether EOT or the closing block went out last.
     */
    private byte[] lastSent;

    /**
     * build() copies the four settings without checks; start and fail call the listener
     * unconditionally, so a callback must be set before start.
     */
    private YModem(Builder b) {
        this.filePath = b.filePath;
        this.fileName = b.fileName;
        this.md5 = b.md5;
        this.listener = b.listener;
    }

    public static class Builder {
        private String filePath;
        private String fileName;
        private String md5;
        private YModemListener listener;

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * A null or empty value skips the check; otherwise it is compared, ignoring case, with
         * MD5Utils.getMd5Hex of the whole file.
         */
        public Builder checkMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder callback(YModemListener listener) {
            this.listener = listener;
            return this;
        }

        public YModem build() {
            return new YModem(this);
        }
    }

    /** Reads the file (checking its MD5 when one was given) and sends the file-name block. */
    public void start() {
        try {
            content = Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            fail("file not readable: " + filePath);
            return;
        }
        if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(MD5Utils.getMd5Hex(content))) {
            fail("md5 check failed");
            return;
        }
        // Ceiling division: 2500 bytes give (2500 + 1023) / 1024 = 3 blocks, the last holding 452
        // bytes. For an empty file the count is 0, yet the first 'C' after the name still sends
        // one block of pure 0x1A padding before EOT.
        blockCount = (content.length + 1023) / 1024;
        blockIndex = 0;
        nameAcked = false;
        retries = 0;
        running = true;
        CURR_STEP = STEP_HELLO;
        // The hello goes out as an empty array without touching lastSent or retries, and the name
        // block follows at once.
        listener.onDataReady(new byte[0]);
        CURR_STEP = STEP_FILE_NAME;
        send(fileNameBlock());
    }

    public void stop() {
        running = false;
        CURR_STEP = STEP_HELLO;
    }

    public void onReceiveData(byte[] data) {
        // Bytes that arrive before start or after the transfer has ended are dropped.
        if (!running || data == null) return;
        for (byte b : data) {
            // A success or failure partway through a buffer stops handling of the bytes after it.
            if (!running) return;
            handle(b);
        }
    }

    private void handle(byte b) {
        // A single CAN byte at any step ends the transfer.
        if (b == CAN) {
            fail("cancelled by receiver");
            return;
        }
        if (b == NAK) {
            // send resets retries to 0, so NAKs 1 to 10 each resend lastSent and the 11th fails;
            // the resend itself does not reset the count.
            if (++retries > MAX_RETRY) fail("too many retries");
            else if (lastSent != null) listener.onDataReady(lastSent);
            return;
        }
        switch (CURR_STEP) {
            case STEP_FILE_NAME:
                // ACK only marks the name as received; data starts on the receiver's following
                // 'C'.
                if (b == ACK) {
                    nameAcked = true;
                } else if (b == CRC_REQUEST && nameAcked) {
                    CURR_STEP = STEP_FILE_BODY;
                    sendNextBody();
                }
                break;
            case STEP_FILE_BODY:
                if (b == ACK) {
                    // Reports the blocks sent and acknowledged so far, e.g. (1, 3), (2, 3), (3, 3)
                    // for a three-block file.
                    listener.onProgress(blockIndex, blockCount);
                    if (blockIndex >= blockCount) {
                        CURR_STEP = STEP_EOT;
                        send(new byte[]{EOT});
                    } else {
                        sendNextBody();
                    }
                }
                break;
            case STEP_EOT:
                // Only the ACK of EOT moves on; a NAK is handled above and resends EOT.
                if (b == ACK) CURR_STEP = STEP_END;
                break;
            case STEP_END:
                // The lastSent check sends the closing block once: afterwards lastSent starts with
                // SOH, so a further 'C' is ignored.
                if (b == CRC_REQUEST && lastSent != null && lastSent[0] == EOT) {
                    send(block(SOH, 0, new byte[0]));
                } else if (b == ACK && lastSent != null && lastSent[0] == SOH) {
                    running = false;
                    CURR_STEP = STEP_HELLO;
                    listener.onSuccess();
                }
                break;
            default:
                break;
        }
    }

    private void sendNextBody() {
        int from = blockIndex * 1024;
        // n is 1024 for every block but the last, e.g. 452 for the third block of a 2500-byte
        // file; block() pads the rest.
        int n = Math.min(1024, content.length - from);
        byte[] part = new byte[n];
        System.arraycopy(content, from, part, 0, n);
        // Incremented before use, so data blocks are numbered from 1 and 0 stays the name block;
        // the mask wraps, giving the 256th block sequence 0.
        blockIndex++;
        send(block(STX, blockIndex & 0xFF, part));
    }

    private void send(byte[] frame) {
        retries = 0;
        lastSent = frame;
        listener.onDataReady(frame);
    }

    private void fail(String msg) {
        running = false;
        CURR_STEP = STEP_HELLO;
        listener.onFailed(msg);
    }

    /** Block 0: file name, NUL, size in decimal, NUL, padded with zeros to 128 bytes. */
    private byte[] fileNameBlock() {
        // Encoded as ISO-8859-1, so characters outside that set become '?'; "a.bin" of 2500 bytes
        // gives 11 bytes, a.bin NUL 2500 NUL, and anything past 128 bytes is cut off by block().
        byte[] name = (fileName + "\0" + content.length + "\0").getBytes(StandardCharsets.ISO_8859_1);
        return block(SOH, 0, name);
    }

    /** [SOH|STX][seq][~seq][128|1024 data bytes][CRC-16 high][CRC-16 low]; data blocks are padded with 0x1A, block 0 with 0. */
    public static byte[] block(byte type, int seq, byte[] data) {
        // Frames are 133 bytes for SOH and 1029 for STX: 3 header bytes, the data, then 2 CRC
        // bytes.
        int size = type == SOH ? 128 : 1024;
        byte[] out = new byte[size + 5];
        out[0] = type;
        out[1] = (byte) seq;
        // Low byte of the one's complement, e.g. seq 1 gives 0xFE, so the two bytes always sum to
        // 0xFF.
        out[2] = (byte) ~seq;
        byte pad = type == STX ? (byte) 0x1A : 0;
        // Data longer than the block size is cut off at size bytes; shorter data is filled with
        // pad.
        for (int i = 0; i < size; i++) out[3 + i] = i < data.length ? data[i] : pad;
        // The CRC covers the data bytes only, not the type or sequence bytes, and is written high
        // byte first.
        int crc = crc16(out, 3, size);
        out[size + 3] = (byte) (crc >> 8);
        out[size + 4] = (byte) crc;
        return out;
    }

    /** CRC-16/XMODEM (polynomial 0x1021, start 0). */
    public static int crc16(byte[] data, int off, int len) {
        int crc = 0;
        for (int i = off; i < off + len; i++) {
            // Bits shifted above bit 15 stay in the int but never reach the low 16 bits or the
            // 0x8000 test, so one mask at the end suffices; the standard check input "123456789"
            // gives 0x31C3.
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }
}

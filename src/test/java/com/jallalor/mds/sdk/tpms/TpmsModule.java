// Stands in for the TPMS matcher module on the OTG port: a USB device with a bulk IN/OUT pair (shadow of UsbDeviceConnection).
package com.jallalor.mds.sdk.tpms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * What the app writes to the OUT endpoint reaches the module; its answers wait on the IN endpoint, a few ms after the frame
 * they answer, as from the real module. The command frames of this code carry no bytes (TPMSCmd), so the module takes each
 * one as the next step of its update dialogue: online probe (answered "success"), read info (the name of the program it
 * runs), update, AA, restart, communication (each "OK"), start download ('C'), then a YModem transfer (name block, data
 * blocks checked by CRC-16, EOT, closing block) and reload (an "OK", then the program check "OK").
 */
@Implements(UsbDeviceConnection.class)
public class TpmsModule {
    static final byte[] SUCCESS = {0x00, 0x00, 0x05, 0x00, 0x05}, OK = {0x05, 0x00, 0x06, 0x4F, 0x4B, (byte) 0xA5};
    private static final LinkedBlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
    /** The name of the program the module runs, and the program it last received. */
    static volatile String runs;
    static volatile byte[] program;
    /** The module answers the online probe but not the read-info query. */
    static volatile boolean noInfo;
    private static int step;
    private static boolean eot;
    private static long size;
    private static final ByteArrayOutputStream received = new ByteArrayOutputStream();

    /** The module is plugged into the OTG port (the user allows the app to use it); it runs the named program. */
    public static void plugIn(String program) {
        runs = program;
        TpmsModule.program = null;
        noInfo = false;
        step = 0;
        answers.clear();
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0), out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface itf = new UsbInterface(0, 0, "uart", 0xFF, 0, 0);
        itf.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration config = new UsbConfiguration(1, "tpms", 0x80, 50);
        config.setInterfaces(new Parcelable[]{itf});
        android.hardware.usb.UsbDevice device = new android.hardware.usb.UsbDevice.Builder("/dev/bus/usb/001/002", 0x1a86, 0x7523, 0, 0, 0,
                "tpms", "TPMS matcher", "1.0", new UsbConfiguration[]{config}, "TPMS0001", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "TPMS0001";
                    }
                });
        UsbManager manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(manager).addOrUpdateUsbDevice(device, true);
    }

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            receive(Arrays.copyOfRange(buffer, offset, offset + length));
            return length;
        }
        try {
            byte[] a = answers.poll(timeout, TimeUnit.MILLISECONDS);
            if (a == null) return -1;
            Thread.sleep(5); // the module's answer time
            System.arraycopy(a, 0, buffer, offset, a.length);
            return a.length;
        } catch (InterruptedException e) {
            return -1;
        }
    }

    private static synchronized void receive(byte[] frame) {
        if (step == 7) {
            ymodem(frame);
            return;
        }
        switch (step++) {
            case 0:
                answers.add(SUCCESS);
                break;
            case 1: {
                if (noInfo) break;
                byte[] name = runs.getBytes(StandardCharsets.ISO_8859_1), info = new byte[4 + name.length];
                info[2] = (byte) info.length;
                info[3] = (byte) name.length;
                System.arraycopy(name, 0, info, 4, name.length);
                answers.add(info);
                break;
            }
            case 6:
                eot = false;
                received.reset();
                answers.add(new byte[]{'C'});
                break;
            case 8: // reload: accepted, then the check of the program received
                answers.add(OK);
                answers.add(program != null ? OK : new byte[]{0x00, 0x00, 0x05, 0x02, 0x07});
                step = 0;
                break;
            default:
                answers.add(OK);
        }
    }

    private static void ymodem(byte[] f) {
        if (f.length == 1 && f[0] == 0x04) { // EOT: acknowledged, then 'C' for the closing block
            eot = true;
            answers.add(new byte[]{0x06});
            answers.add(new byte[]{'C'});
            return;
        }
        int n = f[0] == 0x01 ? 128 : 1024;
        if (f.length != n + 5 || (f[1] ^ f[2]) != (byte) 0xFF || crc(f, n) != ((f[n + 3] & 0xFF) << 8 | (f[n + 4] & 0xFF))) {
            answers.add(new byte[]{0x15}); // NAK: send it again
            return;
        }
        if (f[1] == 0 && eot) { // closing block: the program is complete
            byte[] all = received.toByteArray();
            program = Arrays.copyOf(all, (int) size);
            step = 8;
            answers.add(new byte[]{0x06});
        } else if (f[1] == 0) { // name block: "name\0size\0"
            String[] head = new String(f, 3, n, StandardCharsets.ISO_8859_1).split("\0");
            size = Long.parseLong(head[1]);
            if (!head[0].isEmpty()) runs = head[0];
            answers.add(new byte[]{0x06, 'C'});
        } else {
            received.write(f, 3, n);
            answers.add(new byte[]{0x06});
        }
    }

    private static int crc(byte[] f, int n) {
        int crc = 0;
        for (int i = 3; i < n + 3; i++) {
            crc ^= (f[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        return crc & 0xFFFF;
    }
}

package com.jallalor.mds.sdk.tpms;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The built-in serial port of the TPMS tool, opened as its device file. The line keeps the speed the system set
 * for it; baudrate and flags name what the device expects. A device that is missing or not readable and writable
 * throws, so the caller knows the built-in matcher is absent.
 */
public class SerialPort {
    private final FileInputStream mInputStream;
    private final FileOutputStream mOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            throw new SecurityException("Serial port not accessible: " + device + " @" + baudrate);
        }
        mInputStream = new FileInputStream(device);
        mOutputStream = new FileOutputStream(device);
    }

    public InputStream getInputStream() {
        return mInputStream;
    }

    public OutputStream getOutputStream() {
        return mOutputStream;
    }
}

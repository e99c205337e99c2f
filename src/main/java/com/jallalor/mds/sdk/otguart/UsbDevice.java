/*
 * Keeps one process-wide USB link. checkAndConnectUsbUartDevice claims the first interface that
 * has bulk endpoints in both directions and starts a daemon thread that polls the IN endpoint.
 * That thread passes each chunk it reads to the receive listener while receiving is set. When a
 * read fails and the device name has left the USB manager's list, the thread closes the link and
 * calls showUsbDisconnectDialog. The volatile connection field is the shared state: non-null means
 * open, and the read loop ends once the field no longer matches the connection it started with.
 */
package com.jallalor.mds.sdk.otguart;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.jallalor.mds.sdk.datatransfer.IDataTransfer;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;
import com.jallalor.mds.sdk.dbutils.x;

/**
 * The VCI on an OTG cable: the first attached USB device with a bulk IN and OUT endpoint that the app may use.
 * Bytes read go to the receive listener; a lost device goes to the event listener. "Peripheral" marks a product
 * whose OTG port serves a tool (TPMS) rather than the VCI.
 */
public class UsbDevice implements IDataTransfer {
    private static final UsbDevice INSTANCE = new UsbDevice();
    /**
     * Read without a lock by the read thread and by senders; close sets it to null before
     * releasing the interface.
     */
    private volatile UsbDeviceConnection connection;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private UsbInterface usbInterface;
    /**
     * Looked up in the device list to tell a failed read apart from a removed device.
     */
    private String deviceName;
    private boolean peripheral;
    private IUsbEventListener usbEventListener;
    private IReceiveDataListener receiveDataListener;
    /**
     * Gates delivery only: bytes read while this is false are dropped, and the link stays open.
     */
    private volatile boolean receiving = true;

    public static UsbDevice getInstance() {
        return INSTANCE;
    }

    public void setListeners(IUsbEventListener eventListener, IReceiveDataListener dataListener) {
        this.usbEventListener = eventListener;
        this.receiveDataListener = dataListener;
    }

    public IUsbEventListener getUsbEventListener() {
        return usbEventListener;
    }

    public boolean isPeripheral() {
        return peripheral;
    }

    public void setPeripheral(boolean peripheral) {
        this.peripheral = peripheral;
    }

    public boolean isUsbOpened() {
        return connection != null;
    }

    public boolean isConnected() {
        return isUsbOpened();
    }

    /** Opens the first usable attached device (when none is open) and starts reading. */
    public synchronized boolean checkAndConnectUsbUartDevice() {
        // An open link returns true without rescanning, so repeat calls never open a second
        // connection.
        if (connection != null) return true;
        Context ctx = x.app();
        UsbManager manager = ctx == null ? null : (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        if (manager == null) return false;
        for (android.hardware.usb.UsbDevice device : manager.getDeviceList().values()) {
            if (!manager.hasPermission(device)) continue;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface itf = device.getInterface(i);
                UsbEndpoint bulkIn = null, bulkOut = null;
                for (int e = 0; e < itf.getEndpointCount(); e++) {
                    UsbEndpoint ep = itf.getEndpoint(e);
                    if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                    // A later bulk endpoint of the same direction replaces an earlier one, so with
                    // two bulk IN endpoints the second one is used.
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN) bulkIn = ep;
                    else bulkOut = ep;
                }
                if (bulkIn == null || bulkOut == null) continue;
                UsbDeviceConnection c = manager.openDevice(device);
                if (c == null) continue;
                // claimInterface with force set detaches any kernel driver; on failure the
                // connection is closed before the next interface is tried.
                if (!c.claimInterface(itf, true)) {
                    c.close();
                    continue;
                }
                usbInterface = itf;
                deviceName = device.getDeviceName();
                in = bulkIn;
                out = bulkOut;
                // Assigned before startReading, since the read loop runs only while this field
                // equals c.
                connection = c;
                startReading(c);
                return true;
            }
        }
        return false;
    }

    private void startReading(final UsbDeviceConnection c) {
        Thread t = new Thread(() -> {
            // At least 64 bytes: a 512-byte max packet gives 512, a 16-byte one gives 64.
            byte[] buf = new byte[Math.max(64, in.getMaxPacketSize())];
            while (connection == c) {
                // The 200 ms timeout lets the loop recheck connection regularly; a timeout also
                // returns a negative count.
                int n = c.bulkTransfer(in, buf, buf.length, 200);
                if (n > 0 && receiving && receiveDataListener != null) {
                    byte[] data = new byte[n];
                    System.arraycopy(buf, 0, data, 0, n);
                    receiveDataListener.receiveData(data, n);
                } else if (n < 0 && !deviceStillAttached()) {
                    close();
                    if (usbEventListener != null) usbEventListener.showUsbDisconnectDialog();
                }
            }
        }, "usb-read");
        t.setDaemon(true);
        t.start();
    }

    private boolean deviceStillAttached() {
        Context ctx = x.app();
        UsbManager manager = ctx == null ? null : (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        return manager != null && manager.getDeviceList().containsKey(deviceName);
    }

    public int sendMessage(byte[] data, int len) {
        UsbDeviceConnection c = connection;
        // connection is read once, so the null check and the transfer use the same object; the
        // result is bytes written, or -1 when closed.
        return c == null ? -1 : c.bulkTransfer(out, data, len, 1000);
    }

    public synchronized void close() {
        UsbDeviceConnection c = connection;
        // Cleared before release so the read loop and isUsbOpened see the link as closed; a second
        // call finds null and does nothing.
        connection = null;
        if (c != null) {
            c.releaseInterface(usbInterface);
            c.close();
        }
    }

    // As a data transfer (the TPMS module on the OTG port): the USB link has no streams of its own and no Ymodem framing.
    @Override
    public void setReceiveDataListener(IReceiveDataListener listener) {
        receiveDataListener = listener;
    }

    @Override
    public IReceiveDataListener getReceiveDataListener() {
        return receiveDataListener;
    }

    @Override
    public void start(java.io.InputStream in, java.io.OutputStream out, IReceiveDataListener listener) {
        start(listener);
    }

    @Override
    public void start(IReceiveDataListener listener) {
        receiveDataListener = listener;
        receiving = true;
    }

    @Override
    public void stop() {
        receiving = false;
    }

    @Override
    public boolean isRunning() {
        return isUsbOpened() && receiving;
    }

    @Override
    public void setStart(boolean on) {
        receiving = on;
    }

    @Override
    public void setYmodemMode(boolean on) {
    }

    @Override
    public boolean sendDataToDevice(byte[] buffer, int count) {
        // Any non-negative count, including 0, counts as success.
        return sendMessage(buffer, count) >= 0;
    }
}

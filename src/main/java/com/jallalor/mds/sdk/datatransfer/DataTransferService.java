/*
 * Bound service that moves diagnostic bytes between the app and whichever device link is active.
 * Incoming bytes arrive through receiveData, which logs them and then either answers a pending VCI
 * serial-number query or strips the link framing and queues the payload in a TransferDataPool.
 * send clears that pool, logs the request and writes it over the first ready link, checked in the
 * order TPMS, USB host, classic Bluetooth, then BLE. recv then polls the pool until the requested
 * byte count is there or the timeout runs out.
 */
package com.jallalor.mds.sdk.datatransfer;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.bluetooth.BleDevice;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.otguart.IUsbEventListener;
import com.jallalor.mds.sdk.otguart.UsbDevice;
import com.jallalor.mds.sdk.otguart.UsbDisconnectDialog;
import com.jallalor.mds.sdk.tpms.TPMSDevice;
import com.jallalor.mds.sdk.utils.WriteBinProgressByteUtils;
import com.jallalor.mds.sdk.vcidevice.control.VciCommond;

public class DataTransferService extends Service implements IUsbEventListener, IReceiveDataListener {

    /**
     * Set by send when the request's first byte is 0xB1; while it is set, recv reports each reply
     * through callbackWriteBinProgress.
     */
    private boolean mIsSendWritBin = false;
    private TransferDataPool mDataBuffer;
    private static final String TAG = "DataTransfer";
    private Handler mWriteBinFileProgressHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return new DataTransferBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDataBuffer = new TransferDataPool();
        // This service is passed to UsbDevice for both of its listeners, covering USB events and
        // received data.
        UsbDevice.getInstance().setListeners(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setWriteBinFileListenHandler(Handler handler) {
        this.mWriteBinFileProgressHandler = handler;
    }

    @Override
    public void receiveData(byte[] data, int len) {
        // While a TPMS ID write is in progress the reply is also fed to the TPMS progress handler,
        // then queued like any other data.
        if (TPMSDevice.getInstance().isWriteId()) {
            TPMSDevice.getInstance().handleWriteProgressData(data);
        }
        sendReceivedDataToProtocol(data, len);
    }

    private void sendReceivedDataToProtocol(byte[] data, int len) {
        LogSaveUtils.getInstance().saveDiagLog(data, len, 1);
        // When the last command was the VCI serial-number read, this reply is consumed here and
        // never reaches the pool; the pending command is cleared first so only one reply is taken.
        if (VciCommond.READ_VCI_SN.equals(BluetoothConnect.getInstance().getCurCommond())) {
            BluetoothConnect.getInstance().setCurCommond(null);
            String sn = "FFFFFFFFFFFF";
            // A matching reply carries the 12 serial characters starting at byte 4; otherwise the
            // fixed default string is checked instead.
            if (isRetrunVciSnInfo(data, len)) {
                sn = new String(data, 4, 12);
            }
            BluetoothConnect.getInstance().checkVciLegalState(sn);
        } else {
            try {
                // A first byte of 0 marks a bare payload that is queued whole. Any other first
                // byte is treated as a framed reply whose 3-byte header and final byte are
                // dropped, so a 10-byte frame queues bytes 3 to 8. An exception here is printed
                // and the chunk is not queued.
                if (data[0] == 0) {
                    mDataBuffer.addData(data, 0, len);
                } else {
                    mDataBuffer.addData(data, 3, len - 4);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int send(byte[] data, int len) {
        // Clearing the pool before writing means recv sees only bytes that arrive after this
        // request.
        mIsSendWritBin = (data[0] & 0xff) == 0xb1;
        mDataBuffer.clear();
        LogSaveUtils.getInstance().saveDiagLog(data, len, 0);
        TPMSDevice mTPMS = TPMSDevice.getInstance();
        // Only one link gets the data; if none is ready nothing is sent, and the return value is 0
        // in every case.
        if (mTPMS.isTpmsData()) {
            mTPMS.sendDataToDevice(data, len);
        } else if (UsbDevice.getInstance().isUsbOpened() && !UsbDevice.getInstance().isPeripheral()) {
            UsbDevice usbDevice = UsbDevice.getInstance();
            usbDevice.sendMessage(data, len);
        } else if (BluetoothConnect.getInstance().isBluetoothConnecte()) {
            BluetoothConnect.getInstance().sendMessage(data, len);
        } else if (BleDevice.getInstance().isConnected()) {
            BleDevice.getInstance().writeData(data);
        }
        return 0;
    }

    /**
     * 是否配置升级时快速发送
     *
     * @return 为true
     */
    public boolean isFastSend(byte[] frame, int len) {
        boolean isFast = false;
        // True only for this exact five-byte frame; any other length or byte gives false.
        if (5 == len && frame[0] == (byte) 0xE0 && frame[1] == 0x00 && frame[2] == 0x5 && frame[3] == (byte) 0xAA && frame[4] == (byte) 0x8F) {
            isFast = true;
        }
        return isFast;
    }

    /**
     * M19X7 返回VCI的SN信息
     */
    private boolean isRetrunVciSnInfo(byte[] buffer, int count) {
        // Matches the 17-byte serial reply: first byte 0xCD, bytes 1-2 holding the total length
        // 0x0011, and byte 3 holding 0x0C (12), the number of serial characters the caller reads.
        if (count == 17
                //check
                && buffer[0] == (byte) 0xCD
                //len
                && (buffer[1] == 0x00 && buffer[2] == 0x11)
                && (buffer[3] == 0x0C)) {

            return true;
        }
        return false;
    }

    public byte[] recv(int len, int timeout) {
        UsbDevice usbDevice = UsbDevice.getInstance();
        BleDevice bleDevice = BleDevice.getInstance();
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        TPMSDevice tpmsDevice = TPMSDevice.getInstance();
        long time = System.currentTimeMillis();
        byte[] rc = null;
        int minTime = 0;

        // For TPMS the caller's timeout is used as given, and an offline TPMS device returns an
        // empty array at once.
        if (tpmsDevice.isTpmsData()) {
            if (!tpmsDevice.isOnLine()) {
                return new byte[]{};
            }
            try {
                while (true) {
                    rc = mDataBuffer.getData(len);
                    long timeDelay = System.currentTimeMillis() - time;
                    if (rc != null) {
                        break;
                    }
                    if (timeDelay > timeout) {
                        break;
                    }
                    try {
                        Thread.sleep(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!usbDevice.isUsbOpened() && !bluetoothConnect.isConnected() && !bleDevice.isConnected()) {
            return new byte[]{};
        } else {
            // Allows 30 ms per expected byte: if that meets or passes the caller's timeout, the
            // wait becomes that figure capped at 4000 ms. Example: len 10 with timeout 100 waits
            // up to 300 ms, len 200 with timeout 5000 waits up to 4000 ms, and len 10 with timeout
            // 1000 keeps 1000.
            minTime = 30 * len;
            try {
                if (minTime >= timeout) {
                    timeout = (minTime > 4000) ? 4000 : minTime;
                }
                while (true) {
                    rc = mDataBuffer.getData(len);
                    if (rc != null) {
                        // With Config.RECFAST set, bytes beyond a multi-byte reply are thrown away
                        // so they cannot be read as the next answer.
                        if (Config.RECFAST && len > 1)
                            mDataBuffer.clear();
                        break;
                    }
                    long timeDelay = System.currentTimeMillis() - time;

                    if (timeDelay > timeout) {
                        break;
                    }
                    try {
                        Thread.sleep(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A timeout yields an empty array, never null.
        if (rc == null) {
            return new byte[]{};
        }
        if (mIsSendWritBin) {
            callbackWriteBinProgress(rc);
        }
        return rc;
    }

    private void callbackWriteBinProgress(byte[] response) {
        // A formatted value of -2 posts nothing; any other value goes to the handler boxed as an
        // Integer in Message.obj.
        int value = WriteBinProgressByteUtils.formatProgress(response);
        if (value == -2)
            return;
        if (mWriteBinFileProgressHandler != null) {
            Message message = Message.obtain();
            message.obj = value;
            mWriteBinFileProgressHandler.sendMessage(message);
        }
    }

    public void timeDelay(int delay) {
        // Blocks the calling thread, and SystemClock.sleep ignores interrupts.
        SystemClock.sleep(delay);
    }

    /**
     * 提供给应用层调用
     */
    public class DataTransferBinder extends Binder {
        /**
         * Returns the running service instance so a bound client in the same process can call send
         * and recv directly.
         */
        public DataTransferService getService() {
            return DataTransferService.this;
        }

    }

    @Override
    public void closeUsbDisconnectDialog() {
        // In USB host mode the analysis screen is told to quit; in peripheral mode nothing happens
        // here.
        if (!UsbDevice.getInstance().isPeripheral())
            AnalysePresenter.getmInstance().notiyQuitResult();
    }

    @Override
    public void showUsbDisconnectDialog() {
        // In peripheral mode a disconnect only marks the TPMS device offline, so TPMS recv returns
        // empty. Otherwise analysis is stopped and the disconnect dialog is shown on the current
        // activity.
        if (UsbDevice.getInstance().isPeripheral())
            TPMSDevice.getInstance().setOnLine(false);
        else {
            AnalysePresenter.getmInstance().stopAnalyse();
            UsbDisconnectDialog.show(ActivityController.getCurrentActivity());
        }
    }

}

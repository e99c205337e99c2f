/*
 * Manages one classic Bluetooth link to a VCI, from scanning through bonding and opening an RFCOMM
 * socket to streaming data. setAppContext registers a broadcast receiver. startDiscovery begins a
 * scan, and the receiver reacts to found devices, bond changes and ACL events by calling
 * connectDevice, bluetoothConnectSuccess and discoveryOver. mConnecthHandler turns the scan
 * timeout, retry, delayed-success and enable-failure steps into delayed messages. The flags
 * isDiscovering, isBandAction, isFoundConnectDevice and isConnected are shared by the receiver,
 * the handler and the public calls, and they decide which branch each event takes.
 */
package com.jallalor.mds.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.leo.messenger.MagicMessenger;

import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.bluetooth.view.BluetoothProgressDialog;
import com.jallalor.mds.sdk.bluetooth.view.BluetoothSelectDialog;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.ActivityController;
import com.jallalor.mds.sdk.datatransfer.DataTransfer;
import com.jallalor.mds.sdk.datatransfer.IDataTransfer;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.obd.ObdDetector;
import com.jallalor.mds.sdk.otguart.UsbDevice;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.vcidevice.VciUpdate;
import com.jallalor.mds.sdk.vcidevice.control.VciCommond;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BluetoothConnect {

    private static final String TAG = BluetoothConnect.class.getSimpleName();
    /**
     * Service record UUID passed to createRfcommSocketToServiceRecord when the socket to the VCI
     * is opened.
     */
    private static final UUID MY_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // 蓝牙通信的标识
    /**
     * What codes handled by mConnecthHandler; they are only used inside this class.
     */
    private static final int MSG_DISCOVERY_TIME_OUT = 1;
    private static final int MSG_AUTO_CONNECT = 2;
    private static final int MSG_CONNECT_SUCCESS = 3;
    private static final int MSG_BT_ENABLE_FAIL = 4;//蓝牙开启失败
    /**
     * One scan is cancelled after 10 000 ms; after a scan with no match, a new scan is queued 5
     * 000 ms later while auto-connect is on.
     */
    private static final long DISCOVERY_TIME_OUT_TIME = 10 * 1000;
    private static final long AUTO_CONNECT_DELAYED = 5 * 1000;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BluetoothConnect mInstance;

    private Context mContext;
    private VciCommond mCurCommond;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothSocket mBluetoothSocket;

    /**
     * Filled by ACTION_FOUND and cleared only when startDiscovery begins a new scan; a device
     * reported twice is added twice.
     */
    private ArrayList<BluetoothDevice> mFoundDevices = new ArrayList<>();
    private IDataTransfer dataTransfer;

    //设备的属性
    private String mDefaultPIN; // 默认配对码
    private String mDefaultAddr; // 默认的配对地址
    private String mConnectPIN; // 要配对的PIN码，mDefaultPIN或者其他地址的PIN
    private String mConnectAddr; // 要连接的蓝牙地址，mDefaultAddr或者其他地址
    private String mConnectSN; //要连接的VCI的SN
    private String mDefaultSN;  // 默认的SN

    /**
     * Set when ACTION_FOUND picks the target, so later FOUND events and the DISCOVERY_FINISHED
     * that follows the cancel don't act on it again.
     */
    private boolean isFoundConnectDevice = false; //是否找到要连接的VCI
    /**
     * True from the moment connectDevice(device, pin, sn) calls createBond until the bond finishes
     * or fails; while true, DISCOVERY_FINISHED and the ACL events for the target are ignored.
     */
    private boolean isBandAction = false; //是否调用了配对
    /**
     * Set only when this class starts a bond; it picks the longer delay in bluetoothConnectSuccess
     * once and is then cleared.
     */
    private boolean isFirstUse = false; //是否首次使用VCI，涉及到连接成功后的延迟时间

    /**
     * Set by bluetoothConnectSuccess before the delayed connectSuccess runs, so startDiscovery
     * returns early while the VCI is still getting ready.
     */
    private boolean isConnected = false; // 是否连接蓝牙成功
    private boolean autoConnectEnable = true; //是否允许自动连接
    /**
     * Holds the value returned by BluetoothAdapter.startDiscovery; cleared on DISCOVERY_FINISHED,
     * bond failure or adapter off.
     */
    private boolean isDiscovering = false;  //记录蓝牙搜索状态
    /**
     * In auto mode a finished scan schedules a retry; in manual mode it shows or updates the
     * selection dialog and posts UI events instead.
     */
    private boolean isAutoConnect = true; //是否可以自动检查。
    private boolean isOBDAPP = false;

    private boolean isNoUser = false;

    private String mFlavor;

    private boolean isVeDu = false;
    private boolean isNeedBluetooth = true;
    private boolean isCbbVci = false;

    private IReceiveDataListener receiverDataListener = null;
    private ArrayList<BandVci> mBandDevices;  //绑定的设备列表

    /**
     * The data transfer and the adapter are set up here, but no receiver exists until
     * setAppContext is called.
     */
    private BluetoothConnect() {

        initDataTransfer();
        initBluetooth();
    }

    private void initBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void initDataTransfer() {
        dataTransfer = new DataTransfer();
    }

    /**
     * The handler field is built with the first instance and so binds to the Looper of the thread
     * that first calls this method.
     */
    public static BluetoothConnect getInstance() {

        if (mInstance == null) {
            synchronized (BluetoothConnect.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothConnect();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must run before any scan, because the receiver registered here drives every step after
     * startDiscovery.
     */
    public BluetoothConnect setAppContext(Context context) {
        this.mContext = context;

        initBluetoothBroadcastReceiver();
        return this;
    }

    public List<BandVci> getBandDevices() {
        return mBandDevices;
    }

    /**
     * Copies the entries into a list this class owns; null or an empty list leaves it empty but
     * non-null.
     */
    public BluetoothConnect setBandDevices(List<BandVci> bandDevices) {

        if (mBandDevices == null) {
            mBandDevices = new ArrayList<>();
        }
        mBandDevices.clear();

        if (bandDevices != null && bandDevices.size() > 0) {
            mBandDevices.addAll(bandDevices);
        }


        return this;
    }

    // 这里注意传递地址，更改的时候，一定也要重新调用这个。
    public BluetoothConnect setDefaultAddr(String addr) {

        this.mDefaultAddr = addr;


        return this;
    }

    public String getDefaultAddr() {
        return mDefaultAddr;
    }

    public String getDefaultSN() {
        return mDefaultSN;
    }

    public BluetoothConnect setDefaultSN(String sn) {
        this.mDefaultSN = sn;

        return this;
    }

    public BluetoothConnect setConnectAddr(String mConnectAddr) {
        this.mConnectAddr = mConnectAddr;

        return this;
    }

    public String getConnectAddr() {
        return mConnectAddr;
    }

    // 这里注意传递序列号，更改的时候，一定也要重新调用这个。
    public BluetoothConnect setConnectSN(String sn) {
        this.mConnectSN = sn;

        return this;
    }

    public String getConnectSN() {
        return mConnectSN;
    }

    public String getmConnectPIN() {
        return mConnectPIN;
    }

    public BluetoothConnect setDefaultPIN(String pin) {
        this.mDefaultPIN = pin;

        return this;
    }

    public BluetoothConnect setReceiverDataListener(IReceiveDataListener listener) {
        this.receiverDataListener = listener;

        return this;
    }

    public BluetoothConnect setAutoConnectEnable(boolean autoConnectEnable) {
        this.autoConnectEnable = autoConnectEnable;
        return this;
    }

    public BluetoothConnect setFlavor(String flavor) {
        this.mFlavor = flavor;

        return this;
    }

    /**
     * Enabling copies the default address, PIN and SN into the connect target. In the JBTOBDSDK
     * project and in the OBD app, this only happens when the default SN passes the matching
     * legality check; otherwise the target is set to empty strings, so no found device can match
     * and a later ACL_DISCONNECTED from any device is handled.
     */
    public BluetoothConnect setAutoConnect(boolean autoConnect) {
        this.isAutoConnect = autoConnect;

        if (autoConnect) {
            if ("JBTOBDSDK".equals(WorkPath.mProjectName)) { // jbt sdk中添加判断
                boolean isLegalVci = isLegalVciForObdSdk(mDefaultSN);
                if (isLegalVci) {
                    mConnectAddr = mDefaultAddr;
                    mConnectPIN = mDefaultPIN;
                    mConnectSN = mDefaultSN;
                } else {
                    mConnectAddr = "";
                    mConnectPIN = "";
                    mConnectSN = "";
                }

            } else if (isOBDAPP()) {
                boolean isLegalVci = isOBDLegalVci(mDefaultSN);
                if (isLegalVci) {
                    mConnectAddr = mDefaultAddr;
                    mConnectPIN = mDefaultPIN;
                    mConnectSN = mDefaultSN;
                } else {
                    mConnectAddr = "";
                    mConnectPIN = "";
                    mConnectSN = "";
                }
            } else {// 不是SDK 则直接使用。
                mConnectAddr = mDefaultAddr;
                mConnectPIN = mDefaultPIN;
                mConnectSN = mDefaultSN;
            }


        }
        return this;
    }

    public boolean isAutoConnect() {
        return this.isAutoConnect;
    }

    public boolean isOBDAPP() {
        return isOBDAPP;
    }

    public BluetoothConnect setOBDAPP(boolean obdapp) {
        this.isOBDAPP = obdapp;

        return this;
    }

    /**
     * True if any of three links is up: this socket link, an opened USB link that is not in
     * peripheral mode, or the BLE link.
     */
    public boolean isConnected() {
        return isConnected || (!UsbDevice.getInstance().isPeripheral() && UsbDevice.getInstance().isUsbOpened()) || BleDevice.getInstance().isConnected();
    }

    public boolean isBluetoothConnecte(){
        return isConnected;
    }

    public boolean isOTGConnecte(){
        return !UsbDevice.getInstance().isPeripheral() && UsbDevice.getInstance().isUsbOpened();
    }

    /**
     * Returns the live list, which the next scan clears.
     */
    public List<BluetoothDevice> getFoundDevices() {
        return mFoundDevices;
    }

    // 连接设备.
    synchronized public void connectDevice(BluetoothDevice device, String pin, String sn) {
        // The target is recorded before bonding, because the bond and ACL broadcasts match devices
        // against mConnectAddr.
        mConnectAddr = device.getAddress();
        mConnectPIN = pin;
        mConnectSN = sn;

        int bondState = device.getBondState();
        // An unbonded device is only bonded here; the socket is opened later by the BOND_BONDED
        // branch of the receiver. A device that is bonded or still bonding gets the socket opened
        // at once.
        if (bondState == BluetoothDevice.BOND_NONE) {
            isBandAction = true;
            LogUtil.di("VciUpdate", "Start connectDevice()AAA:" + ", isBandAction:" + isBandAction);
            isFirstUse = true;
            // Below API 19 the bond is started through BluetoothUtils rather than the public
            // createBond.
            if (Build.VERSION.SDK_INT >= 19) {
                device.createBond();
            } else {
                BluetoothUtils.createBond(device.getClass(), device); // 4.4以前的处理方式
            }
        } else {
            // 已配对或正在配对，直接连接.
            connectDevice(device);
        }
    }

    /**
     * Blocks on connect(); any failure closes the half-open socket and restarts scanning.
     * connectSuccess itself is only reached later, through the ACL or bond broadcast and the
     * delayed MSG_CONNECT_SUCCESS.
     */
    synchronized private void connectDevice(BluetoothDevice device) {
        try {
            // Any earlier socket is dropped first, so only one socket is held at a time.
            closeBluetoothSocket();
            mBluetoothSocket = device.createRfcommSocketToServiceRecord(MY_UUID);

            mBluetoothSocket.connect();

        } catch (Exception e) {
            e.printStackTrace();
            closeBluetoothSocket();
            startDiscovery();
        }
    }

    /**
     * Unlike disconnect, this also clears the reference, so getBluetoothSocket returns null
     * afterwards.
     */
    private void closeBluetoothSocket() {
        if (mBluetoothSocket != null) {
            try {
                mBluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mBluetoothSocket = null;
        }
    }

    public BluetoothSocket getBluetoothSocket() {
        return mBluetoothSocket;
    }

    /**
     * Runs on the handler after the delay from bluetoothConnectSuccess. If the socket is null or
     * its streams fail, the exception is caught, isConnected is reset and a new scan begins.
     */
    public void connectSuccess() {
        isConnected = true;

        BluetoothProgressDialog.dismissDialog();

        try {
            // The data transfer reads and writes the socket streams and passes received bytes to
            // the listener set through setReceiverDataListener.
            dataTransfer.start(mBluetoothSocket.getInputStream(), mBluetoothSocket.getOutputStream(), receiverDataListener);
            // The OBD builds only send READ_VCI_SN here, which also records it as the current
            // command; they broadcast no connected status at this point.
            if ("JBTOBDSDK".equals(WorkPath.mProjectName) || isOBDAPP()) {
                sendCommondToVci(VciCommond.READ_VCI_SN);
            } else {
                // 通知连接成功
                sendBluetoothStatus(1);
                Message vciMsg = new Message();
                vciMsg.what = 1;
                EventBus.getDefault().postSticky(vciMsg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
            startDiscovery();
        }
    }

    /**
     * Sends the same status two ways: a Bundle through MagicMessenger under "connect_status", and
     * a sticky EventBus Message whose obj holds the status. This class sends 1 after a connect and
     * 2 after a loss.
     */
    private void sendBluetoothStatus(int status) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "bluetooth");
        bundle.putInt("bluetooth_status", status);
        MagicMessenger.post("connect_status", bundle);
        Message msg = new Message();
        msg.what = 150002;
        msg.obj = status;
        EventBus.getDefault().postSticky(msg);
    }


    /**
     * No dialog is shown here; the loss is reported through ObdDetector in the JBTOBDSDK project,
     * or through status 2 and a sticky what=2 Message elsewhere, and the data transfer is stopped
     * in both cases.
     */
    public void showDisconnectDialog() {
        if ("JBTOBDSDK".equals(WorkPath.mProjectName)) {
            ObdDetector.getInstance().updateVciConnectedState(2);
            dataTransfer.stop();
        } else {
            if (!"IMS_BID".equals(mFlavor)) {
                sendBluetoothStatus(2);
            }
            dataTransfer.stop();
            Message msg = new Message();
            msg.what = 2;
            EventBus.getDefault().postSticky(msg);
        }
    }

    /**
     * Closes the socket but keeps the reference. The ACL_DISCONNECTED broadcast that follows does
     * the state reset and the retry.
     */
    public void disconnect() {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void connectFailed() {
    }

    /**
     * Called when a scan ends without reaching the target, or when a bond fails. In auto mode it
     * only schedules the next scan.
     */
    public void discoveryOver() {
        if (isAutoConnect) // 要自动检查
        {
            autoConnectDelayed();
        } else {
            BluetoothProgressDialog.dismissDialog();

            // An empty target only refreshes an open selection dialog. A null or non-empty target
            // shows the dialog, except in the IMS_SCAN_PHONE scan flavor.
            if ("".equals(mConnectAddr)) {
                if (BluetoothSelectDialog.getInstance() != null) {
                    BluetoothSelectDialog.getInstance().updateFoundDevices();
                }
            } else {
                if(!TextUtils.equals(ScanConfig.mFlavor, "IMS_SCAN_PHONE")) {
                    BluetoothSelectDialog.showSelectDialog(ActivityController.getCurrentActivity(), isVeDu());
                }
            }
        }

    }

    /**
     * Entry point of each scan pass; the found flag is reset so the coming ACTION_FOUND events can
     * pick the target again.
     */
    public BluetoothConnect startDiscovery() {
        isFoundConnectDevice = false;

        // A pending retry is dropped so two scan passes are not queued.
        mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);

        if (isConnected) {
            return this;
        }

        // With the adapter off, auto mode gives up quietly and waits for ACTION_STATE_CHANGED
        // STATE_ON to call this again. Manual mode posts what=3 and asks the adapter to turn on.
        if (!mBluetoothAdapter.isEnabled()) {

            if (isAutoConnect) {
                return this;
            } else {
                Message msg = new Message();
                msg.what = 3;
                EventBus.getDefault().post(msg);
            }
            try {
                mBluetoothAdapter.enable();
            } catch (Exception e) {
                // enable() can throw, for example without permission; the failure is reported 100
                // ms later as an EventBus what=7 through MSG_BT_ENABLE_FAIL.
                mConnecthHandler.sendEmptyMessageDelayed(MSG_BT_ENABLE_FAIL, 100);
                Log.i(TAG, "mBluetoothAdapter.enable(): 失败");
            }
            return this;
        }

        // A scan already running is not restarted, so the found list is kept.
        if (!isDiscovering) {
            mFoundDevices.clear();

            isBandAction = false;

            isDiscovering = mBluetoothAdapter.startDiscovery();
        }

        // Each call queues its own 10 s timeout, even when the scan was already running.
        mConnecthHandler.sendEmptyMessageDelayed(MSG_DISCOVERY_TIME_OUT, DISCOVERY_TIME_OUT_TIME);

        if ("JBTOBDSDK".equals(WorkPath.mProjectName)) {
            if (!autoConnectEnable) {
                ObdDetector.getInstance().updateVciConnectedState(3);
            }
        } else {
            if (!isAutoConnect) {
                Message msg = new Message();
                msg.what = 3;
                EventBus.getDefault().post(msg);
            }
        }

        return this;
    }

    /**
     * The IMS_BID flavor matches devices by name, so it retries without a default address; other
     * flavors need a non-empty mDefaultAddr. Nothing is queued while autoConnectEnable is false.
     */
    public BluetoothConnect autoConnectDelayed() {

        if ("IMS_BID".equals(mFlavor)) {
            if (autoConnectEnable) {
                mConnecthHandler.sendEmptyMessageDelayed(MSG_AUTO_CONNECT, AUTO_CONNECT_DELAYED);
            }
        } else {
            if (!TextUtils.isEmpty(mDefaultAddr) && autoConnectEnable) {
                mConnecthHandler.sendEmptyMessageDelayed(MSG_AUTO_CONNECT, AUTO_CONNECT_DELAYED);
            }
        }

        return this;
    }

    /**
     * Stops the current scan and any queued retry.
     */
    public void cancelAutoConnect() {
        mBluetoothAdapter.cancelDiscovery();
        mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);
    }

    public void initBluetoothBroadcastReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_FOUND);
        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intent.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Priority 1000 makes the PAIRING_REQUEST ordered broadcast reach this receiver early, so
        // the pre-API-19 branch can abort it after setting the PIN.
        intent.setPriority(1000);
        mContext.registerReceiver(mBluetoothBroadcastReceiver, intent);
    }

    /**
     * Exceptions are swallowed, so calling this when the receiver is not registered only prints a
     * stack trace.
     */
    public void unregisterBluetoothBroadcastReceiver() {
        if (mContext != null && mBluetoothBroadcastReceiver != null) {
            try {
                mContext.unregisterReceiver(mBluetoothBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread and moves the connect state machine along by broadcast action; its
     * field updates are not synchronized with the other callers.
     */
    private final BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            Log.i("BleDevice", "onReceive()==>> action:" + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                if (device != null) {
                    mFoundDevices.add(device);
                    // IMS_BID matches on the device name equal to mConnectSN and ignores the
                    // address.
                    if ("IMS_BID".equals(mFlavor)) {
                        Log.i("BleDevice", "onReceive()==>> mConnectSN:" + mConnectSN + ", device.getName():" + device.getName());
                        Log.i("BleDevice", "onReceive()==>> device.getType():" + device.getType());
                        // LE-only devices are skipped, since the link opened later is an RFCOMM
                        // socket that needs classic or dual mode.
                        if (mConnectSN != null && mConnectSN.equals(device.getName()) && ((device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) || (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL))) {
                            if (!isFoundConnectDevice) {
                                isFoundConnectDevice = true;
                                mBluetoothAdapter.cancelDiscovery();
                                mConnecthHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                                connectDevice(device, mConnectPIN, mConnectSN);
                            }
                        }
                    } else {
                        // Other flavors need both the address (case-insensitive) and the name
                        // equal to mConnectSN. With an empty target address nothing matches.
                        if (device.getAddress().equalsIgnoreCase(mConnectAddr)) {
                            // 判断一下SN
                            if (mConnectSN != null && mConnectSN.equals(device.getName())) {
                                if (!isFoundConnectDevice) {
                                    isFoundConnectDevice = true;
                                    mBluetoothAdapter.cancelDiscovery();
                                    mConnecthHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                                    connectDevice(device, mConnectPIN, mConnectSN);

                                }
                            }
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtil.di("VciUpdate", "ACTION_DISCOVERY_FINISHED");
                // The finish caused by a bond in progress, or by a scan this class did not record,
                // is ignored.
                if (isBandAction || !isDiscovering) {
                    return;
                }

                isDiscovering = false;

                mConnecthHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);

                // The target was found and cancelDiscovery caused this finish; connecting is
                // already under way, so only the flag is reset.
                if (isFoundConnectDevice) {
                    isFoundConnectDevice = false;
                } else {
                    if (!isConnected) {
                        discoveryOver();
                    }

                    if ("JBTOBDSDK".equals(WorkPath.mProjectName)) {
                        if (!autoConnectEnable) {
                            ObdDetector.getInstance().updateVciConnectedState(4);
                        }
                    }
                }
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                LogUtil.di("VciUpdate", "ACTION_PAIRING_REQUEST, isBandAction:" + isBandAction);

                // Below API 19 the pairing is confirmed, the ordered broadcast is aborted so the
                // system PIN dialog does not take it, and mConnectPIN is supplied through
                // BluetoothUtils.
                if (Build.VERSION.SDK_INT < 19) {
                    BluetoothUtils.setPairingConfirmation(device.getClass(), device);
                    abortBroadcast(); // 终止广播
                    BluetoothUtils.setPin(device.getClass(), device, mConnectPIN);
                } else {
                    BluetoothSelectDialog.closeDialog();
                }
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // Uses the EXTRA_DEVICE device; bond broadcasts from other devices fall through
                // unless they match the checks below.
                int state = device.getBondState();
                LogUtil.di("VciUpdate", "ACTION_BOND_STATE_CHANGED: " + state + ", isBandAction:" + isBandAction);
                if (state == BluetoothDevice.BOND_BONDING) {
                    LogUtil.di("VciUpdate", "配对 中");
                } else if (state == BluetoothDevice.BOND_BONDED) {
                    LogUtil.di("VciUpdate", "配对 完成");
                    // Only a bond started by connectDevice(device, pin, sn) opens the socket here.
                    // bluetoothConnectSuccess() runs only when that socket connected.
                    if (isBandAction && device.getAddress().equalsIgnoreCase(mConnectAddr)) {
                        // Cleared before connecting, so the ACL_CONNECTED that the new link raises
                        // is no longer filtered out.
                        isBandAction = false;

                        connectDevice(device);

                        if (Build.VERSION.SDK_INT < 19) {
                            BluetoothUtils.canclePairingUserInput(device.getClass(), device);
                        }

                        if (mBluetoothSocket != null && mBluetoothSocket.isConnected()) {
                            bluetoothConnectSuccess();
                        }
                    }
                } else if (state == BluetoothDevice.BOND_NONE) {
                    LogUtil.di("VciUpdate", "取消配对 或者 配对失败");
                    // Only a bond this class started counts as a failed connect; the scan state is
                    // reset and discoveryOver retries or shows the dialog.
                    if (isBandAction) {
                        isBandAction = false;

                        //配对失败，连接失败
                        connectFailed();

                        if (Build.VERSION.SDK_INT < 19) {
                            BluetoothUtils.canclePairingUserInput(device.getClass(), device);
                        }

                        mConnecthHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                        if (isFoundConnectDevice) {
                            isFoundConnectDevice = false;
                        }

                        isDiscovering = false;
                        discoveryOver();
                    }
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                LogUtil.di("VciUpdate", "ACTION_STATE_CHANGED STATE_ON state:" + state);
                // With the adapter back on, a scan starts only when BLE is not supported.
                if (state == BluetoothAdapter.STATE_ON) {
                    if (!BleDevice.getInstance().isSupportBle()) {
                        startDiscovery();
                    }

                } else if (state == BluetoothAdapter.STATE_OFF) {
                    // Adapter off: a connected state is reported as lost, auto mode is forced on
                    // and a retry is queued. That retry finds the adapter off and returns until
                    // STATE_ON arrives.
                    mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);
                    if (isConnected) {
                        isConnected = false;

                        showDisconnectDialog();
                    }
                    isAutoConnect = true;
                    isDiscovering = false;
                    autoConnectDelayed();
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                LogUtil.di("VciUpdate", "蓝牙连接断开:" + device.getAddress() + ", isBandAction:" + isBandAction);
                // An empty target handles any disconnect. Otherwise only the bonded target counts,
                // and a disconnect during bonding is ignored.
                if (TextUtils.isEmpty(mConnectAddr) || (device.getAddress().equalsIgnoreCase(mConnectAddr) && !isBandAction && device.getBondState() == BluetoothDevice.BOND_BONDED)) {
                    /*断开链接要做的操作*/
                    mConnecthHandler.removeMessages(MSG_CONNECT_SUCCESS);
                    isFoundConnectDevice = false;
                    if (isConnected) {
                        isConnected = false;

                        showDisconnectDialog();
                    }
                    // A pending delayed success is dropped above, so a link lost during the VCI
                    // wait never reaches connectSuccess. The default target is then reloaded and
                    // the next scan is scheduled.
                    setAutoConnect(true);
                    autoConnectDelayed();
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                LogUtil.di("VciUpdate", "蓝牙连接成功:" + device.getAddress() + ", isBandAction:" + isBandAction);
                // Only the bonded target outside a bonding flow counts here; a first-time bond
                // reaches bluetoothConnectSuccess from the BOND_BONDED branch instead.
                if (device.getAddress().equalsIgnoreCase(mConnectAddr) && !isBandAction && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    bluetoothConnectSuccess();
                }
            }
        }

    };

    /**
     * The data transfer starts only after a delay that gives the VCI time to get ready. For
     * example, a first bond to a Cbb VCI waits 1400 ms, and a reconnect to any other VCI waits
     * 1000 ms.
     */
    private void bluetoothConnectSuccess() {
        VciUpdate.getInstance().setUpdating(true);
        isFoundConnectDevice = false;
        /*
         * 延迟发送连接成功消息，等待VCI准备就绪。
         * */
        if (isFirstUse) {
            /*首次配对VCI的延迟*/
            isFirstUse = false;
            // First-use delays are 1400 ms for Cbb and 1200 ms otherwise; the reconnect delays
            // below are 1200 ms and 1000 ms.
            if (isCbbVci()) {
                mConnecthHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 1400);
            } else {
                mConnecthHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 1200);
            }
        } else {
            /*重连VCI的延迟*/
            if (isCbbVci()) {
                mConnecthHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 1200);
            } else {
                mConnecthHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 1000);
            }
        }

        // The scan is cancelled and isConnected is set now, so startDiscovery stays idle while the
        // delayed success is pending.
        mBluetoothAdapter.cancelDiscovery();
        isConnected = true;

    }

    /**
     * Both the no-argument Handler and the handleMessage calls run on the Looper of the thread
     * that created the singleton.
     */
    @SuppressLint("HandlerLeak")
    private Handler mConnecthHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A timeout only cancels the scan; the DISCOVERY_FINISHED broadcast that follows
                // goes through discoveryOver. Manual mode also posts what=6.
                case MSG_DISCOVERY_TIME_OUT:
                    mBluetoothAdapter.cancelDiscovery();
                    if (!isAutoConnect) {
                        Message msgDismiss = new Message();
                        msgDismiss.what = 6;
                        EventBus.getDefault().post(msgDismiss);
                    }
                    break;
                // Queued by autoConnectDelayed after a failed scan, a disconnect or adapter off.
                case MSG_AUTO_CONNECT:
                    startDiscovery();
                    break;
                case MSG_CONNECT_SUCCESS: // 因为延迟了。所以发送了一条消息。
                    connectSuccess();
                    break;
                case MSG_BT_ENABLE_FAIL: //蓝牙开启失败的情况
                    Message msgToast = new Message();
                    msgToast.what = 7;
                    EventBus.getDefault().post(msgToast);
                    break;
                default:
                    break;
            }
        }
    };


    //数据交互

    public void sendMessage(byte[] cmdData, int dataLength) {
        // dataTransfer is set in the constructor, so it is never null here; the bytes go to the
        // stream that connectSuccess handed to it.
        dataTransfer.sendDataToDevice(cmdData, dataLength);
    }

    /**
     * The command is recorded before it is sent, so a reply handler that reads getCurCommond sees
     * this command.
     */
    private void sendCommondToVci(VciCommond commond) {
        setCurCommond(commond);
        sendMessage(commond.getCmdDatas(), commond.getCmdDatas().length);
    }

    public VciCommond getCurCommond() {
        return mCurCommond;
    }

    public IDataTransfer getDataTransfer() {
        return dataTransfer;
    }

    public void setCurCommond(VciCommond mCurCommond) {
        this.mCurCommond = mCurCommond;
    }

    /**
     * Unlike disconnect, this clears the socket reference and stops the data transfer even when
     * there is no socket.
     */
    public void stopDataTransfer() {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
            mBluetoothSocket = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (dataTransfer != null) {
            dataTransfer.stop();
        }
    }

    /**
     * Acts only in the JBTOBDSDK project or the OBD app; any other build does nothing. An SN that
     * fails the check is reported (state 5, or EventBus what=5) and the socket is closed.
     */
    public void checkVciLegalState(String vciSN) {
        if ("JBTOBDSDK".equals(WorkPath.mProjectName)) { // jbt sdk中添加判断
            boolean isLegalVci = isLegalVciForObdSdk(vciSN);
            if (isLegalVci) {
                ObdDetector.getInstance().updateVciConnectedState(1);
            } else {
                ObdDetector.getInstance().updateVciConnectedState(5);
                disconnect();
            }

        } else if (isOBDAPP()) {
            boolean isOBDAPP = isOBDLegalVci(vciSN);
            if (isOBDAPP) {
                Message msg = new Message();
                msg.what = 1;
                EventBus.getDefault().post(msg);
            } else {
                Message msg = new Message();
                msg.what = 5;
                EventBus.getDefault().post(msg);
                disconnect();
            }
        }
    }

    /**
     * SNs that are empty or shorter than six characters fail. Otherwise the SN passes on an
     * allowed six-character prefix, on the four-character prefix 6022, or on an exact match with
     * one of the listed full SNs. For example, "602212" passes through its first four characters.
     */
    public boolean isLegalVciForObdSdk(String vciSn) {
        if (!TextUtils.isEmpty(vciSn) && vciSn.length() >= 6) {
            String prefix = vciSn.substring(0, 6);
            String prefix2 = prefix.substring(0, 4);
            return "501903".equals(prefix)
                    || "501907".equals(prefix)
                    || "501915".equals(prefix)
                    || "501902".equals(prefix)
                    || "501901".equals(prefix)
                    || "501905".equals(prefix)
                    || "501913".equals(prefix)
                    || "501906".equals(prefix)
                    || "6022".equals(prefix2)
                    || "502205".equals(prefix)
                    || "502206".equals(prefix)
                    || vciSn.equals("501800000215")
                    || vciSn.equals("500200000317")
                    || vciSn.equals("500200000321")
                    || vciSn.equals("502000000336")
                    || vciSn.equals("501800000182")
                    || vciSn.equals("505500000043")
                    || vciSn.equals("590000000089")
                    || vciSn.equals("500200000314")
                    || vciSn.equals("500200000312")
                    || vciSn.equals("FFFFFFFFFFFF")
                    || vciSn.equals("590000000502")
            ;
        } else {
            return false;
        }

    }

    /**
     * Unlike the SDK check, this mostly blocks. An SN of six or more characters passes unless it
     * starts with one of four blocked prefixes, and three exact SNs pass anyway. For example,
     * "501903000438" passes while "501907123456" fails.
     */
    public boolean isOBDLegalVci(String vciSn) {
        if (!TextUtils.isEmpty(vciSn) && vciSn.length() >= 6) {
            String prefix = vciSn.substring(0, 6);
            return vciSn.equals("FFFFFFFFFFFF")
                    || vciSn.equals("501903000438")
                    || vciSn.equals("502000000336")
                    || !("501903".equals(prefix)
                    || "501907".equals(prefix)
                    || "501909".equals(prefix)
                    || "501915".equals(prefix));
        } else {
            return false;
        }

    }

    public boolean isNoUser() {
        return isNoUser;
    }

    public BluetoothConnect setNoUser(boolean noUser) {
        isNoUser = noUser;
        return this;
    }

    public boolean isVeDu() {
        return isVeDu;
    }

    public void setVeDu(boolean veDu) {
        isVeDu = veDu;
    }

    public boolean isNeedBluetooth() {
        return isNeedBluetooth;
    }

    public void setNeedBluetooth(boolean needBluetooth) {
        isNeedBluetooth = needBluetooth;
    }

    public boolean isCbbVci() {
        return isCbbVci;
    }

    public BluetoothConnect setCbbVci(boolean cbbVci) {
        isCbbVci = cbbVci;
        return this;
    }

    /**
     * Looks at the current target SN, not the default one; a null, empty or short SN gives false.
     */
    public boolean isDoIpVci() {
        if (!TextUtils.isEmpty(mConnectSN) && mConnectSN.length() >= 6) {
            String prefix = mConnectSN.substring(0, 6);
            return prefix.equals("502205")
                    || prefix.equals("502206");
        } else {
            return false;
        }
    }
}

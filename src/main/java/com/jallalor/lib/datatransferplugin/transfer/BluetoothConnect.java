/*
 * Process-wide singleton that finds a target Bluetooth device, bonds with it if needed, opens an
 * RFCOMM socket and hands the socket streams to one DataTransfer. Callers set the target (address,
 * SN, PIN), the pid and the listener through chained setters. setAppContext registers the
 * broadcast receiver, and then connectDelayed or autoConnectDelayed starts the flow. From there
 * the receiver drives it: a matching ACTION_FOUND calls connectDevice, and an unbonded device is
 * bonded first and connected on BOND_BONDED. ACL_CONNECTED reports success, and a scan that
 * finishes without a match schedules another scan 5 s later. The receiver, the handler and the
 * public methods share the flags isDiscovering, isBandAction, isFoundConnectDevice and
 * isConnected.
 */
package com.jallalor.lib.datatransferplugin.transfer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.lib.datatransferplugin.utils.BluetoothUtils;
import com.jallalor.lib.datatransferplugin.vcidevice.control.VciCommond;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:Bluetooth连接
 */
public class BluetoothConnect {

    private static final String TAG = "BluetoothConnect";
    /**
     * Each startDiscovery call with the adapter on posts one MSG_DISCOVERY_TIME_OUT after 10 *
     * 1000 = 10000 ms. A match in ACTION_FOUND or DISCOVERY_FINISHED removes it.
     */
    private static final long DISCOVERY_TIME_OUT_TIME = 10 * 1000;//搜索蓝牙超时时间
    /**
     * The 5000 ms wait is used by autoConnectDelayed, which discoveryOver and the ACL-disconnect
     * branch both call before MSG_AUTO_CONNECT runs startDiscovery.
     */
    private static final long AUTO_CONNECT_DELAYED = 5 * 1000;//自动连接蓝牙延迟时间
    private static final int MSG_DISCOVERY_TIME_OUT = 1;
    private static final int MSG_AUTO_CONNECT = 2;//自动连接的handler的Msg.what
    /**
     * Only bluetoothConnectSuccess posts this, with a fixed 500 ms delay, and only while
     * isFirstUse is set.
     */
    private static final int MSG_CONNECT_SUCCESS = 3;//连接成功，首次绑定后连接成功，延迟发送该消息
    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when the socket is opened.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private Context mContext;
    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed instance to
     * other threads.
     */
    private static volatile BluetoothConnect mInstance;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Filled by ACTION_FOUND with no duplicate check, and cleared only when startDiscovery begins
     * a new scan; getFoundDevices returns this same list.
     */
    private ArrayList<BluetoothDevice> mFoundDevices = new ArrayList<BluetoothDevice>();
    private IBluetoothConnectListener mConnectListener;
    private BluetoothSocket mBluetoothSocket;
    private DataTransfer dataTransfer;

    /**
     * Set by the first matching ACTION_FOUND in a scan so later broadcasts in that scan do not
     * start a second connect. It is cleared by startDiscovery, bluetoothConnectSuccess and the
     * discovery-finished and bond-failed branches.
     */
    private boolean isFoundConnectDevice = false;
    /**
     * While true, DISCOVERY_FINISHED is ignored and ACL_CONNECTED does not report success; the
     * BOND_BONDED or BOND_NONE branch clears it.
     */
    private boolean isBandAction = false;//是否正在绑定
    /**
     * Set together with isBandAction when bonding starts; it makes the next
     * bluetoothConnectSuccess defer connectSuccess by 500 ms, then resets.
     */
    private boolean isFirstUse = false;//是否首次使用
    /**
     * Set only in connectSuccess and cleared on adapter STATE_OFF or a matching ACL disconnect;
     * while true, startDiscovery returns without scanning.
     */
    private boolean isConnected;//蓝牙是否连接成功判断依据
    private boolean autoConnectEnable = true;//是否自动连接
    private boolean isDiscovering = false;//是否正在搜索


    /**
     * Runtime mode, unlike the user setting autoConnectEnable: disconnect and cancelAutoConnect
     * clear it, and adapter STATE_OFF sets it back to true. Both flags must be true for a retry to
     * be scheduled, and when it is false, startDiscovery and the timeout post EventBus messages.
     */
    private boolean isAutoConnect = true;//是否自动搜索连接
    private boolean isOBDAPP = false;//默认为false

    /**
     * Null until setBandDevices first runs, so getBandDevices returns null before that.
     */
    private ArrayList<BandVci> mBandDevices;
    /**
     * The mDefault values are copied into the mConnect values by setAutoConnect; the receiver
     * matches broadcasts and supplies the PIN from the mConnect values only.
     */
    private String mDefaultAddr;//默认终端地址
    private String mDefaultSN;//默认的sn码
    private String mConnectSN;
    private String mDefaultPIN;//连接密码
    private String mConnectAddr;//连接的蓝牙地址
    private String mConnectPIN;
    private VciCommond mCurCommond;
    private IReceiveDataListener receiverDataListener;
    private String mPId;//车型

    /**
     * Field initializers create the receiver and handler before this body runs. The receiver is
     * not registered until setAppContext.
     */
    private BluetoothConnect() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        dataTransfer = new DataTransfer();
    }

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
     * init data: app context /Device info/ etc
     *
     * @param context
     * @return
     */
    public BluetoothConnect setAppContext(Context context) {
        // Needed before any scan-driven connect, because ACTION_FOUND and the bond and ACL events
        // reach this class only through the receiver registered here.
        mContext = context;
        initBluetoothBroadcastReceiver();
        return this;
    }

    public void setConnectListener(IBluetoothConnectListener l) {
        mConnectListener = l;
    }

    public List<BandVci> getBandDevices() {
        return mBandDevices;
    }

    /**
     * Copies the entries into the internal list, so later changes to the caller's list are not
     * seen; null or empty input leaves the list empty.
     */
    public BluetoothConnect setBandDevices(List<BandVci> bandDevices) {
        if (mBandDevices == null) {
            mBandDevices = new ArrayList<>();
        }
        mBandDevices.clear();
        if (null != bandDevices && bandDevices.size() > 0) {
            mBandDevices.addAll(bandDevices);
        }
        return this;
    }

    public BluetoothConnect setDefaultAddr(String mAddr) {
        mDefaultAddr = mAddr;
        return this;
    }

    public String getDefaultAddr() {
        return mDefaultAddr;
    }


    public String getDefaultSN() {
        return mDefaultSN;
    }

    public BluetoothConnect setDefaultSN(String defaultSN) {
        this.mDefaultSN = defaultSN;
        return this;
    }

    public BluetoothConnect setConnectAddr(String addr) {
        this.mConnectAddr = addr;
        return this;
    }

    public String getConnectAddr() {
        return mConnectAddr;
    }

    public BluetoothConnect setDefaultPIN(String defaultPIN) {
        this.mDefaultPIN = defaultPIN;
        return this;
    }

    /**
     * 设置接收数据监听器
     * @param receiverDataListener
     * @return
     */
    public BluetoothConnect setReceiverDataListener(IReceiveDataListener receiverDataListener) {
        this.receiverDataListener = receiverDataListener;
        return this;
    }

    /**
     * 设置蓝牙是否自动连接。默认为true
     *
     * @param enable
     * @return
     */
    public BluetoothConnect setAutoConnectEnable(boolean enable) {
        autoConnectEnable = enable;
        return this;
    }

    /**
     * Besides setting the flag, this overwrites the connect address, PIN and SN with the defaults,
     * dropping any target set by connectDevice or setConnectAddr.
     */
    public BluetoothConnect setAutoConnect(boolean isAutoConnect) {
        this.isAutoConnect = isAutoConnect;
        this.mConnectAddr = mDefaultAddr;
        this.mConnectPIN = mDefaultPIN;
        this.mConnectSN = mDefaultSN;
        return this;
    }

    public boolean isAutoConnect() {
        return isAutoConnect;
    }

    public boolean isOBDAPP() {
        return isOBDAPP;
    }

    public BluetoothConnect setOBDAPP(boolean OBDAPP) {
        isOBDAPP = OBDAPP;
        return this;
    }


    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Reads the same flag as isConnected.
     */
    public boolean isBluetoothConnecte() {
        return isConnected;
    }

    /**
     * 获取查找到的蓝牙设备
     *
     * @return
     */
    public List<BluetoothDevice> getFoundDevices() {
        return mFoundDevices;
    }

    /**
     * 获取车型
     *
     * @return
     */
    public String getPId() {
        return mPId;
    }

    public void setPId(String pid) {
        this.mPId = pid;
    }

    public void setConnectSN(String connect) {
        this.mConnectSN = connect;
    }

    /*********************************** 连接指定蓝牙 ***********************************/
    public synchronized void connectDevice(BluetoothDevice device, String carPin, String fcarSn) {
        // Records the target first so later bond and ACL broadcasts can be matched. For a
        // BOND_NONE device it only starts bonding and returns: BOND_BONDED opens the socket, then
        // success fires 500 ms later through isFirstUse.
        mConnectAddr = device.getAddress();
        mConnectPIN = carPin;
        mConnectSN = fcarSn;
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            isBandAction = true;
            isFirstUse = true;
            // BluetoothDevice.createBond is public from API 19; below that, the BluetoothUtils
            // helper is used.
            if (Build.VERSION.SDK_INT >= 19) {
                device.createBond();
            } else {
                BluetoothUtils.createBond(device.getClass(), device);
            }
        } else {
            connectDevice(device);
        }
    }

    /**
     * Shares the instance monitor with the public overload, which calls it re-entrantly. connect()
     * blocks the calling thread until it succeeds or throws. On failure it closes the socket and
     * restarts discovery; success is reported by the caller or by ACL_CONNECTED, not here.
     */
    private synchronized void connectDevice(BluetoothDevice device) {
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mBluetoothSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
            mBluetoothSocket.connect();
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                if (mBluetoothSocket != null) {
                    mBluetoothSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If isDiscovering is still true, no new scan starts, but another timeout is still
            // posted.
            startDiscovery();
        }
    }

    public BluetoothSocket getBluetoothSocket() {
        return mBluetoothSocket;
    }



    /*********************************** 连接成功回调 ***********************************/
    public void connectSuccess() {
        // The flag is set before the streams are touched, so an exception from getInputStream or
        // the listener is only printed and isConnected stays true. With a null socket the listener
        // is told connected without starting DataTransfer.
        isConnected = true;
        try {
            if (mBluetoothSocket != null) {
                dataTransfer.start(mBluetoothSocket.getInputStream(), mBluetoothSocket.getOutputStream());
            }

            if (mConnectListener != null) {
                mConnectListener.connected();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*********************************** 连接失败回调 ***********************************/
    public void connectFailed() {
        // Called only from the BOND_NONE branch for a bond this class started.
        if (mConnectListener != null) {
            mConnectListener.connectFailure("蓝牙连接失败!");
        }
    }

    /*********************************** 断开连接回调 ***********************************/
    public void showDisconnectDialog() {
        // Callers clear isConnected before calling this.
        dataTransfer.stop();
        if (mConnectListener != null) {
            mConnectListener.disconnected();
        }
    }

    /**
     * Clearing isAutoConnect keeps later DISCOVERY_FINISHED or ACL-disconnect events from
     * scheduling a reconnect. The socket is closed but its reference kept, unlike
     * stopDataTransfer.
     */
    public void disconnect() {
        mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);
        mBluetoothAdapter.cancelDiscovery();

        if (null != dataTransfer){
            dataTransfer.stop();
        }
        isAutoConnect = false;
        try {
            if (mBluetoothSocket != null) {
                mBluetoothSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*********************************** 自动连接 ***********************************/

    /**
     * 延期自动搜索蓝牙
     */
    public void discoveryOver() {
        // Reuses the current mPId and listener, so the retry reapplies them to DataTransfer.
        if (isAutoConnect && autoConnectEnable) {
            autoConnectDelayed(mPId, mConnectListener);
        }
    }


    /*********************************** 手动连接蓝牙 ***********************************/

    public BluetoothConnect startDiscovery() {
        // Resets the match flag and drops any pending auto-connect first. If the adapter is off,
        // enable() is the only action; the STATE_ON broadcast then calls this method again to do
        // the scan.
        isFoundConnectDevice = false;
        mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);
        if (isConnected) {
            return this;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        } else {
            if (!isDiscovering) {
                mFoundDevices.clear();
                isDiscovering = true;
                mBluetoothAdapter.startDiscovery();
            }
            mConnecthHandler.sendEmptyMessageDelayed(MSG_DISCOVERY_TIME_OUT, DISCOVERY_TIME_OUT_TIME);
            // The EventBus payload is an android.os.Message whose what field is START_CONNECT.
            if (!isAutoConnect) {//如果不是自动模式则发送消息
                Message msg = new Message();
                msg.what = BluetoothEvent.START_CONNECT;
                EventBus.getDefault().post(msg);
            }
        }
        return this;
    }

    /**
     * Earlier pending MSG_AUTO_CONNECT messages are not removed here; startDiscovery removes them
     * when it runs.
     */
    public BluetoothConnect autoConnectDelayed(String pId, IBluetoothConnectListener l) {
        mPId = pId;
        dataTransfer.setPid(pId);
        mConnectListener = l;
        mConnecthHandler.sendEmptyMessageDelayed(MSG_AUTO_CONNECT, AUTO_CONNECT_DELAYED);
        return this;
    }

    /**
     * Same setup as autoConnectDelayed, but the scan starts at once instead of after 5 s.
     */
    public BluetoothConnect connectDelayed(String pId, IBluetoothConnectListener l) {
        mPId = pId;
        dataTransfer.setPid(pId);
        mConnectListener = l;
        startDiscovery();
        return this;
    }

    /**
     * Through setAutoConnect this also resets the connect target to the defaults.
     */
    public void cancelAutoConnect() {
        setAutoConnect(false);
        mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);
    }

    private BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Adapter-level actions carry no device extra, so device is dereferenced only in the
            // device-action branches.
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // A device matches by address (case ignored), by a name equal to mConnectSN, or by the
            // fixed name literal. TextUtils.equals treats two nulls as equal, so while mConnectSN
            // is null an unnamed device also matches.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                mFoundDevices.add(device);
                if ((device.getAddress().equalsIgnoreCase(mConnectAddr)
                        || TextUtils.equals(mConnectSN, device.getName())
                        || TextUtils.equals("4948290043008620",device.getName())) && !isFoundConnectDevice) {
                    isFoundConnectDevice = true;
                    // Cancelling the scan and its timeout first keeps the timeout from firing
                    // during the blocking connect and posting CONNECT_OUT_TIME.
                    mBluetoothAdapter.cancelDiscovery();
                    mConnecthHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);
                    connectDevice(device, mConnectPIN, mConnectSN);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Handled only for a scan this class started and only when no bond is in progress.
                // Example: the 10 s timeout cancels a scan with no match, DISCOVERY_FINISHED
                // arrives, discoveryOver schedules the next scan 5 s later, and the cycle repeats.
                if (!isBandAction && isDiscovering) {
                    isDiscovering = false;
                    mConnecthHandler.removeMessages(MSG_DISCOVERY_TIME_OUT);//此次搜索自动结束
                    if (isFoundConnectDevice) {
                        isFoundConnectDevice = false;
                    } else {
                        discoveryOver();
                    }
                }
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                // Below API 19 the pairing is confirmed and the PIN set through BluetoothUtils; on
                // API 19 and above this branch does nothing.
                if (Build.VERSION.SDK_INT < 19) {
                    BluetoothUtils.setPairingConfirmation(device.getClass(), device);
                    abortBroadcast();
                    BluetoothUtils.setPin(device.getClass(), device, mConnectPIN);
                }
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        // A socket opens here only for a bond this class started. Other bonds are
                        // ignored. Success is reported only when that socket connected.
                        if (isBandAction) {
                            isBandAction = false;
                            connectDevice(device);
                            if (Build.VERSION.SDK_INT < 19) {
                                BluetoothUtils.canclePairingUserInput(device.getClass(), device);
                            }
                            if (mBluetoothSocket != null && mBluetoothSocket.isConnected()) {
                                bluetoothConnectSuccess();
                            }
                        }
                        break;
                    case BluetoothDevice.BOND_NONE:
                        // Bonding this class started has ended without a bond: failure is
                        // reported, the scan state is reset so the next startDiscovery begins a
                        // fresh scan, and a retry is scheduled.
                        if (isBandAction) {
                            isBandAction = false;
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
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // STATE_ON also completes the path where startDiscovery only called enable().
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    startDiscovery();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    mConnecthHandler.removeMessages(MSG_AUTO_CONNECT);
                    if (isConnected) {
                        isConnected = false;
                        showDisconnectDialog();
                    }
                    // Restoring auto mode means a later disconnect or finished scan can schedule
                    // retries again.
                    isAutoConnect = true;
                    isDiscovering = false;
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                isDiscovering = false;
                // With no target address or SN set, any device's ACL disconnect matches; the
                // fixed-name match applies only outside bonding.
                if ((TextUtils.isEmpty(mConnectAddr) && TextUtils.isEmpty(mConnectSN)) ||
                        device.getAddress().equalsIgnoreCase(mConnectAddr)
                        || TextUtils.equals(mConnectSN, device.getName())
                        || (TextUtils.equals("4948290043008620",device.getName()) && !isBandAction)) {
                    isFoundConnectDevice = false;
                    if (isConnected) {
                        isConnected = false;
                        showDisconnectDialog();
                    }
                    if (isAutoConnect && autoConnectEnable) {
                        autoConnectDelayed(mPId, mConnectListener);
                    }
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                isDiscovering = false;
                // During bonding, success is reported from BOND_BONDED instead, so this branch
                // requires isBandAction to be false.
                if ((device.getAddress().equalsIgnoreCase(mConnectAddr)
                        || TextUtils.equals(mConnectSN, device.getName())
                        || TextUtils.equals("4948290043008620",device.getName())) && !isBandAction) {
                    bluetoothConnectSuccess();
                }
            }
        }
    };

    private void initBluetoothBroadcastReceiver() {
        // Each action the receiver branches on is in this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.setPriority(1000);
        mContext.registerReceiver(mBluetoothBroadcastReceiver, filter);
    }

    public void unregisterBluetoothBroadcastReceiver() {
        if (null != mContext && null != mBluetoothBroadcastReceiver) {
            try {
                // Unregistering a receiver that was never registered throws; the exception is only
                // printed.
                mContext.unregisterReceiver(mBluetoothBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the ACL_CONNECTED and BOND_BONDED paths. Example: right after a first bond,
     * connectSuccess runs 500 ms later through MSG_CONNECT_SUCCESS; on any later connect it runs
     * immediately.
     */
    private void bluetoothConnectSuccess() {
        isFoundConnectDevice = false;
        if (isFirstUse) {
            isFirstUse = false;
            //绑定后连接成功，延迟500ms再处理连接成功
            mConnecthHandler.sendEmptyMessageDelayed(MSG_CONNECT_SUCCESS, 500);

        } else {
            connectSuccess();
        }
        mBluetoothAdapter.cancelDiscovery();
    }

    /*********************************** handler ***********************************/
    private Handler mConnecthHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISCOVERY_TIME_OUT://搜索超时
                    // Cancelling ends the scan, and the DISCOVERY_FINISHED that follows drives the
                    // retry.
                    mBluetoothAdapter.cancelDiscovery();
                    if (!isAutoConnect) {//如果不是自动模式则发送消息
                        Message msg1 = new Message();
                        msg1.what = BluetoothEvent.CONNECT_OUT_TIME;
                        EventBus.getDefault().post(msg1);
                    }
                    break;
                case MSG_AUTO_CONNECT://自动搜索（延时一定时间后首次搜索）
                    startDiscovery();
                    break;
                case MSG_CONNECT_SUCCESS:
                    connectSuccess();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送消息
     *
     * @param bytes
     * @param length
     */
    public void sendMessage(byte[] bytes, int length) {
        // bytes and length go to DataTransfer unchecked.
        dataTransfer.sendDataToDevice(bytes, length);
    }


    /**
     * 向VCI发送指令
     *
     * @param curCommond
     */
    public void sendCommondToVci(VciCommond curCommond) {
        // The command is stored as current before sending, and its whole byte array is sent with
        // the length taken from that array.
        setCurCommond(curCommond);
        dataTransfer.sendDataToDevice(curCommond.getCmdDatas(), curCommond.getCmdDatas().length);
    }

    public VciCommond getCurCommond() {
        return mCurCommond;
    }

    public DataTransfer getDataTransfer() {
        return dataTransfer;
    }

    public void setCurCommond(VciCommond curCommond) {
        mCurCommond = curCommond;
    }


    /**
     * Unlike disconnect, this leaves the auto-connect flags and pending messages alone, so a
     * scheduled retry can still run. Nulling the socket means connectSuccess starts no transfer
     * until connectDevice opens a new socket.
     */
    public void stopDataTransfer(){
        try {
            if (null != mBluetoothSocket){
                mBluetoothSocket.close();
            }
            mBluetoothSocket = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != dataTransfer){
            dataTransfer.stop();
        }
    }
}

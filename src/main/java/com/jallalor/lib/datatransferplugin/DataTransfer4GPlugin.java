/*
 * A singleton links a vehicle terminal, reached over classic Bluetooth or BLE, to a TCP server and
 * reports progress to one IDataTransferPluginCallback as string codes. A connect method stores the
 * device id, context and callback, registers the singleton on the default EventBus and starts a
 * delayed Bluetooth connection. When Bluetooth comes up, its listener opens TCP, but only if TCP
 * auto-connect was requested and an IP and port are already stored. TCP status codes arrive both
 * through a lambda and as Message events delivered on the main thread, and both paths are turned
 * into 110xx codes. finish shuts down Bluetooth, BLE, TCP and the event subscription, and turns
 * off log saving.
 */
package com.jallalor.lib.datatransferplugin;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jallalor.lib.datatransferplugin.transfer.BluetoothConnect;
import com.jallalor.lib.datatransferplugin.transfer.IBluetoothConnectListener;
import com.jallalor.lib.datatransferplugin.transfer.MyHandler;
import com.jallalor.lib.datatransferplugin.transfer.TcpSocketTransfer;
import com.jallalor.lib.datatransferplugin.transfer.TcpTemplate;
import com.jallalor.lib.datatransferplugin.transfer.TransferDataContent;
import com.jallalor.lib.datatransferplugin.transfer.bluetoothlowenergy.BleDevice;
import com.jallalor.lib.datatransferplugin.utils.DateUtils;
import com.jallalor.lib.datatransferplugin.utils.Utils;
import com.jallalor.lib.datatransferplugin.vcidevice.utils.PinUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataTransfer4GPlugin {
    private String mPId;
    private String mIp;
    private String mPort;
    /**
     * Connection type sent to the TCP server; it stays "0" unless connectTcp is given another
     * value, and the Bluetooth listeners reuse whatever value is stored.
     */
    private String mType = "0";
    private String mVehicleInfo;
    private boolean mIsBleDevice = false;
    private IDataTransferPluginCallback mCallback;
    /**
     * Only startAutoDataTransfer sets this, to true; the connect overloads take TCP auto-connect
     * as an argument and do not read this field.
     */
    private boolean mAutoConnectTcp;
    private Context mContext;

    /**
     * Created anew by each connectTcp call and null before the first one; finishDataTransfer and
     * the sendCheckEvent12/13 methods go through it.
     */
    private MyHandler mMyHandler;

    /**
     * Static, so the flag is shared by the whole process rather than held per instance;
     * finishDataTransfer sets it back to false.
     */
    private static boolean mSaveLog;
    /**
     * Current log file name, built as "Log_" plus a yyyyMMddHHmmss timestamp plus ".txt". It is
     * renewed on each Bluetooth connection and created on demand if a log entry arrives first.
     */
    private String mLogFileName;

    /**
     * Queue of pending log entries that the saveLog worker drains.
     */
    private LinkedBlockingQueue<TransferDataContent> mLogLinkedList = new LinkedBlockingQueue<>();

    private static DataTransfer4GPlugin mInstance;

    private DataTransfer4GPlugin() {

    }

    /**
     * Creates the single instance on first use while holding the class lock, so concurrent first
     * calls receive the same object.
     */
    public static DataTransfer4GPlugin getInstance() {
        synchronized (DataTransfer4GPlugin.class) {
            if (null == mInstance) {
                mInstance = new DataTransfer4GPlugin();
            }
            return mInstance;
        }
    }


    /**
     * 开始数据传输
     *
     * @param pId         蓝牙的mac地址
     * @param ip          服务器IP
     * @param port        服务器端口
     * @param vehicleInfo 车辆信息
     * @param isBleDevice 是否BLE设备
     */
    public synchronized void startAutoDataTransfer(String pId, String ip, String port, String vehicleInfo, boolean isBleDevice,
                                                   Context context, IDataTransferPluginCallback callback) {
        // The device id, callback, context and BLE flag are stored before the parameters are
        // checked. A rejected call therefore still replaces the previous callback and registers
        // for events.
        mPId = pId;
        mCallback = callback;
        mContext = context;
        mIsBleDevice = isBleDevice;
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // All four strings must be non-empty; if any is null or empty, only code 11005 is
            // reported and nothing connects.
            if (TextUtils.isEmpty(pId) || TextUtils.isEmpty(ip) || TextUtils.isEmpty(port) || TextUtils.isEmpty(vehicleInfo)) {
                callbackMsg("11005", "param is null !");
            } else {
                this.mPId = pId;
                this.mIp = ip;
                this.mPort = port;
                this.mVehicleInfo = vehicleInfo;
                mAutoConnectTcp = true;
                TcpSocketTransfer.getInstance().setPId(this.mPId);
                callbackMsg("11000", "connect " + pId);
                // This resolves to the five-argument overload, which turns Bluetooth
                // auto-reconnect off. TCP follows once Bluetooth connects, because mAutoConnectTcp
                // is true and mIp and mPort were set just above.
                connectBluetooth(pId, context, mAutoConnectTcp, mIsBleDevice, this.mCallback);
            }
        } catch (JSONException e) {
            callbackMsg("11005", "connect " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Stops both Bluetooth paths and the TCP link, drops queued TCP messages and the handler's
     * send timer, then unsubscribes. The handler needs a null check because it only exists after
     * connectTcp.
     */
    private void finishDataTransfer() {
        BleDevice.getInstance().stopConnect();
        BluetoothConnect.getInstance().cancelAutoConnect();
        BluetoothConnect.getInstance().disconnect();
        TcpSocketTransfer.getInstance().closeConnect();
        TcpSocketTransfer.getInstance().removeMessage();
        if (mMyHandler != null) mMyHandler.cleanSendTimerTask();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mSaveLog = false;
    }

    /**
     * Every status is logged at error level under the tag "TAG", and it reaches the callback only
     * when one is set.
     */
    private void callbackMsg(String msgCode, String msg) {
        Log.e("TAG", "code: " + msgCode + " , msg:" + msg);
        if (mCallback != null)
            mCallback.dateTransferProgress(msgCode, msg);
    }

    /**
     * 连接蓝牙
     */
    public synchronized void connectBluetooth(final String pId, final Context context,
                                              final boolean autoConnectTcp, final boolean autoConnect,
                                              final boolean mIsBleDevice, IDataTransferPluginCallback callback) {
        // This overload lets the caller choose Bluetooth auto-reconnect. Fields are overwritten
        // before pId is checked, so an empty pId still replaces the stored callback and context.
        this.mPId = pId;
        this.mCallback = callback;
        this.mContext = context;
        this.mIsBleDevice = mIsBleDevice;

        if (!TextUtils.isEmpty(pId)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            callbackMsg("11000", "正在连接蓝牙,请稍等");
            BluetoothConnect instance = BluetoothConnect.getInstance();
            instance.setPId(pId);
            // The device id also serves as the default serial number, and PinUtil.parsePin derives
            // the default PIN from it.
            instance.setDefaultSN(pId);
            instance.setAppContext(context);
            instance.setDefaultPIN(PinUtil.parsePin(pId));
            // An existing link is neither reused nor restarted: the call reports 11014 and leaves
            // that link alone.
            if (!instance.isBluetoothConnecte()) {
                instance.setAutoConnect(autoConnect);
                // 连接蓝牙
                instance.autoConnectDelayed(this.mPId, new IBluetoothConnectListener() {
                    @Override
                    public void connected() {
                        callbackMsg("11001", "成功连接蓝牙,正在打开TCP长链,请稍等");
                        //蓝牙连接成功,自动连接tcp
                        if (autoConnectTcp && (!TextUtils.isEmpty(mIp) && !TextUtils.isEmpty(mPort))) {
                            connectTcp(mIp, mPort, mType, mVehicleInfo, mCallback);
                        }
                        // Each successful Bluetooth connection starts a new log file, so entries
                        // from separate sessions go to separate files.
                        mLogFileName = "Log_" + DateUtils.millis2String(System.currentTimeMillis(),DateUtils.yyyyMMddHHmmssNoSep.get()) + ".txt";
                    }

                    @Override
                    public void connectFailure(String msg) {
                        callbackMsg("11003", "连接蓝牙失败：" + msg);
                    }

                    @Override
                    public void disconnected() {
                        callbackMsg("11004", "蓝牙已断开");
                    }
                });
            } else {
                callbackMsg("11014", "蓝牙还未完全断开，请重试");
            }
        } else {
            callbackMsg("11005", "请正确填写蓝牙地址");
        }

    }


    /**
     * 连接蓝牙，不自动重连
     */
    public synchronized void connectBluetooth(final String pId, final Context context,
                                              final boolean autoConnectTcp,
                                              final boolean mIsBleDevice, IDataTransferPluginCallback callback) {
        // Follows the same steps as the six-argument overload, but auto-reconnect is fixed to
        // false; startAutoDataTransfer uses this one.
        this.mPId = pId;
        this.mCallback = callback;
        this.mContext = context;
        this.mIsBleDevice = mIsBleDevice;

        if (!TextUtils.isEmpty(pId)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            callbackMsg("11000", "正在连接蓝牙,请稍等");
            BluetoothConnect instance = BluetoothConnect.getInstance();
            instance.setPId(pId);
            instance.setDefaultSN(pId);
            instance.setAppContext(context);
            instance.setDefaultPIN(PinUtil.parsePin(pId));
            if (!instance.isBluetoothConnecte()) {
                instance.setAutoConnect(false);
                // 连接蓝牙
                instance.autoConnectDelayed(this.mPId, new IBluetoothConnectListener() {
                    @Override
                    public void connected() {
                        callbackMsg("11001", "成功连接蓝牙,正在打开TCP长链,请稍等");
                        //蓝牙连接成功,自动连接tcp
                        if (autoConnectTcp && (!TextUtils.isEmpty(mIp) && !TextUtils.isEmpty(mPort))) {
                            connectTcp(mIp, mPort, mType, mVehicleInfo, mCallback);
                        }
                        mLogFileName = "Log_" + DateUtils.millis2String(System.currentTimeMillis(),DateUtils.yyyyMMddHHmmssNoSep.get()) + ".txt";
                    }

                    @Override
                    public void connectFailure(String msg) {
                        callbackMsg("11003", "连接蓝牙失败：" + msg);
                    }

                    @Override
                    public void disconnected() {
                        callbackMsg("11004", "蓝牙已断开");
                    }
                });
            } else {
                callbackMsg("11014", "蓝牙还未完全断开，请重试");
            }
        } else {
            callbackMsg("11005", "请正确填写蓝牙地址");
        }

    }

    /**
     * Initialises the BLE singleton with the context and returns only whether the device supports
     * BLE.
     */
    public boolean bleDeviceInit(Context context) {
        return BleDevice.getInstance().initBle(context).isSupportBle();
    }

    /**
     * 连接蓝牙,BLE
     */
    public synchronized void connectBluetoothBle(final String pId, final Context context,
                                                 final boolean autoConnectTcp, final boolean mIsBleDevice,
                                                 IDataTransferPluginCallback callback) {
        // BLE variant: it uses BleDevice in place of BluetoothConnect and sets no serial number or
        // PIN. Its listener starts TCP and names the log file the same way as the classic path.
        this.mPId = pId;
        this.mCallback = callback;
        this.mContext = context;
        this.mIsBleDevice = mIsBleDevice;

        if (!TextUtils.isEmpty(pId)) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            callbackMsg("11000", "正在连接蓝牙,请稍等");
            BleDevice instance = BleDevice.getInstance();
            instance.setPid(pId);
            if (!instance.isConnected()) {
                // 连接蓝牙
                instance.connectDelayed(new IBluetoothConnectListener() {
                    @Override
                    public void connected() {
                        callbackMsg("11001", "成功连接蓝牙,正在打开TCP长链,请稍等");
                        //蓝牙连接成功,自动连接tcp
                        if (autoConnectTcp && (!TextUtils.isEmpty(mIp) && !TextUtils.isEmpty(mPort))) {
                            connectTcp(mIp, mPort, mType, mVehicleInfo, mCallback);
                        }
                        mLogFileName = "Log_" + DateUtils.millis2String(System.currentTimeMillis(),DateUtils.yyyyMMddHHmmssNoSep.get()) + ".txt";
                    }

                    @Override
                    public void connectFailure(String msg) {
                        callbackMsg("11003", "连接蓝牙失败：" + msg);
                    }

                    @Override
                    public void disconnected() {
                        callbackMsg("11004", "蓝牙已断开");
                    }
                });
            } else {
                callbackMsg("11014", "蓝牙还未完全断开，请重试");
            }
        } else {
            callbackMsg("11005", "请正确填写蓝牙地址");
        }

    }


    /**
     * 联网TCP
     */

    public synchronized void connectTcp(final String ip, final String port, final String type, final String vehicleInfo, IDataTransferPluginCallback callback) {
        // Stores every argument, so later Bluetooth reconnections and sendCheckEvent calls use
        // these values; mPId and mIsBleDevice come from the last connect call.
        mIp = ip;
        mPort = port;
        mType = type;
        mCallback = callback;
        mVehicleInfo = vehicleInfo;
        mMyHandler = new MyHandler();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            TcpSocketTransfer.getInstance().setPId(mPId);
            // Integer.parseInt throws NumberFormatException for a non-numeric port such as "80a",
            // and the catch below reports that as 11009.
            TcpSocketTransfer.getInstance().connectServer(ip, Integer.parseInt(port), mPId, mType, mVehicleInfo, mIsBleDevice, mMyHandler, code -> {
                // Transfer-layer codes become plugin codes: 1001→11008, 1002→11007, 1003→11009,
                // 1004→11006. On close or error the classic Bluetooth link is also dropped, while
                // BleDevice is left as it is.
                switch (code) {
                    case 1001: //连接断开
                        BluetoothConnect.getInstance().disconnect();
                        callbackMsg("11008", "TCP 长链已关闭");
                        break;
                    case 1002: //连接成功
                        callbackMsg("11007", "TCP 长链已打开");
                        break;
                    case 1003: //连接错误
                        BluetoothConnect.getInstance().disconnect();
                        callbackMsg("11009", "TCP 长链连接错误");
                        break;
                    case 1004: //缺少IP 或 PORT
                        callbackMsg("11006", "TCP 服务器IP或端口未设置");
                        break;
                    default:
                        break;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callbackMsg("11009", "TCP Socket connect failed");
        }


    }

    /**
     * Replaces the receiver of all later callbackMsg calls without touching any connection.
     */
    public void setCallback(IDataTransferPluginCallback callback) {
        this.mCallback = callback;
    }

    /**
     * A sticky subscription means a Message posted before register is still delivered when
     * register runs. Removing the sticky event at the end keeps it from being delivered again on a
     * later register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Message event) {
        int what = event.what;
        switch (what) {
            case 1: //蓝牙已连接
                callbackMsg("11001", "成功连接蓝牙" + mPId);
                break;
            case 2: //蓝牙已断开
                callbackMsg("11004", "蓝牙已断开");
                break;
            case 6: //蓝牙超时
                callbackMsg("11015", "蓝牙连接超时，请确认车里眼终端是否已经上电");
                break;
            // These device-side codes are passed on with their own number as the code and
            // event.obj, expected to be a String, as the message.
            case 501:
            case 502:
            case 601:
            case 603:
            case 604:
            case 768:
            case 771:
            case 772:
            case 773:
                String a = (String)event.obj;
                callbackMsg(String.valueOf(event.what),a);
                break;
            // These are the same TCP statuses as in the connectTcp lambda, but here they only
            // report and never disconnect Bluetooth; 1002 also says that authorisation is
            // starting.
            case 1002:
                callbackMsg("11007", "TCP 长链已打开,开始身份鉴权");
                break;
            case 1001:
                callbackMsg("11008", "TCP 长链已关闭");
                break;
            case 1003:
                callbackMsg("11009", "TCP 长链连接错误");
                break;
            case 1004:
                callbackMsg("11006", "服务器IP或端口未设置");
                break;
            // Entries are written only while mSaveLog is true, as time (yyyyMMddHHmmssSSS), type
            // label and data separated by tabs. TCP_STATUS payloads are decoded as text, and every
            // other type is written as hex through Utils.bytesToHexString with getDataLen.
            case 10100: //保存日志
                TransferDataContent log = (TransferDataContent) event.obj;
                if (null != log) {

                    String bodyMsg = "";
                    try {
                        if (mSaveLog) {
                            if (TextUtils.isEmpty(mLogFileName)) {
                                mLogFileName = "Log_" + DateUtils.millis2String(System.currentTimeMillis(),DateUtils.yyyyMMddHHmmssNoSep.get()) + ".txt";
                            }
                            String localTime = DateUtils.millis2String(log.getDateTime(),DateUtils.yyyyMMddHHmmssSSS.get());
                            String type = formatLogType(log.getType());
                            String data = (log.getType() == TransferDataContent.TCP_STATUS ? new String(log.getDatas()) : Utils.bytesToHexString(log.getDatas(), log.getDataLen()));
                            bodyMsg = String.format("%s\t%s\t%s",localTime,type,data);
                            Utils.saveLogToSdcardFile(mContext, bodyMsg, mLogFileName);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The callback receives code 10100 for every non-null entry, with an empty
                    // body when saving is off or formatting or writing threw.
                    callbackMsg(String.valueOf(event.what), bodyMsg);

                }
                break;
            case 10101: //TCP身份鉴权结果
                TransferDataContent transferData = (TransferDataContent) event.obj;
                if (transferData != null) {
                    int authorizeResultCode = transferData.getAuthorizeResultCode();
                    // Result 2 means passed and 3 means rejected; any other result code reports
                    // nothing.
                    if (authorizeResultCode == 2) {  //通过
                        callbackMsg("11011", "TCP身份鉴权通过,开始检测");
                        // Vehicle info is checked only after authorisation passes. An empty value,
                        // one that is not valid JSON, or one that parses to null, gets 11013 in
                        // addition to 11011.
                        boolean vehicleInfoInvalid;
                        try {
                            vehicleInfoInvalid = TextUtils.isEmpty(mVehicleInfo)
                                    || JSONObject.parse(mVehicleInfo) == null;
                        } catch (JSONException e) {
                            vehicleInfoInvalid = true;
                        }
                        if (vehicleInfoInvalid) {
                            callbackMsg("11013", "车辆信息无效");
                        }
                    } else if (authorizeResultCode == 3) {
                        callbackMsg("11012", "TCP身份鉴权未通过");
                    }

                }
                break;
            default:
                break;

        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Starts one worker thread that takes queued entries, formats them like the 10100 event case
     * and appends them to the current log file.
     */
    private void saveLog() {
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.execute(() -> {
            synchronized (DataTransfer4GPlugin.class) {
                // The loop ends only when mSaveLog becomes false, for example through
                // setSaveLog(false) or finishDataTransfer; it checks the queue every 10 ms.
                while (mSaveLog) {
                    try {
                        // Checking the size first keeps take from blocking on an empty queue, so
                        // the loop can still see mSaveLog change.
                        if (mLogLinkedList.size() > 0) {
                            TransferDataContent log = mLogLinkedList.take();
                            if (null != log) {
                                if (TextUtils.isEmpty(mLogFileName)) {
                                    mLogFileName = "Log_" + DateUtils.millis2String(System.currentTimeMillis(),DateUtils.yyyyMMddHHmmssNoSep.get()) + ".txt";
                                }
                                String localTime = DateUtils.millis2String(log.getDateTime(),DateUtils.yyyyMMddHHmmssSSS.get());
                                String type = formatLogType(log.getType());
                                String data = (log.getType() == TransferDataContent.TCP_STATUS ? new String(log.getDatas()) : Utils.bytesToHexString(log.getDatas(), log.getDataLen()));
                                String bodyMsg = String.format("%s\t%s\t%s",localTime,type,data);
                                Utils.saveLogToSdcardFile(mContext, bodyMsg, mLogFileName);
                            }

                        }
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * The callback is cleared before teardown, so anything reported during teardown only reaches
     * logcat.
     */
    public void finish() {
        mCallback = null;
        finishDataTransfer();
    }

    /**
     * 发送检测事件
     */
    public void sendCheckEvent(int checkID, String vehicleInfo) {
        // Builds the check message with TcpTemplate from the stored mPId and sends it over the TCP
        // link opened by connectTcp.
        Log.e("TAG","发送事件 : "+checkID+"  vehicleInfo:"+vehicleInfo+"  mPId:"+mPId);
        TcpSocketTransfer.getInstance().senMsg2Tcp(TcpTemplate.getCheckTemp(checkID, mPId, vehicleInfo));
    }

    /**
     * Delegates to the handler made by connectTcp; before that call mMyHandler is null and this
     * throws NullPointerException.
     */
    public void sendCheckEvent12() {
        mMyHandler.sendCheckEvent12();
    }

    public void sendCheckEvent13() {
        mMyHandler.sendCheckEvent13();
    }


    public boolean isSaveLog() {
        return mSaveLog;
    }

    /**
     * 设置是否保存日志
     */
    public DataTransfer4GPlugin setSaveLog(boolean saveLog) {
        // This writes the static flag, so it applies to the whole process; returning this allows
        // chaining after getInstance().
        mSaveLog = saveLog;
        return this;
    }


    /**
     * Maps the numeric log type to its label; any type other than 0, 1, 3, 4 and 6, such as 2 or
     * 5, gives an empty string.
     */
    private String formatLogType(int type) {
        //dataType; 日志类型 0：蓝牙发 ，1：蓝牙收，3：网络发，4：网络收，6：状态
        String logTypeStr = "";
        switch (type) {

            case 0:
                logTypeStr = "蓝牙发";
                break;
            case 1:
                logTypeStr = "蓝牙收";
                break;
            case 3:
                logTypeStr = "网络发";
                break;
            case 4:
                logTypeStr = "网络收";
                break;
            case 6:
                logTypeStr = "状态";
                break;
        }
        return logTypeStr;
    }


}

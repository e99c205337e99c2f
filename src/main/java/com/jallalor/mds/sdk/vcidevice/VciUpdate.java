/*
 * Runs a firmware update of a VCI device over either a BLE device or a generic data transfer
 * channel. startVciUpdate takes over the channel's receive listener and sends a read-info command.
 * receiveData then works as a state machine keyed on the last command sent (vciCommond) and the
 * package in progress (downloadType). It picks up to three packages, taken in the order SDK, APP,
 * DoIP and skipping any with no selected firmware, and walks each through update, AA, restart and
 * force-communication commands, a YModem file transfer and a start-program command. UI work and
 * the download start are posted to a main-looper Handler, and each success or failure message it
 * handles calls updateFinish, which restores the earlier listener and leaves YModem mode.
 */
package com.jallalor.mds.sdk.vcidevice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.bluetooth.BleDevice;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.datatransfer.IDataTransfer;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.vcidevice.control.DownloadType;
import com.jallalor.mds.sdk.vcidevice.control.IVciUpateResult;
import com.jallalor.mds.sdk.vcidevice.control.VciCommond;
import com.jallalor.mds.sdk.vcidevice.pojo.VciFirmware;
import com.jallalor.mds.sdk.vcidevice.pojo.VciInfo;
import com.jallalor.mds.sdk.vcidevice.utils.VciResponseUtils;
import com.jallalor.mds.sdk.vcidevice.utils.VciUtils;
import com.jallalor.mds.sdk.vcidevice.view.VciUpdateDialog;
import com.jallalor.mds.sdk.ymodem.YModem;
import com.jallalor.mds.sdk.ymodem.YModemListener;

import java.io.File;
import java.util.List;

/**
 * Installs itself as the channel's receive listener for the length of an update, so every reply
 * frame from the device arrives in receiveData.
 */
public class VciUpdate implements IReceiveDataListener {
    private static final String TAG = "DataTransfer";

    /**
     * Lazily created shared instance; all of the update state below lives on it, so only one
     * update's progress can be held at a time.
     */
    private static VciUpdate instance;
    //发送的命令
    private VciCommond vciCommond = VciCommond.CMD_NULL;
    /**
     * Package currently being handled; together with vciCommond it decides which command is sent
     * after each reply.
     */
    private DownloadType downloadType = DownloadType.DOWNLOAD_NULL;
    /**
     * At most one of bleDevice and dataTransfer is set, because each setter nulls the other; every
     * send, listener swap and YModem switch goes to whichever is set.
     */
    private BleDevice bleDevice;
    private IDataTransfer dataTransfer;
    //BLE接收数据监听接口
    private IReceiveDataListener mOldReceiveDataListener;
    //YMoudem传输
    private YModem ymodem;
    /**
     * Only vciUpdateSuccess is ever called on this, and upateResultCallback skips it while
     * isAutoConnect is true.
     */
    private IVciUpateResult upateResult;
    //总升级包
    private List<VciFirmware> firmwares;
    //VCI信息
    private VciInfo vciInfo;
    /**
     * Firmware picked for each package after the info reply; null means that package is skipped.
     * For a DoIP VCI the "HPY" package is held here and goes through the SDK steps.
     */
    private VciFirmware sdkFirmware;
    private VciFirmware appFirmware;
    private VciFirmware doipFirmware;
    /**
     * Bin file currently being sent by YModem; it is deleted after the start-program command is
     * sent or the transfer fails.
     */
    private VciFirmware downloadFirmware;
    private Activity activity;
    /**
     * Created once the read-info command has been written, and dismissed and nulled on success.
     */
    private VciUpdateDialog updateDialog;


    //自动连接标识，为true时不回调升级结果
    private boolean isAutoConnect = false;
    /**
     * Passed to every firmware selection call in receiveData.
     */
    private boolean forceUpdate = false;


    /**
     * Read and written only through the synchronized accessors, since received data and the main
     * thread both reach it.
     */
    private boolean isUpdating = false;

    /**
     * Set by the first lone ACK received during the YModem file-name step and cleared when a
     * following 'C' is forwarded; reset at the start of each transfer.
     */
    private boolean isYmodemFileNameACK = false;

    /**
     * Message codes for the main-thread handler; the SHOW_ codes update the dialog or end the
     * update.
     */
    private static final int SHOW_UPDATE_SDK = 0;
    private static final int SHOW_UPDATE_APP = 1;
    private static final int SHOW_UPDATE_PROGRESS = 2;
    private static final int SHOW_UPDATE_FAILED = 4;
    private static final int SHOW_UPDATE_SUCCESS = 5;
    private static final int SHOW_SEND_CMD_ERROR = 6;
    private static final int SHOW_VCI_INIT_FAILED = 7;

    private static final int SHOW_UPDATE_DOIP = 8;

    /**
     * These two codes trigger work rather than UI changes; posting them makes the info read and
     * the YModem start run on the main looper.
     */
    private static final int START_READ_VCI_INFO = 10;
    private static final int START_YMODEM_DOWNLOAD = 11;

    /**
     * Bound to the main looper so dialog calls run on the UI thread whatever thread delivers
     * device data.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_UPDATE_SDK:
                    if (updateDialog != null) {
                        if (!updateDialog.isShowing()) {
                            updateDialog.show();
                        }
                        updateDialog.setMessage(R.string.vci_update_download_sdk);
                        updateDialog.setProgress(0, 100);
                    }
                    break;
                case SHOW_UPDATE_APP:
                    if (updateDialog != null) {
                        if (!updateDialog.isShowing()) {
                            updateDialog.show();
                        }
                        updateDialog.setMessage(R.string.vci_update_download_app);
                        updateDialog.setProgress(0, 100);
                    }
                    break;
                case SHOW_UPDATE_DOIP:
                    if (updateDialog != null) {
                        if (!updateDialog.isShowing()) {
                            updateDialog.show();
                        }
                        updateDialog.setMessage("正在更新DOIP SDK固件 \n如长时间无响应，请断电后，重新连接！");
                        updateDialog.setProgress(0, 100);
                    }
                    break;
                // arg1 and arg2 carry the progress and maximum reported by the YModem listener.
                case SHOW_UPDATE_PROGRESS:
                    if (updateDialog != null) {
                        updateDialog.setProgress(msg.arg1, msg.arg2);
                    }
                    break;
                // The earlier listener is restored before the failure text is shown; the dialog
                // stays open so the user can read it.
                case SHOW_UPDATE_FAILED:
                    updateFinish();
                    if (updateDialog != null) {
                        updateDialog.showDialogMessage(R.string.vci_update_failed);
                    }
                    break;
                // Dismisses the dialog, restores the channel, then reports success to the caller.
                case SHOW_UPDATE_SUCCESS:
                    closeDialog();
                    updateFinish();
                    upateResultCallback();
                    break;
                case SHOW_SEND_CMD_ERROR:
                    if (updateDialog != null) {
                        if (!updateDialog.isShowing()) {
                            updateDialog.show();
                        }
                        updateDialog.showDialogMessage(R.string.str_tpms_send_cmd_failed);
                    }
                    updateFinish();
                    break;
                // Init can fail before any dialog exists, so one is created here from the stored
                // activity.
                case SHOW_VCI_INIT_FAILED:
                    updateFinish();
                    if (updateDialog == null) {
                        updateDialog = VciUpdateDialog.showProgressDialog(activity);
                    }
                    if (!updateDialog.isShowing()) {
                        updateDialog.show();
                    }
                    updateDialog.showDialogMessage(R.string.vci_init_failed);
                    break;
                case START_READ_VCI_INFO:
                    startReadVciInfo();
                    break;
                case START_YMODEM_DOWNLOAD:
                    //downLoad
                    startDownload();
                default:
                    break;
            }
        }
    };

    private VciUpdate() {
    }

    /**
     * Creates the instance on first call; later calls return the same object.
     */
    public static VciUpdate getInstance() {
        if (instance == null) {
            synchronized (VciUpdate.class) {
                if (instance == null) {
                    instance = new VciUpdate();
                }
            }
        }
        return instance;
    }

    /**
     * Selecting BLE clears the data transfer channel, making the two mutually exclusive.
     */
    public VciUpdate setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        this.dataTransfer = null;
        return this;
    }

    /**
     * Selecting a generic data transfer channel clears the BLE device.
     */
    public VciUpdate setDataTransfer(IDataTransfer dataTransfer) {
        this.dataTransfer = dataTransfer;
        this.bleDevice = null;
        return this;
    }

    public VciUpdate setUpateResult(IVciUpateResult upateResult) {
        this.upateResult = upateResult;
        return this;
    }

    public VciUpdate setShowProgressContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public VciUpdate setFirmwares(List<VciFirmware> firmwares) {
        this.firmwares = firmwares;
        return this;
    }

    public List<VciFirmware> getFirmwares() {
        return this.firmwares;
    }

    /**
     * When true, a finished update does not call the success callback.
     */
    public VciUpdate setAutoConnect(boolean autoConnect) {
        this.isAutoConnect = autoConnect;
        return this;
    }

    public synchronized boolean isUpdating() {
        return isUpdating;
    }

    public synchronized void setUpdating(boolean updating) {
        LogUtil.di(TAG, "setUpdating(): " + updating);
        isUpdating = updating;
    }

    /**
     * A null or empty firmware list reports success at once without touching the channel or
     * showing a dialog; otherwise the command state is reset, the update is marked running and the
     * VCI info is requested.
     */
    public void startVciUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        if (this.firmwares == null || this.firmwares.size() == 0) {
            //没有升级包，直接跳过
            upateResultCallback();
            setUpdating(false);
            return;
        }
        vciCommond = VciCommond.CMD_NULL;
        setUpdating(true);
        readVciInfo();
    }

    //读取VCI固件信息
    private void readVciInfo() {
        if (bleDevice != null) {
            mOldReceiveDataListener = bleDevice.getReceiveDataHandler();
            bleDevice.setReceiverDataListener(this);
        } else if (dataTransfer != null) {
            mOldReceiveDataListener = dataTransfer.getReceiveDataListener();
            dataTransfer.setReceiveDataListener(this);
        }
        // The read is posted with a 30 ms delay, so the command goes out from the main thread
        // after the listener swap.
        handler.sendEmptyMessageDelayed(START_READ_VCI_INFO, 30);
    }

    private void startReadVciInfo() {
        // The dialog is only created when the write succeeded; on a failed write sendDataToDevice
        // has already posted SHOW_SEND_CMD_ERROR, and updateFinish here restores the listener
        // directly.
        if (sendCmdToDevice(VciCommond.READ_VCI_INFO)) {
            updateDialog = VciUpdateDialog.showProgressDialog(activity);
        } else {
            updateFinish();
        }
    }

    /**
     * Logs the command bytes as hex and records it as vciCommond only when the write succeeds, so
     * the next reply is matched against the command really sent.
     */
    public boolean sendCmdToDevice(VciCommond commond) {
        LogSaveUtils.getInstance().saveDiagLog("send cmd to vci ==>>" + Hex2StrUtils.bytesToHexString(commond.getCmdDatas()));
        if (sendDataToDevice(commond.getCmdDatas(), commond.getCmdDatas().length)) {
            vciCommond = commond;
            return true;
        }
        return false;
    }

    /**
     * BLE is used only while it is set and connected. A BLE device that is set but disconnected
     * falls through to the dataTransfer test, which is null because the setters are exclusive, so
     * the error is posted. Any failed write posts SHOW_SEND_CMD_ERROR, which ends the update; this
     * includes YModem blocks sent from onDataReady.
     */
    public boolean sendDataToDevice(byte[] data, int length) {
        if (bleDevice != null && bleDevice.isConnected()) {
            if (bleDevice.writeData(data)) {
                return true;
            } else {
                handler.sendEmptyMessage(SHOW_SEND_CMD_ERROR);
            }
        } else if (dataTransfer != null && dataTransfer.sendDataToDevice(data, length)) {
            return true;
        } else {
            handler.sendEmptyMessage(SHOW_SEND_CMD_ERROR);
        }
        return false;
    }

    /**
     * Switches YModem mode on whichever channel is set; with no channel it does nothing.
     */
    private void setYmodemMode(boolean mode) {
        if (bleDevice != null) {
            bleDevice.setYmodemMode(mode);
        } else if (dataTransfer != null) {
            dataTransfer.setYmodemMode(mode);
        }
    }


    /**
     * Checks run in a fixed order: the info reply, then the success, failed, error and OK replies,
     * then a YModem start request, then raw YModem data. Any exception, for example an empty array
     * read at index 0, ends in updateFail.
     */
    @Override
    public void receiveData(byte[] receivedata, int receivedatalength) {
        try {
            // A first byte of 0xC4 marks the info reply, but it is only accepted while
            // READ_VCI_INFO is the pending command.
            if (vciCommond == VciCommond.READ_VCI_INFO && receivedata[0] == (byte) 0xC4) {
                vciInfo = VciUtils.parseReadVciInfoData(receivedata, receivedatalength);
                Log.i(TAG, "receiveData: vciInfo:" + vciInfo.toString());
                // A PCB version containing "Box_" selects box firmware: SDK and APP packages only,
                // never DoIP.
                if (vciInfo != null && vciInfo.getPcbVersion().contains("Box_")) {
                    sdkFirmware = VciUtils.getCbbBoxFirmware(firmwares, vciInfo, "SDK", forceUpdate);
                    appFirmware = VciUtils.getCbbBoxFirmware(firmwares, vciInfo, "APP", forceUpdate);
                    doipFirmware = null;
                } else {
                    // A DoIP VCI gets only the "HPY" package, stored as sdkFirmware so it follows
                    // the SDK path.
                    if (BluetoothConnect.getInstance().isDoIpVci()) {
                        sdkFirmware = VciUtils.getUpdateFirmware(firmwares, vciInfo, "HPY", forceUpdate);
                        appFirmware = null;
                        doipFirmware = null;
                    } else {
                        sdkFirmware = VciUtils.getUpdateFirmware(firmwares, vciInfo, "SDK", forceUpdate);
                        appFirmware = VciUtils.getUpdateFirmware(firmwares, vciInfo, "APP", forceUpdate);
                        doipFirmware = VciUtils.getUpdateFirmware(firmwares, vciInfo, "DoIP", forceUpdate);
                    }
                }
                // The first non-null package in the order SDK, APP, DoIP starts. For example, with
                // sdkFirmware null and appFirmware set, downloadType becomes DOWNLOAD_APP_BIN,
                // UPDATE_CMD is sent and the dialog shows the APP message.
                if (sdkFirmware != null) {
                    downloadType = DownloadType.DOWNLOAD_SDK_BIN;
                    vciCommond = VciCommond.UPDATE_CMD;
                    handler.sendEmptyMessage(SHOW_UPDATE_SDK);
                } else if (appFirmware != null) {
                    downloadType = DownloadType.DOWNLOAD_APP_BIN;
                    vciCommond = VciCommond.UPDATE_CMD;
                    handler.sendEmptyMessage(SHOW_UPDATE_APP);
                } else if (doipFirmware != null) {
                    downloadType = DownloadType.DOWNLOAD_DOIP_BIN;
                    vciCommond = VciCommond.UPDATE_CMD;
                    handler.sendEmptyMessage(SHOW_UPDATE_DOIP);
                } else {
                    vciCommond = VciCommond.CMD_NULL;
                }
                // When no package needs updating, the flow goes straight to success.
                if (vciCommond != VciCommond.CMD_NULL) {
                    sendCmdToDevice(vciCommond);
                } else {
                    updateSuccess();
                }
            } else if (VciResponseUtils.isResponseSuccess(receivedata, receivedatalength)) {
                //成功应答不处理
            } else if (VciResponseUtils.isResponseFailed(receivedata, receivedatalength)) {
                if (vciCommond == VciCommond.READ_VCI_INFO) {
                    initFailed();
                } else if (vciCommond == VciCommond.BLUETOOTH_COMMUNICATION_FORCE_CMD) {
                    // Also turns YModem mode on before the download command goes out.
                    setStartDownlodCmd();
                    if (vciCommond != VciCommond.CMD_NULL) {
                        sendCmdToDevice(vciCommond);
                    }
                } else {
                    updateFail();
                }

            } else if (VciResponseUtils.isResponseError(receivedata, receivedatalength)) {
                updateFail();
            } else if (VciResponseUtils.isResponseOK(receivedata, receivedatalength)) {
                switch (vciCommond) {
                    case UPDATE_CMD:
                        vciCommond = VciCommond.AA_CMD;
                        break;
                    case AA_CMD:
                        vciCommond = VciCommond.RESTART_CMD;
                        break;
                    case RESTART_CMD:
                        vciCommond = VciCommond.BLUETOOTH_COMMUNICATION_FORCE_CMD;
                        break;
                    case BLUETOOTH_COMMUNICATION_FORCE_CMD:
                        setStartDownlodCmd();
                        break;
                    // OK to START_PROGRAM_CMD means the package was programmed, so the next
                    // remaining package starts again at UPDATE_CMD. For example, after SDK with
                    // appFirmware null and doipFirmware set, downloadType becomes
                    // DOWNLOAD_DOIP_BIN; with nothing left the update succeeds.
                    case START_PROGRAM_CMD:
                        switch (downloadType) {
                            case DOWNLOAD_SDK_BIN:
                                if (appFirmware != null) {
                                    downloadType = DownloadType.DOWNLOAD_APP_BIN;
                                    vciCommond = VciCommond.UPDATE_CMD;
                                } else if (doipFirmware != null) {
                                    downloadType = DownloadType.DOWNLOAD_DOIP_BIN;
                                    vciCommond = VciCommond.UPDATE_CMD;
                                } else {
                                    vciCommond = VciCommond.CMD_NULL;
                                    updateSuccess();
                                }
                            break;
                            case DOWNLOAD_APP_BIN:
                                if (doipFirmware != null) {
                                    downloadType = DownloadType.DOWNLOAD_DOIP_BIN;
                                    vciCommond = VciCommond.UPDATE_CMD;
                                } else {
                                    vciCommond = VciCommond.CMD_NULL;
                                    updateSuccess();
                                }
                                break;
                            case DOWNLOAD_DOIP_BIN:
                                vciCommond = VciCommond.CMD_NULL;
                                updateSuccess();
                                break;
                            default:
                                vciCommond = VciCommond.CMD_NULL;
                                break;
                        }
                        break;
                    // An OK to any other command clears vciCommond, so nothing further is sent.
                    default:
                        vciCommond = VciCommond.CMD_NULL;
                        break;
                }
                if (vciCommond != VciCommond.CMD_NULL) {
                    sendCmdToDevice(vciCommond);
                }
            } else if (receivedata[0] == 'C' && (vciCommond == VciCommond.DOWNLOAD_SDK_CMD
                    || vciCommond == VciCommond.DOWNLOAD_APP_CMD
                    || vciCommond == VciCommond.DOWNLOAD_DOIP_CMD)) {
                handler.sendEmptyMessage(START_YMODEM_DOWNLOAD);
            } else if (vciCommond == VciCommond.DOWNLOAD_SDK || vciCommond == VciCommond.DOWNLOAD_APP
                    || vciCommond == VciCommond.DOWNLOAD_DOIP) {
                handleYmodemReceiveData(receivedata, receivedatalength);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "receiveData: e:" + e.getMessage());
            updateFail();
        }
    }

    /**
     * Maps the package to its download command and enables YModem mode; an unknown package gives
     * CMD_NULL, so nothing is sent.
     */
    private void setStartDownlodCmd() {
        switch (downloadType) {
            case DOWNLOAD_SDK_BIN:
                vciCommond = VciCommond.DOWNLOAD_SDK_CMD;
                setYmodemMode(true);
                break;
            case DOWNLOAD_APP_BIN:
                vciCommond = VciCommond.DOWNLOAD_APP_CMD;
                setYmodemMode(true);
                break;
            case DOWNLOAD_DOIP_BIN:
                vciCommond = VciCommond.DOWNLOAD_DOIP_CMD;
                setYmodemMode(true);
                break;
            default:
                vciCommond = VciCommond.CMD_NULL;
                break;
        }
    }

    /**
     * The command and package must match before the bin file is looked up with
     * VciUtils.getSdkBinFile. vciCommond then moves to the matching DOWNLOAD_ state, so later
     * frames are routed to the YModem handler.
     */
    private void startDownload() {
        if (vciCommond == VciCommond.DOWNLOAD_SDK_CMD
                && downloadType == DownloadType.DOWNLOAD_SDK_BIN) {
            if (sdkFirmware != null) {
                handler.sendEmptyMessage(SHOW_UPDATE_SDK);
                downloadFirmware = VciUtils.getSdkBinFile(sdkFirmware);
                vciCommond = VciCommond.DOWNLOAD_SDK;
                downloadType = DownloadType.DOWNLOAD_SDK_BIN;
            } else {
                downloadFirmware = null;
            }
        } else if (vciCommond == VciCommond.DOWNLOAD_APP_CMD
                && downloadType == DownloadType.DOWNLOAD_APP_BIN) {
            if (appFirmware != null) {
                handler.sendEmptyMessage(SHOW_UPDATE_APP);
                downloadFirmware = VciUtils.getSdkBinFile(appFirmware);
                vciCommond = VciCommond.DOWNLOAD_APP;
                downloadType = DownloadType.DOWNLOAD_APP_BIN;
            } else {
                downloadFirmware = null;
            }
        } else if (vciCommond == VciCommond.DOWNLOAD_DOIP_CMD
                && downloadType == DownloadType.DOWNLOAD_DOIP_BIN) {
            if (doipFirmware != null) {
                handler.sendEmptyMessage(SHOW_UPDATE_DOIP);
                downloadFirmware = VciUtils.getSdkBinFile(doipFirmware);
                vciCommond = VciCommond.DOWNLOAD_DOIP;
                downloadType = DownloadType.DOWNLOAD_DOIP_BIN;
            } else {
                downloadFirmware = null;
            }
        }
        // If no firmware file was chosen, the update is reported as a success.
        if (downloadFirmware != null) {
            // The file name sent is the firmware version plus ".bin"; for example, version "V2.0"
            // gives "V2.0.bin".
            startYModemDownload(downloadFirmware.getFilePath(), downloadFirmware.getFileVersion() + ".bin", "");
        } else {
            updateSuccess();
        }
    }

    private void startYModemDownload(String filePath, String fileName, String msg5) {
        // Cleared so a held ACK from an earlier transfer cannot be merged into this one.
        isYmodemFileNameACK = false;
        ymodem = new YModem.Builder()
                .filePath(filePath)
                .fileName(fileName)
                .checkMd5(msg5)
                .callback(new YModemListener() {
                    @Override
                    public void onDataReady(byte[] data) {
                        //步骤0为握手阶段，不发送数据
                        if (YModem.CURR_STEP == YModem.STEP_HELLO) {
                            LogUtil.di(TAG, "onDataReady STEP_HELLO");
                        } else {
                            sendDataToDevice(data, data.length);
                        }
                    }

                    // Progress is posted so the dialog is updated on the main thread.
                    @Override
                    public void onProgress(int progress, int max) {
                        Message message = new Message();
                        message.what = SHOW_UPDATE_PROGRESS;
                        message.arg1 = progress;
                        message.arg2 = max;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onSuccess() {
                        setYmodemMode(false);
                        vciCommond = VciCommond.START_PROGRAM_CMD;
                        sendDataToDevice(vciCommond.getCmdDatas(), vciCommond.getCmdDatas().length);
                        //启动升级后删除已使用文件
                        delectDownloadFirmware();
                    }

                    @Override
                    public void onFailed(String msg) {
                        setYmodemMode(false);
                        updateFail();
                        delectDownloadFirmware();
                    }
                }).build();
        ymodem.start();
    }

    //按YModem步骤转发数据：0握手、1文件名、2文件内容、3EOT、4结束；6为ACK
    private void handleYmodemReceiveData(byte[] receiveData, int receiveDataLength) {
        // In the hello step the received bytes are copied but not passed to YModem.
        if (YModem.CURR_STEP == YModem.STEP_HELLO) {
            LogUtil.di(TAG, "receive YModem.STEP_HELLO Data:" + VciUtils.bytesToHexString(receiveData, receiveDataLength));
            byte[] newData = new byte[receiveDataLength];
            System.arraycopy(receiveData, 0, newData, 0, receiveDataLength);
        } else if (YModem.CURR_STEP == YModem.STEP_FILE_NAME) {
            LogUtil.di(TAG, "receive YModem.STEP_FILE_NAME Data:" + VciUtils.bytesToHexString(receiveData, receiveDataLength));
            // In the file-name step single-byte replies are merged. The first lone ACK is only
            // recorded and a second one is forwarded; a 'C' after a recorded ACK is forwarded as
            // the pair ACK,'C' and clears the flag. For example, ACK then 'C' in separate frames
            // reach YModem once as {ACK,'C'}.
            if (receiveDataLength == 1) {
                if (receiveData[0] == YModem.ACK) {
                    if (!isYmodemFileNameACK) {
                        //第一次接收的ACK先记录
                        isYmodemFileNameACK = true;
                    } else {
                        ymodem.onReceiveData(new byte[]{receiveData[0]});
                    }
                } else if (receiveData[0] == 'C') {
                    if (isYmodemFileNameACK) {
                        ymodem.onReceiveData(new byte[]{YModem.ACK, 'C'});
                        isYmodemFileNameACK = false;
                    } else {
                        ymodem.onReceiveData(new byte[]{receiveData[0]});
                    }
                } else {
                    ymodem.onReceiveData(new byte[]{receiveData[0]});
                }
            } else if (receiveDataLength == 2) {
                if (receiveData[0] == YModem.ACK && receiveData[1] == 'C') {
                    ymodem.onReceiveData(new byte[]{receiveData[0], receiveData[1]});
                } else {
                    byte[] newData = new byte[receiveDataLength];
                    System.arraycopy(receiveData, 0, newData, 0, receiveDataLength);
                    ymodem.onReceiveData(newData);
                }
            }
        } else if (YModem.CURR_STEP == YModem.STEP_FILE_BODY) {
            LogUtil.di(TAG, "receive YModem.STEP_FILE_BODY Data:" + VciUtils.bytesToHexString(receiveData, receiveDataLength));
            // Copies only the received length, so YModem never sees bytes past the end of the
            // frame.
            byte[] newData = new byte[receiveDataLength];
            System.arraycopy(receiveData, 0, newData, 0, receiveDataLength);
            ymodem.onReceiveData(newData);
        } else if (YModem.CURR_STEP == YModem.STEP_EOT) {
            LogUtil.di(TAG, "receive YModem.STEP_EOT Data:" + VciUtils.bytesToHexString(receiveData, receiveDataLength));
            // During EOT only the first byte is forwarded.
            ymodem.onReceiveData(new byte[]{receiveData[0]});
        } else if (YModem.CURR_STEP == YModem.STEP_END) {
            LogUtil.di(TAG, "receive YModem.STEP_END Data:" + VciUtils.bytesToHexString(receiveData, receiveDataLength));
            byte[] newData = new byte[receiveDataLength];
            System.arraycopy(receiveData, 0, newData, 0, receiveDataLength);
            ymodem.onReceiveData(newData);
        }
    }

    /**
     * Success and failure are posted so the handler does the dialog work and updateFinish on the
     * main thread.
     */
    private void updateSuccess() {
        handler.sendEmptyMessage(SHOW_UPDATE_SUCCESS);
    }

    private void updateFail() {
        handler.sendEmptyMessage(SHOW_UPDATE_FAILED);
    }

    /**
     * Restores the listener saved in readVciInfo, leaves YModem mode, clears the running flag and
     * stops any YModem transfer.
     */
    private void updateFinish() {
        if (bleDevice != null) {
            bleDevice.setReceiverDataListener(mOldReceiveDataListener);
        } else if (dataTransfer != null) {
            dataTransfer.setReceiveDataListener(mOldReceiveDataListener);
        }
        //升级结束都要重置
        setYmodemMode(false);
        setUpdating(false);
        if (ymodem != null) {
            ymodem.stop();
        }
    }

    private void initFailed() {
        handler.sendEmptyMessage(SHOW_VCI_INIT_FAILED);
    }

    /**
     * Only success is reported; failures are shown in the dialog and the callback is not called.
     */
    private void upateResultCallback() {
        if (upateResult != null && !isAutoConnect) {
            upateResult.vciUpdateSuccess();
        }
    }

    /**
     * A lost connection during an update is reported as a failure; when no update is running this
     * does nothing.
     */
    public void disconnect() {
        if (isUpdating()) {
            updateFail();
        }
    }

    /**
     * Nulling the field lets a later init failure create a new dialog.
     */
    private void closeDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    //删除对应已更新固件
    private void delectDownloadFirmware() {
        if (downloadFirmware == null) {
            return;
        }
        File downloadFIle = new File(downloadFirmware.getFilePath());
        if (downloadFIle.exists()) {
            downloadFIle.delete();
        }
    }


    /**
     * Last parsed info reply; null until the first one is received.
     */
    public VciInfo getVciInfo() {
        return vciInfo;
    }
}

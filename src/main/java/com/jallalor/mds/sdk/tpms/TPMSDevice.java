/*
 * Drives a tire-pressure module over a byte transport. It probes for the module and then either
 * hands the transport back to the regular protocol listener or runs a firmware update. Probing
 * tries a USB peripheral first and the built-in serial port second. Each probe installs this
 * object as the transport's receive listener and sends an idle command guarded by a short timeout.
 * Every step runs through one main-looper Handler, whose delayed messages act as retries,
 * watchdogs and dialog updates. The field tpmsCmd records the last command sent and decides how
 * receiveData reads each reply, so the update advances one acknowledged command at a time until
 * the file is streamed with YModem and a reload is confirmed; results reach ITpmsResult as 0 on
 * success and 2 on failure.
 */
package com.jallalor.mds.sdk.tpms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.utils.Hex2StrUtils;
import com.jallalor.mds.sdk.datatransfer.IDataTransfer;
import com.jallalor.mds.sdk.datatransfer.IReceiveDataListener;
import com.jallalor.mds.sdk.feedback.utils.LogSaveUtils;
import com.jallalor.mds.sdk.otguart.UsbDevice;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.ymodem.YModem;
import com.jallalor.mds.sdk.ymodem.YModemListener;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

//胎压通信管理类
public class TPMSDevice implements IReceiveDataListener {

    /**
     * Last command that the transport accepted; receiveData branches on it to interpret the next
     * reply, and null means no reply is awaited.
     */
    private TPMSCmd tpmsCmd = TPMSCmd.CMD_NULL;
    private static final int SHOW_UPDATE_SDK = 0;
    private static final int SHOW_UPDATE_APP = 1;
    private static final int SHOW_UPDATE_PROGRESS = 2;
    private static final int SHOW_UPDATE_FAILED = 4;
    private static final int SHOW_UPDATE_SUCCESS = 5;
    private static final int SHOW_SEND_CMD_ERROR = 6;
    private static final int SHOW_NO_DEVICE = 7;
    private static final int SHOW_READ_DEVICE_INFO = 8;
    private static final int SHOW_DATA_READY_TIMEOUT = 9;
    private static final int SHOW_TPMS_OFFLINE = 10;
    private static final int CHECK_INNER_TPMS_TIMEOUT = 11;
    private static final int CHECK_OUT_SIDE_TPMS_TIMEOUT = 12;
    private static final int START_YMODEM_DOWNLOAD = 13;
    private static final int DELAY_SEND_C3_CMD = 14;
    private static final int INNER_TPMS_ONLINE = 15;
    private static final int OUT_SIDE_TPMS_ONLINE = 16;
    private static final int CHECK_INNER_TPMS_DELAY = 17;
    private static final int CHECK_OUT_SIDE_TPMS_DELAY = 18;
    private static final int YMODEM_SHOW_DATA_READY_TIMEOUT = 19;

    private static TPMSDevice instance;

    private TpmsDialog updateDialog;
    private Context context;
    /**
     * Set by setDataTransfer to either the USB device or the inner serial port, whichever the
     * current probe uses.
     */
    private IDataTransfer dataTransfer;//透传底层管理类
    private YModem ymodem;
    /**
     * Captured from the transport before this object replaces it, and reinstalled after an update,
     * a failure, an offline result or a plain online check.
     */
    private IReceiveDataListener protocolDataListener;//原始的接口监听器
    /**
     * Set once the first lone ACK after the YModem file-name block has been held back, so a
     * following lone CRC request can be forwarded together with it.
     */
    private boolean isYmodemFileNameACK = false;
    /**
     * deviceInfo is the version text read from the module; binInfo is the firmware file name
     * without directory or extension, and equal values skip the update.
     */
    private String deviceInfo, binInfo;

    /**
     * binPath is the normalized firmware path; downloadFilePath is the unencrypted copy streamed
     * by YModem and deleted when an update finishes.
     */
    private String binPath, downloadFilePath;
    private ITpmsResult tpmsResult;
    private boolean isOnLine = false, isUseTpms = false, isTpmsData = false;
    /**
     * isFirstDetectOutside allows one USB retry after a timeout; isNeedUpdate decides whether a
     * successful probe continues into the version check or just ends there.
     */
    private boolean isFirstDetectOutside = true, isNeedUpdate = false;
    // 胎压读写功能
    private boolean isWriteId = false;
    private int writeProgress = 0;
    /**
     * Text from the last write-ID command, or empty when that command was too short.
     */
    private String sensorId = "";


    /**
     * Double-checked lazy creation, so callers share one instance.
     */
    public static TPMSDevice getInstance() {
        if (instance == null) {
            synchronized (TPMSDevice.class) {
                if (instance == null) {
                    instance = new TPMSDevice();
                }
            }
        }
        return instance;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public boolean isUseTpms() {
        return isUseTpms;
    }

    public void setUseTpms(boolean hasTpms) {
        isUseTpms = hasTpms;
    }

    public boolean isTpmsData() {
        return isTpmsData;
    }

    public void setTpmsData(boolean isTpmsData) {
        this.isTpmsData = isTpmsData;
    }

    /**
     * Bound to the main looper, so dialog calls and timeouts run on the UI thread in posting
     * order; every delayed step of the probe and update flow is one of these messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_UPDATE_SDK: {
                    if (updateDialog != null) {
                        updateDialog.show();
                        updateDialog.setTitle(R.string.str_tpms_bin_update);
                        updateDialog.setMessage(R.string.tpms_update_download_sdk);
                        updateDialog.setProgress(0, 100);
                    }
                }
                break;

                case SHOW_UPDATE_APP: {
                    if (updateDialog != null) {
                        updateDialog.show();
                        updateDialog.setTitle(R.string.str_tpms_bin_update);
                        updateDialog.setMessage(R.string.tpms_update_download_app);
                        updateDialog.setProgress(0, 100);
                    }
                }
                break;

                case SHOW_UPDATE_PROGRESS: {
                    if (updateDialog != null) {
                        // arg1 holds the total and arg2 the current count, as packed by
                        // onProgress.
                        updateDialog.setProgress(msg.arg1, msg.arg2);
                    }
                }
                break;
                case SHOW_UPDATE_FAILED: {
                    // Restores the plain transport mode and listener and deletes the temporary
                    // file, then shows the failure and stops any running transfer; the dialog
                    // stays open with the message.
                    updateFinish();
                    if (updateDialog != null) {
                        updateDialog.show();
                        updateDialog.showDialogMessage(R.string.str_tpms_dialog_hint_title, R.string.tpms_update_failed);
                    }
                    if (ymodem != null) {
                        ymodem.stop();
                    }
                    upateResultCallback(2);
                }
                break;
                case SHOW_UPDATE_SUCCESS: {
                    // Dismisses the dialog and drops the reference, so a later run creates a new
                    // one.
                    closeDialog();
                    updateFinish();
                    upateResultCallback(0);

                }
                break;

                case SHOW_SEND_CMD_ERROR: {

                    if (updateDialog != null) {
                        updateDialog.show();
                        updateDialog.showDialogMessage(R.string.str_tpms_dialog_hint_title, R.string.str_tpms_send_cmd_failed);
                    }

                }
                break;
                case START_YMODEM_DOWNLOAD: {
                    // Streams the unencrypted copy prepared in receiveData, with empty file name
                    // and MD5 arguments.
                    startYModemDownload(downloadFilePath, "", "");
                }
                break;
                case SHOW_READ_DEVICE_INFO: {
                    readDeviceInfos();
                }
                break;
                case SHOW_DATA_READY_TIMEOUT: {
                    updateFinish();
                    if (updateDialog != null) {
                        updateDialog.show();
                        updateDialog.showDialogMessage(R.string.str_tpms_update_failed, R.string.str_tpms_transfer_data_error);
                    }
                    upateResultCallback(2);
                }
                break;
                case YMODEM_SHOW_DATA_READY_TIMEOUT: {
                    updateFail();
                }
                break;

                case SHOW_TPMS_OFFLINE: {
                    // No module answered, so the transport goes back to the protocol listener.
                    if (dataTransfer != null) {
                        dataTransfer.setReceiveDataListener(protocolDataListener);
                    }

                    if (updateDialog != null) {
                        updateDialog.show();
                        updateDialog.showDialogMessage(R.string.str_tpms_dialog_hint_title, R.string.str_tpms_offline);
                    }
                    upateResultCallback(2);
                }
                break;
                case CHECK_INNER_TPMS_TIMEOUT: {
                    // With tpmsCmd cleared, a late reply to the idle command matches no branch of
                    // receiveData and is ignored.
                    tpmsCmd = null;
                    showTpmsOffLine();
                }
                break;

                case CHECK_OUT_SIDE_TPMS_TIMEOUT: {
                    tpmsCmd = null;
                    // The first USB timeout retries the USB probe once and falls back to the inner
                    // port if USB is gone. Example: if USB stays silent twice, the second timeout
                    // takes the else branch and tries only the inner port, going offline if it is
                    // absent.
                    if (isFirstDetectOutside) {
                        isFirstDetectOutside = false;
                        if (!detectOutsideOnline() && !detectInnerOnline()) {
                            showTpmsOffLine();
                        }
                    } else if (!detectInnerOnline()) {
                        showTpmsOffLine();
                    }
                }
                break;

                case CHECK_INNER_TPMS_DELAY: {
                    // The timeout is armed before sending, so a reply that arrives at once can
                    // still cancel it.
                    handler.sendEmptyMessageDelayed(CHECK_INNER_TPMS_TIMEOUT, 200);
                    sendCmdToDevice(TPMSCmd.CMD_INNER_IDLE);
                }
                break;

                case CHECK_OUT_SIDE_TPMS_DELAY: {
                    handler.sendEmptyMessageDelayed(CHECK_OUT_SIDE_TPMS_TIMEOUT, 200);
                    sendCmdToDevice(TPMSCmd.CMD_OUTSIDE_IDLE);
                }
                break;

                case INNER_TPMS_ONLINE:
                case OUT_SIDE_TPMS_ONLINE: {
                    // With an update pending, the module's version is read next; otherwise the
                    // probe is done and the protocol listener takes the transport back.
                    if (isNeedUpdate) {
                        readDeviceInfos();
                    } else {
                        dataTransfer.setReceiveDataListener(protocolDataListener);
                        isOnLine = true;
                    }
                }
                break;

                case DELAY_SEND_C3_CMD: {
                    // Reached when the module answers the idle or read-info command with a failure
                    // reply; the update then starts without comparing versions.
                    startUpdate();
                }
                break;

                default:
                    break;
            }
        }
    };

    /**
     * Saves the transport's current listener before installing this object, so the finish and
     * offline paths can restore it. For this to work, another listener must be installed when this
     * runs, which is why the USB path calls it only on the first probe.
     */
    private void setDataTransfer(IDataTransfer transfer) {
        protocolDataListener = transfer.getReceiveDataListener();
        dataTransfer = transfer;
        dataTransfer.setReceiveDataListener(TPMSDevice.this);
        dataTransfer.setYmodemMode(false);
        if (!dataTransfer.isRunning()) {
            dataTransfer.start(this);
        }
    }


    private void readDeviceInfos() {

        // 1.5 s watchdog; receiveData cancels it when the version frame or a failure reply
        // arrives.
        handler.sendEmptyMessageDelayed(SHOW_DATA_READY_TIMEOUT, 1500);

        if (!sendCmdToDevice(TPMSCmd.CMD_READ_INFO)) {
            // On a failed send, sendDataToDevice has already shown the error and marked the module
            // offline; this call gives the transport back.
            updateFinish();
        }
    }

    private void showTpmsOffLine() {
        isOnLine = false;

        // A silent module is reported to the user only during an update run; a plain check just
        // clears isOnLine.
        if (!isNeedUpdate) return;

        if (updateDialog == null) {
            // The dialog may have been dismissed and nulled by an earlier success, so one is
            // recreated for the offline message.
            updateDialog = TpmsDialog.showProgressDialog(context);
        }

        handler.sendEmptyMessage(SHOW_TPMS_OFFLINE);
    }


    private void sendCheckInnerTpmsOnlineCmd() {
        // The posted step arms a 200 ms timeout and sends the idle command, so a silent module
        // goes offline about 300 ms after this call.
        handler.sendEmptyMessageDelayed(CHECK_INNER_TPMS_DELAY, 100);
    }

    private void sendCheckOutSideTpmsOnlineCmd() {
        handler.sendEmptyMessageDelayed(CHECK_OUT_SIDE_TPMS_DELAY, 100);
    }

    /**
     * Logs the command bytes as hex, and records the command in tpmsCmd only if the transport
     * accepted it; a failed send leaves the previous expectation in place.
     */
    public boolean sendCmdToDevice(TPMSCmd cmd) {
        LogSaveUtils.getInstance().saveDiagLog("tpms send data ==>>" + Hex2StrUtils.bytesToHexString(cmd.getCmdDatas()));
        if (sendDataToDevice(cmd.getCmdDatas(), cmd.getCmdDatas().length)) {
            tpmsCmd = cmd;
            return true;
        } else {
            return false;
        }
    }

    public boolean sendDataToDevice(byte buffer[], int length) {
        // Every outgoing buffer updates isWriteId, clearing it for anything that is not a write-ID
        // command.
        setIsWriteId(isWriteIdCmd(buffer)); //发送数据是否是胎压读写命令之一
        if (dataTransfer.sendDataToDevice(buffer, length)) {
            return true;
        } else {
            // The failure is reported on the main thread, and the module is treated as offline.
            handler.sendEmptyMessage(SHOW_SEND_CMD_ERROR); //显示发送数据失败
            isOnLine = false;
            return false;
        }
    }

    private void updateFinish() {
        // Shared by the success, failure and timeout paths: leaves YModem mode, returns the
        // transport to the protocol listener and removes the temporary file.
        dataTransfer.setYmodemMode(false);
        dataTransfer.setReceiveDataListener(protocolDataListener);
        delectDownloadBinFile();
    }

    private void closeDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * This class passes only 0 for success and 2 for failure.
     */
    private void upateResultCallback(int result) {
        if (tpmsResult != null) {
            tpmsResult.tpmsResult(result);
        }
    }

    public void setTpmsResult(ITpmsResult result) {
        this.tpmsResult = result;
    }

    /**
     * Byte 3 gives the text length, and the text starts at byte 4, decoded as ISO-8859-1 so each
     * byte is one character. Example: bytes 3 to 6 = 03 41 42 43 give "ABC". A length past the
     * buffer end is caught and yields an empty string.
     */
    private String parseDeviceInfoData(byte[] data, int datalength) {
        String deviceinfo = "";

        try {
            int length;
            length = data[3] & 0xff;
            deviceinfo = new String(data, 4, length, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return deviceinfo;
    }

    private void delectDownloadBinFile() {
        // Null until receiveData prepares the unencrypted copy, so there is nothing to delete
        // before that stage.
        if (downloadFilePath == null) return;

        File file = new File(downloadFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    private void startUpdate() {
        // Replies to this command are handled by the CMD_UPDATE branch of receiveData.
        sendCmdToDevice(TPMSCmd.CMD_UPDATE);
        handler.sendEmptyMessage(SHOW_UPDATE_SDK);
    }

    private void handleResponseFailed(TPMSCmd cmd) {
        updateFail();
    }

    /**
     * The 2 s delay is used after the reload check; a matching version finishes at once.
     */
    private void updateSuccess(boolean isDelayRead) {
        if (isDelayRead) {
            handler.sendEmptyMessageDelayed(SHOW_UPDATE_SUCCESS, 2000);
        } else {
            handler.sendEmptyMessage(SHOW_UPDATE_SUCCESS);
        }
    }

    private void updateFail() {
        handler.sendEmptyMessage(SHOW_UPDATE_FAILED);
    }

    /**
     * Log tag shared by the detection log and setWriteProgress.
     */
    private static final String TAG = "DataTransfer";

    @Override
    public void receiveData(byte[] data, int len) {
        LogSaveUtils.getInstance().saveDiagLog("tpms receive data ==>>" + Hex2StrUtils.bytesToHexString(data, 0, len));
        if (TpmsUtils.isResponseSuccess(data, len)) {
            // A success reply to an idle probe cancels that probe's timeout and continues 30 ms
            // later on the main thread.
            if (tpmsCmd == TPMSCmd.CMD_INNER_IDLE) {
                isOnLine = true;
                tpmsCmd = null;
                handler.removeMessages(CHECK_INNER_TPMS_TIMEOUT);
                handler.sendEmptyMessageDelayed(INNER_TPMS_ONLINE, 30);
            } else if (tpmsCmd == TPMSCmd.CMD_OUTSIDE_IDLE) {
                isOnLine = true;
                tpmsCmd = null;
                handler.removeMessages(CHECK_OUT_SIDE_TPMS_TIMEOUT);
                handler.sendEmptyMessageDelayed(OUT_SIDE_TPMS_ONLINE, 30);
            }
        } else if (TpmsUtils.isResponseFailed(data, len)) {
            // A failure reply to the version read or to either idle probe still shows the module
            // is present, so every probe watchdog is cancelled and the update starts 100 ms later.
            if (tpmsCmd == TPMSCmd.CMD_READ_INFO || tpmsCmd == TPMSCmd.CMD_OUTSIDE_IDLE || tpmsCmd == TPMSCmd.CMD_INNER_IDLE) {
                isOnLine = true;
                tpmsCmd = null;
                handler.removeMessages(CHECK_OUT_SIDE_TPMS_TIMEOUT);
                handler.removeMessages(CHECK_INNER_TPMS_TIMEOUT);
                handler.removeMessages(SHOW_DATA_READY_TIMEOUT);
                handler.sendEmptyMessageDelayed(DELAY_SEND_C3_CMD, 100);
            } else if (tpmsCmd != null) {
                handleResponseFailed(tpmsCmd);
            }
        } else if (tpmsCmd == TPMSCmd.CMD_READ_INFO) {
            handler.removeMessages(SHOW_DATA_READY_TIMEOUT);
            deviceInfo = parseDeviceInfoData(data, len);
            // Example: binPath ending in TPMS_V2.bin gives binInfo TPMS_V2; if the module reports
            // TPMS_V2, the update is skipped and success is reported at once.
            if (deviceInfo.equals(binInfo)) {
                tpmsCmd = null;
                updateSuccess(false);
            } else {
                startUpdate();
            }
        } else if (tpmsCmd == TPMSCmd.CMD_UPDATE) {
            if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
            } else if (TpmsUtils.isResponseOK(data, len)) {
                sendCmdToDevice(TPMSCmd.CMD_AA);
            }
        } else if (tpmsCmd == TPMSCmd.CMD_AA) {
            if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
            } else if (TpmsUtils.isResponseOK(data, len)) {
                sendCmdToDevice(TPMSCmd.CMD_RESTART);
            }
        } else if (tpmsCmd == TPMSCmd.CMD_RESTART) {
            if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
            } else if (TpmsUtils.isResponseOK(data, len)) {
                sendCmdToDevice(TPMSCmd.CMD_BLUETOOTH_COMMUNICATION_FORCE);
            }
        } else if (tpmsCmd == TPMSCmd.CMD_BLUETOOTH_COMMUNICATION_FORCE) {
            if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
            } else if (TpmsUtils.isResponseOK(data, len)) {
                // The transport switches to YModem mode before the download request, and a 2.5 s
                // watchdog waits for the device's CRC request.
                dataTransfer.setYmodemMode(true);
                sendCmdToDevice(TPMSCmd.CMD_START_DOWNLOAD_SDK);
                handler.sendEmptyMessageDelayed(YMODEM_SHOW_DATA_READY_TIMEOUT, 2500);
            }
        } else if (tpmsCmd == TPMSCmd.CMD_START_DOWNLOAD_SDK) {
            // 0x43 ('C') 表示设备已准备好接收 YModem 数据
            if (data[0] == YModem.CRC_REQUEST) {
                // Later replies belong to the YModem exchange and are routed to
                // handleYmodemReceiveData.
                tpmsCmd = TPMSCmd.CMD_CONTINUE_DOWNLOAD_SDK;
                // Prepares an unencrypted copy of the firmware; null means none was made, and the
                // update fails.
                downloadFilePath = TpmsUtils.getUnencryBinFile(binPath);
                if (downloadFilePath == null) {
                    handler.sendEmptyMessage(SHOW_UPDATE_FAILED);
                } else {
                    handler.sendEmptyMessage(START_YMODEM_DOWNLOAD);
                }
            } else if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
            } else {
                TpmsUtils.isResponseOK(data, len);
            }
        } else if (tpmsCmd == TPMSCmd.CMD_CONTINUE_DOWNLOAD_SDK) {
            handleYmodemReceiveData(data, len);
        } else if (tpmsCmd == TPMSCmd.CMD_RELOAD_PROGRAM) {
            if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
                tpmsCmd = null;
            } else if (TpmsUtils.isResponseOK(data, len)) {
                // An OK to the reload only advances the state; the reply after it is the
                // confirmation.
                tpmsCmd = TPMSCmd.CMD_RELOAD_PROGRAM_CHECK;
            }
        } else if (tpmsCmd == TPMSCmd.CMD_RELOAD_PROGRAM_CHECK) {
            // Cleared first, so any later reply is ignored; handleResponseFailed does not use its
            // argument.
            tpmsCmd = null;
            if (TpmsUtils.isResponseError(data, len)) {
                handleResponseFailed(tpmsCmd);
            } else if (TpmsUtils.isResponseOK(data, len)) {
                updateSuccess(true);
            }
        }
    }

    /**
     * The sender produces blocks through onDataReady, while receiveData feeds the device's replies
     * back through handleYmodemReceiveData; isYmodemFileNameACK is reset for each transfer.
     */
    private void startYModemDownload(String filePath, String fileName, String md5) {
        isYmodemFileNameACK = false;
        ymodem = new YModem.Builder().filePath(filePath).fileName(fileName).checkMd5(md5).callback(new YModemListener() {
            @Override
            public void onDataReady(byte[] data) {
                // Nothing is sent in the hello step; only the watchdog is armed.
                if (YModem.CURR_STEP == YModem.STEP_HELLO) {
                    handler.sendEmptyMessageDelayed(YMODEM_SHOW_DATA_READY_TIMEOUT, 1500);
                } else {
                    handler.removeMessages(YMODEM_SHOW_DATA_READY_TIMEOUT);
                    // Blocks go straight to the transport rather than through sendDataToDevice, so
                    // tpmsCmd stays CMD_CONTINUE_DOWNLOAD_SDK and a failed send does not raise the
                    // command-error dialog.
                    boolean result = dataTransfer.sendDataToDevice(data, data.length);
                    if (result) {
                        // Each sent block restarts the 1.5 s watchdog, which stays pending until
                        // the next block or the end of the transfer.
                        handler.sendEmptyMessageDelayed(YMODEM_SHOW_DATA_READY_TIMEOUT, 1500);
                    } else {
                        dataTransfer.setYmodemMode(false);
                        updateFail();
                    }
                }
            }

            @Override
            public void onProgress(int total, int curr) {
                Message message = new Message();
                message.what = SHOW_UPDATE_PROGRESS;
                message.arg1 = total;
                message.arg2 = curr;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                handler.removeMessages(YMODEM_SHOW_DATA_READY_TIMEOUT);
                dataTransfer.setYmodemMode(false);
                // Replies to the reload command are handled by the two reload branches of
                // receiveData.
                sendCmdToDevice(TPMSCmd.CMD_RELOAD_PROGRAM);
            }

            @Override
            public void onFailed(String msg) {
                handler.removeMessages(YMODEM_SHOW_DATA_READY_TIMEOUT);
                dataTransfer.setYmodemMode(false);
                updateFail();
            }
        }).build();
        ymodem.start();
        // Watchdog for the start of the transfer, cleared by the first block sent after the hello
        // step or by success or failure.
        handler.sendEmptyMessageDelayed(YMODEM_SHOW_DATA_READY_TIMEOUT, 1500);
    }

    /**
     * Copies the device's replies into arrays of exactly len bytes for the YModem sender, chosen
     * by the sender's current step, because data may be longer than len.
     */
    private void handleYmodemReceiveData(byte[] data, int len) {
        // Hello-step replies are copied but not forwarded.
        if (YModem.CURR_STEP == YModem.STEP_HELLO) {
            byte[] msg = new byte[len];
            System.arraycopy(data, 0, msg, 0, len);
        } else if (YModem.CURR_STEP == YModem.STEP_FILE_NAME) {
            // After the file-name block, a first lone ACK is held back, and a following lone 'C'
            // is forwarded as the pair ACK, 'C'. Example: one-byte chunks ACK then 'C' reach the
            // sender as one two-byte array.
            if (len == 1) {
                if (data[0] == YModem.ACK) {
                    if (!isYmodemFileNameACK) {
                        isYmodemFileNameACK = true;
                    } else {
                        // A further lone ACK while one is already held is forwarded alone.
                        ymodem.onReceiveData(new byte[]{data[0]});
                    }
                } else if (data[0] == YModem.CRC_REQUEST) {
                    if (isYmodemFileNameACK) {
                        ymodem.onReceiveData(new byte[]{YModem.ACK, YModem.CRC_REQUEST});
                        isYmodemFileNameACK = false;
                    } else {
                        ymodem.onReceiveData(new byte[]{data[0]});
                    }
                } else {
                    ymodem.onReceiveData(new byte[]{data[0]});
                }
            } else if (len == 2) {
                if (data[0] == YModem.ACK && data[1] == YModem.CRC_REQUEST) {
                    ymodem.onReceiveData(new byte[]{data[0], data[1]});
                } else {
                    byte[] b = new byte[len];
                    System.arraycopy(data, 0, b, 0, len);
                    ymodem.onReceiveData(b);
                }
            }
        } else if (YModem.CURR_STEP == YModem.STEP_FILE_BODY) {
            // Body replies are forwarded whole, trimmed to len.
            byte[] b = new byte[len];
            System.arraycopy(data, 0, b, 0, len);
            ymodem.onReceiveData(b);
        } else if (YModem.CURR_STEP == YModem.STEP_EOT) {
            // Only the first byte of an end-of-transmission reply is passed on.
            ymodem.onReceiveData(new byte[]{data[0]});
        } else if (YModem.CURR_STEP == YModem.STEP_END) {
            byte[] msg = new byte[len];
            System.arraycopy(data, 0, msg, 0, len);
            ymodem.onReceiveData(msg);
        }
    }

    /**
     * 获取设备是否在线的状态
     *
     * @param ctx
     */
    public void detectDeviceOnlineState(Context ctx, ITpmsResult tpmsResult, String binPath) {
        // Entry point for an update run: stores the context and callback, derives binInfo, opens
        // the progress dialog and probes with an update pending.
        context = ctx;
        this.tpmsResult = tpmsResult;
        this.binPath = FileUtil.parsePath(binPath);
        // binInfo is the text between the last '/' and the last '.'; a path with no '.' after its
        // last '/' makes substring throw. Example: /data/fw/TPMS_V2.bin gives TPMS_V2.
        binInfo = this.binPath.substring(this.binPath.lastIndexOf("/") + 1, this.binPath.lastIndexOf("."));
        updateDialog = TpmsDialog.showProgressDialog(ctx);
        detectDeviceOnlineState(true);
    }

    //检测胎压模块是否在线
    public void detectDeviceOnlineState(boolean isNeedUpdate) {
        // Resets the probe state, so the USB retry is available again and the module counts as
        // offline until an idle reply arrives.
        isFirstDetectOutside = true;
        isOnLine = false;
        isUseTpms = true;
        this.isNeedUpdate = isNeedUpdate;

        // The inner port is tried only when no USB link is open, and offline is reported only when
        // neither exists. A true result means a probe was scheduled, not that the module answered.
        if (!detectOutsideOnline()) {
            if (!detectInnerOnline()) {
                showTpmsOffLine();
            }
        }
    }

    private boolean detectOutsideOnline() {
        if (UsbDevice.getInstance().isPeripheral()) {  //外设可以支持OTG通信功能

            UsbDevice.getInstance().checkAndConnectUsbUartDevice(); //匹配并且连接OTG线

            if (UsbDevice.getInstance().isUsbOpened()) {  //OTG线有连接

                // The transport is captured only on the first probe, so the retry after a timeout
                // does not save this object as the protocol listener.
                if (isFirstDetectOutside) {
                    setDataTransfer(UsbDevice.getInstance());
                }

                sendCheckOutSideTpmsOnlineCmd();   //检测外置胎压模块是否在线
                return true;
            }
        }
        return false;
    }


    private boolean detectInnerOnline() {
        // The inner module counts as present when a serial port object exists; the transport is
        // switched to it on every call.
        if (InnerSerialPortDevice.getInstance().getSerialPort() != null) {
            setDataTransfer(InnerSerialPortDevice.getInstance());
            sendCheckInnerTpmsOnlineCmd();
            return true;
        } else {
            TpmsLog.i(TAG, "内置胎压匹配仪设备不存在");
            return false;
        }
    }

    public boolean isWriteId() {
        return isWriteId;
    }

    public void setIsWriteId(boolean isWriteId) {
        this.isWriteId = isWriteId;
    }

    public int getWriteProgress() {
        return writeProgress;
    }

    public void setWriteProgress(int writeProgress) {
        this.writeProgress = writeProgress;
        // Each update is also written to the Android log under TAG.
        Log.i(TAG, "TPMSDevice setWriteProgress: " + writeProgress);
    }

    /**
     * Matches the 4-byte write/match-ID header and refreshes sensorId as a side effect: filled
     * from the data after the header when at least 8 bytes are present, else cleared. Shorter
     * buffers return false and leave sensorId unchanged.
     */
    public boolean isWriteIdCmd(byte[] data){
        // 读写匹配胎压ID命令 72 00 0D 02
        if (data.length >= 4 && data[0] == 0x72 && data[1] == 0x00 && data[2] == 0x0D && data[3] == 0x02){
            if (data.length >= 8){
                sensorId = Hex2StrUtils.bytesToHexString(data, 4, 4);
            } else {
                sensorId = "";
            }
            return true;
        }
        return false;
    }

    // E0000802037D01220080000000000000
    public void handleWriteProgressData(byte[] data){
        // Accepts only frames with the header E0 00 08 00 02 03 and a seventh byte, which holds
        // the progress; EB there means 0. Example: byte 6 = 0x32 sets progress 50.
        if (data.length >= 7 && data[0] == (byte)0xE0 && data[1] == 0x00 && data[2] == 0x08 && data[3] == 0x00 && data[4] == 0x02 && data[5] == 0x03){
            if (data[6] == (byte) 0xeb){
                setWriteProgress(0);
            } else {
                setWriteProgress(data[6]);
            }
            Message message = new Message();
            // Subscribers on the default EventBus receive a Message with this code after each
            // progress update.
            message.what = 100009;
            EventBus.getDefault().post(message);
        }
    }

    public String getSensorId() {
        return sensorId;
    }
}

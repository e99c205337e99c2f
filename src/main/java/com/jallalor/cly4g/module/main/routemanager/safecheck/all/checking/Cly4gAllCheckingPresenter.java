/*
 * Runs a vehicle safety scan over a TCP session opened through the DataTransfer4GPlugin singleton,
 * and turns each status code the plugin reports into a call on the view. startAutoScan registers
 * one callback that switches on the code. Codes 604, 768 and 771 carry JSON bodies, which the
 * three parse methods decode with GsonUtils and route by their own inner code. Most other listed
 * codes map to a fixed failure message. ClearCode sends a system id back through the same plugin,
 * and connectBluetooth picks BLE or classic Bluetooth and forwards connection codes to the view.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking;

import android.content.Context;
import android.util.Log;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly4g.bean.SystemsInfoBean;
import com.jallalor.cly4g.bean.Tcp604Rsp;
import com.jallalor.cly4g.bean.Tcp768Rsp;
import com.jallalor.cly4g.bean.Tcp771Rsp;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import rx.Subscription;

public class Cly4gAllCheckingPresenter extends AbsPresenter<ICly4gAllCheckingContract.IView, IModel> implements ICly4gAllCheckingContract.IPresenter {
    private Subscription mSubscription;

    public Cly4gAllCheckingPresenter(IModel iModel) {
        super(iModel);
    }


    @Override
    public void startAutoScan(String sn, String unitID) {
        // The port is passed as a String because connectTcp takes it in that form. The lambda is
        // called once for each message the plugin delivers, so the view can receive many progress
        // calls before a final result.
        DataTransfer4GPlugin
                .getInstance()
                .setSaveLog(true)
                .connectTcp(ServerAddress.host("tcp.server.example"), String.valueOf(ServerAddress.port(20893)), sn, unitID,
                        (code, data) -> {
                            // An empty code is dropped before the switch. Unlisted codes reach
                            // default and are ignored, so the view gets no call for them.
                            if (!TextUtils.isEmpty(code)) {
                                switch (code) {
                                    case "604":
                                        parse604ScanResult(data);
                                        break;
                                    case "768":
                                        parse768ScanResult(data);
                                        break;
                                    case "771":
                                        // The animation is stopped before the body is parsed. It
                                        // therefore ends whatever the 771 body holds, even when
                                        // the body is empty or decodes to null.
                                        getIView().stopAnim();
                                        parse771ScanResult(data);
                                        break;
                                    /**以下为异常ERROR编码*/
                                    case "11003":
                                        getIView().scanFailed("连接蓝牙失败");
                                        break;
                                    case "11004":
                                        getIView().scanFailed("蓝牙已断开");
                                        break;
                                    case "11005":
                                        getIView().scanFailed("请正确填写蓝牙地址");
                                        break;
                                    case "11006":
                                        getIView().scanFailed("服务端连接IP或端口错误，请稍后重试");
                                        break;
                                    case "11007":
                                        // 11007 is the one code in this error range that is not a
                                        // failure. It starts the scan animation, which 771 later
                                        // stops.
                                        getIView().startAnim();
                                        break;
                                    case "11008":
                                    // 11008 and 11009 fall through to the same server-disconnect
                                    // message.
                                    case "11009":
                                        getIView().scanFailed("服务端连接断开，请稍后重试");
                                        break;
                                    case "501":
                                        getIView().scanFailed("诊断程序异常错误");
                                        break;
                                    case "11010":
                                        getIView().scanFailed("检测失败，正在断开蓝牙");
                                        break;
                                    case "11012":
                                        getIView().scanFailed("身份鉴权未通过");
                                        break;
                                    case "11013":
                                        getIView().scanFailed("车辆信息无效");
                                        break;
                                    case "21000":
                                        getIView().scanFailed("网络服务连接失败，请稍后重试");
                                        break;
                                    case "31000":
                                        getIView().scanFailed("蓝牙已断开，请检查设备或手机蓝牙");
                                        break;
                                    case "502":
                                        getIView().scanFailed("终端超时未回复");
                                        break;
                                    case "772":
                                        getIView().scanFailed("服务器通信超时（链路测试正常）");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
    }

    /**
     * Only inner code "1000" reaches the view, passing the decoded data to scanProgress. Any other
     * inner code, or a body that GsonUtils turns into null, is dropped without a view call. Only
     * an empty body is reported as a failure.
     */
    private void parse604ScanResult(String data) {
        Log.e("code: 604", "parse604ScanResult: "+data);
        if (!TextUtils.isEmpty(data)) {
            Tcp604Rsp tcp604 = GsonUtils.fromJson(data, Tcp604Rsp.class);
            if (tcp604 != null) {
                switch (tcp604.getCode()) {
                    case "1000":
                        getIView().scanProgress(tcp604.getData());
                        break;
                }
            }
        } else {
            getIView().scanFailed("扫描结束，未获取系统信息");
        }
    }

    /**
     * Both success codes pass the same Tcp768Data to the view: "1000" calls updateView and "1500"
     * calls updateUnCheckView. Every other inner code shows the recognition failure; for example,
     * an inner code of "2000" falls to default and calls scanFailed("车辆识别失败").
     */
    private void parse768ScanResult(String data) {
        Log.e("code: 768", "parse768ScanResult: "+data);
        if (!TextUtils.isEmpty(data)) {
            Tcp768Rsp tcp768 = GsonUtils.fromJson(data, Tcp768Rsp.class);
            if (tcp768 != null) {
                switch (tcp768.getCode()) {
                    case "1000":
                        getIView().updateView(tcp768.getData());
                        break;
                    case "1500":
                        getIView().updateUnCheckView(tcp768.getData());
                        break;
                    default:
                        getIView().scanFailed("车辆识别失败");
                        break;
                }
            }
        } else {
            getIView().scanFailed("扫描结束，未获取系统信息");
        }
    }

    /**
     * Inner code "1000" hands the raw data string to checkFinish, not a decoded object. Codes
     * 3001, 2000, 3004 and 3005 show the same message as default. 3002 and 3003 report an
     * unsupported brand, and 3006 reports an invalid brand id.
     */
    private void parse771ScanResult(String data) {
        Log.e("code: 771", "parse771ScanResult: "+data);
        if (!TextUtils.isEmpty(data)) {
            Tcp771Rsp tcp771 = GsonUtils.fromJson(data, Tcp771Rsp.class);
            if (tcp771 != null) {
                switch (tcp771.getCode()) {
                    case "1000":
                        getIView().checkFinish(tcp771.getData());
                        break;
                    case "3001":
                    case "2000":
                    case "3004":
                    case "3005":
                        getIView().scanFailed("车辆识别失败");
                        break;
                    case "3002":
                    case "3003":
                        getIView().scanFailed("暂时不支持该车辆品牌");
                        break;
                    case "3006":
                        getIView().scanFailed("无效品牌ID");
                        break;
                    // 1500 is matched only to keep it out of default, so it ends the scan with
                    // neither a result nor a failure message.
                    case "1500":
                        break;
                    default:
                        getIView().scanFailed("车辆识别失败");
                        break;
                }
            }
        } else {
            getIView().scanFailed("扫描结束，未获取系统信息");
        }
    }

    /**
     * Wraps systemId in a SystemsInfoBean, serializes it to JSON and sends it as event 311 through
     * the plugin. This method passes no result back to the view.
     */
    @Override
    public void ClearCode(int systemId) {
        SystemsInfoBean bean = new SystemsInfoBean();
        bean.setSystemId(systemId);
        String data=GsonUtils.toJsonStr(bean);
        DataTransfer4GPlugin.getInstance().sendCheckEvent(311,data);
    }

    /**
     * The boolean returned by bleDeviceInit both selects the path and is passed on as the BLE
     * flag. The BLE path therefore always receives true, and the classic path always receives
     * false.
     */
    @Override
    public void connectBluetooth(String sn, Context context) {

        boolean isBleSupport = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);
        if (isBleSupport){
            connectBluetoothBle(sn,isBleSupport,context);
        }else {
            connectBluetoothClassic(sn,isBleSupport,context);
        }
    }

    /**
     * Maps 11001 to connectCarSuccess, 11003 and 11015 to connectCarFailed with their messages,
     * and 11014 to connectCarDelay. A null code and any unlisted code are ignored.
     */
    public void connectBluetoothClassic(String sn, boolean isBle, Context context) {
        DataTransfer4GPlugin.getInstance().connectBluetooth(sn, context, false, isBle,
                (code, data) -> {
                    if (code != null) {
                        switch (code) {
                            case "11001"://连接成功
                                getIView().connectCarSuccess();
                                break;
                            case "11003"://连接失败
                                getIView().connectCarFailed("蓝牙连接失败");
                                break;
                            case "11014"://连接耗时 需让用户处于等待状态
                                getIView().connectCarDelay();
                                break;
                            case "11015"://连接超时
                                getIView().connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                                break;
                        }
                    }
                });
    }

    /**
     * Uses the same code mapping as connectBluetoothClassic; only the plugin entry point differs.
     */
    private void connectBluetoothBle(String sn, boolean isBle, Context context){
        DataTransfer4GPlugin.getInstance().connectBluetoothBle(sn, context, false, isBle, (code, data) -> {
            if (code != null) {
                switch (code) {
                    case "11001"://连接成功
                        getIView().connectCarSuccess();
                        break;
                    case "11003"://连接失败
                        getIView().connectCarFailed("蓝牙连接失败");
                        break;
                    case "11014"://连接耗时 需让用户处于等待状态
                        getIView().connectCarDelay();
                        break;
                    case "11015"://连接超时
                        getIView().connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                }
            }
        });
    }


}

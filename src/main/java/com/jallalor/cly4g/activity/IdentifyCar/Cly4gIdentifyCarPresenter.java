/*
 * Connects the identification screen to the 4G data-transfer plugin. startIdentifyCar opens a TCP
 * session carrying the vehicle JSON and routes each callback type string to the view: an error
 * message, a progress update (604), an option menu (603) or a final result (601). connectBluetooth
 * chooses the BLE or the classic flow from the plugin's device-init result. Both flows map
 * connection events to the same view calls: connected, delayed retry or failure. Because the view
 * restarts identification after a successful connection, a failure-and-retry cycle runs
 * connectBluetooth and then startIdentifyCar.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import android.content.Context;
import android.util.Log;

import com.jallalor.cly4g.bean.Tcp601Rsp;
import com.jallalor.cly4g.bean.Tcp603Rsp;
import com.jallalor.cly4g.bean.Tcp604Rsp;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import io.reactivex.subjects.PublishSubject;

public class Cly4gIdentifyCarPresenter extends BasePresenter<ICly4gIdentifyCarView,Cly4gIdentifyCarModule> {
    public Cly4gIdentifyCarPresenter(ICly4gIdentifyCarView mainView, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(mainView, lifecycle);
    }

    @Override
    public Cly4gIdentifyCarModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new Cly4gIdentifyCarModule(subject);
    }

    /**
     * Empty type strings are ignored, as is any type not listed, and 11011 only writes a log line.
     * Every listed error code maps to a fixed message and ends in the view's identifyFailed, which
     * ends the transfer and offers a Bluetooth retry.
     */
    public void startIdentifyCar(String saveModelJson){
        DataTransfer4GPlugin.getInstance()
                .setSaveLog(true)
                .connectTcp(ServerAddress.host("server.example"), String.valueOf(ServerAddress.port(20893)),"0", saveModelJson,(type, json) -> {
                    if (!TextUtils.isEmpty(type)){
                        switch (type){
                            case "501":
                                mView.identifyFailed("诊断程序异常错误");
                                break;
                            case "502":
                                mView.identifyFailed("终端超时未回复");
                                break;
                            case "601":
                                parse601ScanResult(json);
                                break;
                            case "603":
                                parse603ScanResult(json);
                                break;
                            case "604":
                                parse604ScanResult(json);
                                break;
                            case "772":
                                mView.identifyFailed("服务器通信超时（链路测试正常）");
                                break;
                            case "11003":
                                mView.identifyFailed("连接蓝牙失败");
                                break;
                            case "11004":
                                mView.identifyFailed("蓝牙已断开");
                                break;
                            case "11005":
                                mView.identifyFailed("请正确填写蓝牙地址");
                                break;
                            case "11006":
                                mView.identifyFailed("服务端连接IP或端口错误，请稍后重试");
                                break;
                            case "11008":
                            case "11009":
                                mView.identifyFailed("服务端连接断开，请稍后重试");
                                break;
                            case "11010":
                                mView.identifyFailed("检测失败，正在断开蓝牙");
                                break;
                            case "11011":
                                Log.e("TAG", "TCP身份鉴权通过,开始检测");
                                break;
                            case "11012":
                                mView.identifyFailed("身份鉴权未通过");
                                break;
                            case "11013":
                                mView.identifyFailed("车辆信息无效");
                                break;
                            case "21000":
                                mView.identifyFailed("网络服务连接失败，请稍后重试");
                                break;
                            case "31000":
                                mView.identifyFailed("蓝牙已断开，请检查设备或手机蓝牙");
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    /**
     * Final result: code "1000" means identified. Any other code, including a null one, still goes
     * to the result screen through identifyFailedCanIn. Empty JSON counts as a failure, while a
     * null parse result is ignored with no view call.
     */
    private void parse601ScanResult(String json) {
        if (!TextUtils.isEmpty(json)){
            Tcp601Rsp tcp601Rsp = GsonUtils.fromJson(json, Tcp601Rsp.class);
            if (tcp601Rsp != null){
                String code = tcp601Rsp.getCode();
                if ("1000".equals(code)) {
                    mView.identifySuccess();
                } else {
                    mView.identifyFailedCanIn(code);
                }
            }

        } else {
            mView.identifyFailed("扫描结束，未获取系统信息");
        }
    }

    /**
     * Option request: code "1000" passes the data to identifyMenu, which also copes with null
     * data; any other code fails the identification.
     */
    private void parse603ScanResult(String json) {
        if (!TextUtils.isEmpty(json)){
            Tcp603Rsp tcp603Rsp = GsonUtils.fromJson(json, Tcp603Rsp.class);
            if (tcp603Rsp != null) {
                String code = tcp603Rsp.getCode();
                if ("1000".equals(code)) {
                    mView.identifyMenu(tcp603Rsp.getData());
                } else {
                    mView.identifyFailed("车辆识别失败");
                }
            }

        } else {
            mView.identifyFailed("扫描结束，未获取系统信息");
        }
    }
    /**
     * Progress update: only code "1000" reaches scanProgress, so a progress message with any other
     * code aborts identification with a failure prompt.
     */
    private void parse604ScanResult(String json) {
        if (!TextUtils.isEmpty(json)){
            Tcp604Rsp tcp604Rsp = GsonUtils.fromJson(json, Tcp604Rsp.class);
            if (tcp604Rsp != null) {
                String code = tcp604Rsp.getCode();
                if ("1000".equals(code)) {
                    mView.scanProgress(tcp604Rsp.getData());
                } else {
                    mView.identifyFailed("车辆识别失败");
                }

            }
        } else {
            mView.identifyFailed("扫描结束，未获取系统信息");
        }
    }

    /**
     * The result of bleDeviceInit chooses the flow and is also passed on to it; the activity
     * passes its stored serial as deviceMac.
     */
    public void connectBluetooth(String deviceMac, Context context) {
        boolean is4GBle = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);
        if (is4GBle){
            connectBluetoothBle(deviceMac,is4GBle,context);
        } else {
            connectBluetoothClassic(deviceMac,is4GBle,context);
        }

    }


    /**
     * 经典蓝牙流程
     */
    public void connectBluetoothClassic(String deviceMac, boolean is4GBle, Context context) {
        DataTransfer4GPlugin.getInstance()
                .connectBluetooth(deviceMac, context, false, is4GBle, (type, json) -> {
                    if (type != null) {
                        switch (type) {
                            case "11001":
                                mView.connectCarSuccess();
                                break;
                            case "11003":
                                mView.connectCarFailed("蓝牙连接失败");
                                break;
                            case "11014":
                                mView.connectCarDelay();
                                break;
                            case "11015":
                                mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
    /**
     * BLE连接事件的分类
     * -1：其他事件   0：已连接   1：延时重连   2：连接失败   3：连接超时   4：已断开
     */
    private static final int BT_BLE_UNINITIALIZE = -1;
    private static final int BT_BLE_INITIALIZED_CONNECTED = 0;
    private static final int BT_BLE_INITIALIZED_CONNECT_DELAY = 1;
    private static final int BT_BLE_INITIALIZED_CONNECT_FAILED = 2;
    private static final int BT_BLE_INITIALIZED_CONNECT_TIME_OUT = 3;
    private static final int BT_BLE_INITIALIZED_CONNECT_DISCONNECT = 4;
    /**
     * Turns the string code into one of the int categories first and then dispatches on the
     * category. Unmatched codes keep -1 and reach no view call. Example: "11004" becomes 4, which
     * leads to connectCarFailed with the disconnected message.
     */
    private void connectBluetoothBle(String deviceMac, boolean is4GBle, Context context) {
        DataTransfer4GPlugin.getInstance()
                .connectBluetoothBle(deviceMac, context, false, is4GBle, (type, json) -> {
                    if (type != null) {
                        int intCode = BT_BLE_UNINITIALIZE;
                        switch (type) {
                            case "11001":
                                intCode = BT_BLE_INITIALIZED_CONNECTED;
                                break;
                            case "11014":
                                intCode = BT_BLE_INITIALIZED_CONNECT_DELAY;
                                break;
                            case "11003":
                                intCode = BT_BLE_INITIALIZED_CONNECT_FAILED;
                                break;
                            case "11015":
                                intCode = BT_BLE_INITIALIZED_CONNECT_TIME_OUT;
                                break;
                            case "11004":
                                intCode = BT_BLE_INITIALIZED_CONNECT_DISCONNECT;
                                break;

                        }

                        switch (intCode) {
                            case BT_BLE_INITIALIZED_CONNECTED:
                                mView.connectCarSuccess();
                                break;
                            case BT_BLE_INITIALIZED_CONNECT_DELAY:  //再次连接
                                mView.connectCarDelay();
                                break;
                            case BT_BLE_INITIALIZED_CONNECT_FAILED:
                                mView.connectCarFailed("蓝牙连接失败");
                                break;
                            case BT_BLE_INITIALIZED_CONNECT_TIME_OUT:
                                mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                                break;
                            case BT_BLE_INITIALIZED_CONNECT_DISCONNECT:
                                mView.connectCarFailed("蓝牙已断开");
                                break;


                        }

                    }
                });
    }
}

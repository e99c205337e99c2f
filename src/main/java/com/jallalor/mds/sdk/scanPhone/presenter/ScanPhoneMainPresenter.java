/*
 * Presenter for the scan-phone main screen. It sends form posts to the platform URL to verify a
 * check code and to fetch the default bound VCI device, asks SpMessageModel for the message count,
 * and configures the shared BluetoothConnect singleton for the default device. Each network result
 * arrives on the main thread, bound to the view's lifecycle owner. The result is reported to
 * IScanPhoneMainView as data, a logout or an error text.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.scanPhone.bean.CheckServerResult;
import com.jallalor.mds.sdk.scanPhone.bean.RspDefaultVci;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo;
import com.jallalor.mds.sdk.scanPhone.model.SpMessageModel;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneMainView;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ScanPhoneMainPresenter extends BasePresenter implements IScanPhoneMainPresenter {
    private IScanPhoneMainView mView;

    /**
     * Built once in the constructor from the view's lifecycle owner, so the view must already
     * supply that owner when the presenter is created.
     */
    private final SpMessageModel mSpMessageModel;

    public ScanPhoneMainPresenter(IScanPhoneMainView mView) {
        this.mView = mView;
        mSpMessageModel = new SpMessageModel(mView.getViewLifecycleOwner());
    }

    /**
     * The branches run in order: success first, then the login check on the result code. A failed
     * response with a valid login becomes an error text such as "bad code(500)" for message "bad
     * code" and result "500". A null body and a transport error each get a fixed message.
     */
    @Override
    public void checkCode(String code) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.verify.order.checkCode")
                .add("checkCode", code)
                .asObject(CheckServerResult.class)
                .as(RxLife.asOnMain(mView.getViewLifecycleOwner()))
                .subscribe(checkServerResult -> {
                    if (checkServerResult != null && checkServerResult.isSuccess()) {
                        // Only reached when isSuccess() is true, so the first argument is always
                        // true here.
                        mView.initCheckServerResult(checkServerResult.isSuccess(), checkServerResult);
                    } else if (checkServerResult != null && !checkLogin(checkServerResult.result)) {
                        mView.loginOut("登录过期，请重新登录");
                    } else if (checkServerResult != null) {
                        mView.serverErr(String.format("%s(%s)", checkServerResult.message, checkServerResult.result));
                    } else {
                        mView.serverErr("返回空数据");
                    }
                }, error -> mView.serverErr("连接服务器失败"));
    }


    /**
     * Does nothing unless both arguments are non-null. Address, PIN and serial are written into
     * the singleton on every call, but auto-connect is only started when no connection exists yet.
     */
    public void connectDefaultDevice(DataTransferService dataTransferService,ScanPhoneVciInfo scanPhoneVciInfo) {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        if (scanPhoneVciInfo != null && dataTransferService != null) {
            bluetoothConnect.setAppContext(mView.getActivity())
                    .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(scanPhoneVciInfo.getBluetoothAddress()))
                    .setDefaultPIN(scanPhoneVciInfo.getCode())
                    .setDefaultSN(scanPhoneVciInfo.getDeviceNumber())
                    .setBandDevices(null)
                    .setReceiverDataListener(dataTransferService);
            if (!bluetoothConnect.isBluetoothConnecte()) {
                bluetoothConnect.setAutoConnect(true);
                bluetoothConnect.setAutoConnectEnable(true);
                bluetoothConnect.autoConnectDelayed();
            }
        }
    }

    /**
     * 获取默认绑定的vci设备
     */
    public void checkDefaultDeviceVci() {
        // A null body is ignored and the error handler is empty, so the view is called only when a
        // response arrives. defaultDeviceValid then receives whether the response carries data.
        RxHttp.postForm(Config.PLATFORM_URL).add("method",
                "ds.mdsUser.default.vci").asObject(RspDefaultVci.class).as(RxLife.asOnMain(mView.getViewLifecycleOwner()))
                .subscribe(rspDefaultVci -> {
                    if (rspDefaultVci != null) {
                        if (!checkLogin(rspDefaultVci.getResult())) {
                            mView.loginOut("登录已过期，请重新登录");
                        } else {
                            // vci设备
                            mView.defaultDeviceValid(rspDefaultVci.getData() != null);
                        }
                    }
                }, error -> {
                });
    }

    /**
     * 获取消息数量
     */
    public void getMessageCount() {
        // Success needs a non-null, successful response. Anything else, including null, goes to
        // the base presenter's failure handling together with the view.
        mSpMessageModel.getMessageCount(messageCount -> {
            if (messageCount != null && messageCount.isSuccess()) {
                mView.showMessageCount(messageCount.getData());
            } else {
                callbackRspFailure(messageCount, mView);
            }
        }, error -> requestError(error, mView));
    }

}

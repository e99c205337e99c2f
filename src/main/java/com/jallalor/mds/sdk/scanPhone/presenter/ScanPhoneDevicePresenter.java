/*
 * Sends the phone user's VCI device requests to the platform and reports each outcome to
 * IScanPhoneDeviceView. Bind, unbind, the paged list and the default-device update are form posts
 * sharing one reply pattern, and a progress dialog covers each of them but the list. initScan
 * reads the stored GPS and the push registration id and hands them to InitScanPresenter, whose
 * callbacks go straight back to the view. connectDefaultDevice configures the shared
 * BluetoothConnect singleton from a chosen device and starts auto-reconnect when no link is up.
 * Each of the four platform requests is bound to the lifecycle owner through RxLife and delivered
 * on the main thread.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.DsGPSInfo;
import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.scan.config.InitScanPresenter;
import com.jallalor.mds.sdk.scan.config.InitScanPresenterCallback;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciBean;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciResult;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneDeviceView;
import com.jallalor.mds.sdk.widget.CustomProgress;
import com.rxjava.rxlife.RxLife;
import com.umeng.message.PushAgent;

import rxhttp.wrapper.param.RxHttp;

public class ScanPhoneDevicePresenter extends BasePresenter {

    /**
     * Receives every result, and also supplies the activity and shared file store that initScan
     * and connectDefaultDevice need.
     */
    private IScanPhoneDeviceView mView;
    /**
     * Passed to RxLife on each request so the subscription is disposed along with the owner's
     * lifecycle.
     */
    private LifecycleOwner mLifecycleOwner;


    /**
     * Sets mContext, declared in BasePresenter, which the progress dialogs are shown in.
     */
    public ScanPhoneDevicePresenter(Context mContext, IScanPhoneDeviceView mView, LifecycleOwner mLifecycleOwner) {
        this.mView = mView;
        this.mContext = mContext;
        this.mLifecycleOwner = mLifecycleOwner;
    }

    /**
     * 绑定vciCheckSn（绑定设备）
     */
    public void bindVic(String equipmentSn, String checkSn, String vciName) {
        // The dialog is dismissed as the first step of both the success and the error handler, so
        // it closes whatever the reply.
        CustomProgress.show(mContext, "正在绑定设备.....", true, false, null);
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.binding.vci")
                .add("vciEquipmentSn", equipmentSn)
                .add("checkSn", checkSn)
                .add("vciName", vciName)
                .asObject(ScanPhoneVciResult.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(scanPhoneVciResult -> {
                    CustomProgress.dismissDialog();
                    // A null reply reports 无数据. Success with data passes the default device to the
                    // view. Anything else goes through checkLogin first: a rejected code logs the
                    // user out and stops, otherwise the error shows as message(result), e.g.
                    // message msg and result 1001 give msg(1001).
                    if (scanPhoneVciResult != null) {
                        // A success reply without data is treated like a failure and reaches the
                        // checkLogin branch.
                        if (scanPhoneVciResult.isSuccess()&&scanPhoneVciResult.getData()!=null) {
                            mView.bindVciSuccess(scanPhoneVciResult.getData().getDefaultDeivce());
                        } else {
                            if (!checkLogin(scanPhoneVciResult.result)) {
                                mView.loginOut("登录已过期，请重新登录");
                                return;
                            }
                            mView.serverErr(String.format("%s(%s)", scanPhoneVciResult.getMessage(), scanPhoneVciResult.getResult()));
                        }
                    } else {
                        mView.serverErr("无数据");
                    }

                }, throwable -> {
                    CustomProgress.dismissDialog();
                    mView.serverErr("连接服务器失败");
                });

    }

    /**
     * Unlike binding, success alone is enough here, and getData is handed to the view even when it
     * is null.
     */
    public void unbindVic(String equipmentSn, String checkSn) {
        CustomProgress.show(mContext, "正在解绑设备.....", true, false, null);
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.unbound.vci")
                .add("vciEquipmentSn", equipmentSn)
                .add("checkSn", checkSn)
                .asObject(ScanPhoneVciResult.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(scanPhoneVciResult -> {
                    CustomProgress.dismissDialog();
                    if (scanPhoneVciResult != null) {
                        if (scanPhoneVciResult.isSuccess()) {
                            mView.unbindVciSuccess(scanPhoneVciResult.getData());
                        } else {
                            if (!checkLogin(scanPhoneVciResult.result)) {
                                mView.loginOut("登录已过期，请重新登录");
                                return;
                            }
                            mView.serverErr(String.format("%s(%s)", scanPhoneVciResult.getMessage(), scanPhoneVciResult.getResult()));
                        }
                    } else {
                        mView.serverErr("无数据");
                    }

                }, throwable -> {
                    CustomProgress.dismissDialog();
                    mView.serverErr("连接服务器失败");
                });
    }

    /**
     * 获取当前登录用户的vci列表
     */
    public void getVicList(int pageNumber) {
        // Pages hold 20 items and pageNumber is passed through as given. No progress dialog is
        // shown, so a failure only reaches serverErr.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.vci.list")
                .add("pageSize", 20)
                .add("pageNumber", pageNumber)
                .asObject(ScanPhoneVciBean.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(scanPhoneVciBean -> {
                    if (scanPhoneVciBean != null) {
                        if (scanPhoneVciBean.isSuccess()) {
                            mView.getVciList(scanPhoneVciBean);
                        } else {
                            if (!checkLogin(scanPhoneVciBean.result)) {
                                mView.loginOut("登录已过期，请重新登录");
                                return;
                            }
                            mView.serverErr(String.format("%s(%s)", scanPhoneVciBean.getMessage(), scanPhoneVciBean.getResult()));
                        }
                    } else {
                        mView.serverErr("无数据");
                    }
                }, throwable -> {
                    mView.serverErr("服务器错误");
                });
    }


    /**
     * 设置默认vci
     */
    public void defaultVicUpdate(String equipmentSn, String vciCheckSn, String vciName) {
        // Uses the same reply handling as bindVic, with the default device from the reply handed
        // to setDefaultVciSuccess.
        CustomProgress.show(mContext, "正在加载数据.....", true, false, null);
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.mdsUser.vci.default.update")
                .add("vciCheckSn", vciCheckSn)
                .add("vciEquipmentSn", equipmentSn)
                .add("vciName", vciName)
                .asObject(ScanPhoneVciResult.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(result -> {
                    CustomProgress.dismissDialog();
                    if (result != null) {
                        if (result.isSuccess()&&result.getData()!=null) {
                            mView.setDefaultVciSuccess(result.getData().getDefaultDeivce());
                        } else {
                            if (!checkLogin(result.result)) {
                                mView.loginOut("登录已过期，请重新登录");
                                return;
                            }
                            mView.serverErr(String.format("%s(%s)", result.getMessage(), result.getResult()));
                        }
                    } else {
                        mView.serverErr("无数据");
                    }
                }, throwable -> {
                    CustomProgress.dismissDialog();
                    mView.serverErr("服务器错误");
                });
    }


    /**
     * 初始化，拿到当前登录用户信息
     */
    public void initScan() {
        // The callback forwards InitScanPresenter's finish or error straight to the view; the
        // request itself starts at the end of this method.
        InitScanPresenter presenter = new InitScanPresenter(mView.getActivity(), mView.getSharedFileUtils(), new InitScanPresenterCallback() {
            @Override
            public void initFinish(InitializeInfo initializeInfo) {
                mView.initSuccess(initializeInfo);
            }

            @Override
            public void initError(String errMsg) {
                mView.initFailure(errMsg);
            }
        });
        // Stored GPS is JSON. When it is empty or parses to null, longitude and latitude stay
        // empty strings and initialisation still runs.
        String dsGPSInfoJson = mView.getSharedFileUtils().getDsGpsInfo();
        String longitude = "";
        String latitude = "";
        if (!TextUtils.isEmpty(dsGPSInfoJson)) {
            DsGPSInfo dsGPSInfo = GsonUtils.fromJson(dsGPSInfoJson, DsGPSInfo.class);
            if (dsGPSInfo != null) {
                latitude = dsGPSInfo.getLat();
                longitude = dsGPSInfo.getLon();
            }
        }
        // The argument order is registration id, then longitude, then latitude.
        presenter.startInit(PushAgent.getInstance(mView.getActivity()).getRegistrationId(), longitude, latitude);
    }


    /**
     * 手机版本蓝牙自动重连
     */
    public void connectDefaultDevice(DataTransferService dataTransferService, ScanPhoneVciInfo scanPhoneVciInfo) {
        // BluetoothConnect is a singleton, so the settings below replace those of any earlier
        // caller.
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        // If the device info, the service or the activity is null, nothing is configured and no
        // connection is tried.
        if (scanPhoneVciInfo != null && dataTransferService != null && mView.getActivity() != null) {
            // The stored address string is converted to a Bluetooth address, the PIN comes from
            // getCode and the SN from getDeviceNumber, and received data goes to the
            // DataTransferService.
            bluetoothConnect.setAppContext(mView.getActivity())
                    .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(scanPhoneVciInfo.getBluetoothAddress()))
                    .setDefaultPIN(scanPhoneVciInfo.getCode())
                    .setDefaultSN(scanPhoneVciInfo.getDeviceNumber())
                    .setBandDevices(null)
                    .setReceiverDataListener(dataTransferService);
            // Settings are applied even while connected, but auto-connect is only enabled and
            // scheduled when no link is up, so this method schedules nothing for an existing
            // connection.
            if (!bluetoothConnect.isBluetoothConnecte()) {
                bluetoothConnect.setAutoConnect(true);
                bluetoothConnect.setAutoConnectEnable(true);
                bluetoothConnect.autoConnectDelayed();
            }
        }
    }

}

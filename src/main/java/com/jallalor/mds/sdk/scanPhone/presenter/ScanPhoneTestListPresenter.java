/*
 * Presenter for the scan-phone test list screen. It fetches, creates and cancels pay orders
 * through form posts to the platform URL. It also polls the payment result every few seconds until
 * it is stopped, checks for a VIN library update, loads a built-in free order and configures the
 * BluetoothConnect singleton. Most requests are bound to the lifecycle owner given to the
 * constructor and report back on the main thread. The polling subscription is kept in a field so
 * that setDisposable can end it.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.datatransfer.DataTransferService;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.scanPhone.bean.MergePayResultInfo;
import com.jallalor.mds.sdk.scanPhone.bean.OrderInfo;
import com.jallalor.mds.sdk.scanPhone.bean.OrderInfoResult;
import com.jallalor.mds.sdk.scanPhone.bean.PayInfoResult;
import com.jallalor.mds.sdk.scanPhone.bean.RspDefaultVci;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo;
import com.jallalor.mds.sdk.scanPhone.model.ScanPhoneTestListModel;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneTestListView;
import com.jallalor.mds.sdk.vin.bean.RspOrderResultQr;
import com.jallalor.mds.sdk.vin.bean.VinLibDownloadEntity;
import com.jallalor.mds.sdk.vin.update.CheckBrandFromVinVersion;
import com.jallalor.mds.sdk.vin.update.IBrandFromVinCheckCallback;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ScanPhoneTestListPresenter extends BasePresenter {
    private IScanPhoneTestListView mView;
    /**
     * Binds most requests here and also feeds ScanPhoneTestListModel. checkDefaultDeviceVic uses
     * the view's own lifecycle owner instead.
     */
    private LifecycleOwner mLifecycleOwner;

    private final ScanPhoneTestListModel mTestListModel;

    /**
     * Fixed JSON parsed by loadFreeOrder: empty phone, order and service code, zero fees,
     * freeOrder true, and five check items of types 1 to 5. Each item has state 1, check false and
     * its own fee string.
     */
    private static final String FREE_ORDER_JSON = "{\"phone\":\"\",\"orderNum\":\"\",\"serviceCode\":\"\",\"totaltFee\":\"0\",\"appointmentFee\":\"0\"," +
            "\"unpaidFee\":\"0\",\"paidFee\":\"0\",\"freeOrder\":true,\"checkItemInfoList\":[{\"reportSn\":null,\"checkType\":1,\"checkTypeStr\":\"全车健康检测\",\"state\":" +
            "1,\"fee\":\"16\",\"check\":false},{\"reportSn\":null,\"checkType\":2,\"checkTypeStr\":\"OBD尾气检测\",\"state\":1,\"fee\":\"16\",\"check\":false},{\"reportSn\":n" +
            "ull,\"checkType\":3,\"checkTypeStr\":\"二手车价值评估\",\"state\":1,\"fee\":\"22\",\"check\":false},{\"reportSn\":null,\"checkType\":4,\"checkTypeStr\":\"特殊功能" +
            "\",\"state\":1,\"fee\":\"72\",\"check\":false},{\"reportSn\":null,\"checkType\":5,\"checkTypeStr\":\"故障码清除\",\"state\":1,\"fee\":\"30\",\"check\":false}]}";

    public ScanPhoneTestListPresenter(Context context, IScanPhoneTestListView view, LifecycleOwner lifecycleOwner) {
        this.mContext = context;
        this.mView = view;
        this.mLifecycleOwner = lifecycleOwner;
        mTestListModel = new ScanPhoneTestListModel(mLifecycleOwner);
    }

    /**
     * A null body or a failed login check ends in a logout. Otherwise the view always receives the
     * result with its success flag. The order data is stored through MMKVUtils only when the call
     * succeeded and data is present.
     */
    public void getPayOrder(String orderNum, String serCode) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.pay.order.info")
                .add("orderNum", orderNum)
                .add("serviceCode", serCode)
                .asObject(OrderInfoResult.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(orderInfoResult -> {
                    if (orderInfoResult == null || !checkLogin(orderInfoResult.result)) {
                        mView.loginOut("登录过期，请重新登录");
                        return;
                    }
                    if (orderInfoResult.isSuccess() && orderInfoResult.getData() != null) {
                        MMKVUtils.INSTANCE.saveSpOrderInfo(orderInfoResult.getData());
                    }
                    mView.getOrderInfoResult(orderInfoResult.isSuccess(), orderInfoResult);
                }, error -> mView.serverErr("连接服务器失败"));
    }

    /**
     * 取消订单
     */
    public void cancelPayOrder(String sn, String serCode, String des) {
        // The response is read as a plain string and dropped. Only a transport error reaches the
        // view.
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.pay.order.cancel")
                .add("orderNum", sn)
                .add("serviceCode", serCode)
                .add("cancelReason", des)
                .asString()
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(cancelResult -> {

                }, error -> mView.serverErr("连接服务器失败"));
    }

    /**
     * Same login gate as getPayOrder. The info string is sent as the single request parameter.
     */
    public void createPay(String pay) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method", "ds.pay.qrCode")
                .add("info", pay)
                .asObject(PayInfoResult.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(createResult -> {
                    if (createResult == null || !checkLogin(createResult.result)) {
                        mView.loginOut("登录过期，请重新登录");
                        return;
                    }
                    // checkLogin has already passed at this point, so the flag reduces to
                    // isSuccess().
                    mView.getCreatePayResult(createResult.isSuccess() && checkLogin(createResult.result), createResult);
                }, error -> mView.serverErr("连接服务器失败"));
    }

    /**
     * Holds the polling subscription from queryOrderResult. Each call replaces it, so
     * setDisposable ends only the most recent poll.
     */
    private Disposable disposable;

    /**
     * Polls the payment result until disposed. Each round runs one request. Its result or error is
     * delayed by 3 seconds, and delayError is true so errors wait too. After that, repeat starts a
     * new round on completion and retry starts one on any error. Example: a reply after 1 s is
     * delivered at about 4 s, and the next request goes out then. Every successful round calls
     * orderPaySuccess again.
     */
    public void queryOrderResult(String orderNo, String skus) {
        disposable = getOrderResult(orderNo, skus)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("TAG", "loopSequence subscribe");
                    }
                })
                .doOnNext(new Consumer<MergePayResultInfo>() {
                    @Override
                    public void accept(MergePayResultInfo str) throws Exception {
                        Log.d("TAG", "loopSequence doOnNext: " + str);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Runs on every failed round before the delay. Because retry()
                        // resubscribes on each error, this is where failures reach the view, not
                        // the error consumer below.
                        mView.orderPayFailed(throwable.getMessage());
                        Log.d("TAG", "loopSequence doOnError: " + throwable.getMessage());
                    }
                })
                .delay(3, TimeUnit.SECONDS, true)
                .subscribeOn(Schedulers.io())
                .repeat()
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MergePayResultInfo>() {
                    @Override
                    public void accept(MergePayResultInfo str) throws Exception {
                        // The 3 second delay makes emissions arrive after disposable has been
                        // assigned, so this check does not drop the first result. After
                        // setDisposable it suppresses late deliveries.
                        if (disposable != null && !disposable.isDisposed()) {
                            mView.orderPaySuccess(str);
                            Log.d("TAG", "accept(String :" + str);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (disposable != null && !disposable.isDisposed()) {
                            mView.orderPayFailed(throwable.getMessage());
                            Log.d("TAG", "accept(Throwable :" + throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Disposes without clearing the field, so later isDisposed() checks in the consumers see true.
     * Safe to call before any poll has started.
     */
    public void setDisposable() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Each subscription sends one request and emits at most one result or error. It completes
     * after a result.
     */
    private Observable<MergePayResultInfo> getOrderResult(String sn, String deviceNo) {
        return Observable.create(emitter -> {
            // Skips the request when the subscriber has already gone.
            if (emitter.isDisposed()) {
                return;
            }
            // The second argument, called skus in queryOrderResult and deviceNo here, is sent as
            // reportSns.
            RxHttp.postForm(Config.PLATFORM_URL)
                    .add("method", "ds.pay.result.qr")
                    .add("orderNum", sn)
                    .add("reportSns", deviceNo)
                    .asObject(RspOrderResultQr.class)
                    .as(RxLife.asOnMain(mLifecycleOwner))
                    .subscribe(rsp -> {
                                // This path returns without signalling the emitter. The round
                                // therefore never completes or fails, and neither repeat nor retry
                                // starts another request.
                                if (rsp == null||!checkLogin(rsp.result))  {
                                    mView.loginOut("登录过期，请重新登录");
                                    return;
                                }
                                Log.d("yccs", "查询支付结果: " + rsp.toString());
                                if (rsp.isSuccess()) {
                                    emitter.onNext(rsp.getData());
                                    emitter.onComplete();
                                } else {
                                    // A server-side failure becomes an error. queryOrderResult
                                    // reports it and then retries after the delay.
                                    emitter.onError(new Throwable("服务器返回异常"));
                                }
                            },
                            error -> emitter.onError(new Throwable("网络异常，请重试")));
        });
    }

    /**
     * The update dialog is shown only when an entity is returned, it needs an update and its URL
     * is non-empty. Check errors are only logged.
     */
    public void checkBrandFromVinUpdate() {
        new CheckBrandFromVinVersion(mLifecycleOwner, new IBrandFromVinCheckCallback() {
            @Override
            public void checkResult(VinLibDownloadEntity vinLibDownloadEntity) {
                if (vinLibDownloadEntity != null && vinLibDownloadEntity.isNeedUpdate() && !TextUtils.isEmpty(vinLibDownloadEntity.getUrl())) {
                    mView.showUpdateBrandFromVin(vinLibDownloadEntity);
                }
            }

            @Override
            public void checkError(String error) {
                LogUtil.de("TAG", "checkError : " + error);
            }
        }).checkVinLibUpdate();

    }

    /**
     * 加载免费订单数据
     */
    public void loadFreeOrder() {
        // Parses FREE_ORDER_JSON off the main thread and shows the order on the main thread. A
        // null parse result becomes an error, and the empty observer ignores it. onComplete is
        // never emitted.
        Observable.create((ObservableEmitter<OrderInfo> emitter) -> {
            OrderInfo orderInfo = GsonUtils.fromJson(FREE_ORDER_JSON, OrderInfo.class);
            if (orderInfo != null) {
                emitter.onNext(orderInfo);
            } else {
                emitter.onError(new Throwable("无数据"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        mView.showFreeOrder(orderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same as in the main presenter: nothing happens unless both arguments are non-null, and
     * auto-connect starts only when the device is not yet connected.
     */
    public void connectDefaultDevice(DataTransferService dataTransferService, ScanPhoneVciInfo scanPhoneVciInfo) {
        BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
        if (scanPhoneVciInfo != null && dataTransferService != null) {
            bluetoothConnect.setAppContext(mView.getActivity())
                    .setDefaultAddr(BluetoothUtils.strToBluetoothAddr(scanPhoneVciInfo.getBluetoothAddress()))
                    .setDefaultPIN(scanPhoneVciInfo.getCode())
                    .setDefaultSN(scanPhoneVciInfo.getDeviceNumber())
                    .setBandDevices(null)
                    .setReceiverDataListener(dataTransferService);
            if (!bluetoothConnect.isBluetoothConnecte()) {
                bluetoothConnect.setAutoConnectEnable(true);
                bluetoothConnect.setAutoConnect(true);
                bluetoothConnect.autoConnectDelayed();
            }
        }
    }

    /**
     * 获取默认绑定的vci设备
     */
    public void checkDefaultDeviceVic() {
        // Uses GET rather than a form post and binds to the view's lifecycle owner. Unlike the
        // main presenter's version, transport errors go to requestError. A null body is still
        // ignored.
        RxHttp.get(Config.PLATFORM_URL).add("method",
                "ds.mdsUser.default.vci")
                .asObject(RspDefaultVci.class)
                .as(RxLife.asOnMain(mView.getViewLifecycleOwner()))
                .subscribe(rspDefaultVci -> {
                    if (rspDefaultVci != null) {
                        if (!checkLogin(rspDefaultVci.getResult())) {
                            mView.loginOut("登录已过期，请重新登录");
                        } else {
                            // vci设备
                            mView.defaultDeviceValid(rspDefaultVci.getData() != null);
                        }
                    }
                }, error -> requestError(error, mView));
    }

    /**
     * 用户标记订单已完成
     */
    public void userOrderFinish(String orderNum) {
        // The success path checks mView for null, while the failure and error paths pass mView to
        // the base presenter unchecked.
        mTestListModel.userOrderFinish(orderNum, rsp -> {
            if (rsp != null && rsp.isSuccess()) {
                if (mView != null) {
                    mView.setUserOrderFinishSuccess();
                }
            } else {
                callbackRspFailure(rsp, mView);
            }
        }, error -> requestError(error, mView));
    }
}

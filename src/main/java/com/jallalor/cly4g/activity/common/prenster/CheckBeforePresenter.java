/*
 * Drives the pre-check screen in two ways. It asks CheckBeforeModule for the vehicle system list
 * and turns the reply into one getCarSystemListResult call. It also opens a Bluetooth link to the
 * terminal through the DataTransfer4GPlugin singleton. Connection progress arrives as string
 * action codes, which are mapped to connectCarSuccess, connectCarFailed or connectCarDelay on the
 * view; connectCarDelay leaves any retry to the view.
 */
package com.jallalor.cly4g.activity.common.prenster;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.activity.common.module.CheckBeforeModule;
import com.jallalor.cly4g.activity.common.view.CheckBeforeView;
import com.jallalor.cly4g.bean.RspCly4gCarSystemList;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;

public class CheckBeforePresenter extends BasePresenter<CheckBeforeView, CheckBeforeModule> {

    private Subscription mScheduleSub = null;

    public CheckBeforePresenter(final CheckBeforeView mView, final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public CheckBeforeModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new CheckBeforeModule(lifecycleSubject);
    }

    /**
     * 请求车辆系统列表
     */
    public void getCheckEnvironment(WeakHashMap<String, Object> params, LifecycleOwner lifecycleOwner) {
        // mModel is the model returned by createModel. Its callback runs on the main thread, so
        // the view is touched directly.
        mModel.getCarSystemList(params, lifecycleOwner, new ModelCallBack<RspCly4gCarSystemList>() {
            @Override
            public void onSuccess(RspCly4gCarSystemList rspClyCarSystemList) {
                if (mView != null) {
                    // All four checks must pass for success. For example, a reply with isSuccess()
                    // true but an empty data list still reports false, with the fixed no-data
                    // message and a null list.
                    if (rspClyCarSystemList != null && rspClyCarSystemList.isSuccess() && rspClyCarSystemList.getData() != null && rspClyCarSystemList.getData().size() != 0) {
                        mView.getCarSystemListResult(true, rspClyCarSystemList.getMessage(), rspClyCarSystemList.getData());
                    } else {
                        mView.getCarSystemListResult(false, "服务器无数据", null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {
                if (mView != null) {
                    // Network failures forward the module's message unchanged, again with a null
                    // list.
                    mView.getCarSystemListResult(false, errorMsg, null);
                }
            }
        });
    }

    public void bindDevice(Map<String, Object> params, String vehicleSn) {
    }

    /**
     * The result of bleDeviceInit picks the transport: true selects the BLE connect call and false
     * the classic one. The same flag is also passed on to whichever call is made.
     */
    public void connectBluetooth(String sn, Context context) {
        boolean result = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);
        if (result) {
            connectBluetoothBle(sn, result, context);
        } else {
            connectBluetoothClassic(sn, result, context);
        }
    }

    private void connectBluetoothBle(String sn, boolean result, Context context) {
        // Only four action codes are mapped; any other code, and the flag argument, are ignored,
        // so the view hears nothing for them.
        DataTransfer4GPlugin.getInstance().connectBluetoothBle(sn, context, false, result, (action, flag) -> {
            if (action != null) {
                switch (action) {
                    case "11001"://连接成功
                        mView.connectCarSuccess();
                        break;
                    case "11003": //连接失败
                        mView.connectCarFailed("蓝牙连接失败");
                        break;
                    case "11014": //蓝牙未就绪
                        // For the not-ready code the view gets a failure message and then a
                        // connectCarDelay request.
                        mView.connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
                        mView.connectCarDelay(); //延迟重连
                        break;
                    case "11015"://连接超时
                        mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                }
            }
        });
    }

    public void connectBluetoothClassic(String sn, boolean result, Context context) {
        // Uses the same code mapping as connectBluetoothBle but the plugin's classic connect call.
        // Being public, it can be called directly, which skips the bleDeviceInit choice.
        DataTransfer4GPlugin.getInstance().connectBluetooth(sn, context, false, result, (action, flag) -> {
            if (action != null) {
                switch (action) {
                    case "11001"://连接成功
                        mView.connectCarSuccess();
                        break;
                    case "11003": //连接失败
                        mView.connectCarFailed("蓝牙连接失败");
                        break;
                    case "11014": //蓝牙未就绪
                        mView.connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
                        mView.connectCarDelay(); //延迟重连
                        break;
                    case "11015"://连接超时
                        mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                }
            }
        });
    }
}

/*
 * Connects the phone to the car terminal over Bluetooth and turns the DataTransfer4GPlugin's event
 * codes into calls on the view. connectBluetooth asks the plugin, through bleDeviceInit, whether
 * to use BLE, then starts either the BLE or the classic connection. Both paths handle the same
 * five codes the same way, calling one of the view's three methods. Results arrive later on the
 * plugin's callback, and the presenter keeps no state of its own beyond the view and model it gets
 * from BasePresenter.
 */
package com.jallalor.cly4g.activity.connectCar;

import android.content.Context;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import io.reactivex.subjects.PublishSubject;

public class Cly4gConnectCarPresenter extends BasePresenter<ICly4gConnectCarView, Cly4gConnectCarModule> {
    public Cly4gConnectCarPresenter(ICly4gConnectCarView mView, PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(mView, lifeCycleSubject);
    }

    @Override
    public Cly4gConnectCarModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        return new Cly4gConnectCarModule(lifeCycleSubject);
    }

    /**
     * The boolean from bleDeviceInit both picks the path and is passed to the plugin as isBle, so
     * the BLE call always gets true and the classic call always gets false.
     */
    public void connectBluetooth(String deviceMac, Context context){
        boolean isBle = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);
        if (isBle) {
            connectBluetoothBle(deviceMac, isBle, context);
        } else {
            connectBluetoothClassic(deviceMac, isBle, context);
        }
    }

    private void connectBluetoothClassic(String deviceMac, boolean isBle, Context context){
        // A null eventCode and any code not listed are ignored. errorMsg from the plugin is not
        // passed on, so the view only ever sees the fixed texts below. Codes 11004 and 11014 both
        // lead to connectCarDelay.
        DataTransfer4GPlugin.getInstance().connectBluetooth(deviceMac, context, false,isBle, (eventCode, errorMsg) -> {
            if (eventCode != null) {
                switch (eventCode) {
                    case "11001":// 连接成功
                        mView.connectCarSuccess();
                        break;
                    case "11003":// 连接失败
                        mView.connectCarFailed("蓝牙连接失败");
                        break;
                    case "11004":
                        mView.connectCarDelay();
                        break;
                    case "11014":
                        mView.connectCarDelay();
                        break;
                    case "11015":// 蓝牙连接超时
                        mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void connectBluetoothBle(String deviceMac, boolean isBle, Context context){
        // This mapping is kept identical to connectBluetoothClassic, so a change to one code's
        // handling must be made in both places.
        DataTransfer4GPlugin.getInstance().connectBluetoothBle(deviceMac, context, false,isBle, (eventCode, errorMsg) -> {
            if (eventCode != null) {
                switch (eventCode) {
                    case "11001":// 连接成功
                        mView.connectCarSuccess();
                        break;
                    case "11003":// 连接失败
                        mView.connectCarFailed("蓝牙连接失败");
                        break;
                    case "11004":
                        mView.connectCarDelay();
                        break;
                    case "11014":
                        mView.connectCarDelay();
                        break;
                    case "11015":// 蓝牙连接超时
                        mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                    default:
                        break;
                }
            }
        });
    }

}

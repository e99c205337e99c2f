/*
 * Connects to the vehicle terminal for the loading screen, using BLE when bleDeviceInit reports
 * support and classic Bluetooth otherwise, and turns plugin codes into view calls. Unlike the
 * checking presenter, it starts the animation on 11000 and stops it before success or failure. It
 * also reports failures through a tip dialog instead of connectCarFailed.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.loading;

import android.content.Context;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

public class Cly4gCheckLoadingPresenter extends AbsPresenter<ICly4gCheckLoadingContract.IView, IModel> implements ICly4gCheckLoadingContract.IPresenter {
    public Cly4gCheckLoadingPresenter(IModel iModel) {
        super(iModel);
    }

    @Override
    public void connectBluetooth(String sn, Context context) {
        boolean isBleSupport = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);
        if (isBleSupport) {
            connectBluetoothBle(sn, isBleSupport, context);
        } else {
            connectBluetoothClassic(sn, isBleSupport, context);
        }
    }

    /**
     * On 11014 the animation keeps running and the view schedules a retry. A null code and any
     * unlisted code are ignored.
     */
    private void connectBluetoothBle(String sn, boolean isBle, Context context) {
        DataTransfer4GPlugin.getInstance().connectBluetoothBle(sn, context, false, isBle, (code, data) -> {
            if (code != null) {
                switch (code) {
                    case "11000"://连接中
                        getIView().startAnim();
                        break;
                    case "11001"://连接成功
                        getIView().stopAnim();
                        getIView().connectCarSuccess();
                        break;
                    case "11003"://连接失败
                        getIView().stopAnim();
                        getIView().showTipDialog("蓝牙连接失败");
                        break;
                    case "11014"://连接耗时 需让用户处于等待状态
                        getIView().connectCarDelay();
                        break;
                    case "11015"://连接超时
                        getIView().stopAnim();
                        getIView().showTipDialog("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                }
            }
        });
    }

    /**
     * Uses the same code mapping as connectBluetoothBle; only the plugin entry point differs.
     */
    public void connectBluetoothClassic(String sn, boolean isBle, Context context) {
        DataTransfer4GPlugin.getInstance().connectBluetooth(sn, context, false, false,
                (code, data) -> {
                    if (code != null) {
                        switch (code) {
                            case "11000"://连接中
                                getIView().startAnim();
                                break;
                            case "11001"://连接成功
                                getIView().stopAnim();
                                getIView().connectCarSuccess();
                                break;
                            case "11003"://连接失败
                                getIView().stopAnim();
                                getIView().showTipDialog("蓝牙连接失败");
                                break;
                            case "11014"://连接耗时 需让用户处于等待状态
                                getIView().connectCarDelay();
                                break;
                            case "11015"://连接超时
                                getIView().stopAnim();
                                getIView().showTipDialog("蓝牙连接超时，请确认车里眼终端是否已经上电");
                                break;
                        }
                    }
                });
    }
}

/*
 * Loads the car series list from the model and connects to the vehicle terminal over Bluetooth,
 * reporting each outcome back to the view. getCarSystemList passes the model's observable through
 * bindToLifecycle and the RxUtils transformer, then into an HttpSubscriber that turns errors and
 * unsuccessful responses into getCarSystemListFailed. connectBluetooth first runs the plugin's BLE
 * initialisation and uses its result to choose between the BLE and classic connection paths. Both
 * paths turn the same four status codes into view callbacks, and any other code triggers nothing.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.custom;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly.model.IModel;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.RspCly4gCarSystemList;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

/**
 * 车系选择页面及蓝牙连接页面的Presenter
 */
public class Cly4gCustomCheckPresenter extends AbsPresenter<ICly4gCustomCheckContract.IView, IModel> implements ICly4gCustomCheckContract.IPresenter {

	private int mMax = 20;

	public Cly4gCustomCheckPresenter(IModel iModel) {
		super(iModel);
	}

	/**
	 * 获取车型信息
	 * @param brandCode 品牌code
	 * @param carName 模糊查询名字
	 * @param lifecycleOwner  生命周期
	 */
	@Override
	public void getCarSystemList(String brandCode, String carName, LifecycleOwner lifecycleOwner) {
		getIModel().getCarSystemList(brandCode, carName, lifecycleOwner)
				.compose(bindToLifecycle())
				.compose(RxUtils.<RspCly4gCarSystemList>transformer1())
				.subscribe(new HttpSubscriber<RspCly4gCarSystemList>(getIView(), "") {
					@Override
					public void onError(Throwable e) {
						// super.onError runs first, so HttpSubscriber's own error handling happens
						// before the view receives the fixed failure text.
						super.onError(e);
						getIView().getCarSystemListFailed("服务器出了点小差错");
					}

					@Override
					public void onNext(RspCly4gCarSystemList response) {
						// A null response and a response whose isSuccess is false are handled the
						// same way, and the return keeps the list check below from running.
						super.onNext(response);
						if (response == null || !response.isSuccess()) {
							getIView().getCarSystemListFailed("无响应数据，请重试");
							return;
						}
						// An empty data list is reported as a toast, not through
						// getCarSystemListFailed, so the view's failure handling does not run for
						// it.
						if (response != null && response.getData().size() != 0) {
							getIView().getCarSystemListSuccess(response.getData());
						} else {
							getIView().showToast("获取到的车型列表为空，请重试！");
						}
					}
				});
	}

	/**
	 * 根据蓝牙初始化结果选择蓝牙连接方式
	 * @param carName 蓝牙名字
	 * @param context  上下文
	 */
	@Override
	public void connectBluetooth(String carName, Context context) {
		// For example, if bleDeviceInit returns true, connectBluetoothBle(carName, true, context)
		// runs; if it returns false, the classic path gets false for the same flag.
		boolean downlineAvailable = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);//蓝牙配置
		if (downlineAvailable) {
			connectBluetoothBle(carName, true, context);
		} else {
			connectBluetoothClassic(carName, false, context);
		}


	}

	/*经典蓝牙连接方式*/
	public void connectBluetoothClassic(String carName, boolean downlineAvailable, Context context) {
		DataTransfer4GPlugin.getInstance().connectBluetooth(carName, context, false, downlineAvailable, (code, data) -> {
			// Switching on a null String throws NullPointerException, so a null code must return
			// before the switch.
			if (code == null) return;
			switch (code) {
				case "11001":
					// 蓝牙连接成功后回调
					getIView().connectCarSuccess();
					break;
				case "11015":
					getIView().connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
					break;
				// 11014 is the only code that also calls connectCarDelay, and it does so after the
				// failure message.
				case "11014":
					getIView().connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
					getIView().connectCarDelay();
					break;
				case "11003":
					getIView().connectCarFailed("蓝牙连接失败");
					break;
			}
		});
	}

	/*低功耗蓝牙连接方式*/

	private void connectBluetoothBle(String carName, boolean downlineAvailable, Context context) {
		// The code-to-callback mapping is the same as in connectBluetoothClassic, so a change to
		// one switch has to be copied to the other.
		DataTransfer4GPlugin.getInstance().connectBluetoothBle(carName, context, false, downlineAvailable, (code, data) -> {
			if (code == null) return;
			switch (code) {
				case "11001":
					// 蓝牙连接成功后回调
					getIView().connectCarSuccess();
					break;
				case "11015":
					getIView().connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
					break;
				case "11014":
					getIView().connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
					getIView().connectCarDelay();
					break;
				case "11003":
					getIView().connectCarFailed("蓝牙连接失败");
					break;
			}
		});
	}


}

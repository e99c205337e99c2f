/*
 * Defines the contract between the car series and Bluetooth screen and its presenter: the two
 * requests the presenter accepts and the view callbacks it uses to report list and connection
 * results.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.custom;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

/**
 * 功能：选择车系及蓝牙链接请求约束类
 */
public interface ICly4gCustomCheckContract {
	interface IView extends IBaseView {
		/*获取车系列表信息*/
		void getCarSystemListSuccess(List<Cly4gCarSystemList> list);

		/**
		 * Receives a message ready to show; the presenter sends either a server-error text or a
		 * no-data text.
		 */
		void getCarSystemListFailed(String msg);

		void showTipDialog(String msg); //自定义 提示框显示

		/*连接蓝牙成功*/
		void connectCarSuccess();

		/*连接蓝牙失败*/
		void connectCarFailed(String msg);

		/*延迟连接蓝牙*/
		void connectCarDelay();

	}

	/**
	 * Each request reports its result asynchronously through the IView callbacks above, not
	 * through a return value.
	 */
	interface IPresenter extends IBasePresenter {
		/*获取车系列表信息*/
		void getCarSystemList(String brandCode, String carName, LifecycleOwner lifecycleOwner);

		/*连接蓝牙*/
		void connectBluetooth(String carName, Context context);
	}
}

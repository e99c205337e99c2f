/*
 * Declares the view and presenter contract for the scanning screen. The presenter drives the TCP
 * scan and the Bluetooth link, and the view receives progress, results, failures and control of
 * the animation.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking;

import android.content.Context;

import com.jallalor.cly4g.bean.Tcp604Data;
import com.jallalor.cly4g.bean.Tcp768Data;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gAllCheckingContract {
    interface IView extends IBaseView {
        void updateView(Tcp768Data data);

        /**
         * Receives the same Tcp768Data type as updateView; the presenter calls this for inner code
         * "1500".
         */
        void updateUnCheckView(Tcp768Data data);

        void scanFailed(String errorMsg);

        /**
         * Takes the raw data string from the final response, not a decoded bean.
         */
        void checkFinish(String data);

        void scanProgress(Tcp604Data tcp604);

        void startAnim();

        void stopAnim();

        void connectCarSuccess();
        void connectCarDelay();
        void connectCarFailed(String data);

        void showTipDialog(String data);
    }

    interface IPresenter extends IBasePresenter {

        /**
         * 连接TCP，开始扫描
         */
        void startAutoScan(String sn, String unitID);
        void ClearCode(int systemId);
        void connectBluetooth(String sn, Context context);
    }
}

/*
 * Contract for the loading screen: the presenter starts the Bluetooth connection, and the view
 * gets animation control, a success hook, a wait signal and a tip dialog for failures.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.loading;

import android.content.Context;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICly4gCheckLoadingContract {
    interface IView extends IBaseView {
        void startAnim();

        void stopAnim();

        void connectCarSuccess();

        void connectCarDelay();

        void showTipDialog(String data);
    }

    interface IPresenter extends IBasePresenter {

        void connectBluetooth(String sn, Context context);
    }
}

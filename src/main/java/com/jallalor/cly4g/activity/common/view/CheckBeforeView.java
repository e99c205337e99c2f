/*
 * Callbacks the pre-check presenter uses to report the vehicle system list and Bluetooth
 * connection outcomes; connectCarDelay signals that a reconnect should be tried later.
 */
package com.jallalor.cly4g.activity.common.view;

import com.jallalor.cly4g.bean.Cly4gCarSystemList;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface CheckBeforeView extends BaseView {

    void requestCarSystemList();

    void getCarSystemListResult(boolean isSuccess, String msg, List<Cly4gCarSystemList> cly4gCarSystemList);

    void connectCarDelay();

    void connectCarSuccess();

    void connectCarFailed(String msg);

}

/*
 * Callbacks through which a screen follows connecting to a car and then identifying it. Progress
 * reports carry Tcp604Data, the menu carries Tcp603Data, and failures carry a message to show; one
 * failure kind still lets the user continue.
 */
package com.jallalor.cly4g.activity.IdentifyCar;

import com.jallalor.cly4g.bean.Tcp603Data;
import com.jallalor.cly4g.bean.Tcp604Data;
import com.jallalor.core.base.view.BaseView;

public interface ICly4gIdentifyCarView extends BaseView {

    /**
     * 连接车辆成功
     * */
    void connectCarSuccess();

    /**
     * 连接车辆延时
     * */
    void connectCarDelay();

    /**
     * 连接车辆失败
     * */
    void connectCarFailed(String msg);

    /**
     * 车辆识别中
     * */
    void scanProgress(Tcp604Data info);

    /**
     * 识别成功
     * */
    void identifySuccess();

    /**
     * 识别失败
     * */
    void identifyFailed(String msg);

    /**
     * 识别失败，但可以进入
     * */
    void identifyFailedCanIn(String msg);

    /**
     * 菜单
     * */
    void identifyMenu(Tcp603Data info);
}

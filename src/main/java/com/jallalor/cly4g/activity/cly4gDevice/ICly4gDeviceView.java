/*
 * Defines the screen the presenter reports to. Result callbacks carry either a success/failure
 * pair or a success flag with a message and data, where data is null on failure. The request
 * methods are hooks the view implements to start a call; the presenter's polling timer invokes
 * requestCarInfoAndMessage on every tick.
 */
package com.jallalor.cly4g.activity.cly4gDevice;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.cly.CheckEnvironment;
import com.jallalor.cly.sdk.bean.cly.DeviceInfoData;
import com.jallalor.cly.sdk.bean.cly.SystemUpdateBean;
import com.jallalor.cly4g.bean.RspTravelCycleStatistics;
import com.jallalor.cly4g.bean.RspVehicleInfo;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface ICly4gDeviceView extends BaseView {

    //查询车型详细信息
    void getCarInfoSuccess(RspVehicleInfo rspVehicleInfo);

    /**
     * msg is either the server's message or the presenter's fixed fallback text when the reply is
     * empty or unparsable.
     */
    void getCarInfoFail(String msg);

    //解绑cly4g的成功
    void unbindCly4gDeviceSuccess();

    //解绑cly4g的失败
    void unbindCly4gDeviceFail(String msg);

    //解绑cly2g的成功
    void unbindCly2gDeviceSuccess();

    //解绑cly2g的失败
    void unbindCly2gDeviceFail(String msg);

    //系统升级查询结果
    void getSystemUpdateResult(boolean isSuccess, String msg, SystemUpdateBean data);

    //检查环境状态
    void getCheckEnvironmentResult(boolean isSuccess, String msg, List<CheckEnvironment> data);

    //查询绑定的设备的信息和cly2g的输出信息
    void getCarInfoAndMessageResult(boolean isSuccess, String msg, DeviceInfoData data);

    //查询最新行程统计
    void getStatisticLatestResult(boolean isSuccess, String msg, RspTravelCycleStatistics data);

    /**
     * Invoked on every 2 s tick of the presenter's polling timer, starting immediately after
     * startSchedule.
     */
    void requestCarInfoAndMessage();

    /**
     * position is the same value passed to the presenter's getRemoveMessage, returned as is; data
     * is null on failure.
     */
    void getRemoveMessageResult(boolean isSuccess, String msg, BaseBean data, int position);

    void requestRemoveMessage(String message, int position);

    void requestStatisticLatest();

    void requestSystemUpdate();

    void requestCheckEnvironment();

}

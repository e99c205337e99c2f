/*
 * Drives the activation dialogs that come back from the diagnostic analysis and holds the shared
 * activation state. A dialog arrives through showDialogMsg and handleShowUiDialog, which picks an
 * automatic answer by dialog type and passes it to dialogClickGoOn. That method queues the answer
 * for the analyse presenter and then either re-queues the "scan_reset_active" function unit, tears
 * the session down when Bluetooth is gone, or hands the dialog to the subclass's abstract
 * dialogClickGoOn(data, position). mCurrentTask holds one of the task codes declared here, and
 * clearData empties the static FunctionList tables that other code reads.
 */
package com.jallalor.mds.sdk.base;

import android.app.Activity;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.protocol.UIReturnData;
import com.jallalor.mds.sdk.scan.presenter.IExecuteEcuCallback;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.List;
import java.util.Vector;

public abstract class BaseActivatePresenter extends BaseFunctionPresenter implements IAnalyseView, IExecuteEcuCallback {

    protected Activity mActivity;

    /**
     * Starts as true. When it is false, dialogClickGoOn stops the Bluetooth transfer and clears
     * all data instead of re-sending the activation command.
     */
    protected boolean mBluetoothConnected = true;

    /**
     * Holds one of the task codes below. dialogClickGoOn changes it to REACTIVATE_FUNCTION_PATH on
     * a type 4 timeout, unless it is CLEAR_ALL_DTC.
     */
    protected int mCurrentTask;// 当前执行任务

    protected static final String OBD_PRIVATE_VIN_CODE = "111111111111111111";

    protected static final String OBD_VIN_CODE = "00000000000000000";

    public static final int ACTIVATE_TOYOTA_IDENTITY = 0X1023;

    protected static final int QUERY_OBD_VIN = 0X1000; // 通过obd接口直接读取vin码：

    protected static final int ACTIVATE_OBD = 0X1001; // 通过obd接口激活

    protected static final int ACTIVATE_OBD_AGAIN = 0X1002; // 再次请求读取obd接口激活结构化菜单

    public static final int READ_OBD_ECU_INFO = 0X1003; // 读取ecu信息

    protected static final int READ_OBD_VIN = 0X1004; // 没有读到vin码后从新读取vin码

    protected static final int QUERY_FUNCTION_VIN = 0X1005; // 通过动态验证code读取vin码

    protected static final int ACTIVATE_FUNCTION_PATH = 0X1006; // 激活路径驱动

    protected static final int ACTIVATE_FUNCTION_PATH_AGAIN = 0X1007; // 再次请求读取激活结构化菜单

    public static final int READ_FUNCTION_INFO = 0X1008;// 读取功能函数

    public static final int READ_FUNCTION_INFO_AGAIN = 0X1009;// 再次读取功能函数

    protected static final int CHOOSE_CAR_BRAND = 0X100A;// 选择车辆品牌

    protected static final int SHOW_CURRENT_PROGRESS = 0X100B;// 当前进度的提示

    protected static final int ACTIVATE_ATTACHMENT = 0X100C;// 激活附件

    protected static final int ACTIVATE_ATTACHMENT_AGAIN = 0X100D;// 激活附件

    public static final int READ_ATTACHMENT_ECU_INFO = 0X100E;// 读取ecu信息

    protected static final int READ_ATTACHMENT_INFO = 0X100F;// 读取附件信息

    protected static final int FILTER_ACTIVATE_PATH = 0X1010;// 激活时候过滤激活路径并重新激活

    protected static final int ACTIVATE_TO_CLEAR_ALL_DTC = 0X1011;// 激活时候过滤激活路径并重新激活-清除所有故障码

    public static final int CLEAR_ALL_DTC = 0X1012;// 清除所有故障码

    protected static final int CLEAR_ALL_DTC_AGAIN = 0X1013; // 清除所有故障码再次激活

    protected static final int ACTIVATE_TO_CLEAR_ONE_DTC = 0X1014;// 激活时候过滤激活路径并重新激活-清除单条故障码

    public static final int CLEAR_ONE_DTC = 0X1015;// 清除单条故障码

    protected static final int CLEAR_ONE_DTC_AGAIN = 0X1016; // 清除所有故障码再次激活

    protected static final int READ_OBD_DS_SPEED = 0X1017;// 激活时候添加扫描路径前读取车速

    protected static final int CALLBACK_SCAN_FINISH = 0X1018;// 扫描路径刷新后激活

    public static final int PRE_ACTIVATE_SCAN_PATH = 0X1019;// 激活按钮点击后预先扫描

    public static final int PRE_ACTIVATE_SCAN_PATH_AGAIN = 0X1020;// 再次预先扫描

    public static final int READ_SPECIAL_FUNCTION = 0X1022; // 读取特殊功能码

    /*
     * 过滤结果
     */
    public final static int CALLBACK_FILTER_RESULT = 0X1021;// 回调过滤结果
    public final static int VINC_READ_VIN_PATH_FILTER_RESULT = 0X1028;// 回调vinc读取vin码路径过滤结果

    public final static int CALLBACK_FILTER_ERROR = 0X1027;// 回调过滤结果

    public final static int REACTIVATE_FUNCTION_PATH = 0X1026;// 过滤后激活

    public final static int READ_TOYOTA_IDENTITY_INFO = 0X1024;//激活的时候获取丰田处理方式

    public final static int READ_TOYOTA_IDENTITY_RESULT = 0X1025;//读取丰田处理方式回调

    /**
     * The activity stored here is what getActivity returns to IAnalyseView callers.
     */
    public BaseActivatePresenter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Deletes the protocol library file through ProtocolSo, then empties every FunctionList table,
     * so the next activation starts from nothing.
     */
    protected void clearData() {
        ProtocolSo.getInstance().deleteSoFile();
        clearFunctionList();
    }

    /**
     * The IExecuteEcuCallback methods do nothing here. Results reach the upper layer only through
     * a subclass override.
     */
    @Override
    public void executeEcuSuccess(int flag, Object object) {
        // 发送到上一层
    }

    @Override
    public void executeEcuError(int flag, String message) {
        // 发送到上一层
    }

    @Override
    public void executeProgress(int curProgress, String message) {

    }

    /**
     * These maps are reached through static FunctionList getters, so clearing them affects every
     * reader of the function list, not only this presenter.
     */
    private void clearFunctionList() {
        // 清空函数表
        FunctionList.getMapMenu().clear();

        // 清空图表
        FunctionList.getMapDataStreamGroup().clear();

        // 清空DTC
        FunctionList.getMapDTC().clear();

        // 清空ECU表格
        FunctionList.getMapECUInformation().clear();

        // 清空功能函数表格
        FunctionList.getMapFunction().clear();

        // 清空结构定义表格
        FunctionList.getMapStrTable().clear();

        // 清空全景图
        FunctionList.getScanDataStreamLibs().clear();
    }

    /**
     * 把对话框的选择结果放入结果队列,超时等情况下重新发送激活命令
     *
     * @param data     数据
     * @param result   选择结果
     * @param position 去第二层的第几个扫描节点
     */
    public void dialogClickGoOn(UIShowData data, String result, int position) {
        // Handles the user's answer to a dialog. The answer is queued first, so the analysis side
        // gets it on every path, including the early return below.
        LogUtil.de("TAG", "有弹窗 ，类型：" + data.getType() + " , ");
        // Wraps the answer in a UIReturnData with the dialog's type and label, so the analyse side
        // can match it to the dialog that asked.
        UIReturnData returnData = new UIReturnData();
        returnData.setType(data.getType());
        returnData.setLabel(data.getLabel());
        Vector<String> vector = new Vector<>();
        vector.add(result);
        returnData.setVectorValue(vector);
        mAnalysePresenter.getDlgResultDataQueue().put(returnData);
        // A null reset unit disables both reset branches, leaving only the disconnect and subclass
        // paths.
        FunctionUnit resetUnit = FunctionList.GetFunctionUnitById("scan_reset_active");
        // Example: a type 4 dialog answered "YES" while mCurrentTask is READ_FUNCTION_INFO sets
        // the task to REACTIVATE_FUNCTION_PATH and queues the reset unit. The same dialog during
        // CLEAR_ALL_DTC queues the reset unit but keeps that task.
        if (resetUnit != null && mBluetoothConnected && data.getType() == 4) {
            LogUtil.de("TAG", "超时从新发激活命令");
            if (result.equals("YES")) {
                vector.add("NO");
            }
            if (mCurrentTask != CLEAR_ALL_DTC) {
                mCurrentTask = REACTIVATE_FUNCTION_PATH;
            }
            mAnalysePresenter.putAnalyseQueue(resetUnit);
        } else {
            // When the dialog's first value is "ID_STR_RECV_SUCCESS" and a reset unit exists,
            // nothing beyond queuing the answer happens.
            if (resetUnit != null && data.getVectorValue() != null && !data.getVectorValue().isEmpty()
                    && "ID_STR_RECV_SUCCESS".equals(data.getVectorValue().get(0))) {
                return;
            }
            // A lost link takes priority over the dialog kind: transfer stops and the protocol
            // file and tables are cleared.
            if (!mBluetoothConnected) {
                BluetoothConnect.getInstance().stopDataTransfer();
                clearData();
            } else if (resetUnit != null && data.getScanDialogType().equals("time_out")) {
                mAnalysePresenter.putAnalyseQueue(resetUnit);
            } else if (!data.getScanDialogType().equals("msg_tip")) {
                dialogClickGoOn(data, position);
            }
        }
    }

    public void callFunction(UIShowData uiShowData) {
        // 发送到上一层
    }

    /**
     * 处理dialog作用
     *
     * @param data     数据
     * @param position 去第二层的第几个扫描节点
     */
    protected abstract void dialogClickGoOn(UIShowData data, int position);

    /**
     * 获取功能文件内容
     *
     * @param data data
     */
    public void getUiShowDataText(UIShowData data) {
        // 什么都不用做
    }

    /**
     * 在线激活结果,需要发送到上一层
     *
     * @param data 数据
     */
    public void notifyActiveResult(UIShowData data) {

    }

    /**
     * 退出结果,需要发送到上一层
     *
     * @param type 退出类型
     */
    public void notiyQuitResult(int type) {

    }


    /**
     * 控件更新--只需要发送到上一层
     *
     * @param data 数据
     */
    public void updateControlState(UIShowData data) {

    }


    /**
     * 更新文本消息--只需要发送到上一层
     *
     * @param data 数据
     */
    public void updateUIMsg(UIShowData data) {

    }

    /**
     * 请求数据 ,发送上一层
     *
     * @param data 数据
     */
    public void showUIMsg(UIShowData data) {

    }

    /**
     * 关闭dialog
     *
     * @param message 数据
     */
    public void closeDialogMsg(Message message) {

    }

    /**
     * 处理dialog消息
     *
     * @param data 数据
     */
    public void showDialogMsg(UIShowData data, int position) {
        // All dialog messages go through the automatic answering in handleShowUiDialog. No user
        // choice is gathered here.
        handleShowUiDialog(data, position);
    }

    /**
     * 显示数据流列表
     *
     * @param data 数据
     */
    public void showListMsg(UIShowData data) {

    }

    /**
     * 显示数据流数据
     */
    public void showDataStreamData(UIShowData data) {
    }

    /**
     * 更新数据流列表
     */
    public void showMeasuredupdate(UIShowData data) {

    }

    public void callBeginReadDs(UIShowData data) {

    }

    public void callEndReadDs(UIShowData data) {

    }

    public void loginAgain() {

    }

    public SharedFileUtils getSharedFileUtils() {
        return null;
    }


    /**
     * Answers a dialog by type without asking the user. Type 1 needs at least 4 values and answers
     * "YES". Type 2 needs any non-null value list and answers "OK". Type 3 needs at least 9 values
     * and answers "OK". Types 4 and 5 answer "YES" even with no values. Other types get no answer.
     */
    private void handleShowUiDialog(UIShowData data, int position) {
        LogUtil.de("TAG", "handleShowUiDialog : ");
        int type = data.getType();
        List vector = data.getVectorValue();
        if (vector != null) {
            LogUtil.de("TAG", "handleShowUiDialog : " + vector.toString());
        }

        // 按对话框类型处理
        switch (type) {
            case 0:
                if (vector == null) {
                    return;
                }

                if (vector.size() < 4) {

                }

                break;

            case 1:
                if (vector == null) {
                    return;
                }
                if (vector.size() < 4) {
                    return;
                }

                dialogClickGoOn(data, "YES", position);
                break;

            case 2:
                if (vector == null) {
                    return;
                }

                dialogClickGoOn(data, "OK", position);
                break;

            case 3:
                if (vector == null) {
                    return;
                }
                // Example: a type 3 dialog carrying 8 values returns here and is never answered.
                if (vector.size() < 9) {
                    return;
                }
                dialogClickGoOn(data, "OK", position);
                break;

            // Type 4 also triggers the reset path in dialogClickGoOn when a reset unit exists and
            // Bluetooth is connected.
            case 4:
            case 5:
                dialogClickGoOn(data, "YES", position);
                break;
        }
    }
}

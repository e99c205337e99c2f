/*
 * Runs the fault-code clear over the vehicle terminal's data transfer plugin. connectBluetooth
 * chooses a BLE or classic link from the plugin's init result and maps the callback codes onto the
 * view's connect methods. After connectCarSuccess, startAutoScan sends every system id in one TCP
 * request. Code 773 reports one system's result and moves clearIndex to the next row, code 771
 * ends the run, and other codes become error dialogs through scanFailed.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import android.content.Context;
import android.util.Log;

import com.jallalor.cly4g.bean.ClearCodeBean;
import com.jallalor.cly4g.bean.SystemsInfoBean;
import com.jallalor.cly4g.bean.Tcp771Rsp;
import com.jallalor.cly4g.bean.Tcp773Data;
import com.jallalor.cly4g.bean.Tcp773Rsp;
import com.jallalor.common.configurations.ServerAddress;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Cly4gClearCodePresenter extends BasePresenter<Cly4gClearCodeView, Cly4gClearCodeModel> {

    /**
     * Index of the row currently shown as clearing. Only parse773ScanResult advances it, and
     * startAutoScan returns at once when it is at or past the list size.
     */
    int clearIndex = 0;
    Context mContext;
    private List<ClearCodeBean> mDataList = new ArrayList<>();
    private String mReportId;

    public Cly4gClearCodePresenter(
        Cly4gClearCodeView view,
        PublishSubject<ActivityLifeCycleEvent> lifecycleSubject,
        Context context
    ) {
        super(view, lifecycleSubject);
        mContext = context;
    }

    @Override
    public Cly4gClearCodeModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new Cly4gClearCodeModel(lifecycleSubject);
    }

    /**
     * Copies the Activity's rows, which are the same bean objects, into this list. An empty
     * reportId makes startAutoScan leave out reportSn.
     */
    public void initDataList(List<ClearCodeBean> list, String reportId) {
        mDataList.clear();
        mDataList.addAll(list);
        mReportId = reportId;
    }

    public void startAutoScan() {
        if (clearIndex >= mDataList.size()) {
            // 遍历完成
            return;
        }
        ClearCodeBean mClearCodeBean = mDataList.get(clearIndex);

        // The request carries every system id, not only the one at clearIndex; results come back
        // one system at a time as 773 replies. For example, rows for systems 5 and 9 with a report
        // id give an object with systemIds [5, 9] plus reportSn.
        List<Integer> mIds = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            mIds.add(mDataList.get(i).getSystemId());
        }
        Map<String, Object> map = new WeakHashMap<>();
        map.put("systemIds", mIds);
        if (!TextUtils.isEmpty(mReportId)) {
            map.put("reportSn", mReportId);
        }

        // The current row is shown as clearing before the request goes out.
        mView.updateView(mClearCodeBean.getSystemId(), 1);
        String json = GsonUtils.toJsonStr(map);
        Log.e("TAG", "清码的参数: " + json);
        DataTransfer4GPlugin.getInstance()
            .setSaveLog(true)
            .connectTcp(ServerAddress.host("tcp.example"), String.valueOf(ServerAddress.port(20893)), "4", json, (code, data) -> {
                // Empty codes are ignored. Each listed code other than 11011, 771 and 773 reaches
                // scanFailed, and unlisted codes do nothing.
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                switch (code) {
                    case "501":
                        mView.scanFailed("诊断程序异常错误");
                        // 继续提示终端超时
                    case "502":
                        mView.scanFailed("终端超时未回复");

                        break;
                    case "11003":
                        mView.scanFailed("连接蓝牙失败");

                        break;
                    case "11004":
                        mView.scanFailed("蓝牙已断开");

                        break;
                    case "11005":
                        mView.scanFailed("请正确填写蓝牙地址");

                        break;
                    case "11008":
                    case "11009":
                        mView.scanFailed("服务端连接断开，请稍后重试");

                        break;
                    case "11010":
                        mView.scanFailed("检测失败，正在断开蓝牙");

                        break;
                    case "11011":
                        Log.e("TAG", "鉴权通过开始检测 ");
                        break;
                    case "11012":
                        mView.scanFailed("身份鉴权未通过");

                        break;
                    case "11013":
                        mView.scanFailed("车辆信息无效");

                        break;
                    case "11006":
                        mView.scanFailed("服务端连接IP或端口错误，请稍后重试");

                        break;
                    case "31000":
                        mView.scanFailed("蓝牙已断开，请检查设备或手机蓝牙");

                        break;
                    case "21000":
                        mView.scanFailed("网络服务连接失败，请稍后重试");

                        break;
                    case "772":
                        mView.scanFailed("服务器通信超时（链路测试正常）");

                        break;
                    // Codes 771 and 773 carry JSON bodies in data; they are parsed here rather
                    // than shown as messages.
                    case "771":
                        parse771ScanResult(data);
                        return;
                    case "773":
                        parse773ScanResult(data);
                        return;
                }
            });
    }

    /**
     * Sends the system id as JSON in plugin check event 311 and marks that row as clearing. The
     * run started by startAutoScan does not go through this method.
     */
    public void ClearCode(int systemId) {
        SystemsInfoBean systemsInfoBean = new SystemsInfoBean();
        systemsInfoBean.setSystemId(systemId);
        String jsonStr = GsonUtils.toJsonStr(systemsInfoBean);

        DataTransfer4GPlugin.getInstance().sendCheckEvent(311, jsonStr);
        mView.updateView(systemId, 1);
    }

    /**
     * Ends the run. Empty data counts as a failure, reply code 1000 passes the reply's data to
     * clearFinish as the report id, and 1500 is ignored. Any other code, including an unknown one,
     * shows a recognition or brand error, and a reply that parses to null does nothing.
     */
    private void parse771ScanResult(String data) {
        Log.e("code: 771", "parse771ScanResult: " + data);
        if (TextUtils.isEmpty(data)) {
            mView.scanFailed("扫描结束，未获取系统信息");

            return;
        }
        Tcp771Rsp mTcp771Rsp = GsonUtils.fromJson(data, Tcp771Rsp.class);

        if (mTcp771Rsp != null) {
            switch (mTcp771Rsp.getCode()) {
                case "1000":
                    mView.clearFinish(mTcp771Rsp.getData());

                    return;
                case "3001":
                case "3004":
                case "3005":
                case "2000":
                    mView.scanFailed("车辆识别失败");

                    return;
                case "3002":
                case "3003":
                    mView.scanFailed("暂时不支持该车辆品牌");

                    break;
                case "3006":
                    mView.scanFailed("无效品牌ID");

                    return;
                case "1500":

                    return;
                default:
                    mView.scanFailed("车辆识别失败");

            }
        }
    }

    /**
     * Code 1000 marks the system cleared (2) or failed (3) by the reply's success flag, and any
     * other code marks it failed. Whether or not data parses, clearIndex then advances and the
     * next row, if there is one, is shown as clearing. With three rows, the first reply moves the
     * index to 1; after the third it is 3 and no row changes.
     */
    private void parse773ScanResult(String data) {
        if (!TextUtils.isEmpty(data)) {
            Tcp773Rsp mTcp773Rsp = GsonUtils.fromJson(data, Tcp773Rsp.class);
            if (mTcp773Rsp != null) {
                switch (mTcp773Rsp.getCode()) {
                    case "1000":
                        Tcp773Data tcp773Data = mTcp773Rsp.getData();
                        mView.updateView(tcp773Data.getSystemId(), tcp773Data.isSuccess() ? 2 : 3);

                        break;
                    default:
                        tcp773Data = mTcp773Rsp.getData();
                        mView.updateView(tcp773Data.getSystemId(), 3);

                }
            }
        }
        ++ clearIndex;
        if (clearIndex < mDataList.size()) {
            ClearCodeBean mClearCodeBean = mDataList.get(clearIndex);
            mView.updateView(mClearCodeBean.getSystemId(), 1);

        }
    }

    /**
     * The result of bleDeviceInit both chooses the connect method and is passed on as its flag, so
     * the BLE path always gets true and the classic path gets false.
     */
    public void connectBluetooth(String sn, Context context) {
        boolean bluetoothType = DataTransfer4GPlugin.getInstance().bleDeviceInit(context);
        if (bluetoothType){
            connectBluetoothBle(sn,bluetoothType,context);
        }else {
            connectBluetoothClassic(sn,bluetoothType, context);
        }
    }

    /**
     * Code 11014 reports the error and also asks the view for a delayed reconnect. Code 11001
     * starts the clear run through connectCarSuccess, and other codes are ignored. The BLE variant
     * below maps the codes the same way.
     */
    public void connectBluetoothClassic(String sn, boolean bluetoothType, Context context) {
        DataTransfer4GPlugin.getInstance()
                .connectBluetooth(sn, context, false, bluetoothType, (code, data) -> {
                    if (code == null) {
                        return;
                    }
                    switch (code) {
                        case "11015":
                            mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                            break;
                        case "11014":
                            mView.connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
                            mView.connectCarDelay();
                            break;
                        case "11003":
                            mView.connectCarFailed("蓝牙连接失败");
                            break;
                        case "11001":
                            mView.connectCarSuccess();
                            break;
                    }
                });
    }

    private void connectBluetoothBle(String sn, boolean bluetoothType, Context context) {
        DataTransfer4GPlugin.getInstance()
                .connectBluetoothBle(sn, context, false, bluetoothType, (code, data) -> {
                    if (code == null) {
                        return;
                    }
                    switch (code) {
                        case "11015":
                            mView.connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                            break;
                        case "11014":
                            mView.connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
                            mView.connectCarDelay();
                            break;
                        case "11003":
                            mView.connectCarFailed("蓝牙连接失败");
                            break;
                        case "11001":
                            mView.connectCarSuccess();
                            break;
                    }
                });
    }
}

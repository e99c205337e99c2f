/*
 * Presenter for a realtime vehicle check screen. It fetches the latest detection result, saves the
 * whole response in DataDb under the presenter's TAG, and pushes its data to the view; getCache
 * later restores it from that key. A result with fault units becomes a CheckRecord held by the
 * view, and getFalutCodeAnalysisToRepair takes such a record, requesting analysis if needed before
 * opening repair. Other calls look up DTC details, load the car system list, and open a Bluetooth
 * link whose mode depends on whether the plugin's BLE init succeeded. Every result goes back
 * through IView callbacks.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.realtime;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly4g.bean.DetectLatestResult;
import com.jallalor.cly4g.bean.FaultUnitsBean;
import com.jallalor.cly4g.bean.RspCly4gCarSystemList;
import com.jallalor.cly4g.bean.RspDetectLatestResult;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;
import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Cly4gRealTimeCheckPresenter extends AbsPresenter<ICly4gRealTimeCheckContract.IView, IModel>
        implements ICly4gRealTimeCheckContract.IPresenter {
    ICly4gRealTimeCheckContract.IView mView;


    public Cly4gRealTimeCheckPresenter(IModel model) {
        super(model);

    }

    /**
     * 从DataDb中获取缓存数据 显示给到页面
     */
    @Override
    public void getCache() {
        // Reads the response getRealDtc saved under the same TAG key, with null as the default.
        // When nothing is cached, the view receives null, so updateView must handle an empty
        // state.
        RspDetectLatestResult rsp = getIModel().readValue(
                DataDb.getInstance(), TAG,RspDetectLatestResult.class, null);
        getIView().updateView(rsp != null ? rsp.getData() : null);
    }



    @Override
    public void transFormRecord(DetectLatestResult data) {
        // A record is built only when there is at least one fault unit; with none, the view's
        // current record stays unchanged.
        if (data == null || data.getFaultUnits() == null || data.getFaultUnits().size() == 0)
            return;
        CheckRecord record = new CheckRecord();
        record.setTIME(data.getDetectedTime());
        // The command type and device type are fixed literals, while faultSystemCount is the size
        // of the fault unit list; for example, three fault units give 3.
        record.setCmdType("2");
        record.setFaultSystemCount(data.getFaultUnits().size());
        // New records start unanalysed, so getFalutCodeAnalysisToRepair will request analysis
        // before navigating.
        record.setAnalysed(false);
        record.setDeviceType(2);
        // The record is handed to the view rather than returned, so getRealDtc's call to this
        // method only has an effect through setRecord.
        getIView().setRecord(record);
    }

    /**
     * 接口访问 通过记录查询故障分析，如果记录已分析过，可以直接跳转
     */
    @Override
    public void getFalutCodeAnalysisToRepair(CheckRecord data,String brand,String modelId) {
        // An already-analysed record skips the request and navigates at once. Otherwise navigation
        // happens only when the analysis response reports ok; any other response leaves the user
        // on this screen.
        if (data.isAnalysed()) {
            getIView().gotoRepair(data);
        } else {
            // Each request in this presenter applies bindToLifecycle and then RxUtils.transformer1
            // before subscribing, and this one shows a progress message while it runs.
            getIModel().getFaultCodeAnalysis(data,brand,modelId).compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<FalutCodeAnalysis>(getIView(), "正在获取故障信息...") {
                        @Override
                        public void onNext(FalutCodeAnalysis falutCodeAnalysis) {
                            super.onNext(falutCodeAnalysis);
                            if (falutCodeAnalysis.isOk()) {
                                getIView().gotoRepair(data);
                            }
                        }
                    });

        }
    }

    @Override
    public void getRealDtc(String brand,String model, String vin,LifecycleOwner lifecycleOwner) {
        getIModel()
                .getCly4gRealDtc(brand,model,vin,lifecycleOwner).compose(
                bindToLifecycle()).compose(RxUtils.transformer1()).subscribe(new HttpSubscriber<RspDetectLatestResult>(getIView(),"") {
            @Override
            public void onNext(RspDetectLatestResult data) {
                super.onNext(data);
                // A null body, an unsuccessful flag or missing data is reported through
                // getCarSystemListFailed and nothing is saved, so the earlier cache remains what
                // getCache reads.
                if (data==null||!data.isSuccess()||data.getData()==null){
                    getIView().getCarSystemListFailed("未查询到最新行车检测数据");
                    return;
                }
                // The view is updated first, then a CheckRecord is derived, then the whole
                // response (not only its data) is saved, which is the shape getCache reads back.
                DetectLatestResult resBean = data.getData();
                getIView().updateView(resBean);
                transFormRecord(resBean);
                // TAG is qualified to the presenter inside the anonymous subscriber so the key is
                // the one getCache uses.
                getIModel().saveValue(DataDb.getInstance(),Cly4gRealTimeCheckPresenter.this.TAG,data);
                List<FaultUnitsBean> faultUnits = resBean.getFaultUnits();
                List<FaultUnitsBean> normalUnits = resBean.getNormalUnits();
                // The empty-result message appears only when both the fault and normal unit lists
                // are null or empty; a result with normal units only is displayed without a
                // message. The view has already been updated before this check.
                if (faultUnits==null||faultUnits.size()==0){
                    if (normalUnits==null||normalUnits.size()==0){
                        getIView().getCarSystemListFailed(getContext().getResources().getString(R.string.null_safecheck));
                    }
                }
            }
        });
    }

    private void sort(List<? extends RspDetectLatestResult> data) {
        if (data != null) {
            Collections.sort(data, new Comparator<RspDetectLatestResult>() {
                @Override
                public int compare(RspDetectLatestResult o1, RspDetectLatestResult o2) {
                    return 0;
                }
            });
        }
    }

    /**
     * 故障码解析
     */
    @Override
    public void queryFaultCode(FAULTDTC DTC) {
        // A null DTC only shows a toast asking the user to pick a fault code; no request is made.
        if (DTC == null) getIView().showToast("请选择故障码");
        else {
            getIModel().getDtcDetails(DTC.getDTCS(), DTC.getID(), DTC.getSYSTEM_NAME(), DTC.getTIME(),DTC.getType()).
                    compose(bindToLifecycle())
                    .compose(RxUtils.transformer1())
                    .subscribe(new HttpSubscriber<DtcDetails>(getIView(), "正在获取故障信息...") {
                         @Override
                        public void onNext(DtcDetails detailBean) {
                             // For type 0, a response also opens the detail screen when either its
                             // RESULT or its result field equals "1001" or "1002", not only when
                             // isOk is true. Every other type requires isOk, and anything else
                             // shows a query-failed toast.
                             if (DTC.getType()!=0){
                                 if (detailBean.isOk()) {
                                     getIView().gotoDtcDetail(detailBean);
                                 } else
                                     getIView().showToast("查询故障码失败");
                             }else{
                                 if (detailBean.isOk()||
                                         detailBean.getRESULT().equals("1002")
                                         ||detailBean.getResult().equals("1002")
                                         ||detailBean.getRESULT().equals("1001")
                                         ||detailBean.getResult().equals("1001")
                                 ) {
                                     getIView().gotoDtcDetail(detailBean);
                                 } else
                                     getIView().showToast("查询故障码失败");
                             }
                        }
                    });
        }
    }




    @Override
    public void getAnalyDtc(Dtc dtc) { }

    @Override
    public void getCarSystemList(String brand,String model, LifecycleOwner lifecycleOwner){
        getIModel().getCarSystemList(brand,model,lifecycleOwner)
                .compose(bindToLifecycle()).compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<RspCly4gCarSystemList>(getIView(), ""){

                    @Override
                    public void onError(Throwable e) {
                        // Network errors reach the same failure callback as unsuccessful
                        // responses, with a generic server-error message.
                        super.onError(e);
                        getIView().getCarSystemListFailed("服务器出了点小差错");
                    }

                    @Override
                    public void onNext(RspCly4gCarSystemList data){
                        super.onNext(data);
                        // Logs the whole response as JSON at error level under the literal tag
                        // "TAG".
                        Log.e("TAG","接收到的数据"+GsonUtils.toJsonStr(data));
                        // There are three outcomes: a null or unsuccessful response calls
                        // getCarSystemListFailed, an empty list only shows a toast without the
                        // failure callback, and a non-empty list goes to getCarSystemListSuccess.
                        if (data==null||!data.isSuccess()){
                            getIView().getCarSystemListFailed("无响应数据，请重试");
                            return;
                        }
                        if (data.getData() == null || data.getData().size() == 0) {
                            getIView().showToast("获取到的车型列表为空，请重试！");
                            return;
                        }
                        getIView().getCarSystemListSuccess(data.getData());
                    }
                });

    }

    @Override
    public void connectBluetooth(String macAddressStr, Context mContext){
        // The boolean from bleDeviceInit picks the path: true uses the BLE connector and false the
        // classic one. The same flag is also passed on to the chosen connector.
        boolean transfer4GKand = DataTransfer4GPlugin.getInstance().bleDeviceInit(mContext);
        if (transfer4GKand){
            connectBluetoothBle(macAddressStr,transfer4GKand,mContext);
        }else {
            connectBluetoothClassic(macAddressStr,transfer4GKand,mContext);
        }
    }
    //传统蓝牙连接
    public void connectBluetoothClassic(String macAddressStr, boolean transfer4GKand, Context mContext) {
        // The plugin reports progress through a string type code. Null types and any code other
        // than the four handled here are ignored.
        DataTransfer4GPlugin.getInstance().connectBluetooth(macAddressStr, mContext, false, transfer4GKand, (type, data) -> {
            if (type != null) {
                switch (type) {
                    case "11003":  // 蓝牙连接失败
                        getIView().connectCarFailed("蓝牙连接失败");
                        break;
                    case "11001":  // 蓝牙连接成功
                        getIView().connectCarSuccess();
                        break;
                    case "11014":  // 蓝牙连接延时
                        // The delay case makes two view calls: a failure message asking to retry
                        // after one or two seconds, then connectCarDelay.
                        getIView().connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
                        getIView().connectCarDelay();
                        break;
                    case "11015":  // 蓝牙连接超时
                        getIView().connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                }
            }
        });
    }

    //低功耗蓝牙连接
    private void connectBluetoothBle(String macAddressStr,boolean transfer4GKand,Context mContext) {
        // Maps the same four codes to the same view calls as the classic handler, so a change to
        // one mapping needs the same change in the other.
        DataTransfer4GPlugin.getInstance().connectBluetoothBle(macAddressStr, mContext, false, transfer4GKand, (type, data) -> {
            if (type != null) {
                switch (type) {
                    case "11003":  // 蓝牙连接失败
                        getIView().connectCarFailed("蓝牙连接失败");
                        break;
                    case "11001":  // 蓝牙连接成功
                        getIView().connectCarSuccess();
                        break;
                    case "11014":  // 蓝牙连接延时
                        getIView().connectCarFailed("蓝牙没有准备好，请等待1~2秒后重试！");
                        getIView().connectCarDelay();
                        break;
                    case "11015":  // 蓝牙连接超时
                        getIView().connectCarFailed("蓝牙连接超时，请确认车里眼终端是否已经上电");
                        break;
                }
            }
        });
    }



}

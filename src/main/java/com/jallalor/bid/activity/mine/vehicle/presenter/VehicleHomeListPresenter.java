/*
 * Drives the vehicle list screen: listing vehicles, deleting one, making one the default, adding
 * one, and binding or unbinding devices. Each method forwards its parameter map to the
 * VehicleHomeListModel method of the same name. Objects such as VehicleListBean, counts, flags and
 * swi are not added to the request here. They are captured by the callback and handed back to the
 * view with the result. Error codes choose between separate view callbacks, for example empty
 * list, token timeout or plate exists. The 4G bind result arrives as a raw JSON string and is
 * parsed with GsonUtils before success is decided.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.mine.vehicle.model.VehicleHomeListModel;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspBindDevice;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleHomeListPresenter extends BasePresenter<VehicleHomeListView,VehicleHomeListModel> {
    public VehicleHomeListPresenter(VehicleHomeListView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public VehicleHomeListModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new VehicleHomeListModel(lifecycleSubject);
    }

    public void getVehicleList(WeakHashMap<String,Object> paramsMap){
        mModel.getVehicleList(paramsMap, new ModelCallBack<VehicleListResponse>() {
            @Override
            public void onSuccess(VehicleListResponse mVehicleListResponse) {
                if(mView != null){
                    if(mVehicleListResponse != null && mVehicleListResponse.getVehicleList()!=null){
                        // A response whose vehicle list is null produces no view call, so neither
                        // success nor empty is reported. An empty result is signalled instead
                        // through error code "24001".
                        mView.getVehicleListSuccess(mVehicleListResponse.getVehicleList());
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    if(code.equals("24001")){
                        mView.getVehicleListEmpty();
                    }else{
                        // Codes "1111" and "2222" go to getVehicleListTokenTimeOut with the error
                        // text. Any other code becomes a generic list error. In every branch, code
                        // must be non-null because equals is called on it.
                        if(code.equals("1111") || code.equals("2222")){
                            mView.getVehicleListTokenTimeOut(errors);
                        }else{
                            mView.getVehicleListErrors(errors);
                        }

                    }
                }
            }
        });
    }


    /**
     * vehicleListBean is not sent with the request. It is returned to delVehicleInfoSuccess, so
     * the view receives the entry that was deleted. A null or not-ok response produces no view
     * call.
     */
    public void delVehicleInfo(WeakHashMap<String,Object> paramsMap, VehicleListBean vehicleListBean){
        mModel.delVehicleInfo(paramsMap, new ModelCallBack<DelVehicleResponse>() {
            @Override
            public void onSuccess(DelVehicleResponse mDelVehicleResponse) {
                if(mView != null){
                    if(mDelVehicleResponse != null){
                        if(mDelVehicleResponse.isOk()){
                            mView.delVehicleInfoSuccess(vehicleListBean);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    mView.delVehicleInfoErrors(errors);
                }
            }
        });
    }

    public void updateDefaultVehicle(WeakHashMap<String,Object> paramsMap,VehicleListBean vehicleListBean){
        mModel.updateDefaultVehicle(paramsMap, new ModelCallBack<UpdateDefaultResponse>() {
            @Override
            public void onSuccess(UpdateDefaultResponse mUpdateDefaultResponse) {
                if(mView != null){
                    if(mUpdateDefaultResponse != null){
                        if(mUpdateDefaultResponse.isOk()){
                            // Success passes a fixed confirmation text rather than the response
                            // message. A not-ok response passes getMessage() through instead. Both
                            // outcomes carry the same vehicleListBean.
                            mView.updateDefaultVehicleResult(true,"设置默认车辆成功",vehicleListBean);
                        }else{
                            mView.updateDefaultVehicleResult(false,mUpdateDefaultResponse.getMessage(),vehicleListBean);
                        }
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    mView.updateDefaultVehicleResult(false,errors,vehicleListBean);
                }
            }
        });
    }


    /**
     * mCount and mFlag are not read here. They are passed unchanged to unBoundSnResultSuccess
     * together with the bean and the response.
     */
    public void unBoundClyDevice(WeakHashMap<String, Object> paramsMap, final VehicleListBean vehicleListBean,final int mCount,final int mFlag){
        mModel.unBoundClyDevice(paramsMap, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if(mView != null && bean != null && bean.isOk()){
                    mView.unBoundSnResultSuccess(bean,vehicleListBean,mCount,mFlag);
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    mView.unBoundSnResultErrors(errors);
                }
            }
        });
    }

    public void unBoundClyDevice2(WeakHashMap<String, Object> paramsMap, VehicleListBean mVehicleListBean){
        mModel.unBoundClyDevice2(paramsMap, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {

            }

            @Override
            public void onErrors(String code, String errors) {

            }
        });
    }

    /**
     * Unlike unBoundClyDevice, a not-ok response is reported to the view as an error using the
     * response's own message rather than producing no call. A null response produces no view call.
     */
    public void unBindCly4GDeviceSn(WeakHashMap<String, Object> paramsMap, final VehicleListBean mVehicleListBean,
                                    final int mCount,final int mFlag){
        mModel.unBindCly4GDeviceSn(paramsMap, new ModelCallBack<RspCly4gBindDevice>() {
            @Override
            public void onSuccess(RspCly4gBindDevice response) {
                if(response != null && response.isOk()){
                    mView.unBoundCly4gSnResultSuccess(response,mVehicleListBean,mCount,mFlag);
                }else{
                    if(response != null){
                        mView.unBoundCly4gSnResultErrors(response.getMessage());
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                mView.unBoundCly4gSnResultErrors(errors);
            }
        });
    }

    /**
     * swi is not read here. It is echoed back in every view call, so each result arrives with the
     * value the caller supplied.
     */
    public void addVehicleInfo(WeakHashMap<String,Object> paramsMap, final int swi){
        mModel.addVehicleInfo(paramsMap, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse mAddVehicleInfoResponse) {
                if(mView != null){
                    if(mAddVehicleInfoResponse != null) {
                        if(mAddVehicleInfoResponse.isOk()){
                            mView.addVehicleInfoSuccess(true,mAddVehicleInfoResponse.getMessage(),mAddVehicleInfoResponse,swi);
                        }else{
                            // A not-ok response is reported as failure with an empty message. The
                            // null-response branch below does the same, passing a null response
                            // object to the view.
                            mView.addVehicleInfoSuccess(false,"",mAddVehicleInfoResponse,swi);
                        }
                    }else{
                        mView.addVehicleInfoSuccess(false,"",mAddVehicleInfoResponse,swi);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    // Code "24033" is routed to addVehicleInfoPlateExistsErrors. Every other code
                    // goes to addVehicleInfoErrors with the error text.
                    if(code.equals("24033")){
                        mView.addVehicleInfoPlateExistsErrors(errors,swi);
                    }else{
                        mView.addVehicleInfoErrors(errors,swi);
                    }
                }
            }
        });
    }

    /**
     * Besides the map, lifecycleOwner is passed to the model. The model delivers the raw response
     * string instead of a parsed bean.
     */
    public void BindCly4GDeviceSn(WeakHashMap<String, Object> paramsMap,LifecycleOwner lifecycleOwner){
        mModel.BindCly4GDeviceSn(paramsMap, lifecycleOwner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty or null body, or one that parses to null, is reported as an error asking
                // the user to retry.
                if(!TextUtils.isEmpty(s)) {
                    RspBindDevice rspCly4gBindDevice = GsonUtils.fromJson(s, RspBindDevice.class);
                    // isSuccess() decides the outcome. On failure the public message field is read
                    // directly, while success uses getMessage().
                    if (rspCly4gBindDevice != null && rspCly4gBindDevice.isSuccess()) {
                        Log.e("TAG","绑定成功");
                        mView.BoundCly4gSnResultSuccess(rspCly4gBindDevice.getMessage());
                    }else if(rspCly4gBindDevice != null){
                        mView.BoundCly4gSnResultErrors(rspCly4gBindDevice.message);
                    }else{
                        mView.BoundCly4gSnResultErrors("无响应数据，请重试");
                    }
                }else{
                    mView.BoundCly4gSnResultErrors("无响应数据，请重试");
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                mView.BoundCly4gSnResultErrors(errors);
            }
        });
    }
}

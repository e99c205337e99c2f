/*
 * Submits vehicle info and binds a 4G device through VehiclePerfectInfoModel, reporting each
 * outcome to VehiclePerfectInfoView. addVehicleInfo turns the typed response into a success flag
 * and message, and sends every error to one error callback. BindCly4GDeviceSn passes a
 * LifecycleOwner to the model along with the map. It then parses the raw string result itself with
 * GsonUtils.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.bid.activity.mine.vehicle.model.VehiclePerfectInfoModel;
import com.jallalor.bid.activity.mine.vehicle.view.VehiclePerfectInfoView;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.cly4g.bean.RspBindDevice;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehiclePerfectInfoPresenter extends BasePresenter<VehiclePerfectInfoView, VehiclePerfectInfoModel> {
    public VehiclePerfectInfoPresenter(VehiclePerfectInfoView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public VehiclePerfectInfoModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new VehiclePerfectInfoModel(lifecycleSubject);
    }

    public void addVehicleInfo(WeakHashMap<String,Object> paramsMap){
        mModel.addVehicleInfo(paramsMap, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse mAddVehicleInfoResponse) {
                // The view is checked for null before any call. A not-ok or null response reports
                // failure with an empty message, passing the response object through unchanged.
                if(mView != null){
                    if(mAddVehicleInfoResponse != null) {
                        if(mAddVehicleInfoResponse.isOk()){
                            mView.addVehicleInfoSuccess(true,mAddVehicleInfoResponse.getMessage(),mAddVehicleInfoResponse);
                        }else{
                            mView.addVehicleInfoSuccess(false,"",mAddVehicleInfoResponse);
                        }
                    }else{
                        mView.addVehicleInfoSuccess(false,"",mAddVehicleInfoResponse);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errors) {
                if(mView != null){
                    // Unlike the add paths in the edit and home list presenters, no code is
                    // singled out here. Every error goes to addVehicleInfoErrors with its text,
                    // and the code argument is ignored.
                    mView.addVehicleInfoErrors(errors);
                }
            }
        });
    }

    /**
     * The bind result arrives as a raw string and is parsed here. An empty body reports a retry
     * message, as does a null parse result, and isSuccess() false reports the parsed message field.
     */
    public void BindCly4GDeviceSn(WeakHashMap<String, Object> paramsMap, LifecycleOwner lifecycleOwner){
        mModel.BindCly4GDeviceSn(paramsMap, lifecycleOwner, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // TextUtils.isEmpty treats both null and the empty string as empty, so a null body
                // also takes the retry branch.
                if(!TextUtils.isEmpty(s)) {
                    RspBindDevice rspCly4gBindDevice = GsonUtils.fromJson(s, RspBindDevice.class);
                    if (rspCly4gBindDevice != null && rspCly4gBindDevice.isSuccess()) {
                        // Success forwards getMessage(), while failure reads the message field
                        // directly. Both come from the same parsed RspBindDevice instance.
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
                // Only the error text reaches the view. The code argument is not used, so
                // different failure codes cannot be told apart here.
                mView.BoundCly4gSnResultErrors(errors);
            }
        });
    }
}

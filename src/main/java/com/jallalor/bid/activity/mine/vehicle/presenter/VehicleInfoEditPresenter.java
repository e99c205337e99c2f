/*
 * Submits vehicle info through VehicleInfoEditModel and reports the outcome to
 * VehicleInfoEditView. A success flag and message are derived from the typed response, and error
 * code "24033" is separated from all other errors.
 */
package com.jallalor.bid.activity.mine.vehicle.presenter;

import com.jallalor.bid.activity.mine.vehicle.model.VehicleInfoEditModel;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleInfoEditView;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleInfoEditPresenter extends BasePresenter<VehicleInfoEditView,VehicleInfoEditModel> {

    public VehicleInfoEditPresenter(VehicleInfoEditView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public VehicleInfoEditModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new VehicleInfoEditModel(lifecycleSubject);
    }


    public void addVehicleInfo(WeakHashMap<String,Object> paramsMap){
        mModel.addVehicleInfo(paramsMap, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse mAddVehicleInfoResponse) {
                if(mView != null){
                    // Only an ok response carries the response message. A not-ok or null response
                    // reports failure with an empty message, and the response is passed through
                    // even when it is null.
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
                    // Code "24033" selects addVehicleInfoPlateExistsErrors, and any other code
                    // goes to addVehicleInfoErrors with its error text. code must be non-null,
                    // since equals is called on it.
                    if(code.equals("24033")){
                        mView.addVehicleInfoPlateExistsErrors(errors);
                    }else{
                        mView.addVehicleInfoErrors(errors);
                    }
                }
            }
        });
    }

}

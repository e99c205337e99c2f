/*
 * Presenter that forwards the vehicle brand, series, model and add-vehicle requests to
 * VehicleChooseListModule and reports each outcome to VehicleChooseListView. createModel builds
 * the module on the lifecycle subject, and every callback checks mView for null before using it.
 * Each view result carries a success flag, a text and the data. For the three lookups, data is
 * passed only on success. addVehicleInfo also hands its resultan and isflag arguments back to the
 * view unchanged.
 */
package com.jallalor.bid.activity.vehicle.presenter;

import com.jallalor.bid.activity.vehicle.model.VehicleChooseListModule;
import com.jallalor.bid.activity.vehicle.view.VehicleChooseListView;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class VehicleChooseListPresenter extends BasePresenter<VehicleChooseListView, VehicleChooseListModule> {
    public VehicleChooseListPresenter(VehicleChooseListView vehicleChooseListView, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(vehicleChooseListView, subject);
    }


    @Override
    public VehicleChooseListModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new VehicleChooseListModule(subject);
    }

    public void getBrandResponse(WeakHashMap<String, Object> weakHashMap) {
        mModel.getBrandResponse(weakHashMap, new ModelCallBack<BrandParentResponse>() {
            @Override
            public void onSuccess(BrandParentResponse data) {
                // A response that arrives while mView is null is dropped without notifying
                // anything.
                if (mView != null) {
                    // The model forwards only isOk data to onSuccess, so this normally takes the
                    // true path. Note that on success the text argument carries the result code,
                    // while on failure it carries the message.
                    if (data.isOk()) {
                        mView.getBrandResult(true, data.getResult_code(), data);
                    } else {
                        mView.getBrandResult(false, data.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errmessage) {
                if (mView != null) {
                    // Transport and status errors both reach the view as false with the error text
                    // and no data.
                    mView.getBrandResult(false, errmessage, null);
                }
            }
        });
    }

    public void getSeriesResponse(WeakHashMap<String, Object> weakHashMap) {
        mModel.getSeriesResponse(weakHashMap, new ModelCallBack<SeriesParentResponse>() {
            @Override
            public void onSuccess(SeriesParentResponse data) {
                if (mView != null) {
                    if (data.isOk()) {
                        mView.getSeriesResult(true, data.getResult_code(), data);
                    } else {
                        mView.getSeriesResult(false, data.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errmessage) {
                if (mView != null) {
                    mView.getSeriesResult(false, errmessage, null);
                }
            }
        });
    }

    public void getModelResponse(WeakHashMap<String, Object> weakHashMap) {
        mModel.getModelResponse(weakHashMap, new ModelCallBack<ModelParentResponse>() {
            @Override
            public void onSuccess(ModelParentResponse data) {
                if (mView != null) {
                    if (data.isOk()) {
                        mView.getModelResult(true, data.getResult_code(), data);
                    } else {
                        mView.getModelResult(false, data.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errmessage) {
                if (mView != null) {
                    mView.getModelResult(false, errmessage, null);
                }
            }
        });
    }

    /**
     * resultan and isflag are not sent with the request. The callbacks capture them and return
     * them to the view with every outcome.
     */
    public void addVehicleInfo(WeakHashMap<String, Object> weakHashMap, String resultan, String isflag) {
        mModel.addVehicleInfo(weakHashMap, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse data) {
                if (mView != null) {
                    // The model passes any non-null body here, so this isOk check is what
                    // separates success from failure. On failure the body is still passed along,
                    // but with an empty message.
                    if (data != null) {
                        if (data.isOk()) {
                            mView.addVehicleInfoResult(true, data.getMessage(), data, resultan, isflag);
                        } else {
                            mView.addVehicleInfoResult(false, "", data,  resultan,  isflag);
                        }
                    } else {
                        mView.addVehicleInfoResult(false, "", data,  resultan,  isflag);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errmessage) {
                if (mView != null) {
                    // Errors reach the view with the error text and null data, alongside the same
                    // resultan and isflag.
                    mView.addVehicleInfoResult(false, errmessage, null, resultan, isflag);
                }
            }
        });
    }

}

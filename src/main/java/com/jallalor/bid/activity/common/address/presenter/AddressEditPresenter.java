/*
 * Drives the add and edit address screen, where each method forwards params to the matching
 * AddressModule call and reports the outcome to AddressEditView through one result method with a
 * success flag. Save and delete report only a message, empty on success. The region and city
 * lookups report code, message and response, with empty strings on success and null data on
 * failure. Every callback first checks mView, so replies that arrive once it is null are dropped.
 */
package com.jallalor.bid.activity.common.address.presenter;

import com.jallalor.bid.activity.common.address.model.AddressModule;
import com.jallalor.bid.activity.common.address.view.AddressEditView;
import com.jallalor.cly.sdk.bean.city.AreaByCityResponse;
import com.jallalor.cly.sdk.bean.city.StreetDetailResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * 新增编辑收货地址
 */
public class AddressEditPresenter extends BasePresenter<AddressEditView, AddressModule> {
    public AddressEditPresenter(AddressEditView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    /**
     * Builds the AddressModule on the same lifecycle subject the presenter was given.
     */
    @Override
    public AddressModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        return new AddressModule(subject);
    }

    /**
     * 新增/编辑地址
     *
     * @param params
     */
    public void addressSave(WeakHashMap<String, Object> params) {
        this.mModel.addressSave(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (mView != null) {
                    // The server's success message is dropped, and the view only gets true and an
                    // empty string.
                    mView.addressSaveResult(true, "");
                }
            }

            @Override
            public void onErrors(String result, String message) {
                if (mView != null) {
                    // Only the message reaches the view, and the result code from the model is
                    // discarded.
                    mView.addressSaveResult(false, message);
                }
            }
        });
    }

    /**
     * 地址详情
     *
     * @param params
     */
    public void getDetailByRegion(WeakHashMap<String, Object> params) {
        this.mModel.getDetailByRegion(params, new ModelCallBack<StreetDetailResponse>() {
            @Override
            public void onSuccess(StreetDetailResponse data) {
                if (mView != null) {
                    mView.getAreaByRegionResult(true, "", "", data);
                }
            }

            @Override
            public void onErrors(String result, String message) {
                if (mView != null) {
                    // Failure passes both the result code and the message, with null in place of
                    // the response.
                    mView.getAreaByRegionResult(false, result, message, null);
                }
            }
        });
    }

    /**
     * 新增地址省市区
     *
     * @param params
     */
    public void getAreaByCityInfo(WeakHashMap<String, Object> params) {
        this.mModel.getAreaByCityInfo(params, new ModelCallBack<AreaByCityResponse>() {
            @Override
            public void onSuccess(AreaByCityResponse data) {
                if (mView != null) {
                    // Success sends an empty code and message, so the view must read everything
                    // from data.
                    mView.getAreaByCityResult(true, "", "", data);
                }
            }

            @Override
            public void onErrors(String result, String message) {
                if (mView != null) {
                    mView.getAreaByCityResult(false, result, message, null);
                }
            }
        });
    }

    /**
     * 删除地址
     *
     * @param params
     */
    public void addressDelete(WeakHashMap<String, Object> params) {
        this.mModel.addressDelete(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (mView != null) {
                    // As with addressSave, success carries an empty message and failure only the
                    // server message.
                    mView.addressDeleteResult(true, "");
                }
            }

            @Override
            public void onErrors(String result, String message) {
                if (mView != null) {
                    mView.addressDeleteResult(false, message);
                }
            }
        });
    }
}

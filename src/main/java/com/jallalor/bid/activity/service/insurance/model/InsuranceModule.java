/*
 * Model shared by the insurance presenters (company list, driving licence and both papers forms)
 * and other insurance screens. Every method follows one pattern: it subscribes to a single
 * API_STORE call through toSubscribe and forwards a transport failure's code and message as
 * received. On a reply it checks isOk and hands either the whole typed response to onSuccess or
 * the reply's result code and message to onErrors. Each reply therefore yields exactly one of the
 * two callbacks. The class keeps no fields of its own; each call's outcome is carried only by the
 * ModelCallBack given to it.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Car insurance requests of the bid screens: companies, the user's insurance bids and cancelling one, tracking,
 * quotes, insurance items, uploading the insured's papers and the driving licence. The caller's map names the
 * ims method. Replies that are not ok end in onErrors.
 */
public class InsuranceModule extends BaseModel {
    public InsuranceModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * InsuranceCompanyPresenter passes only response.getData() on to its view, but this method
     * still hands over the whole GetAllInsuranceCompanyResponse, so other callers can read its
     * message too.
     */
    public void getAllInsuranceCompany(WeakHashMap<String, Object> map, final ModelCallBack<GetAllInsuranceCompanyResponse> modelCallBack) {
        toSubscribe(API_STORE.getAllInsuranceCompany(map), new HttpCallBack<GetAllInsuranceCompanyResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetAllInsuranceCompanyResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    // The server's own result code is forwarded, so a caller can branch on
                    // specific codes the way GoldStoreEvaPresenter does, rather than only on the
                    // message.
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Hands the whole GetInsuranceListResponse to onSuccess. The map goes to
     * API_STORE.getInsuranceListResponse untouched, so any keys it needs are entirely the caller's
     * to set.
     */
    public void getInsuranceListResponse(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceListResponse> modelCallBack) {
        toSubscribe(API_STORE.getInsuranceListResponse(map), new HttpCallBack<GetInsuranceListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetInsuranceListResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Success carries the BaseBean itself rather than its message, unlike quoteCancle in
     * InsuranceBasicRenewalModel. A caller wanting the server text must call getMessage on it.
     */
    public void insuranceCancel(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.insuranceCancel(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Returns the same GetOrderTrackingResponse type that OrderTrackView's success callback takes.
     * The response reaches onSuccess only when isOk holds; otherwise its result code goes to
     * onErrors.
     */
    public void getOrderTrackingInfo(WeakHashMap<String, Object> map, final ModelCallBack<GetOrderTrackingResponse> modelCallBack) {
        toSubscribe(API_STORE.getOrderTrackingInfo(map), new HttpCallBack<GetOrderTrackingResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetOrderTrackingResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * All quotes for a bid come back as one QuotedPriceListResponse. When isOk is false, any data
     * in that reply is lost, because onErrors takes only the code and the message.
     */
    public void quotedPriceList(WeakHashMap<String, Object> map, final ModelCallBack<QuotedPriceListResponse> modelCallBack) {
        toSubscribe(API_STORE.quotedPriceList(map), new HttpCallBack<QuotedPriceListResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(QuotedPriceListResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Separate from getAllInsuranceItems below: it uses a different API_STORE call and response
     * type, with the same reply handling.
     */
    public void getInsuranceItems(WeakHashMap<String, Object> map, final ModelCallBack<GetInsuranceItemsResponse> modelCallBack) {
        toSubscribe(API_STORE.getInsuranceItems(map), new HttpCallBack<GetInsuranceItemsResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetInsuranceItemsResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Shared by the business-licence and ID-card papers presenters. Both read only getMessage from
     * the BaseBean passed on success.
     */
    public void uploadPapers(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.uploadPapers(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * This overload sends the map alone through API_STORE.addlicenseInfosNewCar, a different call
     * from the photo overload below. DrivingLicensePresenter chooses between them by whether it
     * has front and back strings.
     */
    public void addlicenseInfos(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
        toSubscribe(API_STORE.addlicenseInfosNewCar(map), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /** The driving licence with both photos (Base64) as their own fields. */
    public void addlicenseInfos(WeakHashMap<String, Object> map, String fileFront, String fileVerso, final ModelCallBack<BaseBean> modelCallBack) {
        // The two photo strings go to API_STORE.addlicenseInfos as arguments next to the map.
        // Reply handling matches the map-only overload; only the call and its extra arguments
        // differ.
        toSubscribe(API_STORE.addlicenseInfos(map, fileFront, fileVerso), new HttpCallBack<BaseBean>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Hands the whole GetInsurancePolicyResponse to onSuccess. A reply that arrived but fails isOk
     * is reported as an error with the server's code.
     */
    public void getInsurancePolicy(WeakHashMap<String, Object> map, final ModelCallBack<GetInsurancePolicyResponse> modelCallBack) {
        toSubscribe(API_STORE.getInsurancePolicy(map), new HttpCallBack<GetInsurancePolicyResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetInsurancePolicyResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Returns a GetAllInsuranceItemsResponse, a different type from getInsuranceItems, though the
     * success and error paths are the same.
     */
    public void getAllInsuranceItems(WeakHashMap<String, Object> map, final ModelCallBack<GetAllInsuranceItemsResponse> modelCallBack) {
        toSubscribe(API_STORE.getAllInsuranceItems(map), new HttpCallBack<GetAllInsuranceItemsResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetAllInsuranceItemsResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}

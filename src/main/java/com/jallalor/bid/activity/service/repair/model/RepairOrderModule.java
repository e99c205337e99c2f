/*
 * Six network calls, each built the same way: it takes a WeakHashMap of request fields and a
 * ModelCallBack, and passes the matching API_STORE request with an HttpCallBack to toSubscribe.
 * Failures that HttpCallBack reports itself are forwarded with their code and message unchanged. A
 * reply that arrives but fails isOk() is turned into onErrors with that reply's result_code and
 * message, so onSuccess only ever receives ok replies. The lifecycle subject given to the
 * constructor goes to BaseModel, and the class keeps no state of its own.
 */
package com.jallalor.bid.activity.service.repair.model;

import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import io.reactivex.subjects.PublishSubject;
import java.util.WeakHashMap;

/**
 * Orders from quotes and fixed prices: confirmation data and creation (ims.bid.order.user.confirm/create), the
 * free detection appointment (ims.bid.bidding.reservation.info) and a shop's quote (ims.bid.bidding.details.offer.base).
 * Replies that are not ok end in onErrors.
 */
public class RepairOrderModule extends BaseModel {
    /**
     * The subject is handed to BaseModel as it is; nothing else is stored here.
     */
    public RepairOrderModule(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    /**
     * Loads the confirmation data of an order; on an ok reply the whole OrderConfimResponse
     * reaches the callback.
     */
    public void orderConfim(WeakHashMap<String, Object> map, final ModelCallBack<OrderConfimResponse> modelCallBack) {
        toSubscribe(API_STORE.orderConfim(map), new HttpCallBack<OrderConfimResponse>() {
            @Override
            public void onErrors(String code, String message) {
                // Failures raised by HttpCallBack pass through with code and message untouched.
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(OrderConfimResponse response) {
                // An arriving reply does not mean the server accepted the call; isOk() decides. A
                // refused reply is reported as an error whose code is the reply's result_code.
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Creates an order; it answers with CreateOrderResponse, the same type bidQuoteUserCreate
     * uses, so callers can handle both results alike.
     */
    public void orderCreate(WeakHashMap<String, Object> map, final ModelCallBack<CreateOrderResponse> modelCallBack) {
        toSubscribe(API_STORE.orderCreate(map), new HttpCallBack<CreateOrderResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(CreateOrderResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the user's confirm data as a ConfirmOrderResponse, a different type from the
     * OrderConfimResponse returned by orderConfim.
     */
    public void getUserConfirmData(WeakHashMap<String, Object> map, final ModelCallBack<ConfirmOrderResponse> modelCallBack) {
        toSubscribe(API_STORE.getUserConfirmData(map), new HttpCallBack<ConfirmOrderResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(ConfirmOrderResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Creates an order from a bid quote through its own API_STORE request, yet answers with the
     * same CreateOrderResponse as orderCreate.
     */
    public void bidQuoteUserCreate(WeakHashMap<String, Object> map, final ModelCallBack<CreateOrderResponse> modelCallBack) {
        toSubscribe(API_STORE.bidQuoteUserCreate(map), new HttpCallBack<CreateOrderResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(CreateOrderResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * Appointment info of a free detection; FreeCheckAppointInfoPresenter is the caller that
     * reaches it through mModel.
     */
    public void getAppointmentinfo(WeakHashMap<String, Object> map, final ModelCallBack<GetAppointmentInfoResponse> modelCallBack) {
        toSubscribe(API_STORE.getAppointmentinfo(map), new HttpCallBack<GetAppointmentInfoResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetAppointmentInfoResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

    /**
     * The public name differs from the API_STORE request it sends (bidQuotedDetail);
     * RepairOfferDetailPresenter reaches it under this name.
     */
    public void quotedPriceDetail(WeakHashMap<String, Object> map, final ModelCallBack<GetOfferDetailsResponse> modelCallBack) {
        toSubscribe(API_STORE.bidQuotedDetail(map), new HttpCallBack<GetOfferDetailsResponse>() {
            @Override
            public void onErrors(String code, String message) {
                modelCallBack.onErrors(code, message);
            }

            @Override
            public void onResponse(GetOfferDetailsResponse response) {
                if (response.isOk()) {
                    modelCallBack.onSuccess(response);
                } else {
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }
}

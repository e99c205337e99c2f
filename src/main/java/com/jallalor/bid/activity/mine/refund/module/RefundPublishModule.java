/*
 * Model for refund requests: publishing, detail, cancel and record lookups, plus image upload.
 * Each method hands an API_STORE observable to the inherited toSubscribe, with an HttpCallBack
 * that adapts the reply to the caller's ModelCallBack. Transport errors pass through unchanged.
 * For bean replies, isOk() decides between onSuccess with the whole bean and onErrors with the
 * bean's result code and message.
 */
package com.jallalor.bid.activity.mine.refund.module;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.refund.RefundDetailResponse;
import com.jallalor.cly.sdk.bean.refund.RefundRecordResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RefundPublishModule extends BaseModel {
  /**
   * The lifecycle subject goes to BaseModel unchanged; this class does not read it.
   */
  public RefundPublishModule(PublishSubject<ActivityLifeCycleEvent> lifeSubject) {
    super(lifeSubject);
  }

  /**
   * The map holds the request parameters as the caller built them and is sent as it is.
   */
  public void refundPublish(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
    toSubscribe(API_STORE.refundPublish(map), new HttpCallBack<BaseBean>() {
      @Override
      public void onErrors(String code, String msg) {
        modelCallBack.onErrors(code, msg);
      }

      @Override
      public void onResponse(BaseBean data) {
        // A null reply calls neither onSuccess nor onErrors, so the caller receives no callback at
        // all.
        if (data != null) {
          if (data.isOk()) {
            modelCallBack.onSuccess(data);
          } else {
            modelCallBack.onErrors(data.getResult_code(), data.getMessage());
          }
        }
      }
    });
  }

  /**
   * img is sent under the base64Image key, together with a fixed method name in the same parameter
   * map.
   */
  public void upLoadImage(String img, final ModelCallBack<String> modelCallBack) {
    WeakHashMap<String, Object> paramter = new WeakHashMap<>();
    paramter.put("method", "ims.bid.base.uploadImage");
    paramter.put("base64Image", img);
    toSubscribe(API_STORE.uploadImage(paramter), new HttpCallBack<GrabUploadFileResponse>() {
      @Override
      public void onErrors(String code, String msg) {
        modelCallBack.onErrors(code, msg);
      }

      @Override
      public void onResponse(GrabUploadFileResponse data) {
        // Passes on only the returned URL. Unlike the other methods it does not consult isOk(), so
        // every reply that reaches onResponse becomes onSuccess.
        modelCallBack.onSuccess(data.getUrl());
      }
    });
  }

  /**
   * Same adapter as refundPublish, but onSuccess receives the RefundDetailResponse, so callers
   * read the detail fields from it.
   */
  public void refundDetail(WeakHashMap<String, Object> map, final ModelCallBack<RefundDetailResponse> modelCallBack) {
    toSubscribe(API_STORE.refundDetail(map), new HttpCallBack<RefundDetailResponse>() {
      @Override
      public void onErrors(String code, String msg) {
        modelCallBack.onErrors(code, msg);
      }

      @Override
      public void onResponse(RefundDetailResponse data) {
        if (data != null) {
          if (data.isOk()) {
            modelCallBack.onSuccess(data);
          } else {
            modelCallBack.onErrors(data.getResult_code(), data.getMessage());
          }
        }
      }
    });
  }

  /**
   * Uses the same isOk() split as the other methods; the request goes to API_STORE.refundCnacle
   * with the caller's map.
   */
  public void refundCnacle(WeakHashMap<String, Object> map, final ModelCallBack<BaseBean> modelCallBack) {
    toSubscribe(API_STORE.refundCnacle(map), new HttpCallBack<BaseBean>() {
      @Override
      public void onErrors(String code, String msg) {
        modelCallBack.onErrors(code, msg);
      }

      @Override
      public void onResponse(BaseBean data) {
        if (data != null) {
          if (data.isOk()) {
            modelCallBack.onSuccess(data);
          } else {
            modelCallBack.onErrors(data.getResult_code(), data.getMessage());
          }
        }
      }
    });
  }

  /**
   * Fetches the refund record with the same null and isOk() handling; a successful reply is passed
   * on whole.
   */
  public void refundDetailRecord(WeakHashMap<String, Object> map, final ModelCallBack<RefundRecordResponse> modelCallBack) {
    toSubscribe(API_STORE.refundDetailRecord(map), new HttpCallBack<RefundRecordResponse>() {
      @Override
      public void onErrors(String code, String msg) {
        modelCallBack.onErrors(code, msg);
      }

      @Override
      public void onResponse(RefundRecordResponse data) {
        if (data != null) {
          if (data.isOk()) {
            modelCallBack.onSuccess(data);
          } else {
            modelCallBack.onErrors(data.getResult_code(), data.getMessage());
          }
        }
      }
    });
  }
}

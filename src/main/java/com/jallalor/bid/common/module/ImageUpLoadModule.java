/*
 * Fetches the upload credentials for an image from the backend, using the caller's map as request
 * parameters, and hands the result to a ModelCallBack. The request goes through toSubscribe with
 * the lifecycle subject given to the constructor. A response only counts as success when its data
 * is present.
 */
package com.jallalor.bid.common.module;

import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * @关于图片上传的统一
 * @设置图片路径
 * @上传图片统一处理
 */
public class ImageUpLoadModule extends BaseModel {

    public ImageUpLoadModule(PublishSubject<ActivityLifeCycleEvent> lifeCycle) {
        super(lifeCycle);
    }

    /**
     * 返回图片OSS地址等数据
     * @param map
     * @param modelCallBack
     */
    public void getImageOssPath(WeakHashMap<String, Object> map, final ModelCallBack<OssPathResponse> modelCallBack){
        toSubscribe(API_STORE.getImageOssPath(map), new HttpCallBack<OssPathResponse>() {
            @Override
            public void onErrors(String code, String msg) {
                modelCallBack.onErrors(code, msg);
            }

            @Override
            public void onResponse(OssPathResponse response) {
                // A response with null data goes to onErrors with the server's own result code and
                // message, so onSuccess callers can rely on getData() being non-null.
                if (response.getData() != null){
                    modelCallBack.onSuccess(response);
                }else{
                    modelCallBack.onErrors(response.getResult_code(), response.getMessage());
                }
            }
        });
    }

}

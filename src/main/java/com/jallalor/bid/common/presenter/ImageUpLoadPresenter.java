/*
 * Uploads an image in two steps. getImageOssPath asks the module for upload credentials, then
 * upLoadImage builds a unique object key and posts the local file, with signed form fields, to the
 * URL those credentials name. Results go back through the view's getUpLoadIconResult, which gets
 * the caller's type and count echoed unchanged so the view can match each result to the request
 * that started it.
 */
package com.jallalor.bid.common.presenter;

import com.jallalor.bid.common.module.ImageUpLoadModule;
import com.jallalor.bid.common.view.ImageUpLoadView;
import com.jallalor.bid.utils.RandomUtils;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.image.OssPathResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.okhttp.BaseCallback;
import com.okhttp.OkHttpHelper;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @关于图片上传的统一
 * @设置图片路径
 * @上传图片统一处理
 */
public class ImageUpLoadPresenter extends BasePresenter<ImageUpLoadView, ImageUpLoadModule> {

    public ImageUpLoadPresenter(ImageUpLoadView mView, PublishSubject<ActivityLifeCycleEvent> lifeCycle) {
        super(mView, lifeCycle);
    }

    /**
     * Builds the module from the same lifecycle subject the presenter was given.
     */
    @Override
    public ImageUpLoadModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycle) {
        return new ImageUpLoadModule(lifeCycle);
    }

    /**
     * The map is passed on untouched as the credential request's parameters. imagePath is the
     * local file to send, and imageName is used only for its extension.
     */
    public void getImageOssPath(WeakHashMap<String, Object> map, final String imagePath, final String imageName, final int type, final int count){
        mModel.getImageOssPath(map, new ModelCallBack<OssPathResponse>() {
            @Override
            public void onSuccess(OssPathResponse response) {
                // The upload starts only when the response is non-null, reports isOk and carries
                // data.
                if (response != null && response.isOk() && response.getData() != null){
                    upLoadImage(response, imageName, imagePath, type, count);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                // A credential failure has no OssPathResponse to return, so the last argument is
                // null, unlike the upload failures below.
                mView.getUpLoadIconResult(false, "失败", "", type, count, null);
            }
        });
    }

    public void upLoadImage(final OssPathResponse ossPathResponse, String imageName, String imagePath, final int type, final int count){
        if (ossPathResponse != null && ossPathResponse.getData() != null) {
            // file names without an extension get no suffix
            int dotIndex = imageName.lastIndexOf(".");
            // lastIndexOf takes the final dot, so "photo.v1.jpg" gives ".jpg".
            String suffix = dotIndex >= 0 ? imageName.substring(dotIndex) : "";
            // The key is the server-given path, then the current time in milliseconds, then six
            // random characters, then the suffix. For example, "img/" and ".jpg" give
            // "img/<millis><6 chars>.jpg", which makes clashes between uploads of the same file
            // name unlikely.
            final String iconPathAndName = ossPathResponse.getData().getPath() + System.currentTimeMillis() + RandomUtils.getCharAndNumr(6) + suffix;
            Map<String, Object> requestHeaderParams = new HashMap<>();
            // The key is the same string onSuccess appends to the upload URL, so the reported
            // image URL points at the stored object.
            requestHeaderParams.put("key", iconPathAndName);
            requestHeaderParams.put("AccessKeyId", ossPathResponse.getData().getoSSAccessKeyId());
            requestHeaderParams.put("policy", ossPathResponse.getData().getPolicy());
            requestHeaderParams.put("signature", ossPathResponse.getData().getSignature());
            requestHeaderParams.put("x-obs-acl", "public-read");
            requestHeaderParams.put("content-type", "text/plain");

            // The file at imagePath is posted to the credentials' URL, and the map above is sent
            // as its parameters.
            OkHttpHelper.getInstance().uploadOneImg(ossPathResponse.getData().getUrl(), imagePath, requestHeaderParams, new BaseCallback<BaseBean>() {

                @Override
                public void onRequestBefore(Request request) {

                }

                @Override
                public void onFailure(Request request, IOException e) {
                    // Each result callback skips the view when mView is null.
                    if (mView != null) {
                        // Both failure paths report false with an empty URL but still hand back
                        // the credentials they used.
                        mView.getUpLoadIconResult(false, "失败", "", type, count, ossPathResponse);
                    }
                }

                @Override
                public void onSuccess(Response response, BaseBean baseBean) {
                    if (mView != null) {
                        // The URL and key are joined with no separator added. URL "U/" plus key
                        // "img/a.jpg" gives "U/img/a.jpg".
                        String imageUrl = ossPathResponse.getData().getUrl() + iconPathAndName;
                        mView.getUpLoadIconResult(true, "成功", imageUrl, type, count, ossPathResponse);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    if (mView != null) {
                        mView.getUpLoadIconResult(false, "失败", "", type, count, ossPathResponse);
                    }
                }

                @Override
                public void onRequestComplete(Response response) {

                }
            });
        }
    }
}

/*
 * Sends an image file to the server as a base64 string, and fetches OSS path settings, all through
 * the base presenter's HTTP client. GetUploadImage checks a path, encodes the file and reports the
 * parsed result to the view. UploadImage does the same post inside an RxJava Observable, for
 * callers that compose requests. getOSSFilePath asks for the path object of a given type and
 * answers the view, with null on a non-10000 code or an error.
 */
package com.jallalor.mds.sdk.technicianinformation.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.technicianinformation.FileKt;
import com.jallalor.mds.sdk.technicianinformation.bean.OssFilePathBean;
import com.jallalor.mds.sdk.technicianinformation.bean.UploadImageBean;
import com.jallalor.mds.sdk.technicianinformation.views.IGetUploadImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetUploadImagePresenter extends BasePresenter {

    private static final String METHOD = "ims.bid.base.uploadImage";

    private IGetUploadImageView mView;
    private SharedFileUtils mSharedFileUtils;

    public GetUploadImagePresenter(IGetUploadImageView view) {
        mView = view;
        mSharedFileUtils = view.getSharedFileUtils();
    }

    /**
     * Leaves mView null, so only UploadImage, which never touches the view, works on an instance
     * made this way.
     */
    public GetUploadImagePresenter() {
    }

    public void GetUploadImage(String url, String certificateUrl) {

        // An empty path shows a toast. A missing file, or a null encoding below, returns silently,
        // so the view gets no callback in those cases.
        if(TextUtils.isEmpty(certificateUrl)) {
            ToastUtils.show(mView.getActivity(), "请上传图片！", Toast.LENGTH_SHORT);
            return;
        }

        File file = new File(certificateUrl);
        if(!file.exists()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // toBase64MultipartFile can return null, which is checked before anything is sent.
        String base64Image = FileKt.toBase64MultipartFile(file);
        if(base64Image == null) {
            return;
        }
        map.put("method", METHOD);
        map.put("base64Image", base64Image);

        // Unlike the certification requests, this one is posted and carries no guid.
        mOkHttpRequest.post(url, map, new DialogOkhttpCallback<UploadImageBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, UploadImageBean entity) {
                super.onSuccess(response, entity);
                String result = entity.getResult();
                // Only 10000 counts as success here; 24024 is not accepted, as it is in the
                // certification presenters.
                if("10000".equals(result)) {
                    mView.getImageUrlResult(entity);
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });

    }

    /**
     * The Observable is cold: nothing is read or sent until subscription, and each subscriber
     * triggers its own encode and post. It emits the parsed entity whatever its result code and
     * then completes, so subscribers must check getResult themselves.
     */
    public Observable<UploadImageBean> UploadImage(String url, File file) {
        return Observable.create(new ObservableOnSubscribe<UploadImageBean>() {
            @Override
            public void subscribe(ObservableEmitter<UploadImageBean> emitter) {
                Map<String, Object> map = new HashMap<>();
                String base64Image = FileKt.toBase64MultipartFile(file);
                // A file that cannot be encoded ends the stream with an IOException naming the
                // path, before any request is made.
                if (base64Image == null) {
                    emitter.onError(new IOException("Cannot read " + file.getPath()));
                    return;
                }
                map.put("method", METHOD);
                map.put("base64Image", base64Image);

                mOkHttpRequest.post(url, map, new SimpleOkHttpCallback<UploadImageBean>() {

                    @Override
                    public void onSuccess(Response response, UploadImageBean entity) {
                        emitter.onNext(entity);
                        emitter.onComplete();
                    }

                    // Each failure callback below ends the stream with onError instead of emitting
                    // a value.
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        emitter.onError(e);
                    }

                    // A token error ends the Observable with an error.
                    @Override
                    public void onTokenError(Response response, int code) {
                        emitter.onError(new IllegalStateException("Token error: " + code));
                    }

                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        emitter.onError(e);
                    }
                });
            }
        });
    }


    private static final String GETOSSPATH = "ims.bid.oss.path";

    /**
     * type is sent as given. The view receives the data object on code 10000, and null on any
     * other code or on an error.
     */
    public void getOSSFilePath(String url, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", GETOSSPATH);
        map.put("type", type);

        mOkHttpRequest.get(url, map, new SimpleOkHttpCallback<OssFilePathBean>() {
            @Override
            public void onSuccess(Response response, OssFilePathBean bean) {
                if("10000".equals(bean.getResult())) {
                    mView.getOssPath(bean.getData());
                } else {
                    // The non-success code is handled first, and then the view gets null in place
                    // of the path object.
                    HttpRespondCode.handleRespond(mView.getActivity(), bean.getResult());
                    mView.getOssPath(null);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                // A request error goes first to the base handler and then to handleRespond with
                // the fixed code "0", and the view again receives null.
                HttpRespondCode.handleRespond(mView.getActivity(), "0");
                mView.getOssPath(null);
            }
        });
    }

}

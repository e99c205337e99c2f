/*
 * Uploads problem-feedback files and posts feedback parameters to a server, reporting each outcome
 * through an IFeedbackResult. For uploads, upLoadProblemInfo first posts the stored login user to
 * fetch FTP credentials and saves them into SharedFileUtils and a static root path. It then builds
 * an FTP client from those saved values on an IO thread and sends the listed files, with callbacks
 * delivered on the Android main thread. The params map is instance state reused by each credential
 * request. sendParamsToServer and sendParamsToServerOss are independent one-shot posts that map
 * the response code to SUCCESS or FAIL.
 */
package com.jallalor.mds.sdk.feedback.utils;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.okhttp.BaseCallback;
import com.jallalor.mds.sdk.feedback.ConfigProblemFeedback;
import com.jallalor.mds.sdk.feedback.IFeedbackResult;
import com.jallalor.mds.sdk.feedback.IFeedbackResult.RESULT;
import com.okhttp.OkHttpHelper;
import com.jallalor.mds.sdk.feedback.model.FtpData;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.request.BaseHttpRespond;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.LogMds;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LogUpLoadUtils {
    private OkHttpHelper okHttpHelper;
    private Map<String, Object> params;
    /**
     * Progress listener passed to each upload; stays null when the one-argument constructor is
     * used.
     */
    private FTP.UploadProgressListener mListener;
    protected SharedFileUtils mSharedFileUtils;

    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    public LogUpLoadUtils(SharedFileUtils sharedFileUtils) {
        okHttpHelper = OkHttpHelper.getInstance();
        // Shared by getFtpInfo, which clears and refills it for each request.
        params = new HashMap<>(1);
        this.mSharedFileUtils = sharedFileUtils;
    }

    public LogUpLoadUtils(SharedFileUtils sharedFileUtils, FTP.UploadProgressListener listener) {
        mListener = listener;
        okHttpHelper = OkHttpHelper.getInstance();
        params = new HashMap<>(1);
        this.mSharedFileUtils = sharedFileUtils;
    }

    /**
     * An empty file list reports success at once with no network call. Otherwise the credential
     * request runs on an IO thread, and a stream error such as a missing login user is reported as
     * FAIL with the message error. Failures inside the credential request are reported directly
     * and emit nothing, so this observer sees no onNext for them.
     */
    public void upLoadProblemInfo(final String okResult,
                                  final String callServiceno, final List<String> listfile, final String remote, final IFeedbackResult result) {
        if (listfile.size() == 0) {
            resultCallFunction(result);
            return;
        }

        getFtpInfo(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FtpData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FtpData value) {
                        // getFtpInfo emits only values whose code equals problem_feedback_success,
                        // so the upload runs only when okResult is that same code; otherwise the
                        // emitted code is reported as FAIL.
                        if (value.getResultcode().equals(okResult)) {
                            getResultUpLoadFileFromFtp(callServiceno, listfile, remote, result);

                        } else {
                            resultCallFunctionInfo(result, RESULT.FAIL, value.getResultcode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        resultCallFunctionInfo(result, RESULT.FAIL, "error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Success is reported only in onComplete, because the upload stream emits no items; any
     * exception from the FTP upload arrives in onError and is reported as FAIL.
     */
    private void getResultUpLoadFileFromFtp(String callServiceno, List<String> listfile,
                                            String remote, IFeedbackResult result) {
        startUpLoadFileFromFtp(listfile, remote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogMds.i(TAG, "文件上传错误");
                        resultCallFunctionInfo(result,
                                RESULT.FAIL, "文件上传错误");
                    }

                    @Override
                    public void onComplete() {
                        LogMds.i(TAG, "文件上传完成");
                        resultCallFunction(result);
                    }
                });

    }

    /**
     * The transfer runs synchronously inside subscribe, so subscribeOn(io) keeps the blocking FTP
     * work off the main thread. It reads the credentials that setFtpInfo saved, so it must follow
     * a successful getFtpInfo.
     */
    private Observable<String> startUpLoadFileFromFtp(final List<String> fileListPath, final String remote) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                if (!observableEmitter.isDisposed()) {
                    // The stored upload path has its first six characters removed before it is
                    // passed to FTP.
                    FTP ftp = new FTP(mSharedFileUtils.getFtpUser(),
                            mSharedFileUtils.getFtpPwd(), mSharedFileUtils.getFtpUpLoadPath().substring(6));
                    String remotepath = remote;
                    LinkedList<File> local = new LinkedList<>();
                    for (String s : fileListPath) {
                        local.add(new File(s));
                    }
                    // An exception thrown here skips onComplete and is delivered to the
                    // subscriber's onError.
                    ftp.uploadMultiFile(local, remotepath, mListener);
                    observableEmitter.onComplete();
                }

            }
        });
    }

    //获取ftp上传信息
    private Observable<FtpData> getFtpInfo(final IFeedbackResult result) {
        // Returns an Observable that fails at once when no login user is stored.
        String loginUser = mSharedFileUtils.getLoginUser();
        if (TextUtils.isEmpty(loginUser)) {
            return Observable.error(new IllegalStateException("no login user"));
        }
        // Parsed from the stored JSON; its username and password go into the request body.
        LoginUser mLoginUser = GsonUtils.fromJson(loginUser, LoginUser.class);
        final String url = ConfigProblemFeedback.url_problem;
        // Clearing first removes keys from any earlier request made through this instance, since
        // the map is a field.
        params.clear();
        params.put("serviceno", ConfigProblemFeedback.SERVICENO_FTP_INFO);
        params.put("username", mLoginUser.getUsername());
        params.put("password", mLoginUser.getPassword());
        LogMds.i(TAG, "获取ftp信息请求开始" + "  param");
        // Only key names are logged, not values such as the password.
        LogMds.i(TAG, params.keySet().toString());
        // The map is filled now, but the POST is sent only when the Observable is subscribed.
        return Observable.create(new ObservableOnSubscribe<FtpData>() {
            @Override
            public void subscribe(final ObservableEmitter<FtpData> observableEmitter) throws Exception {
                if (!observableEmitter.isDisposed()) {
                    okHttpHelper.post(url, params, new BaseCallback<FtpData>() {
                        @Override
                        public void onRequestBefore(Request request) {
                            LogMds.i(TAG, "获取ftp信息请求开始");
                        }

                        @Override
                        public void onFailure(Request request, IOException e) {
                            LogMds.i(TAG, "获取ftp信息失败");
                            if (null != result)
                                resultCallFunctionInfo(result, RESULT.FAIL, "获取ftp信息失败");
                        }

                        @Override
                        public void onRequestComplete(Response response) {
                            LogMds.i(TAG, "获取ftp信息请求完成");
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            resultCallFunctionInfo(result, RESULT.FAIL, "获取ftp信息错误");
                        }

                        @Override
                        public void onSuccess(Response response, FtpData ftpData) {
                            // Only a successful HTTP response with the expected success code saves
                            // the credentials and emits; every other case reports FAIL directly.
                            // onSuccess always completes the stream, but onFailure and onError
                            // never finish it.
                            if (response.isSuccessful()) {
                                if (ftpData != null) {
                                    if (ftpData.getResultcode().equals(ConfigProblemFeedback.problem_feedback_success)) {
                                        // Saving comes before onNext because the upload started
                                        // from onNext reads these saved values.
                                        setFtpInfo(ftpData);//设置ftp信息
                                        observableEmitter.onNext(ftpData);
                                    } else {
                                        resultCallFunctionInfo(result, RESULT.FAIL, "获取ftp信息错误");
                                    }
                                } else {
                                    resultCallFunctionInfo(result, RESULT.FAIL, "获取ftp信息错误");
                                }
                            } else {
                                resultCallFunctionInfo(result, RESULT.FAIL, "获取ftp信息错误");
                            }
                            observableEmitter.onComplete();
                        }
                    });
                }

            }
        });
    }

    /**
     * Reads the body as FtpData. The result is SUCCESS only when the HTTP call succeeds and
     * resultcode equals problem_feedback_success, with the code passed as info; a missing body or
     * code, a transport error or an exception gives FAIL with error. The whole params map is
     * logged.
     */
    public void sendParamsToServer(String url,
                                   Map<String, Object> params, final IFeedbackResult result) {
        LogMds.i(TAG, "--params--" + params.toString());
        okHttpHelper.post(url, params, new BaseCallback<FtpData>() {
            @Override
            public void onFailure(Request request, IOException e) {
                resultCallFunctionInfo(result, RESULT.FAIL, "error");
            }

            @Override
            public void onSuccess(Response response, FtpData baseHttpRespond) {
                try {
                    if (response.isSuccessful()) {
                        if (baseHttpRespond != null && baseHttpRespond.getResultcode() != null) {
                            if (baseHttpRespond.getResultcode().equals(
                                    ConfigProblemFeedback.problem_feedback_success)) {
                                resultCallFunctionInfo(result, RESULT.SUCCESS, baseHttpRespond.getResultcode());
                            } else {
                                resultCallFunctionInfo(result, RESULT.FAIL, baseHttpRespond.getResultcode());
                            }
                        } else {
                            resultCallFunctionInfo(result, RESULT.FAIL, "error");
                        }
                    } else {
                        resultCallFunctionInfo(result, RESULT.FAIL, "error");
                    }
                } catch (Exception e) {
                    resultCallFunctionInfo(result, RESULT.FAIL, "error");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                resultCallFunctionInfo(result, RESULT.FAIL, "error");
            }

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onRequestComplete(Response response) {

            }
        });
    }

    /**
     * Same flow with BaseHttpRespond, where a result of 10000 means SUCCESS; a null body throws
     * inside the try and becomes FAIL with error.
     */
    public void sendParamsToServerOss(String url,
                                      Map<String, Object> params, final IFeedbackResult result) {
        okHttpHelper.post(url, params, new BaseCallback<BaseHttpRespond>() {
            @Override
            public void onFailure(Request request, IOException e) {
                resultCallFunctionInfo(result, RESULT.FAIL, "error");
            }

            @Override
            public void onSuccess(Response response, BaseHttpRespond baseHttpRespond) {
                try {
                    if (response.isSuccessful()) {
                        if (baseHttpRespond.getResult().equals("10000")) {
                            resultCallFunctionInfo(result, RESULT.SUCCESS, baseHttpRespond.getResult());
                        } else {
                            resultCallFunctionInfo(result, RESULT.FAIL, baseHttpRespond.getResult());
                        }
                    } else {
                        resultCallFunctionInfo(result, RESULT.FAIL, "error");
                    }
                } catch (Exception e) {
                    resultCallFunctionInfo(result, RESULT.FAIL, "error");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                resultCallFunctionInfo(result, RESULT.FAIL, "error");
            }

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onRequestComplete(Response response) {

            }
        });
    }


    /**
     * Persists the FTP user, password, URL and root, and copies the root into the static
     * ConfigProblemFeedback.remoteRootpath as well.
     */
    private void setFtpInfo(FtpData data) {
        if (data != null) {
            mSharedFileUtils.setFtpUser(data.getData().getFtp_user());
            mSharedFileUtils.setFtpPwd(data.getData().getFtp_pwd());
            mSharedFileUtils.setFtpUpLoadPath(data.getData().getFtp_url());
            mSharedFileUtils.setFtpRoot(data.getData().getFtp_root());
            ConfigProblemFeedback.remoteRootpath = data.getData().getFtp_root();
        }

    }

    /**
     * Null-safe; reports completion with the caller's own upload type.
     */
    private void resultCallFunction(IFeedbackResult result) {
        if (result != null) {
            result.resultCallFunction(result.getUpType());
        }
    }

    /**
     * Null-safe; passes the outcome, a message or server code, and the caller's upload type.
     */
    private void resultCallFunctionInfo(IFeedbackResult result, RESULT resultType, String info) {
        if (result != null) {
            result.resultCallFunctionInfo(resultType, info, result.getUpType());
        }
    }
}

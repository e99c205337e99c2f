/*
 * Asks the server whether a newer app build exists and reports the answer to an
 * ICheckApkUpdateView. checkApkUpdate sends a GET with the customer, service and flag values. On
 * success, checkSuccess compares the server version with the installed version name read at
 * construction, saves either the update details or the installed version to SharedFileUtils, then
 * calls checkApkUpdateResult. Token errors make the view log in again.
 */
package com.jallalor.mds.sdk.settings.presenters;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.AndroidSystemUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.httpbean.CheckApkUpdateBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.settings.views.ICheckApkUpdateView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class CheckApkUpdatePresenter extends BasePresenter {
    private String mNowApkVersionName = "";
    private ICheckApkUpdateView mView;
    private SharedFileUtils mSharedFileUtils;

    public CheckApkUpdatePresenter(ICheckApkUpdateView checkApkUpdateView) {
        mView = checkApkUpdateView;
        mSharedFileUtils = checkApkUpdateView.getSharedFileUtils();
        // Read once, so every later check compares against the version present when this presenter
        // was created.
        mNowApkVersionName = AndroidSystemUtils.getApkVersionName(checkApkUpdateView.getActivity());
    }

    public void checkApkUpdate(String url, String customId, int deviceType, String userReport) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("customerno", customId);
        map.put("serviceno", deviceType);
        map.put("flag", userReport);
        mOkHttpRequest.get(url, map, new DialogOkhttpCallback<CheckApkUpdateBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, CheckApkUpdateBean result) {
                checkSuccess(result);
            }

            @Override
            public void onTokenError(Response response, int status) {
                super.onTokenError(response, status);
                // Default token handling in the parent callback runs first; only then is the view
                // asked to log in again.
                mView.loginAgain();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                // A network failure reaches the view with a null bean, so checkApkUpdateResult
                // must accept null.
                mView.checkApkUpdateResult(false, null);
            }
        });
    }

    private void checkSuccess(CheckApkUpdateBean checkApkUpdateBean) {
        boolean hasUpdate = false;
        // Only result code 0000 counts as a valid answer; the bean and its code must be non-null
        // because equals is called on the code.
        if (checkApkUpdateBean.getResultcode().equals("0000")) {
            String downloadVersion = checkApkUpdateBean.getVersion();
            if (VersionUtils.checkVersionNew(mNowApkVersionName, downloadVersion)) {//有新版本
                hasUpdate = true;
                mSharedFileUtils.setNewVersion(downloadVersion);
                mSharedFileUtils.setUpdatePathUrl(checkApkUpdateBean.getPath());
                mSharedFileUtils.setUpdateDetail(checkApkUpdateBean.getDescription());
                mSharedFileUtils.setApkFileSize(checkApkUpdateBean.getSize());
            } else {
                // When no newer version is found, the stored newest version is set to the
                // installed one.
                mSharedFileUtils.setNewVersion(mNowApkVersionName);
                mSharedFileUtils.setDownloadVersion("0");
            }
            mView.checkApkUpdateResult(hasUpdate, checkApkUpdateBean);
        } else {
            // Other codes still pass the bean, so the view can read the server's reply while being
            // told there is no update.
            mView.checkApkUpdateResult(false, checkApkUpdateBean);
        }
    }
}

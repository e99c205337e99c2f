/*
 * Asks the server for the latest app build and stores the outcome through the view's
 * SharedFileUtils. ApkCheckUpdate sends the request with a dialog-showing callback. A response
 * with result 10000 goes to checkSuccess, which compares the installed version name with the
 * server's, records either the new build's details or the current version, and then notifies the
 * view.
 */
package com.jallalor.mds.sdk.vedu.upgrademanagement.presenter;

import com.jallalor.mds.sdk.common.utils.AndroidSystemUtils;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.VersionUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;
import com.jallalor.mds.sdk.vedu.upgrademanagement.bean.AppSoftware;
import com.jallalor.mds.sdk.vedu.upgrademanagement.bean.AppSoftwareEntity;
import com.jallalor.mds.sdk.vedu.upgrademanagement.view.IApkCheckUpdateView;

import okhttp3.Response;

public class ApkCheckUpdatePresenter {

    private SharedFileUtils mSharedFileUtils;
    private IApkCheckUpdateView mIApkCheckUpdateView;

    /**
     * Installed version name, read once at construction and used as the baseline for every
     * comparison.
     */
    private String mNowApkVersionName = "";

    public ApkCheckUpdatePresenter(IApkCheckUpdateView iApkCheckUpdateView) {
        this.mIApkCheckUpdateView = iApkCheckUpdateView;
        mSharedFileUtils = iApkCheckUpdateView.getSharedFileUtils();
        mNowApkVersionName = AndroidSystemUtils.getApkVersionName(mIApkCheckUpdateView.getActivity());
    }

    /**
     * Non-null entities with any result other than 10000 or 53006 are ignored, and errors only run
     * the superclass handling.
     */
    public void ApkCheckUpdate(){
        VeDuHttpUtils.apkCheckUpdate(new DialogOkhttpCallback<AppSoftwareEntity>(mIApkCheckUpdateView.getActivity(),"") {
            @Override
            public void onSuccess(Response response, AppSoftwareEntity apkUpdateEntity) {
                super.onSuccess(response, apkUpdateEntity);
                // A null entity returns before anything is stored or reported, so the view gets no
                // callback.
                if (apkUpdateEntity == null){
                    return;
                }
                String result = apkUpdateEntity.getResult();
                if (result.equals("10000")){
                    checkSuccess(apkUpdateEntity.getData());
                }else if (result.equals("53006")) {
                    mIApkCheckUpdateView.loginAgain();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);

            }
        });
    }

    /**
     * The preference values are written before the view is notified.
     */
    private void checkSuccess(AppSoftware apkUpdateInfo) {

        String newVersionName = apkUpdateInfo.getVersionNum();
        // The installed version from construction is compared against the server's versionNum, and
        // the boolean decides which branch writes the stored values.
        boolean isNewApk = VersionUtils.checkVersionNew(mNowApkVersionName, newVersionName);
        if (isNewApk) {
            mSharedFileUtils.setNewVersion(newVersionName);
            mSharedFileUtils.setUpdatePathUrl(apkUpdateInfo.getSavePath());
            mSharedFileUtils.setUpdateDetail(apkUpdateInfo.getVersionDescr());
            // The size arrives as a string, and a null or non-numeric value makes parseInt throw
            // before the view is notified.
            mSharedFileUtils.setApkFileSize(Integer.parseInt(apkUpdateInfo.getFileSize()));
        } else {//没有更新的APK版本
            // With no newer build, the stored new version is reset to the installed one and the
            // download version to "0".
            mSharedFileUtils.setNewVersion(mNowApkVersionName);
            mSharedFileUtils.setDownloadVersion("0");
        }
        // The view is notified on both branches, with isNewApk telling it which one ran.
        mIApkCheckUpdateView.apkCheckUpdateSuccess(apkUpdateInfo,isNewApk);
    }
}

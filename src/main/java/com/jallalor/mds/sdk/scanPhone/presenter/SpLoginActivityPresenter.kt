/*
 * Checks for a newer app package from the login screen. checkApkVersionOnEncrypt starts the query
 * through DsApkUpdatePresenter, which reports back to this class as its IDsApkUpdateQueryCallback.
 * Only result codes 1 and 2 are forwarded to the view together with the update info. Any other
 * code, and any failure, shows nothing.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.view.ISpLoginActivityView
import com.jallalor.mds.sdk.vin.DsApkUpdatePresenter
import com.jallalor.mds.sdk.vin.IDsApkUpdateQueryCallback
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo

class SpLoginActivityPresenter(val view: ISpLoginActivityView) : BasePresenter(),
    IDsApkUpdateQueryCallback {
    private var checkApkUpdatePresenter: DsApkUpdatePresenter =
        DsApkUpdatePresenter(view.viewLifecycleOwner, this)

    fun checkApkVersionOnEncrypt() {
        checkApkUpdatePresenter.queryUpdateEncrypt(view.getContext())
    }

    override fun apkUpdateInfo(resultCode: Int, apkDownloadInfo: ApkUpdateInfo?) {
        if (resultCode == 1 || resultCode == 2) {
            view.showApkUpdate(resultCode, apkDownloadInfo)
        }
    }

    override fun checkApkUpdateFailure(throwable: Throwable?) {
    }

}

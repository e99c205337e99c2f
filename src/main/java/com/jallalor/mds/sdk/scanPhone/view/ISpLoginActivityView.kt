/*
 * Extends ISpBaseView with one callback taking an integer code and a nullable ApkUpdateInfo.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.vin.bean.ApkUpdateInfo

interface ISpLoginActivityView : ISpBaseView {
    fun showApkUpdate(code: Int, data: ApkUpdateInfo?)
}

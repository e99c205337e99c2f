/*
 * Extends ISpBaseView with two report outcomes: success with a pay flag and ReportInfo, or failure
 * with a code.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scan.bean.ReportInfo
import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView

interface IScanPhoneProgressView:ISpBaseView {
    fun reportCreateSuccess(isNeedPay: Boolean, reportInfo: ReportInfo)
    /**
     * resultCode is nullable, so failure handling must cope with a missing code.
     */
    fun reportCreateFailed(resultCode: String?)
}

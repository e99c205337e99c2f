/*
 * Extends ISpBaseView with callbacks for a ScanPhoneVciInfo list and for the success or failure of
 * an initialization.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneVciInfo

interface ISpTeamDeviceView : ISpBaseView {
    fun showTeamDeviceList(teamDeviceList: List<ScanPhoneVciInfo>)

    /**
     * index is nullable, so a success may carry no index.
     */
    fun initSuccess(index:Int?)

    fun initFailure(errorInfo: String?)
}

/*
 * Extends ISpBaseView with four callbacks that deliver an ObsSignature, an uploaded image URL, and
 * UserDto data after an update or a load.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.ObsSignature
import com.jallalor.mds.sdk.scanPhone.bean.UserDto

interface ISpEditUserInfoView : ISpBaseView {
    fun obsSignatureInfo(obsSignature: ObsSignature)
    /**
     * previewFullUrl is nullable, so the implementer must handle a missing URL.
     */
    fun headImageUploadSuccess(previewFullUrl: String?)
    fun userInfoUpdateSuccess(userVo: UserDto)
    fun showUserData(userDto: UserDto)
}

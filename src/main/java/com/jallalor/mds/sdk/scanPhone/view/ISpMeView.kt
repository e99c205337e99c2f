/*
 * Extends ISpBaseView with two callbacks, one receiving UserPersonalDataDto and one receiving
 * UserDto, both non-null.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.UserDto
import com.jallalor.mds.sdk.scanPhone.bean.UserPersonalDataDto

interface ISpMeView : ISpBaseView {
    fun showUserPersonalData(userPersonalDataDto: UserPersonalDataDto)
    fun showUserDto(userDto: UserDto)
}

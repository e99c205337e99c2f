/*
 * Extends ISpBaseView with callbacks for a message count, a system message list, a message's read
 * state, activity messages as DeviceVo entries, a NoticeDto detail and an order detail.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.DeviceVo
import com.jallalor.mds.sdk.scanPhone.bean.InspectorOrderListDto
import com.jallalor.mds.sdk.scanPhone.bean.NoticeDto
import com.jallalor.mds.sdk.scanPhone.bean.UserMessageDto

interface ISpMessageView : ISpBaseView {
    fun showMessageCount(messageCount:Int)
    fun showSystemMessageList(systemMessageList: List<UserMessageDto>?)
    fun showSetSystemMessageReadSuccess(userMessageDto: UserMessageDto?)

    /**
     * The list is a nullable MutableList, so the implementer may get null and may also change the
     * list it receives.
     */
    fun showActivityMessageList(data: MutableList<DeviceVo>?)
    fun showActivityMessageDetail(data: NoticeDto)
    fun getOrderDetail(orderInfo: InspectorOrderListDto)
}

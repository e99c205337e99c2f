/*
 * Extends ISpBaseView with one callback receiving an integer message count.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView

interface IHeartBeatServiceView : ISpBaseView {
    fun showMessageCount(data: Int)
}

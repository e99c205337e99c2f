/*
 * Extends ISpBaseView with callbacks for a nullable UserOfferDetail list and a bare deletion
 * signal.
 */
package com.jallalor.mds.sdk.scanPhone.view

import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView
import com.jallalor.mds.sdk.scanPhone.bean.UserOfferDetail

interface ISpPersonShopView : ISpBaseView {
    fun showUserOfferList(userReportListDto: List<UserOfferDetail>?)
    fun showDeleteUserOffer()
}

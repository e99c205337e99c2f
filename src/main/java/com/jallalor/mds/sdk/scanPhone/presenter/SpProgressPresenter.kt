/*
 * Forwards brand-info loading to an inner SpUpgradePresenter built on the same view, which must
 * also implement ISpUpgradeManagerView because the cast runs when this presenter is constructed.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.view.ISpUpgradeManagerView

class SpProgressPresenter(val view: ISpProgressView) : BasePresenter() {

    private val upgradePresenter: SpUpgradePresenter = SpUpgradePresenter(view as ISpUpgradeManagerView)

    fun loadResourceBrandInfo(brand: String) {
        upgradePresenter.loadResourceBrandInfo(brand)
    }
}

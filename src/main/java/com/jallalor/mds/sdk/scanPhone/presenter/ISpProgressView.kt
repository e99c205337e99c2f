/*
 * Extends the upgrade manager view with a callback naming a brand that needs an update.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.scanPhone.view.ISpUpgradeManagerView

interface ISpProgressView : ISpUpgradeManagerView {
    fun needUpdateBrand(brand: String)
}

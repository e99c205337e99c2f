/*
 * Declares two view callbacks, each of which receives a brand as a string.
 */
package com.jallalor.mds.sdk.presenter

interface IMatchPathNeedUpdateView {
    fun matchBrand2CheckUpdate(brand: String)
    fun needUpdateBrand(brand: String)
}

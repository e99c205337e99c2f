/*
 * Extends the scan-phone base view with a lifecycle owner and a nullable context.
 */
package com.jallalor.mds.sdk.scanPhone.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner

interface ISpBaseView : IScanPhoneBaseView {

    val viewLifecycleOwner: LifecycleOwner

    fun getContext(): Context?

}

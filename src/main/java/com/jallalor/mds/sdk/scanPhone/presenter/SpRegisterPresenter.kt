/*
 * Registers a user and requests a phone verification code through SpRegisterModel, reporting
 * outcomes to ISpRegisterView. Registration first reads the push registration ID from the Umeng
 * PushAgent using the inherited mContext, then sends it with the phone, code, identity card and
 * real name.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.scanPhone.model.SpRegisterModel
import com.jallalor.mds.sdk.scanPhone.view.ISpRegisterView
import com.umeng.message.PushAgent
import io.reactivex.functions.Consumer

class SpRegisterPresenter (val view: ISpRegisterView) : BasePresenter(), ISpRegisterPresenter {

    private val model = SpRegisterModel(view.viewLifecycleOwner)

    fun register(phone: String, authcode: String, identityCard: String, realName: String) {
            val instance = PushAgent.getInstance(mContext)
            val umToken = instance.registrationId
            model.register(phone, authcode, identityCard, realName, umToken,
                Consumer { result ->
                    if (result == null || !result.isSuccess || result.data == null) {
                        callbackRspFailure(result, view)
                    } else {
                        // Login data reaches the view only when the response is non-null,
                        // successful and carries data; anything else goes to callbackRspFailure.
                        view.registerAndLoginSuccess(result.data)
                    }
                },
                Consumer {
                    requestError(it , view)
                }
            )
    }

    fun getPhoneCode(phone: String){
        model.getPhoneCode(phone,
            Consumer {
                if (it == null || !it.isSuccess) {// true表示调用成功
                    callbackRspFailure(it , view)
                } else {
                    view.getPhoneCodeSuccess()
                }
            },
            Consumer {
                requestError(it , view)
            }
        )
    }

}

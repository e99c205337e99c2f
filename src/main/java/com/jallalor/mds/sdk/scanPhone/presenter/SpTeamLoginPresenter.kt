/*
 * Logs a team account in through the model, then decrypts the menu ciphertext returned with the
 * login on an IO thread and saves the menu groups, the login info and the tokens locally. Only a
 * successful response with non-null data reaches handleTeamLoginResult; other responses and
 * request errors go to the base presenter's callbackRspFailure and requestError. The decryption
 * password is built from the login's phone and timestamp, and the salt from the stored Umeng
 * token, so that token must already be saved before login. The view gets loginSuccess or
 * loginFailed on the main thread.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

import com.alibaba.fastjson.JSONArray
import com.jallalor.mds.sdk.base.BasePresenter
import com.jallalor.mds.sdk.common.Config
import com.jallalor.mds.sdk.scanPhone.bean.LoginInfo
import com.jallalor.mds.sdk.scanPhone.bean.SpMenuGroup
import com.jallalor.mds.sdk.scanPhone.model.SpTeamLoginModel
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils
import com.jallalor.mds.sdk.scanPhone.view.ISpTeamLoginView
import com.nordavo.standard.cryptography.Decryptor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpTeamLoginPresenter(val view: ISpTeamLoginView) : BasePresenter(), ISpTeamLoginPresenter {
    
    private val model = SpTeamLoginModel(view.viewLifecycleOwner)
    
    override fun teamLogin(account: String, password: String) {
        // The same stored Umeng token sent with the request is read again in handleTeamLoginResult
        // to build the salt.
        model.teamLogin(account, password, MMKVUtils.getUmengToken(), {
            if (it?.isSuccess == true && it.data != null) {
                handleTeamLoginResult(it.data)
            } else {
                callbackRspFailure(it, view)
            }
        }, {
            requestError(it, view)
        })
    }
    
    private fun handleTeamLoginResult(loginInfo: LoginInfo) {
        Observable.create<LoginInfo> {
            // Skips all decryption and saving if the subscriber was disposed before the emitter
            // ran.
            if (!it.isDisposed) {
                val info = loginInfo.menuCiphertext
                val pwd =
                    String.format(Config.AES_PWD, "${loginInfo.phone}", loginInfo.timestamp)
                var umengToken = MMKVUtils.getUmengToken()
                // A token of six characters or fewer goes to onError, so nothing is saved and the
                // view gets loginFailed("umeng Token is null"); for a ten-character token
                // "abcdefghij", the salt uses "efghij".
                if (umengToken.length > 6) {
                    // the last six characters of the token fill the salt
                    umengToken = umengToken.substring(umengToken.length - 6, umengToken.length)
                    // Arguments are the ciphertext, the password from the phone and timestamp, the
                    // salt built from the token suffix, and the fixed Config parameter and number.
                    val content = Decryptor.AES.decrypt(
                        info,
                        pwd,
                        String.format(
                            Config.AES_SALT,
                            umengToken
                        ),
                        Config.AES_PARAMETER,
                        20202
                    )
                    // A null or empty decryption result only skips saving the menu groups; the
                    // login info and tokens below are still saved and success is emitted.
                    if (!content.isNullOrEmpty()) {
                        val menuGroup = JSONArray.parseArray(content, SpMenuGroup::class.java)
                        if (menuGroup != null) {
                            //把权限保存本地
                            
                            for (group in menuGroup) {
                                // Each group is routed by groupId to its own stored slot; ids
                                // other than 0, 1 and 2 are not saved.
                                when (group.groupId) {
                                    0 -> {//抢单界面
                                        MMKVUtils.saveGetOrderMenuGroup(group)
                                    }
                                    
                                    1 -> {//首页
                                        MMKVUtils.saveMainMenuGroup(group)
                                    }
                                    
                                    2 -> {//我的界面
                                        MMKVUtils.saveMeMenuGroup(group)
                                    }
                                }
                            }
                        }
                    }
                    //保存用户登录信息
                    MMKVUtils.saveSpLoginInfo(loginInfo)
                    //保存用户类型
                    MMKVUtils.saveSpUserType(loginInfo.getUserType())
                    //保存团队账号token
                    MMKVUtils.saveTeamToken(loginInfo.token)
                    // The same login token is stored both as the team token and as the scan phone
                    // token.
                    MMKVUtils.saveScanPhoneToken(loginInfo.token)
                    // Emitting here makes the subscriber call view.loginSuccess on the main thread
                    // after all saves have finished.
                    it.onNext(loginInfo)
                } else {
                    it.onError(Throwable("umeng Token is null"))
                }
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.loginSuccess()
            }, {
                view.loginFailed(it.message)
            })
    }
}

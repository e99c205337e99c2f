/*
 * Declares withdrawal-password actions: setting the first password, changing it with the old one,
 * or resetting it with a requested verification code, plus reading the balance.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpWithdrawPwdPresenter {
    /**
     * 设置新提现密码
     */
    fun setFirstWithdrawPwd(password: String?)

    /**
     * 获取用户余额信息
     */
    fun getUserBalanceInfo()

    /**
     * 通过旧密码修改提现密码
     */
    fun updateCashPassword(password: String?, oldPassword: String?)

    /**
     * 获取验证码
     */
    fun getCode()

    /**
     * 校验验证码并重置提现密码
     */
    fun cashPasswordGetBack(password: String?, code: String?)
}

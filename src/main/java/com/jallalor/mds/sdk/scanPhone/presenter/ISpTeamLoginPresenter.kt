/*
 * Declares the team login action, taking an account and a password.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpTeamLoginPresenter {
    fun teamLogin(account: String, password: String)
}

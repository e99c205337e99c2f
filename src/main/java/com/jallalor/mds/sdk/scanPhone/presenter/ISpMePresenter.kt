/*
 * Declares an empty presenter contract with no methods, usable only as a type.
 */
package com.jallalor.mds.sdk.scanPhone.presenter

interface ISpMePresenter

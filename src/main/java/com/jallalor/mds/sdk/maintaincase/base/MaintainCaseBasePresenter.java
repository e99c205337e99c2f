package com.jallalor.mds.sdk.maintaincase.base;

public class MaintainCaseBasePresenter<T> {
}

package com.jallalor.cly.module.main.navi.navisetting;

public class NaviSettingPresenter {
}

package com.jallalor.cly.module.main.setting.securitycenter;

public class SecurityCenterPresenter {
}

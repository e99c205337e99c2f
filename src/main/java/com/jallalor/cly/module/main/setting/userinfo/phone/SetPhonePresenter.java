package com.jallalor.cly.module.main.setting.userinfo.phone;

public class SetPhonePresenter {
}

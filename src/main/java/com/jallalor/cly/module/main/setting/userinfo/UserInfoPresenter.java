package com.jallalor.cly.module.main.setting.userinfo;

public class UserInfoPresenter {
}

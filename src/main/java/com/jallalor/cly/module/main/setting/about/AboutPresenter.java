package com.jallalor.cly.module.main.setting.about;

public class AboutPresenter {
}

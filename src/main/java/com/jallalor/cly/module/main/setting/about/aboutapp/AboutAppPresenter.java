package com.jallalor.cly.module.main.setting.about.aboutapp;

public class AboutAppPresenter {
}

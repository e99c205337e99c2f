package com.jallalor.cly.module.login.privacy;

public class PrivacyPresenter {
}

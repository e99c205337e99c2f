package com.jallalor.cly.module.main.safecheck;

public class SafeCheckPresenter {
}

package com.jallalor.cly.module.main.safecheck.record;

public class CheckRecordPresenter {
}

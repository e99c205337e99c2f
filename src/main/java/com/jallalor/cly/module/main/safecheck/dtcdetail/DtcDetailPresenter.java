package com.jallalor.cly.module.main.safecheck.dtcdetail;

public class DtcDetailPresenter {
}

package com.jallalor.cly.module.main.carcondition.remainoil;

public class RemainOilPresenter {
}

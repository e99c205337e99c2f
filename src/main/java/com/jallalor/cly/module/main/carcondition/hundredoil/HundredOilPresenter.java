package com.jallalor.cly.module.main.carcondition.hundredoil;

public class HundredOilPresenter {
}

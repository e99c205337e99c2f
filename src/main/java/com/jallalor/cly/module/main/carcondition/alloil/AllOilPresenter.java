package com.jallalor.cly.module.main.carcondition.alloil;

public class AllOilPresenter {
}

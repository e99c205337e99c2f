package com.jallalor.cly.module.main.carcondition.statistical;

public class StatisticalPresenter {
}

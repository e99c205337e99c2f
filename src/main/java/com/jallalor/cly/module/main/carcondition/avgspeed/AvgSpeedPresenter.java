package com.jallalor.cly.module.main.carcondition.avgspeed;

public class AvgSpeedPresenter {
}

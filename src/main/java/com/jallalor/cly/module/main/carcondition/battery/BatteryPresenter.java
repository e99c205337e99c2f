package com.jallalor.cly.module.main.carcondition.battery;

public class BatteryPresenter {
}

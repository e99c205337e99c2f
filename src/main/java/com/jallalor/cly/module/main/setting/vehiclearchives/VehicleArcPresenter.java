package com.jallalor.cly.module.main.setting.vehiclearchives;

public class VehicleArcPresenter {
}

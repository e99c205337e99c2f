package com.jallalor.cly.module.main.speedtest.record;

public class SpeedTestRecordPresenter {
}

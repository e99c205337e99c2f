package com.jallalor.cly.module.main.speedtest;

public class SpeedTestPresenter {
}

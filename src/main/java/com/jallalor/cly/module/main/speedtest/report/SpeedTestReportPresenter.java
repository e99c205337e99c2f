package com.jallalor.cly.module.main.speedtest.report;

public class SpeedTestReportPresenter {
}

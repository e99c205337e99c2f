package com.jallalor.cly.module.main.routemanager.monitor;

public class MonitorPresenter {
}

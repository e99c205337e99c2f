package com.jallalor.cly.module.main.routemanager;

public class RouteManagerPresenter {
}

package com.jallalor.cly.view.carmodelview;

public class SlideBar {
}

package com.jallalor.mds.sdk.xml.control;


public class CustomCtrl {

}

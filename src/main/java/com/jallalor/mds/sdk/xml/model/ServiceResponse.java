package com.jallalor.mds.sdk.xml.model;


public class ServiceResponse {

}

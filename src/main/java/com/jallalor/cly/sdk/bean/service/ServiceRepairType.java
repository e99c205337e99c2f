package com.jallalor.cly.sdk.bean.service;

import java.io.Serializable;

public class ServiceRepairType implements Serializable {
}

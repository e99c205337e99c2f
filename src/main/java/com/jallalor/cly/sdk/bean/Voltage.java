package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Voltage implements Serializable {
}

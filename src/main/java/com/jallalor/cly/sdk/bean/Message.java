package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class Message implements Serializable {
}

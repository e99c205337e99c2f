package com.jallalor.cly.bean;

import java.io.Serializable;

public class JBTNaviHistroy implements Serializable {
}

package com.jallalor.cly.sdk.bean;

import java.io.Serializable;

public class SpeedTestRecord extends BaseBean {
    public static class RESULTSBean implements Serializable {
    }
}

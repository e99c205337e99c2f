package com.jallalor.cly.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class CarModels extends BaseBean {
    private List<CarModels.MODELSBean> MODELS;
    public List<CarModels.MODELSBean> getMODELS() { return MODELS; }
    public static class MODELSBean implements Serializable {
    }
}

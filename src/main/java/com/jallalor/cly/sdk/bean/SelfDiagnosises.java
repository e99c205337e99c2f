package com.jallalor.cly.sdk.bean;

import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import java.io.Serializable;
import java.util.List;

public class SelfDiagnosises extends BaseBean {
    private List<SelfDiagnosis> data;
    public List<SelfDiagnosis> getData() { return data; }
    public static class DataBean implements Serializable {
    }
}

package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class GetAllInsuranceCompanyResponse extends BaseBean {
    public static class DataBean implements Serializable {
    }
}

/*
 * Response whose data holds one InsuranceOrder under carInsurance. getData() is null unless
 * filled, so check it before calling getCarInsurance().
 */
package com.jallalor.cly.sdk.bean.service;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.insurance.InsuranceOrder;
import java.io.Serializable;

public class ConfirmOrderResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private InsuranceOrder carInsurance;
        public InsuranceOrder getCarInsurance() { return carInsurance; }
    }
}

/*
 * Response wrapper whose data holds one policyUrl string; both data and policyUrl stay null unless
 * filled from outside this class.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class GetInsurancePolicyResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private String policyUrl;
        public String getPolicyUrl() { return policyUrl; }
    }
}

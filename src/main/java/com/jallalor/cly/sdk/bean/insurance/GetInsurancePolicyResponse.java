package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetInsurancePolicyResponse extends BaseBean {
}

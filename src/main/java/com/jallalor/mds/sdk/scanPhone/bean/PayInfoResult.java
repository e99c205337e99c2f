package com.jallalor.mds.sdk.scanPhone.bean;

import com.jallalor.mds.sdk.vin.bean.BaseRsp;

/**
 * Server answer (result, message) of the phone scan app.
 */
public class PayInfoResult extends BaseRsp {
}

/*
 * Response carrying the setting as one string, exposed only through getSetting().
 */
package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetAutoBiddingSettingResponse extends BaseBean {
    private String setting;
    public String getSetting() { return setting; }
}

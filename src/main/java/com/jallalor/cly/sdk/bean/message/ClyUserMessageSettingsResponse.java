/*
 * Response wrapper exposing one MessageSettingBean under messageSettings rather than under a data
 * field.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ClyUserMessageSettingsResponse extends BaseBean {
    private MessageSettingBean messageSettings;
    public MessageSettingBean getMessageSettings() { return messageSettings; }
}

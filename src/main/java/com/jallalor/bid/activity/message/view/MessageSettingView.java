/*
 * Screen side of the settings presenter. It has three request methods, each paired with a result
 * method whose boolean tells whether the call succeeded and whose string carries the message.
 */
package com.jallalor.bid.activity.message.view;

import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface MessageSettingView extends BaseView {
    void clearMessage();
    void clearMessageResult(boolean b, String m);
    void getMessageSettings();
    void getMessageSettingsResult(boolean b, String m, ClyUserMessageSettingsResponse clyUserMessageSettingsResponse);
    void pullMessageSettings();
    void pullMessageSettingsResult(boolean b, String msg);
}

/*
 * Callbacks of a code screen: each request method pairs with a Result method that takes a success
 * flag and a text, e.g. sendVeryCode with sendVeryCodeResult.
 */
package com.jallalor.bid.activity.mine.setting.view;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface VeryCodeView extends BaseView {
    void sendVeryCode();
    void sendVeryCodeResult(boolean result, String info);
    void veryCodeCheck();
    void veryCodeCheckResult(boolean result, String info);
    void veryNewCodeCheck(String action_code);
    void veryNewCodeCheckResult(boolean result, String info);
}

/*
 * One request method and one result method for cancelling a car wash order; the result carries a
 * flag and a message.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface WashOrderCancelView extends BaseView {
    void washOrderCancel();
    void washOrderCancelResult(boolean result, String msg);
}

/*
 * Screen side of the mark-all-read request: the request method, and its result with a flag, a
 * result and a message.
 */
package com.jallalor.bid.activity.message.view;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface MessageContainerView extends BaseView {
    void clearUnReadMessage();
    void clearUnReadMessageResult(boolean isOK, String result, String message);
}

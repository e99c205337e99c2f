/*
 * Contract between HotNotifyPresenter and its screen. The screen asks for the board, and the
 * presenter answers through the result callback.
 */
package com.jallalor.bid.activity.hot.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface HotNotifyView extends BaseView {
    void getBulletinBoardResult(boolean isOk, String resultMsg, GetBulletinBoardResponse response);
    void requestGetBulletinBoard();
}

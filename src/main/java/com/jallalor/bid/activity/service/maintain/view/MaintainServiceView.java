/*
 * Declares what a maintain-service screen must answer: a request and a result callback for the
 * service shop list, and the same pair for the bulletin board. Each result carries a success flag
 * and a message.
 */
package com.jallalor.bid.activity.service.maintain.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface MaintainServiceView extends BaseView {
    void requestQueryMaintainServiceShops();
    /**
     * Besides the flag and message, the shop result carries a separate pkey string next to the
     * response.
     */
    void getQueryMaintainServiceShopsResult(boolean success, String pkey, String msg, QueryMaintainListResponse queryFilterCarBean);
    void requestGetBulletinBoard();
    void getBulletinBoardResult(boolean success, String msg, GetBulletinBoardResponse getBulletinBoardResponse);
}

/*
 * Request and result pairs of a car wash service screen: the shop list, delivered as a list of
 * business entries, and the bulletin board.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface WashServiceView extends BaseView {
    void getBulletinBoardResult(boolean success, String message, GetBulletinBoardResponse getBulletinBoardResponse);
    void getWashServiceShops();
    void getWashServiceShopsResult(boolean success, String message, List<WashShopListBean.BusinessListBean> washShopListBeanList);
    void requestGetBulletinBoard();
}

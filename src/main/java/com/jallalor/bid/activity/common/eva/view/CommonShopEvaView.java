/*
 * Screen contract for shop evaluations: getShopEvaInfo asks for a page, and the presenter reports
 * back through the two result methods.
 */
package com.jallalor.bid.activity.common.eva.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.core.base.view.BaseView;

public interface CommonShopEvaView extends BaseView {
    void getShopEvaInfo(int page);

    void getShopEvaResultInfo(boolean isSuccess, String message, CommentEvaListResponse responses);

    void getShopEvaResultEmpty();
}

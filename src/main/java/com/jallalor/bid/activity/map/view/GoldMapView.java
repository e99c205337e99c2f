/*
 * Contract between GoldMapPresenter and the map screen. The get…Result methods receive request
 * outcomes, with the response passed only on success. The request… methods start the matching
 * requests.
 */
package com.jallalor.bid.activity.map.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.core.base.view.BaseView;

public interface GoldMapView extends BaseView {
    void getShopsResult(boolean result, String message, GoldShopsModelParent shopsModelParent);

    void getCollectionPileResult(boolean result, String message, BaseBean baseBean, boolean isCollection, SelfDetectPileBean pClick);

    /**
     * Called instead of getDetectPileListResult when the pile list request fails with one specific
     * error code.
     */
    void getDetectPileListEmpty(String msg);

    void getDetectPileListResult(boolean result, String msg, DetectPileListResponse detectPileList);

    void requestCollectionPile(boolean isCollection, String message, SelfDetectPileBean pClick);

    void getGoldStoreFreeCheckResult(boolean result, String message, BaseBean baseBean);

    void requestGetShops();

    void requestGoldStoreFreeCheck(String measuredQRCode, String title);

    void requestDetectPileList();
}

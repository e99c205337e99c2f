/*
 * Callbacks the banner presenter uses to report back to its screen: the sign-in check outcome and
 * the success or failure of the license info request.
 */
package com.jallalor.bid.activity.main.view;

import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.core.base.view.BaseView;

public interface BannerView extends BaseView {

    void addlicenseInfosResultSuccess(AdvertisementStartPageResponse advertisementStartPageResponse,boolean isFirst);

    void addlicenseInfosResultFail(String code, String mgs,boolean isFirst);

    void reSignInCheckResult(boolean isSign, String msg);
}

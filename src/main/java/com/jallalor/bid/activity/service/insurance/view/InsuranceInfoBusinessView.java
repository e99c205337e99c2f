/*
 * Steps of the business licence page, each a request with its result: check the form for an offer
 * base id, upload the licence image and get back its URL, and upload the papers.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.baidu.bean.BusinessLicenseBean;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteBusinessLicenseInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface InsuranceInfoBusinessView extends BaseView {
    void checkForm(String offerBaseId);
    void checkFormResult(boolean success, String msg, InsuranceBidQuoteBusinessLicenseInfo json);
    void upLoadImage(BusinessLicenseBean businessLicenseBean);
    void upLoadImageResult(boolean success, String msg,BusinessLicenseBean businessLicenseBean, String imgUrl);
    void uploadPapers(InsuranceBidQuoteBusinessLicenseInfo businessLicenseInfo);
    void uploadPapersResult(boolean success, String msg);
}

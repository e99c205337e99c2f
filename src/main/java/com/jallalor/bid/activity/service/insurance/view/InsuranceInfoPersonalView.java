/*
 * Same three request-and-result pairs for an ID card: check the form for an offer base id, upload
 * the card image and receive its URL, and upload the papers.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.baidu.bean.IDCardBean;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteIDCardInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface InsuranceInfoPersonalView extends BaseView {
    void checkForm(String offerBaseId);
    void checkFormResult(boolean isSuccess, String error, InsuranceBidQuoteIDCardInfo data);
    void upLoadImage(IDCardBean idCardBean);
    void upLoadImageResult(boolean isSuccess, String msg, IDCardBean idCardBean, String imageUrl);
    void uploadPapers(InsuranceBidQuoteIDCardInfo data);
    void uploadPapersResult(boolean isSuccess, String error);
}

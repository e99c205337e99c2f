/*
 * Declares the view contract, extending BaseView, for renewal insurance data. It covers a form
 * check, adding base info and cancelling a quote, and each step has a result callback that carries
 * a success flag and an error code.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.params.BidRequestParams;
import com.jallalor.core.base.view.BaseView;

/**
 * 功能：保险发起投保——续险数据验证接口
 */

public interface InsuranceBasicRenewalView extends BaseView{

  void checkForm();
  void quoteCancel();

  void checkFormResult(boolean isSuccess, String errCode, BidRequestParams.InsuranceServiceInfo insuranceServiceInfo,
                       BidRequestParams.InsuranceServiceContent content);

  void addBaseNewCarInfos(BidRequestParams.InsuranceBidParams ibp);

  void addBaseNewCarInfosResult(boolean isSuccess, String errCode, String msg);

  void quoteCancleResult(boolean isSuccess, String errCode);
}

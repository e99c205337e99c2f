/*
 * Contract for the user-info screen's gender change: a request call, and a result callback that
 * also receives the gender string.
 */
package com.jallalor.bid.activity.mine.home.view;

import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.core.base.view.BaseView;

public interface UserInfoView  extends BaseView {
  void setSexRequest(String gender);

  void getSexRexult(boolean isOk, String msg, SetGenderResult data, String seGenders);

}

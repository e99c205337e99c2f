/*
 * Contract for the nickname-editing screen: it sends a nickname request and receives the outcome
 * with a message and the response bean.
 */
package com.jallalor.bid.activity.mine.home.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

/**
 * 编辑用户资料
 */
public interface UserInfoEditView extends BaseView {

  void setNickNameRequest(String nickName);

  void getNickNameRexult(boolean isOk, String msg, BaseBean data);

}

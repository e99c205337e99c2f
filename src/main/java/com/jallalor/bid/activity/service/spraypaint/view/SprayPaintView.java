/*
 * Callbacks a spray-paint screen offers its presenter: show car info, collapse or expand the
 * car-model input, open a spray shop, and request or receive a painting scheme.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.spray.MetalBusinessServiceResponse;
import com.jallalor.core.base.view.BaseView;

public interface SprayPaintView extends BaseView {
  /** 显示车信息 */
  void showCarInfo();

  /** 进入喷漆店铺 */
  void gotoSprayShop(String info);

  /** 隐藏车型 */
  void collapsedCarModelView();

  /** 展开车型输入 */
  void expandCarModelView();

  /** 获取喷漆方案 */
  void getBusinessMetakScheme(boolean isInit, String bodyPart, String paintStyle, MetalBusinessServiceResponse response);

  /** 获取方案 */
  void requestBusinessMetalScheme(String bodyPart, String paintStyle);
}

/*
 * Package-private callback contract: one call takes a position and a flag, the other takes
 * nothing.
 */
package com.jallalor.bid.activity.service.common.view;

interface ICallBidDetailData {
  void callBidDeatailData(int position, boolean isCallOrderStatus);

  void lookPrice();
}

/*
 * Delivers fee information and a list of device check entries separately, and reports failures
 * with a message plus an integer place indicator.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.scan.bean.DsAllFeesInfo;
import com.jallalor.mds.sdk.scan.bean.DsDeviceCheckInfo;

import java.util.List;

public interface IDsGetPriceCallback{

    void getVipFeeInfo(DsAllFeesInfo feesInfo);

    void getFeeDescription(List<DsDeviceCheckInfo> deviceCheckList);

    void getPriceFail(String errMsg, int placeIndicator);
}

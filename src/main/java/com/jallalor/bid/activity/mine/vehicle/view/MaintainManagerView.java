/*
 * Callbacks between a maintenance screen and its presenter. Request methods start the mileage,
 * care-record and warning-reminder calls. Each matching Result method reports success, a message
 * and the parsed bean. The reminder request and result both carry isPost.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.core.base.view.BaseView;

public interface MaintainManagerView extends BaseView {

    void requestMaintainCareMiles();

    void requestMainCareProgarmRecord();


    void getMainCareProgarmRecordResult(boolean isSuccess, String message, String code, MainCareRecord result);

    void getMaintainCareMilesResult(boolean isSuccess, String message, MainCareMiles result);


    void requestSetWarnRemind(String vin, String realmeage, String realmileage, boolean isPost);

    void getSetWarnRemindResult(boolean isSuccess, String message, BaseBean result, boolean isPost);
}

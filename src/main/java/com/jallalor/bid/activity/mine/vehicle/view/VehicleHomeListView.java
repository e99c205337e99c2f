/*
 * Callbacks through which the vehicle list screen learns the outcomes of loading the list, adding
 * and deleting vehicles, changing the default vehicle, and binding or unbinding devices. Most
 * operations pair a request callback with separate success and error callbacks.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly4g.bean.RspCly4gBindDevice;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface VehicleHomeListView extends BaseView {
    void getVehicleListTokenTimeOut(String apiErrorCode);
    void getVehicleListRequest();
    void getVehicleListSuccess(List<VehicleListBean> lists);
    void getVehicleListEmpty();
    void getVehicleListErrors(String errorMsg);
    //添加车辆
    void addVehicleInfoSuccess(boolean success, String resultMsg, AddVehicleInfoResponse data, int simulator);
    void addVehicleInfoErrors(String resultMsg, int simulator);
    void addVehicleInfoRequest(int simulator);
    void addVehicleInfoPlateExistsErrors(String resultMsg,int simulator);
    //删除车辆
    void delVehicleInfoSuccess(VehicleListBean bean);
    void delVehicleInfoErrors(String errorMsg);
    void delVehicleRequest(String param, VehicleListBean bean);

    void updateDefaultVehicleResult(boolean success,String msg,VehicleListBean bean);
    void updateDefaultVehicleRequest(VehicleListBean bean);

    /**
     * The item, type and what given with the unbind request come back in both unbind success
     * callbacks, tying a result to its row.
     */
    void unBoundSnRequest(String snNum,String requster,VehicleListBean item,int type,int what);
    void unBoundSnResultSuccess(BaseBean bean,VehicleListBean item,int type,int what);
    void unBoundSnResultErrors(String errorMsg);
    void unBoundCly4gSnResultErrors(String errorMsg);
    /**
     * The 4G unbind path has its own error and success callbacks, and its success carries
     * RspCly4gBindDevice instead of BaseBean.
     */
    void unBoundCly4gSnResultSuccess(RspCly4gBindDevice bean, VehicleListBean item, int type, int what);
    /**
     * The bind results carry only a message string, with no vehicle item.
     */
    void BoundCly4gSnResultSuccess(String resultMsg);
    void BoundCly4gSnResultErrors(String errorMsg);
}

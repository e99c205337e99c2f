package com.jallalor.bid.activity.mine.vehicle.view;

import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * 描述：车辆页面
 */
public interface VehicleInfoEditView extends BaseView {

    /**
     * 车辆名
     *
     * @return 车辆名
     */
    String getVehicleInfoName();

    /**
     * 车辆号
     *
     * @return 车辆号
     */
    String getVehicleInfoNum();

    /**
     * 车牌号
     *
     * @return 车牌
     */
    String getPlateNum();

    /**
     * 公里数
     *
     * @return 公里数
     */
    String getMileage();

    /**
     * 购车年月
     *
     * @return 年月
     */
    String getBuyingTime();

    /**
     * 车辆名
     *
     * @param vehicleInfoNameValue 信息名
     */
    void setVehicleInfoName(String vehicleInfoNameValue);

    /**
     * 车辆号
     *
     * @param vehicleInfoNumValue 信息号
     */
    void setVehicleInfoNum(String vehicleInfoNumValue);

    /**
     * 车牌
     *
     * @param carPlateValue 车牌
     */
    void setPlateNum(String carPlateValue);

    /**
     * 公里数
     *
     * @param mileageValue 公里
     */
    void setMileage(String mileageValue);

    /**
     * 购买时间
     *
     * @param buyingTimeValue 时间
     */
    void setBuyingTime(String buyingTimeValue);

    /**
     * 车架号
     */
    String getVinName();

    /**
     * 车架号
     */
    void setVinName(String vinNameValue);

    /**
     * 添加车辆
     */
    void addVehicleInfoRequest();

    /**
     * 修改车辆
     */
    void updateVehicleInfoRequest();

    /**
     * 添加车辆返回
     *
     * @param isSuccess              车辆添加是否成功
     * @param messageSource          返回文案
     * @param addVehicleInfoResponse 返回内容
     */
    void addVehicleInfoSuccess(boolean isSuccess, String messageSource, AddVehicleInfoResponse addVehicleInfoResponse);

    /**
     * Called when the add or update request fails. The implementation hides loading and shows the
     * message.
     */
    void addVehicleInfoErrors(String error);

    /**
     * Called when the plate already exists. The implementation hides loading and opens a dialog
     * with a tappable contact number instead of a toast.
     */
    void addVehicleInfoPlateExistsErrors(String error);
}

/*
 * Loads the three levels of an address picker. The province list comes from a GET carrying only
 * the method name. Cities are then fetched by province code and areas by city code, both as form
 * posts. Each narrower list is keyed by a code the caller supplies, and each reply is parsed into
 * its own DTO and delivered on the main thread through RxLife.
 */
package com.jallalor.mds.sdk.scanPhone.model;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scanPhone.bean.RspAreaDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspCityDto;
import com.jallalor.mds.sdk.scanPhone.bean.RspProvinceDto;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SpReserveOrderCityPickerModel extends ScanBaseModel {

    public SpReserveOrderCityPickerModel(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * This is the only call in this file that uses GET, and it needs no parameter besides the
     * method name.
     */
    public void getProvinceList(Consumer<RspProvinceDto> success, Consumer<Throwable> error) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method","ds.address.province")
                .asObject(RspProvinceDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success,error);
    }

    /**
     * The provinceCode is posted unchecked, so an empty or unknown code still makes a request.
     * Whatever the server returns is parsed into RspCityDto, and network or parse failures go to
     * error.
     */
    public void getCityList(String provinceCode, Consumer<RspCityDto> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method","ds.address.address.cityByProvince")
                .add("provinceCode",provinceCode)
                .asObject(RspCityDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success,error);
    }

    /**
     * This works the same way as getCityList, one level down, keyed by cityCode and parsed into
     * RspAreaDto.
     */
    public void getAreaList(String cityCode, Consumer<RspAreaDto> success, Consumer<Throwable> error) {
        RxHttp.postForm(Config.PLATFORM_URL)
                .add("method","ds.address.address.areaByCity")
                .add("cityCode",cityCode)
                .asObject(RspAreaDto.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(success,error);
    }

}

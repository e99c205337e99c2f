/*
 * Valuation screen callbacks that fill the licence dates, the region pickers and the vehicle list,
 * plus an error path; it also exposes a context and lifecycle owner.
 */
package com.jallalor.mds.sdk.scanPhone.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.scan.bean.ValuationArea;
import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;
import com.jallalor.mds.sdk.scanPhone.base.ISpBaseView;

import java.util.Calendar;
import java.util.List;

public interface IScanPhoneValuationView extends ISpBaseView {
    @Override
    Context getContext();

    @Override
    LifecycleOwner getViewLifecycleOwner();

    void showValuationLicense(Calendar calendar1, Calendar calendar2, Calendar calendar3);//设置驾照日期
    /**
     * Regions come as objects and as display names, with one nested list level for the areas under
     * each province.
     */
    void showValuationArea(List<ValuationArea> provinceList, List<List<ValuationArea>> areaList,
                           List<String> provinceNameList, List<List<String>> areaNameList);//设置区域
    void showValuationBrand(List<ValuationVehicle> brandlist);//设置车型

    /**
     * Single error path shared by all three loaders.
     */
    void onError(String error);
}

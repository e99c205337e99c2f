/*
 * Drives the phone valuation screen. Brand and province lists are fetched through the shared brand
 * and area presenters, which report back into this object's callback methods. The
 * registration-date range is requested directly with RxHttp. Each result is reshaped for the view
 * and handed to IScanPhoneValuationView, and the failure paths end in the view's onError. Both
 * helper presenters are built in the constructor from the view's context and lifecycle owner, so
 * the view must supply both before this presenter is created.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.scan.bean.RspValuationVehicleYearRange;
import com.jallalor.mds.sdk.scan.bean.ValuationArea;
import com.jallalor.mds.sdk.scan.bean.ValuationLicenseDate;
import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;
import com.jallalor.mds.sdk.scan.bean.ValuationVehicleYearRange;
import com.jallalor.mds.sdk.scan.presenter.IChooseBrandCallback;
import com.jallalor.mds.sdk.scan.presenter.IProvinceOrCityCallback;
import com.jallalor.mds.sdk.scan.presenter.ValuationAreaPresenter;
import com.jallalor.mds.sdk.scan.presenter.ValuationBrandQueryPresenter;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneValuationView;
import com.rxjava.rxlife.RxLife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * @describe：手机扫描估价查询P类
 */
public class ScanPhoneValuationPresenter implements IScanPhoneValuationPresenter, IProvinceOrCityCallback, IChooseBrandCallback {

    private final IScanPhoneValuationView mView;
    private final ValuationBrandQueryPresenter mBrandQueryPresenter;
    private final ValuationAreaPresenter mAreaPresenter;


    public ScanPhoneValuationPresenter(IScanPhoneValuationView iScanPhoneValuationView) {
        mView = iScanPhoneValuationView;
        // Passing this as the callback routes brand results into resultBrandList and failures into
        // getError.
        mBrandQueryPresenter = new ValuationBrandQueryPresenter(mView.getContext(), mView.getViewLifecycleOwner(), this);
        // Area results come back through getProvinceSuccess.
        mAreaPresenter = new ValuationAreaPresenter(mView.getContext(), mView.getViewLifecycleOwner(), this);
    }

    public void loadBrandData() {
        mBrandQueryPresenter.getValuationBrands();
    }

    @Override
    public void loadProvince() {
        mAreaPresenter.getValuationProvince();
    }

    @Override
    public void loadLicenseRangDate(String seriesId, ValuationLicenseDate mOldLicenseDate) {
        // Asks the platform for the year range of the given series. RxLife ties the request to the
        // view's lifecycle and delivers on the main thread, and a transport error is shown as a
        // fixed network message.
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.vehicle.year.range")
                .add("pid", seriesId)
                .asObject(RspValuationVehicleYearRange.class)
                .as(RxLife.asOnMain(mView.getViewLifecycleOwner()))
                .subscribe(range -> {
                    handleResponse(range, mOldLicenseDate);
                }, error -> callbackError("网络错误"));
    }

    /**
     * 处理回调结果
     *
     * @param range          请求回调结果
     * @param mOldLicenseDate 需要回显的车辆上牌
     */
    private void handleResponse(RspValuationVehicleYearRange range, ValuationLicenseDate mOldLicenseDate) {
        // Builds three calendars for the date picker: the preselected date, the earliest date
        // (January of the minimum year) and the latest allowed month. A null or failed response
        // reports the server message or a fixed fallback instead.
        if (range != null && range.isSuccess()) {
            Calendar mChooseCalendar = Calendar.getInstance();
            Calendar mMinCalendar = Calendar.getInstance();
            Calendar mMaxCalendar = Calendar.getInstance();
            ValuationVehicleYearRange data = range.getData();
            String minRegYear = data.getMinRegYear();
            // A missing bound is treated as year 0 so that parseInt is never given an empty
            // string.
            if (TextUtils.isEmpty(minRegYear)) {
                minRegYear = "0";
            }
            String maxRegYear = data.getMaxRegYear();
            if (TextUtils.isEmpty(maxRegYear)) {
                maxRegYear = "0";
            }
            int minRegYearInt = Integer.parseInt(minRegYear);
            int maxRegYearInt = Integer.parseInt(maxRegYear);
            // Calendar months are zero-based, so 11 is December, and the MM value is shifted down
            // by one below.
            int maxMonth = 11;
            int currentYear = Integer.parseInt(getTime(mChooseCalendar.getTime(), "yyyy"));
            int currentMonth = Integer.parseInt(getTime(mChooseCalendar.getTime(), "MM")) - 1;
            int tempOldYear = 0;
            int tempOldMonth = 0;
            // With no previous date to restore, the default is January of the newest allowed year.
            if (mOldLicenseDate != null && !TextUtils.isEmpty(mOldLicenseDate.getYear()) && !TextUtils.isEmpty(mOldLicenseDate.getMonth())) {
                tempOldYear = Integer.parseInt(mOldLicenseDate.getYear());
                tempOldMonth = Integer.parseInt(mOldLicenseDate.getMonth()) - 1;
            } else {
                tempOldYear = maxRegYearInt;
                tempOldMonth = 0;
            }

            // When the newest year is the current year, the picker's end is capped at the current
            // month. For example, maxRegYear 2024 in March 2024 gives maxMonth 2.
            if (maxRegYearInt == currentYear && maxMonth > currentMonth) {
                maxMonth = currentMonth;
            }
            int tempYear, tempMonth;
            // A previous date outside the range snaps to June (month 5) of the nearest bound, so a
            // stored 2012 with a range of 2015–2024 becomes June 2015. A year after the current
            // year snaps to June of the current year; otherwise the stored year and month are
            // kept.
            if (tempOldYear < minRegYearInt) {
                tempYear = minRegYearInt;
                tempMonth = 5;
            } else if (tempOldYear > maxRegYearInt) {
                tempYear = maxRegYearInt;
                tempMonth = 5;
            } else {
                if (tempOldYear > currentYear) {
                    tempYear = currentYear;
                    tempMonth = 5;
                } else {
                    tempYear = tempOldYear;
                    tempMonth = tempOldMonth;
                }
            }
            // The day is fixed at 1 for all three calendars, since the picker works by year and
            // month.
            mChooseCalendar.set(tempYear, tempMonth, 1);
            mMinCalendar.set(minRegYearInt, 0, 1);
            mMaxCalendar.set(maxRegYearInt, maxMonth, 1);
            mView.showValuationLicense(mChooseCalendar, mMinCalendar, mMaxCalendar);
        } else {
            if (range != null) {
                callbackError(range.getMessage());
            } else {
                callbackError("获取年份列表失败，请检查网络");
            }
        }
    }

    /**
     * 请求失败回调
     *
     * @param message 失败原因
     */
    private void callbackError(String message) {
        mView.onError(message);
    }

    /**
     * 按指定格式格式化日期
     */
    private String getTime(Date date, String format) {
        // Uses the default locale; here it only formats the year and month of the current date.
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * 结果回调IChooseBrandCallback
     *
     * @param brandList 品牌数据
     */
    @Override
    public void resultBrandList(List<ValuationVehicle> brandList) {
        // A null or empty brand list is dropped without notifying the view.
        if (brandList != null && brandList.size() > 0) {
            mView.showValuationBrand(brandList);
        }
    }

    @Override
    public void resultSeriesList(List<ValuationVehicle> seriesList) {

    }

    @Override
    public void resultVehicleList(List<ValuationVehicle> vehicleList) {

    }

    @Override
    public void getError(String error) {
        mView.onError(error);
    }

    @Override
    public void getProvinceSuccess(List<ValuationArea> data) {
        // Builds four parallel lists in which index i always refers to the same province: the
        // province, its cities, its name and its city names. Provinces that are null or have no
        // cities are skipped, so the lists can end up empty while the view is still called. Null
        // or empty input shows an error instead.
        if (data != null && data.size() > 0) {
            List<ValuationArea> p = new ArrayList<>();
            List<List<ValuationArea>> pc = new ArrayList<>();
            List<String> pString = new ArrayList<>();
            List<List<String>> pcString = new ArrayList<>();
            for (ValuationArea part : data) {
                if (part == null || part.getCityList() == null || part.getCityList().size() <= 0) {
                    continue;
                }
                p.add(part);
                pString.add(part.getName());
                List<ValuationArea> cityList = part.getCityList();
                List<String> ccString = new ArrayList<>();
                for (ValuationArea city : cityList) {
                    ccString.add(city.getName());
                }
                pc.add(cityList);
                pcString.add(ccString);
            }
            mView.showValuationArea(p, pc, pString, pcString);
        } else {
            mView.onError("未加载到数据");
        }
    }

    @Override
    public void getCitySuccess(List<ValuationArea> data) {

    }
}

/*
 * Fills in default valuation details: brand, series and vehicle from a brand key, VIN and mileage;
 * province and city; and a licence date. The vehicle chain is asynchronous and runs in order: each
 * result callback on the shared ValuationBrandQueryPresenter starts the next query, using the
 * first entry of each list. The vehicle step prefers a name containing the VIN's production year,
 * then year+1, then year-1, and falls back to the first entry. The area chain works the same way
 * through ValuationAreaPresenter, while the date is computed at once. Every result goes to
 * mCallback only when it is non-null.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.scan.bean.ValuationArea;
import com.jallalor.mds.sdk.scan.bean.ValuationLicenseDate;
import com.jallalor.mds.sdk.scan.bean.ValuationVehicle;
import com.jallalor.mds.sdk.utils.VINUtil;

import java.util.List;

public class PreloadValuationInfoPresenter {
  private final IPreloadValuationVehicleCallback mCallback;
  private Context mContext;
  private LifecycleOwner mLifecycleOwner;

  public interface IPreloadValuationVehicleCallback {
    void preloadBrand(ValuationVehicle valuationVehicle);

    void preloadSeries(ValuationVehicle valuationVehicle);

    void preloadVehicle(ValuationVehicle valuationVehicle);

    void preloadProvince(ValuationArea province);

    void preloadCity(ValuationArea city);

    void preloadDate(ValuationLicenseDate licenseDate);
  }

  private ValuationVehicle mValuationBrand;
  private ValuationVehicle mValuationSeries;
  private ValuationVehicle mValuationVehicle;

  private ValuationBrandQueryPresenter mValuationBrandQueryPresenter;
  private ValuationAreaPresenter mAreaPresenter;
  /**
   * Production year taken from the VIN, used to match vehicle names. It is written only when the
   * VIN passes checkVIN, so otherwise it keeps its initial value or the year from an earlier call.
   */
  private int mScope = -11111;

  public PreloadValuationInfoPresenter(Context context, LifecycleOwner lifecycleOwner,
      IPreloadValuationVehicleCallback callback) {
    mCallback = callback;
    mContext = context;
    mLifecycleOwner = lifecycleOwner;
  }

  public void preloadValuationVehicle(String brandKey, String vin, String mileage) {
    if (VINUtil.checkVIN(vin)) {
      mScope = VINUtil.getCarProductionDate(vin);
    }
    // Kept in a field because the callbacks below call back into this same instance for the next
    // step; calling this method again replaces it.
    mValuationBrandQueryPresenter = new ValuationBrandQueryPresenter(mContext, mLifecycleOwner,
        new IChooseBrandCallback() {
          @Override
          public void resultBrandList(List<ValuationVehicle> valuationVehicles) {
            if (valuationVehicles != null && valuationVehicles.size() > 0) {
              // Only the first brand is used; a null first element ends the chain here.
              mValuationBrand = valuationVehicles.get(0);
              if (mValuationBrand != null) {
                if (mCallback != null) {
                  mCallback.preloadBrand(mValuationBrand);
                }
                mValuationBrandQueryPresenter.getValuationSeries(mValuationBrand.getId(), brandKey,
                    vin, mileage);
              }
            }
          }

          @Override
          public void resultSeriesList(List<ValuationVehicle> valuationVehicles) {
            if (valuationVehicles != null && valuationVehicles.size() > 0) {
              mValuationSeries = valuationVehicles.get(0);
              if (mCallback != null) {
                mCallback.preloadSeries(mValuationSeries);
              }
              // Series id alone picks the vehicle list; brandKey, VIN and mileage are not passed
              // again.
              mValuationBrandQueryPresenter.getReportVehicle(mValuationSeries.getId());
            }
          }

          @Override
          public void resultVehicleList(List<ValuationVehicle> valuationVehicles) {
            if (valuationVehicles != null && valuationVehicles.size() > 0) {
              // Cleared first so a match from an earlier list can't leak into this one.
              mValuationVehicle = null;
              // With one entry there is nothing to choose, so matching is skipped. Example: mScope
              // 2015 with names "A 2014" and "B 2016" gives no "2015" match, then "2016" matches
              // B.
              if (valuationVehicles.size() > 1) {
                mValuationVehicle = parseScopeVehicle(valuationVehicles, mScope);
                if (mValuationVehicle == null) {
                  mValuationVehicle = parseScopeVehicle(valuationVehicles, mScope + 1);
                }

                if (mValuationVehicle == null) {
                  mValuationVehicle = parseScopeVehicle(valuationVehicles, mScope - 1);
                }
              }

              if (mValuationVehicle == null) {
                mValuationVehicle = valuationVehicles.get(0);
              }
              if (mCallback != null) {
                mCallback.preloadVehicle(mValuationVehicle);
              }
            }
          }

          @Override
          public void getError(String errorMsg) {

          }
        });
    mValuationBrandQueryPresenter.getValuationBrands(brandKey, vin, mileage);
  }

  /**
   * Returns the first vehicle, in list order, whose non-empty name contains the year as text, or
   * null when none does. It is a plain substring test, so "2015" also matches inside a longer
   * number.
   */
  private ValuationVehicle parseScopeVehicle(List<ValuationVehicle> valuationVehicles, int scope) {
    for (ValuationVehicle valuationVehicle : valuationVehicles) {
      String period = valuationVehicle.getName();
      if (!TextUtils.isEmpty(period)) {
        if (period.contains(String.valueOf(scope))) {
          return valuationVehicle;
        }
      }
    }
    return null;
  }

  /**
   * Mirrors the vehicle chain: the first province is reported, then its cities are requested and
   * the first city is reported.
   */
  public void preloadAreaInfo() {
    mAreaPresenter = new ValuationAreaPresenter(mContext, mLifecycleOwner,
        new IProvinceOrCityCallback() {
          @Override
          public void getProvinceSuccess(List<ValuationArea> valuationAreas) {
            if (valuationAreas != null && valuationAreas.size() > 0) {
              ValuationArea valuationArea = valuationAreas.get(0);
              if (mCallback != null) {
                mCallback.preloadProvince(valuationArea);
              }
              mAreaPresenter.getValuationCitys(valuationArea.getId(), true);
            }
          }

          @Override
          public void getCitySuccess(List<ValuationArea> valuationAreas) {
            if (valuationAreas != null && valuationAreas.size() > 0) {
              ValuationArea valuationArea = valuationAreas.get(0);
              if (mCallback != null) {
                mCallback.preloadCity(valuationArea);
              }
            }
          }

          @Override
          public void getError(String errorMsg) {

          }
        });
    mAreaPresenter.getValuationProvince(true);
  }

  /**
   * Works synchronously. Example: VIN year 2018 with current year 2024 gives year "2018", month
   * "6". When the year equals the current year, the current month is kept.
   */
  public void preloadDateInfo(String vin) {
    int currentYear = LoadValuationDateRangePresenter.getCurrentYear();
    int currentMouth = LoadValuationDateRangePresenter.getCurrentMouth();
    int year = 0;
    if (VINUtil.checkVIN(vin)) {
      year = VINUtil.getCarProductionDate(vin);
    }
    // A year of 0, either because the VIN failed the check or because the decoder returned 0,
    // falls back to the current year.
    if (year == 0) {
      year = currentYear;
    }

    int mouth = currentMouth;
    if (year != currentYear) {
      mouth = 6;
    }
    ValuationLicenseDate licenseDate = new ValuationLicenseDate(String.valueOf(year), String.valueOf(mouth));
    if (mCallback != null) {
      mCallback.preloadDate(licenseDate);
    }
  }
}

/*
 * Runs the three vehicle selection lookups for valuation against the platform endpoint: brands,
 * then the series of a brand, then the report vehicles of a series. Each result list goes to the
 * matching method of one IChooseBrandCallback. Every request is a GET distinguished by its
 * "method" parameter, parsed into RspValuationBrandQuery and bound with RxLife to the lifecycle
 * owner, so callbacks run on the main thread. The caller chains the steps by passing an id taken
 * from one result list into the next query. An unsuccessful response is mapped through
 * ResultCode.parse on its result code, and a thrown error yields the RESPONSE_SERVER_FAILED
 * string.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.scan.bean.RspValuationBrandQuery;
import com.jallalor.mds.sdk.vin.bean.ResultCode;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ValuationBrandQueryPresenter {

    private LifecycleOwner mLifecycleOwner;
    private Context mContext;
    private IChooseBrandCallback mCallback;

    public ValuationBrandQueryPresenter(Context context, LifecycleOwner lifecycleOwner, IChooseBrandCallback callback) {
        mContext = context;
        mLifecycleOwner = lifecycleOwner;
        mCallback = callback;
    }

    /**
     * Queries all brands with no brand name, VIN or plate filter; null is passed for each of the
     * three values.
     */
    public void getValuationBrands() {
        getValuationBrands(null, null, null);
    }

    public void getValuationBrands(String brandCn, String vin, String vehicleNum) {
        // A result of 0 from the network check reports the no_network string and sends nothing.
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            mCallback.getError(mContext.getString(R.string.no_network));
            return;
        }
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.brand.query")
                .add("brandCn", brandCn)
                .add("vin", vin)
                .add("vehicleNum", vehicleNum)
                .asObject(RspValuationBrandQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspValuationBrandQuery -> {
                    if (rspValuationBrandQuery.isSuccess()) {
                        mCallback.resultBrandList(rspValuationBrandQuery.getData());
                    } else {
                        // When the result code maps to no known ResultCode, parse gives null and
                        // the fixed text "无数据" is reported instead.
                        ResultCode parse = ResultCode.parse(rspValuationBrandQuery.getResult());
                        String message = parse != null ? parse.getMessage() : "无数据";
                        mCallback.getError(message);
                    }
                }, throwable -> {
                    mCallback.getError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                });
    }

    public void getValuationSeries(String brandId) {
        getValuationSeries(brandId, null, null, null);
    }

    /**
     * The brand id goes out under the "pid" parameter; seriesCn, vin and vehicleNum narrow the
     * series list and may be null, as the one-argument overload passes them.
     */
    public void getValuationSeries(String brandId, String seriesCn, String vin, String vehicleNum) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.series.query")
                .add("pid", brandId)
                .add("seriesCn", seriesCn)
                .add("vin", vin)
                .add("vehicleNum", vehicleNum)
                .asObject(RspValuationBrandQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspValuationBrandQuery -> {
                    if (rspValuationBrandQuery.isSuccess()) {
                        mCallback.resultSeriesList(rspValuationBrandQuery.getData());
                    } else {
                        ResultCode parse = ResultCode.parse(rspValuationBrandQuery.getResult());
                        String message = parse != null ? parse.getMessage() : "无数据";
                        mCallback.getError(message);
                    }
                }, throwable -> {
                    mCallback.getError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                });
    }

    /**
     * Sends the series id under "pid" and uses the same response type as the brand and series
     * queries; the list goes to resultVehicleList.
     */
    public void getReportVehicle(String seriesId) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.report.vehicle")
                .add("pid", seriesId)
                .asObject(RspValuationBrandQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(rspValuationBrandQuery -> {
                    if (rspValuationBrandQuery.isSuccess()) {
                        mCallback.resultVehicleList(rspValuationBrandQuery.getData());
                    } else {
                        ResultCode parse = ResultCode.parse(rspValuationBrandQuery.getResult());
                        String message = parse != null ? parse.getMessage() : "无数据";
                        mCallback.getError(message);
                    }
                }, throwable -> {
                    mCallback.getError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                });
    }
}

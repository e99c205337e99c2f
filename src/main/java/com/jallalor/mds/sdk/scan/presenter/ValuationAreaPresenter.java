/*
 * Fetches the province list, and the city list of a chosen province, for valuation from the
 * platform endpoint, and forwards each outcome to the single IProvinceOrCityCallback given at
 * construction. Both queries are GET requests keyed by a "method" parameter and parsed into
 * RspValuationProvinceOrCityQuery. They are bound with RxLife to the lifecycle owner, so results
 * arrive on the main thread and the subscription ends with that owner. A successful response
 * passes its data to the province or city success method, an unsuccessful one passes the server
 * message to getError, and a transport failure passes the RESPONSE_SERVER_FAILED string.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.utils.NetWorkUtils;
import com.jallalor.mds.sdk.scan.bean.RspValuationProvinceOrCityQuery;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

public class ValuationAreaPresenter {

    private LifecycleOwner mLifecycleOwner;
    private Context mContext;
    private IProvinceOrCityCallback mCallback;

    public ValuationAreaPresenter(Context context, LifecycleOwner lifecycleOwner, IProvinceOrCityCallback callback) {
        mContext = context;
        mLifecycleOwner = lifecycleOwner;
        mCallback = callback;
    }

    /**
     * Same as calling the flag variant with isQueryBySn set to false.
     */
    public void getValuationProvince() {
        getValuationProvince(false);
    }

    public void getValuationProvince(boolean isQueryBySn) {
        // When the network check returns 0, the callback gets the no_network string and no request
        // is sent.
        if (NetWorkUtils.isNetworkAvailable(mContext) == 0) {
            mCallback.getError(mContext.getString(R.string.no_network));
            return;
        }
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.province.query")
                .add("isQueryBySn", isQueryBySn)
                .asObject(RspValuationProvinceOrCityQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mCallback.getProvinceSuccess(response.getData());
                    } else {
                        mCallback.getError(response.getMessage());
                    }
                }, throwable -> {
                    mCallback.getError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                });
    }

    /**
     * pid is the province id, sent as the "pid" parameter; isQueryBySn defaults to false.
     */
    public void getValuationCitys(String pid) {
        getValuationCitys(pid, false);
    }

    public void getValuationCitys(String pid, boolean isQueryBySn) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.valuation.city.query")
                .add("pid", pid)
                .add("isQueryBySn", isQueryBySn)
                .asObject(RspValuationProvinceOrCityQuery.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        mCallback.getCitySuccess(response.getData());
                    } else {
                        mCallback.getError(response.getMessage());
                    }
                }, throwable -> {
                    mCallback.getError(mContext.getString(R.string.RESPONSE_SERVER_FAILED));
                });
    }
}

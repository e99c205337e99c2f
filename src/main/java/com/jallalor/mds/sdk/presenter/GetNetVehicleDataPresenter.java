/*
 * Syncs the local vehicle table with the server using an md5 of the vehicle data. The caller
 * passes the md5 it last stored, and the server reply is compared against it. When the md5
 * differs, the table is rebuilt from the returned content and the new md5 is saved. The view
 * receives an integer outcome: 0 means new data was stored, 1 means no change, 2 covers result
 * codes "0019" and "0001", and 3 covers every other failure.
 */
package com.jallalor.mds.sdk.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.NetVehicleDataBean;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.menu.DBVehicleManager;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.jallalor.mds.sdk.view.IGetNetVehicleDataView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetNetVehicleDataPresenter extends BasePresenter {
    private IGetNetVehicleDataView mView;
    /**
     * Holds the md5 sent with the latest request. A second request overwrites it before the first
     * reply is compared against it.
     */
    private String mVehicleMd5;
    private String mNewVehicleMd5;
    private SharedFileUtils mSharedFileUtils;
    public GetNetVehicleDataPresenter(IGetNetVehicleDataView mView) {
        this.mView = mView;
        mContext = mView.getActivity();
        mOkHttpRequest = OkHttpRequest.getInstance();
        mSharedFileUtils = mView.getSharedFileUtils();
    }
    public void getNetVehicleData(String md5,String url,String customerno) {
        // Passes an empty vehicle number, so no guid parameter is added.
        getNetVehicleData(md5,url,customerno,"");
    }
    public void getNetVehicleData(String md5,String url,String customerno,String vciNo) {
        mVehicleMd5 = md5;
        Map<Object, Object> params = new HashMap<>();
        params.put("customerno", "" + customerno);
        params.put("serviceno", "" + Config.MDS_SM_VEHICLE_LIST_NOLOGIN);
        params.put("md5", mVehicleMd5);
        // The guid is added only for a non-empty number other than "0".
        if (!TextUtils.isEmpty(vciNo)&&!vciNo.equals("0")){
            params.put("guid",vciNo);
        }
        params.put("client_type",1);
        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<NetVehicleDataBean>(mView.getActivity(), mView.getHttpRequestProgress()) {
            @Override
            public void onTokenError(Response response, int code) {
                // Goes straight to loginAgain without the base handling, and no outcome code is
                // reported to the view.
                mView.loginAgain();
            }

            @Override
            public void onSuccess(Response response, NetVehicleDataBean netVehicleDataBean) {
                String resultcode = netVehicleDataBean.getResultcode();
                if (resultcode.equals("0000")) {//数据获取成功
                    mNewVehicleMd5 = netVehicleDataBean.getMd5();
                    // Equal md5 values mean the stored data is current, so outcome 1 is reported
                    // and the table is left untouched.
                    if (mNewVehicleMd5.equals(mVehicleMd5)){
                        mView.getNetVehicleDataResult(1, null);
                    }else {
                        // The old rows are deleted before the insert. If anything below throws,
                        // the table stays in whatever state the failure left it in.
                        DBVehicleManager.getInstance().deleteVehicleData();
                        try {
                            List<VehicleData> content = netVehicleDataBean.getContent();
                            // A null content list throws here. The catch below turns that into
                            // outcome 3.
                            for (VehicleData vehicleData : content) {
                                Log.i("netVehicleData","getVehicleBrand:"+vehicleData.getVehicleBrand()+", getCn:"+vehicleData.getCn()+", getEn:"+vehicleData.getEn());
                            }
                            DBVehicleManager.getInstance().insertVehicleData(netVehicleDataBean.getContent());
                            // The new md5 is saved only after the insert returns, so a failed
                            // import never records it.
                            mSharedFileUtils.setNetVehicleDataMd5(mNewVehicleMd5);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Resets the stored md5 to "0", so the saved value does not match data
                            // that failed to import.
                            mSharedFileUtils.setNetVehicleDataMd5("0");
                            mView.getNetVehicleDataResult(3, null);
                            return;
                        }
                        mView.getNetVehicleDataResult(0, netVehicleDataBean.getContent());
                    }

                } else if (resultcode.equals("0022")) {//md5没有修改
                    mView.getNetVehicleDataResult(1, null);
                } else if (resultcode.equals("0019")) {
                    mView.getNetVehicleDataResult(2, null);
                } else if (resultcode.equals("0001")) {
                    mView.getNetVehicleDataResult(2, null);
                } else {
                    // Unlisted codes first go to HttpRespondCode with the context and are then
                    // reported as outcome 3.
                    HttpRespondCode.handleRespond(mContext,resultcode);
                    mView.getNetVehicleDataResult(3, null);
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                // Transport failures are also reported as outcome 3, after the base callback's
                // handling.
                mView.getNetVehicleDataResult(3, null);
            }
        });
    }

}

/*
 * Fetches, for each VCI bound to the user, the vehicles it is authorized for, and replaces the
 * local VCI-vehicle authorization table with the answer. getDevicesAuthor reads the bound-VCI JSON
 * list from SharedFileUtils, joins the serial numbers with underscores and sends one GET request.
 * When the result code is "10000", the callback hands the bean to setVciAuthorVehicle, which
 * clears the table and writes one row per serial and vehicle pair. A network failure only shows a
 * toast and leaves the table as it was.
 */
package com.jallalor.mds.sdk.device.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.GetDeviceAuthorBean;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vcivehicleauthordb.DBVciVehicleAuthorManager;
import com.jallalor.mds.sdk.vcivehicleauthordb.model.VciVehicleAuthorData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GetDevicesAuthor extends BasePresenter{

    /**
     * Sent as the "method" request parameter to select the remote operation.
     */
    private static final String METHOD = "ims.vci.power.get";

    private IBaseView mView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * mContext is set here because the failure callback builds its toast message from it.
     */
    public GetDevicesAuthor(IBaseView view) {
        this.mView = view;
        this.mSharedFileUtils = view.getSharedFileUtils();
        this.mContext = view.getActivity();

        mSharedFileUtils.getUserBandVciList();
    }

    public void getDevicesAuthor(String url){
        String vciNumberStr = "";

        String vciList = mSharedFileUtils.getUserBandVciList();
        // An empty preference or an empty JSON array leaves vciNumberStr empty, which ends the
        // call below without a request.
        if(!TextUtils.isEmpty(vciList)&&!vciList.equals("[]")){
            List<VciDevice> vciDevices = GsonUtils.fromJson(vciList, new TypeToken<List<VciDevice>>() {
            }.getType());
            for(int i=0;i<vciDevices.size();i++){
                VciDevice vciDevice=vciDevices.get(i);
                vciNumberStr=vciNumberStr+vciDevice.getVcisn()+"_";
            }
            // Drops the trailing separator, e.g. serials A1 and B2 give "A1_B2_" and then "A1_B2".
            vciNumberStr = vciNumberStr.substring(0, vciNumberStr.length() - 1);
        }

        if (TextUtils.isEmpty(vciNumberStr)){
            return;
        }

        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        params.put("vciNumList", vciNumberStr);

        mOkHttpRequest.get(url, params, new SimpleOkHttpCallback<GetDeviceAuthorBean>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, GetDeviceAuthorBean getDeviceAuthorBean) {
                // Any other result code is ignored, so the stored authorizations stay unchanged.
                if (getDeviceAuthorBean.getResult().equals("10000")) {
                    setVciAuthorVehicle(getDeviceAuthorBean);
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request,e);
                ToastUtils.show(mContext,mContext.getResources().getString(R.string.no_network),Toast.LENGTH_SHORT);
            }
        });

    }

    public void setVciAuthorVehicle(GetDeviceAuthorBean vciAuthorBean) {

        // All old rows are removed first, so the table holds only what this response lists; a
        // response with an empty list leaves it empty.
        DBVciVehicleAuthorManager.getInstance().deleteVciVehicleAuthorData();

        List<VciVehicleAuthorData> authorDatas = new ArrayList<>();
        List<VciVehicleAuthorBean> vciAuthorVehicleList = vciAuthorBean.getList();
        for (VciVehicleAuthorBean vciAuthorVehicle : vciAuthorVehicleList) {
            String vciSn = vciAuthorVehicle.getVcisn();
            List<String> vehicleList = vciAuthorVehicle.getContent();
            // Each vehicle string becomes its own row, so a serial with three vehicles yields
            // three rows that share that serial.
            for (String vehcile : vehicleList) {
                VciVehicleAuthorData authorData = new VciVehicleAuthorData();
                authorData.setVciSn(vciSn);
                authorData.setVehicleAuthorNumber(vehcile);
                authorDatas.add(authorData);
            }
        }
        DBVciVehicleAuthorManager.getInstance().insertVciVehicleAuthorListData(authorDatas);

    }

}

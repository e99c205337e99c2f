/*
 * Downloads the vehicle authorizations of VCI devices and stores them in the local authorization
 * database. getVciAuthorVehicle sends a GET with the customer number, service number, stored guid
 * and a VCI serial. On result code "0000" it calls setVciAuthorVehicle, which flattens the
 * response into one VciVehicleAuthorData row per authorized vehicle, and then tells the view true.
 * Any other code tells the view false.
 */
package com.jallalor.mds.sdk.user.presenter;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.GetVciAuthorBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.user.view.IGetVciVehicleAuthorView;
import com.jallalor.mds.sdk.vcivehicleauthordb.DBVciVehicleAuthorManager;
import com.jallalor.mds.sdk.vcivehicleauthordb.model.VciVehicleAuthorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * vci 授权车型
 */
public class GetVciVehicleAuthorPresenter extends BasePresenter{


    private IGetVciVehicleAuthorView mView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * The view provides the SharedFileUtils used for the guid and the Activity stored in the
     * inherited mContext.
     */
    public GetVciVehicleAuthorPresenter(IGetVciVehicleAuthorView activity) {
        this.mView = activity;
        this.mSharedFileUtils = mView.getSharedFileUtils();
        this.mContext = mView.getActivity();
    }

    public void getVciAuthorVehicle(String url,String customerNo, int serviceno,String vcisn){
        Map<String, Object> param = new HashMap<>(2);
        param.put("customerno", customerNo);
        param.put("serviceno", serviceno);
        // The guid is read from shared storage at call time, so it is whatever guid was saved
        // last.
        param.put("guid", mSharedFileUtils.getGuid());
        param.put("vcisn", vcisn);
        // Only onSuccess is overridden, so request, token and HTTP errors are left to
        // DialogOkhttpCallback's own handling.
        mOkHttpRequest.get(url, param, new DialogOkhttpCallback<GetVciAuthorBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response httpResponse, GetVciAuthorBean getVciAuthorBean) {
                if(getVciAuthorBean.getResultcode().equals("0000")) {
                    // Rows are stored before the view is told true, so a view that reads the
                    // database in its callback sees them.
                    setVciAuthorVehicle(getVciAuthorBean);
                    mView.getVciVehicleAuthorResulte(true);
                } else {
                    mView.getVciVehicleAuthorResulte(false);
                }
            }
        });
    }

    public void setVciAuthorVehicle(GetVciAuthorBean getVciAuthorBean){
        List<VciVehicleAuthorData> mVciVechicleAuthorBeenList = new ArrayList<>();
        VciVehicleAuthorData mVciVehicleData;
        // Each data group carries one vcisn and a list of vehicles, and every vehicle becomes a
        // row tagged with that group's serial. For example, group A with 2 vehicles and group B
        // with 1 vehicle give 3 rows: (A,v1), (A,v2), (B,v3).
        for (int i = 0; i < getVciAuthorBean.getData().size(); i++) {
            for (int j = 0; j < getVciAuthorBean.getData().get(i).getContent().size(); j++) {
                mVciVehicleData = new VciVehicleAuthorData();
                mVciVehicleData.setVehicleAuthorNumber(getVciAuthorBean.getData().get(i).getContent().get(j).getVehiclenum());
                mVciVehicleData.setVciSn(getVciAuthorBean.getData().get(i).getVcisn());
                mVciVechicleAuthorBeenList.add(mVciVehicleData);
            }
        }
        // The list is only inserted; nothing here clears rows already in the table.
        DBVciVehicleAuthorManager.getInstance().insertVciVehicleAuthorListData(mVciVechicleAuthorBeenList);
    }
}

/*
 * Asks the server for the outcome of a paid authorisation order. When the server reports success,
 * the locally stored vehicle authorisations for the returned VCI serial are replaced.
 * getVerifyPayResult sends the request through the inherited HTTP helper, and its callback writes
 * the database via verifyPayResult and then signals the view.
 */
package com.jallalor.mds.sdk.pay;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.httpbean.VerifyPayResultBean;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vcivehicleauthordb.DBVciVehicleAuthorManager;
import com.jallalor.mds.sdk.vcivehicleauthordb.model.VciVehicleAuthorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 描述：支付授权结果查询
 */
public class VerifyPayResultPresenter extends BasePresenter {
    private static final String METHOD = "ims.valueAdded.verifyPayResult";
    private VerifyPayResultView mView;
    private SharedFileUtils mSharedFileUtils;

    public VerifyPayResultPresenter(VerifyPayResultView view) {
        mView = view;
        mSharedFileUtils = mView.getSharedFileUtils();
    }

    /**
     * param1 is the request address, param2 the guid and param3 the order number. The parameter
     * map is logged before it is sent.
     */
    public void getVerifyPayResult(String param1, String param2, String param3) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("method", METHOD);
        params.put("guid", param2);
        params.put("orderNumber", param3);

        String paramJson = params.toString();
        LogUtil.dd("VerifyPayParams", paramJson);
        mOkHttpRequest.get(param1, params, new SimpleOkHttpCallback<VerifyPayResultBean>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, VerifyPayResultBean verifyPayResultBean) {
                super.onSuccess(response, verifyPayResultBean);

                String result = verifyPayResultBean.getResult();
                // Only result code "10000" updates the database. The view is told in both
                // branches, and any other code is passed to HttpRespondCode after the view is
                // notified.
                if ("10000".equals(result)) {
                    verifyPayResult(verifyPayResultBean);
                    mView.verifyPayResult();
                } else {
                    mView.verifyPayResult();
                    HttpRespondCode.handleRespond(mView.getActivity(), result);
                }
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }
        });
    }

    /**
     * Deletes every record for the VCI serial before inserting, so authorisations missing from the
     * new powers list are dropped. For example, serial "S1" with powers ["A","B"] is followed by
     * an insert of two rows for S1; with an empty powers list nothing is inserted after the
     * delete.
     */
    private void verifyPayResult(VerifyPayResultBean verifyPayResultBean) {

        DBVciVehicleAuthorManager.getInstance().deleteVciVehicleAuthorBySn(verifyPayResultBean.getData().getVciNum());
        List<VciVehicleAuthorData> dataList = new ArrayList<>();
        for (int i = 0; i < verifyPayResultBean.getData().getPowers().size(); i++) {
            VciVehicleAuthorData authorData = new VciVehicleAuthorData();
            authorData.setVehicleAuthorNumber(verifyPayResultBean.getData().getPowers().get(i));
            authorData.setVciSn(verifyPayResultBean.getData().getVciNum());
            dataList.add(authorData);
        }
        DBVciVehicleAuthorManager.getInstance().insertVciVehicleAuthorListData(dataList);
    }
}

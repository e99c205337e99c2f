/*
 * Fetches a shelf's device information by shelf id and passes the data to IGetShelfInfoByIdView.
 * It uses the same ShelfAndDeviceBean reply type as the lesson query. The reply's result string
 * chooses between delivering the data, calling loginAgain, and toasting the server message.
 */
package com.jallalor.mds.sdk.vedu.devicemanagement.persenter;

import android.widget.Toast;

import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.vedu.devicemanagement.bean.ShelfAndDeviceBean;
import com.jallalor.mds.sdk.vedu.devicemanagement.view.IGetShelfInfoByIdView;
import com.jallalor.mds.sdk.vedu.http.VeDuHttpUtils;

import okhttp3.Response;

public class GetShelfInfoByIdPresenter {
    /**
     * Set once in the constructor. It supplies the activity for the callback and receives the
     * outcome.
     */
    private IGetShelfInfoByIdView mIGetShelfInfoByIdView;

    public GetShelfInfoByIdPresenter(IGetShelfInfoByIdView iGetShelfInfoByIdView) {
        mIGetShelfInfoByIdView = iGetShelfInfoByIdView;
    }

    /***
     * 根据架子id查询对应的设备信息
     * @param shelfId
     */
    public void getShelfInfoById(int shelfId){
        VeDuHttpUtils.getShelfInfoById(shelfId, new DialogOkhttpCallback<ShelfAndDeviceBean>(mIGetShelfInfoByIdView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, ShelfAndDeviceBean shelfAndDeviceBean) {
                super.onSuccess(response, shelfAndDeviceBean);
                // Returns quietly on a null bean after the base onSuccess has run.
                if (shelfAndDeviceBean == null) {
                    return;
                }
                String result = shelfAndDeviceBean.getResult();
                if (result.equals("10000")){
                    // The data is handed over only for "10000"; its contents are not checked here.
                    mIGetShelfInfoByIdView.getShelfInfoByIdSuccess(shelfAndDeviceBean.getData());
                }else if (result.equals("53006")){
                    mIGetShelfInfoByIdView.loginAgain();
                }else {
                    // Any other code is shown to the user as a short message, and the view is not
                    // called.
                    ToastUtils.show(mContext,shelfAndDeviceBean.getMessage(),Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Error replies are left to the base callback.
                super.onError(response, code, e);
            }
        });
    }
}

/*
 * Sends an OBD check result for the vehicle held in OBDParametersList to the server set in
 * preferences, and separately sends a print-report request for it. Each public method rereads the
 * address and port and stops with a toast if either is empty. It then builds an http URL, fills a
 * parameter map from the stored RowsBean and POSTs it through the inherited mOkHttpRequest. The
 * check upload also adds the serial of the default bound VCI device and reports its outcome to
 * IChiDaOBDCheckView. The print request reports only through toasts. Both expect a RowsBean to be
 * stored before they run.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.obdproject.OBDParametersList;
import com.jallalor.mds.sdk.obdproject.anche.AnCheSingleton;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaOBDCheckBean;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.RowsBean;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.views.IChiDaOBDCheckView;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChiDaOBDCheckPresenter extends BasePresenter {

    private static final String TAG = "EmissionDeviceTest";

    private IChiDaOBDCheckView mIChiDaOBDCheckView;
    private SharedFileUtils mSharedFileUtils;
    private String serverAddr;
    private String serverPort;
    private String bandVciStr;
    private VciDevice defaultDevice = null;
    /**
     * Kept between calls. A serial found on an earlier upload is sent again when a later call
     * finds no bound device, and it stays empty if none was ever found.
     */
    private String vciSn = "";

    /**
     * Context and preferences both come from the view. Every request reads its settings through
     * this SharedFileUtils.
     */
    public ChiDaOBDCheckPresenter(IChiDaOBDCheckView iChiDaOBDCheckView) {
        this.mIChiDaOBDCheckView = iChiDaOBDCheckView;
        this.mContext = iChiDaOBDCheckView.getActivity();
        this.mSharedFileUtils = iChiDaOBDCheckView.getSharedFileUtils();
    }

    public void uploadChiDaOBDCheck(String data, String flag) {
        serverAddr = mSharedFileUtils.getChiDaServerAdderss();
        serverPort = mSharedFileUtils.getChiDaServerPort();
        // On an empty address or port the method only shows a toast. The view gets neither
        // callback in that case.
        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(serverPort)) {
            ToastUtils.show(mContext, "服务器地址或端口号为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }
        String url = "http://" + serverAddr + ":" + serverPort + "/api/cd/obd";
        bandVciStr = mSharedFileUtils.getUserBandVciList();
        // The bound-device list is stored as JSON. An empty string skips the lookup, and vciSn
        // keeps its current value.
        if (!TextUtils.isEmpty(bandVciStr)) {
            Type resultType = new TypeToken<List<VciDevice>>() {
            }.getType();
            List<VciDevice> bandVciBeanList = GsonUtils.fromJson(bandVciStr, resultType);
            // The cast assumes the parsed list is an ArrayList, which holds for Gson's default
            // parsing of a List type.
            defaultDevice = GetDefaultDevcie.getDefualtDevice((ArrayList<VciDevice>) bandVciBeanList);
            if (defaultDevice != null && defaultDevice.getVcisn() != null) {
                vciSn = defaultDevice.getVcisn();
            }
        }
        RowsBean rowsBean = OBDParametersList.getRowsBean();
        // pzhm and rylx fall back to other sources when the record's value is null or empty. pzhm
        // takes the plate number from OBDParametersList's vehicle data, and rylx takes the fuel
        // held in AnCheSingleton.
        String pzhm;
        if (!TextUtils.isEmpty(rowsBean.getPzhm())) {
            pzhm = rowsBean.getPzhm();
        } else {
            pzhm = OBDParametersList.getVehicleData().getPlateNum();
        }
        String rylx;
        if (!TextUtils.isEmpty(rowsBean.getRylx())) {
            rylx = rowsBean.getRylx();
        } else {
            rylx = AnCheSingleton.getInstance().getFuel();
        }
        // The device manufacturer and model keys carry fixed strings. clsbdh goes out under the
        // key vin, and vcinumber is the serial found above or empty.
        Map<String, Object> params = new HashMap<>();
        params.put("jcbh", rowsBean.getJCBH());
        params.put("pzhm", pzhm);
        params.put("pzlx", rowsBean.getPzlx());
        params.put("vin", rowsBean.getClsbdh());
        params.put("data", data);
        params.put("OBDsccj", "示例设备厂商");
        params.put("OBDxh", "OBD_D91TA");
        params.put("flag", flag);
        params.put("rylx", rylx);
        params.put("vcinumber", vciSn);

        // Each callback path that reaches the view calls only one of its two methods. Token
        // errors, HTTP errors and transport failures all report failure.
        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<ChiDaOBDCheckBean>(mContext) {
            @Override
            public void onSuccess(Response response, ChiDaOBDCheckBean result) {
                super.onSuccess(response, result);

                if (result == null) {
                    mIChiDaOBDCheckView.chiDaOBDCheckFailure();
                    return;
                }
                int resultStatus = result.getStatus();
                Log.i(TAG, "onSuccess: result：" + resultStatus);
                // Any Status other than 200 is a rejection: the toast shows the code and
                // ErrorMessage, and then the view is told of failure. For example, Status 500
                // gives a toast containing 500 and no success call.
                if (resultStatus != 200) {
                    if (result == null) {
                        return;
                    }
                    ToastUtils.show(mContext, " 上传错误!错误代码为:" +
                            result.getStatus()
                            + ",错误信息为:" + result.getErrorMessage(), Toast.LENGTH_SHORT);
                    mIChiDaOBDCheckView.chiDaOBDCheckFailure();
                    return;
                }
                // Success hands the whole reply to the view. Data.zt is not checked here, unlike
                // in the print request.
                mIChiDaOBDCheckView.chiDaOBDCheckSuccess(result);
            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                Log.i(TAG, "onTokenError: ：" + code);
                mIChiDaOBDCheckView.chiDaOBDCheckFailure();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                Log.i(TAG, "onError: e：" + e.getMessage());
                mIChiDaOBDCheckView.chiDaOBDCheckFailure();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                Log.i(TAG, "onRequestFailure: ：" + e.getMessage());
                mIChiDaOBDCheckView.chiDaOBDCheckFailure();
            }
        });
    }

    /**
     * Asks the server to print the OBD report for the stored record. Results appear only as
     * toasts; nothing is passed back to the view.
     */
    public void uploadChiDaPrintReportCmd() {
        serverAddr = mSharedFileUtils.getChiDaServerAdderss();
        serverPort = mSharedFileUtils.getChiDaServerPort();
        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(serverPort)) {
            ToastUtils.show(mContext, "服务器地址或端口号为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }

        String url = "http://" + serverAddr + ":" + serverPort + "/api/cd/paifangprtcontrol";
        RowsBean rowsBean = OBDParametersList.getRowsBean();
        String rylx;
        if (!TextUtils.isEmpty(rowsBean.getRylx())) {
            rylx = rowsBean.getRylx();
        } else {
            rylx = AnCheSingleton.getInstance().getFuel();
        }
        // The body carries the record's JCBH and the fixed values hbbz, bblx and pcName. Fuel goes
        // under the key ry, with the same fallback as in the check upload.
        Map<String, Object> params = new HashMap<>();
        params.put("jcbh", rowsBean.getJCBH());
        params.put("hbbz", "1");
        params.put("bblx", "obdjc");
        params.put("ry", rylx);
        params.put("pcName", "OBD");

        mOkHttpRequest.post(url, params, new SimpleOkHttpCallback<ChiDaOBDCheckBean>(mContext) {
            @Override
            public void onSuccess(Response response, ChiDaOBDCheckBean result) {
                super.onSuccess(response, result);

                if (result == null) {
                    ToastUtils.show(mContext, "打印请求上传失败", Toast.LENGTH_SHORT);
                    return;
                }
                int resultStatus = result.getStatus();
                Log.i(TAG, "onSuccess: result：" + resultStatus);
                // A Status other than 200 shows the code and message and stops before zt is read.
                if (resultStatus != 200) {
                    if (result == null) {
                        return;
                    }
                    ToastUtils.show(mContext, "打印请求上传失败!错误代码为:" +
                            result.getStatus()
                            + ",错误信息为:" + result.getErrorMessage(), Toast.LENGTH_SHORT);
                    return;
                }

                // Status 200 alone is not enough: Data must be present with zt equal to "1". A
                // reply with Status 200 and zt "0" goes to the else branch and shows ErrorMessage,
                // which may be empty.
                if (result != null && result.getData() != null && "1".equals(result.getData().getZt())) {
                    ToastUtils.show(mContext, "打印请求上传成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(mContext, "打印请求上传失败：" + result.getErrorMessage(), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                Log.i(TAG, "onTokenError: ：" + code);
                ToastUtils.show(mContext, "打印请求上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                Log.i(TAG, "onError: e：" + e.getMessage());
                ToastUtils.show(mContext, "打印请求上传失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                Log.i(TAG, "onRequestFailure: ：" + e.getMessage());
                ToastUtils.show(mContext, "打印请求上传失败", Toast.LENGTH_SHORT);
            }
        });
    }

}

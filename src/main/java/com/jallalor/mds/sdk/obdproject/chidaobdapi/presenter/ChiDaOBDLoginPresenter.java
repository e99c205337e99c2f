/*
 * Logs a user in against a server whose host and port come from stored settings, posting the name,
 * password and the serial of the default bound VCI device, and passes a status-200 reply to the
 * view. The constructor takes the activity context and the settings helper from the view, so the
 * view must supply both before chiDaOBDLogin is called. Each call refreshes the address, port,
 * device and serial fields, then posts asynchronously, and the result arrives later in the
 * callback.
 */
package com.jallalor.mds.sdk.obdproject.chidaobdapi.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.bean.ChiDaLoginBean;
import com.jallalor.mds.sdk.obdproject.chidaobdapi.views.IChiDaOBDLoginView;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ChiDaOBDLoginPresenter extends BasePresenter implements IChiDaOBDLoginPresenter {
    private IChiDaOBDLoginView mIChiDaOBDLoginView;
    private SharedFileUtils mSharedFileUtils;
    private String serverAddr, serverPort;
    private VciDevice defaultDevice;
    private String bandVciStr;
    /**
     * Starts empty and is only overwritten when a default device with a serial is found, so a
     * later call that finds none still sends the serial from an earlier call.
     */
    private String vciSn = "";

    public ChiDaOBDLoginPresenter(IChiDaOBDLoginView mIChiDaOBDLoginView) {
        this.mIChiDaOBDLoginView = mIChiDaOBDLoginView;
        this.mContext = mIChiDaOBDLoginView.getActivity();
        this.mSharedFileUtils = mIChiDaOBDLoginView.getSharedFileUtils();
    }

    @Override
    public void chiDaOBDLogin(String userName, String userPwd) {
        serverAddr = mSharedFileUtils.getChiDaServerAdderss().trim();
        serverPort = mSharedFileUtils.getChiDaServerPort().trim();
        // The values are checked after trimming, so settings made only of spaces also stop the
        // login here, with a toast and no request.
        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(serverPort)) {
            ToastUtils.show(mContext, "服务器地址或端口号为空，请到设置界面设置。", Toast.LENGTH_SHORT);
            return;
        }
        final String url = "http://" + serverAddr + ":" + serverPort + "/api/cd/login";

        // 获取VCI
        bandVciStr = mSharedFileUtils.getUserBandVciList();
        ArrayList<VciDevice> vciDeviceList;
        if (!TextUtils.isEmpty(bandVciStr)) {
            // The stored text is read as a JSON array of VciDevice; the anonymous TypeToken keeps
            // the generic list type for parsing.
            vciDeviceList = GsonUtils.fromJson(bandVciStr, new TypeToken<List<VciDevice>>() {
            }.getType());
            defaultDevice = GetDefaultDevcie.getDefualtDevice(vciDeviceList);
            // The chosen device may be null or have no serial, and either case leaves vciSn
            // unchanged.
            if (defaultDevice != null && defaultDevice.getVcisn() != null) {
                vciSn = defaultDevice.getVcisn();
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("name", userName);
        map.put("password", userPwd);
        map.put("vcinumber", vciSn);

        mOkHttpRequest.post(url, map, new DialogOkhttpCallback<ChiDaLoginBean>(mContext, "") {
            @Override
            public void onSuccess(Response response, ChiDaLoginBean chiDaLoginBean) {
                super.onSuccess(response, chiDaLoginBean);
                // Only status 200 counts as success; any other status clears the saved login flag
                // and shows the code and the error message.
                if (chiDaLoginBean != null && chiDaLoginBean.getStatus() == 200) {
                    mIChiDaOBDLoginView.chiDaOBDLoginSuccess(chiDaLoginBean);
                } else {
                    // A null body ends the callback quietly, with no flag change and no toast.
                    if (chiDaLoginBean == null) return;
                    mSharedFileUtils.saveChiDaLoginFlag(false);
                    ToastUtils.show(mContext, " 登陆错误!错误代码为:" + chiDaLoginBean.getStatus() + ",错误信息为:" + chiDaLoginBean.getErrorMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                super.onError(response, i, e);
            }

            @Override
            public void onTokenError(Response response, int i) {
                super.onTokenError(response, i);
            }
        });
    }
}

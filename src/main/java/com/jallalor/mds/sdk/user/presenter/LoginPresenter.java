/*
 * Runs the user login flows against the server and turns a successful login into stored session
 * state and a configured Bluetooth VCI connection. Each public login method reads or receives
 * credentials, validates them, posts a parameter map through the inherited mOkHttpRequest and
 * reports the outcome to the ILoginView. Account, IMS, phone-code and selected-user logins all end
 * in loginSuccess, which saves the session, rebuilds the vehicle-authorization table and calls
 * setConnectDefaultDevice. IMS responses are first reshaped into a LoginBean by
 * loginImsTransitionToHJG so they can take that same path. loginMolini stores a reduced session
 * through moliniLoginSuccess, which also ends in setConnectDefaultDevice.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.pojo.BandVci;
import com.jallalor.mds.sdk.bluetooth.utils.BluetoothUtils;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.device.utils.GetDefaultDevcie;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.httpbean.LoginIMSBean;
import com.jallalor.mds.sdk.httpbean.LoginIMSBeans;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.httpbean.MoliniLoginBean;
import com.jallalor.mds.sdk.httpbean.MoliniUser;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.user.view.ILoginView;
import com.jallalor.mds.sdk.vcivehicleauthordb.DBVciVehicleAuthorManager;
import com.jallalor.mds.sdk.vcivehicleauthordb.model.VciVehicleAuthorData;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter implements ILoginPresenter {

    /**
     * Method selector sent only by loginIMS; loginMolini sends its own "user.login" literal.
     */
    private static final String METHOD = "ims.user.login";
    private ILoginView mLoginView;
    private SharedFileUtils mSharedFileUtils;
    /**
     * Created in the constructor; moliniLoginSuccess builds its own local LoginUser with the same
     * name, so that method leaves this field unchanged.
     */
    private LoginUser mLoginUser;

    /**
     * The view must be able to return its SharedFileUtils at construction, since every success
     * path writes through this cached reference.
     */
    public LoginPresenter(Context context, ILoginView view) {
        this.mContext = context;
        this.mLoginView = view;
        this.mSharedFileUtils = mLoginView.getSharedFileUtils();
        this.mLoginUser = new LoginUser();
    }

    /**
     * Username and password come from the view, not from the arguments. If either is empty or
     * shorter than 6 characters, a toast is shown and the method returns without a request, so
     * "abcde" is rejected while "abcdef" passes.
     */
    @Override
    public void login(String url, String customerNo, int serviceNo, String hardwareCode) {
        String name = mLoginView.getUserName();
        String pwd = mLoginView.getPassword();

        if (TextUtils.isEmpty(name) || name.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_username, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_password, Toast.LENGTH_SHORT);
            return;
        }

        Map<String, Object> param = new HashMap<>(2);
        param.put("customerno", customerNo);
        param.put("username", name);
        param.put("password", pwd);
        param.put("serviceno", serviceNo);
        // A null or empty hardware code leaves the "hardwarecode" key out of the request rather
        // than sending an empty value.
        if (!TextUtils.isEmpty(hardwareCode)) {
            param.put("hardwarecode", hardwareCode);
        }

        // The dialog callback is bound to the view's Activity and its progress text.
        mOkHttpRequest.post(url, param, new DialogOkhttpCallback<LoginBean>(mLoginView.getActivity(), mLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response httpResponse, LoginBean loginBean) {
                String result = loginBean.getResultcode();
                // On "0000" the session is stored before the view is notified, so the view can
                // read the saved guid and devices inside its loginSuccess. On "0052" nothing is
                // stored and the response goes to the view's account selection list instead.
                if (result.equals("0000")) {
                    loginSuccess(loginBean);
                    mLoginView.loginSuccess(loginBean.getResultcode(),loginBean);
                } else if (result.equals("0052")) {
                    mLoginView.showSelectUserList(loginBean);
                } else {
                    // Any other code is handed to HttpRespondCode.handleRespond for its standard
                    // reaction, then reported as a failure with the raw code.
                    HttpRespondCode.handleRespond(mContext, result);
                    mLoginView.loginFailure(result);
                }
            }

            // Transport failures are left to the base callback; the view gets no loginFailure call
            // here.
            @Override
            public void onRequestFailure(Request httpRequest, IOException exception) {
                super.onRequestFailure(httpRequest, exception);
            }

            // After the base token handling, the view is asked to log in again.
            @Override
            public void onTokenError(Response httpResponse, int resultCode) {
                super.onTokenError(httpResponse, resultCode);
                mLoginView.loginAgain();
            }
        });
    }

    /**
     * Uses the same length checks as login, but the request uses IMS keys: "clientNum", camel-case
     * "hardwareCode" and the METHOD selector. Success is signalled by "10000" instead of "0000".
     */
    @Override
    public void loginIMS(String url, String clientNum, int serviceNo, String hardwareCode) {
        String name = mLoginView.getUserName();
        String pwd = mLoginView.getPassword();

        if (TextUtils.isEmpty(name) || name.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_username, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_password, Toast.LENGTH_SHORT);
            return;
        }

        Map<String, Object> param = new HashMap<>(2);
        param.put("clientNum", clientNum);
        param.put("username", name);
        param.put("password", pwd);
        param.put("method", METHOD);
        if (!TextUtils.isEmpty(hardwareCode)) {
            param.put("hardwareCode", hardwareCode);
        }

        mOkHttpRequest.post(url, param, new DialogOkhttpCallback<LoginIMSBeans>(mLoginView.getActivity(), mLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response httpResponse, LoginIMSBeans loginBeans) {
                String result = loginBeans.getResult();
                if (result.equals("10000")) {
                    // The IMS payload is converted to a LoginBean first, so loginSuccess and the
                    // view receive the same shape as from the account login.
                    LoginBean loginBean = loginImsTransitionToHJG(loginBeans.getData());
                    loginSuccess(loginBean);
                    mLoginView.loginSuccess(loginBean.getResultcode(),loginBean);
                } else {
                    HttpRespondCode.handleRespond(mContext, result);
                    mLoginView.loginFailure(result);
                }
            }

            @Override
            public void onRequestFailure(Request httpRequest, IOException exception) {
                super.onRequestFailure(httpRequest, exception);
            }

            @Override
            public void onTokenError(Response httpResponse, int resultCode) {
                super.onTokenError(httpResponse, resultCode);
                mLoginView.loginAgain();
            }
        });
    }

    /**
     * Phone and code are only checked for emptiness; there is no length rule, so any non-empty
     * values are posted.
     */
    @Override
    public void phoneCodeLogin(String url, String customerNo, int serviceNo, String hardwareCode) {
        String phone = mLoginView.getTel();
        String identifyCode = mLoginView.getCode();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, R.string.input_phone_num_is_unvalid, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(identifyCode)) {
            ToastUtils.show(mContext, R.string.hint_idendtify_code, Toast.LENGTH_SHORT);
            return;
        }

        Map<String, Object> param = new HashMap<>(2);
        param.put("customerno", customerNo);
        param.put("tel", phone);
        param.put("code", identifyCode);
        param.put("serviceno", serviceNo);
        if (!TextUtils.isEmpty(hardwareCode)) {
            param.put("hardwarecode", hardwareCode);
        }

        mOkHttpRequest.post(url, param, new DialogOkhttpCallback<LoginBean>(mLoginView.getActivity(), mLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response httpResponse, LoginBean loginBean) {
                String result = loginBean.getResultcode();
                // Result handling matches login: "0000" stores the session and notifies the view,
                // "0052" opens the account selection list, and other codes go through
                // handleRespond and loginFailure.
                if (result.equals("0000")) {
                    loginSuccess(loginBean);
                    mLoginView.loginSuccess(loginBean.getResultcode(),loginBean);
                } else if (result.equals("0052")) {
                    mLoginView.showSelectUserList(loginBean);
                } else {
                    HttpRespondCode.handleRespond(mContext, result);
                    mLoginView.loginFailure(result);
                }
            }

            @Override
            public void onRequestFailure(Request httpRequest, IOException exception) {
                super.onRequestFailure(httpRequest, exception);
            }

            @Override
            public void onTokenError(Response httpResponse, int resultCode) {
                super.onTokenError(httpResponse, resultCode);
                mLoginView.loginAgain();
            }
        });
    }

    /**
     * Posts the credentials given as arguments, without validation, after the user picks one of
     * several accounts. Unlike the other flows, the callback is built with mContext. A "0052"
     * answer falls into the failure branch, and a token error is not forwarded to loginAgain.
     */
    @Override
    public void selectUserLogin(String url, String customerNo, int serviceNo, String hardwareCode, String name, String pwd) {
        Map<String, Object> param = new HashMap<>(2);
        param.put("customerno", customerNo);
        param.put("username", name);
        param.put("password", pwd);
        param.put("serviceno", serviceNo);
        if (!TextUtils.isEmpty(hardwareCode)) {
            param.put("hardwarecode", hardwareCode);
        }

        mOkHttpRequest.post(url, param, new DialogOkhttpCallback<LoginBean>(mContext, mLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response httpResponse, LoginBean loginBean) {
                String result = loginBean.getResultcode();
                if (result.equals("0000")) {
                    loginSuccess(loginBean);
                    mLoginView.loginSuccess(loginBean.getResultcode(),loginBean);
                } else {
                    HttpRespondCode.handleRespond(mContext, result);
                    mLoginView.loginFailure(result);
                }
            }

            @Override
            public void onRequestFailure(Request httpRequest, IOException exception) {
                super.onRequestFailure(httpRequest, exception);
            }

            @Override
            public void onTokenError(Response httpResponse, int resultCode) {
                super.onTokenError(httpResponse, resultCode);
            }
        });
    }

    /**
     * Copies the IMS user profile and guid into a new LoginBean. When the VCI list is present,
     * each VCI yields one VciVehicleAuthorBean (its powers as content, plus their count) and one
     * VciDevice. For example, two VCIs with 3 and 0 powers give vcicount 2, authorization beans
     * with counts 3 and 0, and two devices. When the list is null, vcicount, data and vcilist stay
     * as LoginBean leaves them.
     */
    private LoginBean loginImsTransitionToHJG(LoginIMSBean loginBean) {
        LoginBean result = new LoginBean();
        result.setGuid(loginBean.getGuid());
        result.setAddress(loginBean.getUser().getAddress());
        result.setCompany(loginBean.getUser().getCompany());
        result.setEmail(loginBean.getUser().getEmail());
        result.setTelno(loginBean.getUser().getTel());
        result.setUsername(loginBean.getUser().getUsername());
        result.setPassword(loginBean.getUser().getPassword());
        if (loginBean.getVciList() != null) {
            result.setVcicount(loginBean.getVciList().size());
            List<VciVehicleAuthorBean> data= new ArrayList<>();
            List<VciDevice> vcilist = new ArrayList<>();
            for (int i = 0; i < loginBean.getVciList().size(); i++) {
                VciVehicleAuthorBean vehicleAuthor = new VciVehicleAuthorBean();
                vehicleAuthor.setContent(loginBean.getVciList().get(i).getPowers());
                vehicleAuthor.setCount(loginBean.getVciList().get(i).getPowers().size());
                vehicleAuthor.setVcisn(loginBean.getVciList().get(i).getVcisn());
                data.add(vehicleAuthor);
                VciDevice vciDevice = new VciDevice();
                vciDevice.setBluetoothadd(loginBean.getVciList().get(i).getBluetoothAdd());
                vciDevice.setIsdefault(loginBean.getVciList().get(i).getIsDefault());
                vciDevice.setVcisn(loginBean.getVciList().get(i).getVcisn());
                vciDevice.setPairingpwd(loginBean.getVciList().get(i).getPairingPwd());
                vciDevice.setIsauto(loginBean.getVciList().get(i).getIsAuto());
                vcilist.add(vciDevice);
            }
            result.setData(data);
            result.setVcilist(vcilist);
        }
        return result;
    }

    /**
     * Writes the session to shared storage: guid, cipher code, the whole bean as JSON, the
     * credentials, the view's remember-password state and the VCI count.
     */
    private void loginSuccess(LoginBean loginBean) {
        mSharedFileUtils.setGuid(loginBean.getGuid());
        mSharedFileUtils.setCipherCode(loginBean.getCiphercode());
        mSharedFileUtils.saveLoginUser(GsonUtils.toJsonStr(loginBean));
        mSharedFileUtils.setLoginUserName(loginBean.getUsername());
        mSharedFileUtils.setLoginPassword(loginBean.getPassword());
        mSharedFileUtils.setRememberPasswordStatus(mLoginView.getCheckStatus());
        mSharedFileUtils.setVciCount(loginBean.getVcicount());
        // An empty device list or a zero count stores an empty band list and leaves the
        // authorization table unchanged. Otherwise the device list is saved as JSON, and the table
        // is wiped and refilled with one row per (vcisn, vehicle number) pair. For example, VCI A
        // with vehicles x and y plus VCI B with z yield three rows.
        if (loginBean.getVcilist().size() == 0 || loginBean.getVcicount() == 0) {
            mSharedFileUtils.saveUserBandVciList("");
        } else {
            mSharedFileUtils.saveUserBandVciList(GsonUtils.toJsonStr(loginBean.getVcilist()));
            DBVciVehicleAuthorManager.getInstance().deleteVciVehicleAuthorData();
            List<VciVehicleAuthorData> vehicleAuthorList = new ArrayList<>();
            for (VciVehicleAuthorBean vciVehicleAuthorBean : loginBean.getData()) {
                String sn = vciVehicleAuthorBean.getVcisn();
                for (String vehicleNumber : vciVehicleAuthorBean.getContent()) {
                    VciVehicleAuthorData vciVehicleAuthorData = new VciVehicleAuthorData();
                    vciVehicleAuthorData.setVciSn(sn);
                    vciVehicleAuthorData.setVehicleAuthorNumber(vehicleNumber);
                    vehicleAuthorList.add(vciVehicleAuthorData);
                }
            }
            DBVciVehicleAuthorManager.getInstance().insertVciVehicleAuthorListData(vehicleAuthorList);
        }
        // Runs in both branches, so the Bluetooth setup happens even when no VCI is bound.
        setConnectDefaultDevice(loginBean.getVcilist());
    }

    /**
     * Copies each device into a BandVci with its address, default flag, serial and pairing
     * password; the auto flag is not copied.
     */
    private void setConnectDefaultDevice(List<VciDevice> deviceList) {
        List<BandVci> bandVciList = new ArrayList<>();
        for (VciDevice vciDevice : deviceList) {
            BandVci bandVci = new BandVci();
            bandVci.setBluetoothadd(vciDevice.getBluetoothadd());
            bandVci.setIsdefault(vciDevice.getIsdefault());
            bandVci.setVcisn(vciDevice.getVcisn());
            bandVci.setPairingpwd(vciDevice.getPairingpwd());
            bandVciList.add(bandVci);
        }

        // When GetDefaultDevcie finds no default, the band list is discarded. The connection, scan
        // serial, token serial and tokens are then all left untouched.
        VciDevice defaultDevice = GetDefaultDevcie.getDefualtDevice(deviceList);
        if (defaultDevice != null) {
            BluetoothConnect bluetoothConnect = BluetoothConnect.getInstance();
            // Configures the shared BluetoothConnect singleton through its chained setters, after
            // converting the stored address string with BluetoothUtils.strToBluetoothAddr.
            bluetoothConnect.setDefaultAddr(BluetoothUtils.strToBluetoothAddr(defaultDevice.getBluetoothadd()))
                    .setDefaultPIN(defaultDevice.getPairingpwd())
                    .setDefaultSN(defaultDevice.getVcisn())
                    .setBandDevices(bandVciList);
            // Auto-connect is scheduled only when no connection is up, so an existing link is not
            // interrupted by a new login.
            if (!bluetoothConnect.isBluetoothConnecte()) {
                bluetoothConnect.setAutoConnect(true);
                bluetoothConnect.autoConnectDelayed();
            }
            mSharedFileUtils.saveScanDeviceSn(defaultDevice.getVcisn());

            // The default device's serial becomes the global serial for token requests. The tokens
            // cached in the VIN and diagnosis TokenInterceptor classes are then cleared after this
            // serial changes.
            Config.APPLY_TOKEN_DEVICE_SN = defaultDevice.getVcisn();
            TokenInterceptor.setToken(null);
            //VIN 接口 token
            TokenInterceptor.clearToken();
            //诊断接口 token
            com.jallalor.mds.sdk.xml.model.callServiceUtils.interceptor.TokenInterceptor.clearToken();
        }

    }

    /**
     * Username and password follow the same 6-character rule as login. The flag and the VCI id are
     * sent as "flag" and "sn" with the "user.login" method.
     */
    public void loginMolini(String url,int flag,String moliVciId) {
        String name = mLoginView.getUserName();
        String pwd = mLoginView.getPassword();
        if (TextUtils.isEmpty(name) || name.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_username, Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_password, Toast.LENGTH_SHORT);
            return;
        }

        Map<String, Object> param = new HashMap<>(2);
        param.put("method","user.login");
        param.put("username", name);
        param.put("password", pwd);
        param.put("flag",flag);
        param.put("sn",moliVciId);

        mOkHttpRequest.post(url, param, new DialogOkhttpCallback<MoliniLoginBean>(mLoginView.getActivity(), mLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response httpResponse, MoliniLoginBean loginBean) {
                String result = loginBean.getResult();
                // Only "10000" stores a session, but the view's loginSuccess is called for every
                // result code with a null bean. The view must therefore check the code itself and
                // cannot read the bean.
                if (result.equals("10000")) {
                    moliniLoginSuccess(loginBean.getData());
                }
                mLoginView.loginSuccess(result,null);
            }

            @Override
            public void onRequestFailure(Request httpRequest, IOException exception) {
                super.onRequestFailure(httpRequest, exception);
            }

            @Override
            public void onTokenError(Response httpResponse, int resultCode) {
                super.onTokenError(httpResponse, resultCode);
                mLoginView.loginAgain();
            }
        });
    }

    /**
     * Stores the login token and a LoginUser that holds only the username and password. It then
     * treats the account as owning exactly one VCI: the count is fixed at 1, and a single device
     * built from the user's VCI fields is marked default (isdefault 1). That device is saved and
     * passed to setConnectDefaultDevice. No guid, cipher code or authorization rows are written
     * here.
     */
    private void moliniLoginSuccess(MoliniUser user){
        mSharedFileUtils.saveToken(user.getLoginToken());
        LoginUser mLoginUser = new LoginUser();
        mLoginUser.setUsername(user.getUserName());
        mLoginUser.setPassword(user.getPassword());
        mSharedFileUtils.saveLoginUser(GsonUtils.toJsonStr(mLoginUser));
        mSharedFileUtils.setLoginUserName(user.getUserName());
        mSharedFileUtils.setLoginPassword(user.getPassword());
        mSharedFileUtils.setRememberPasswordStatus(mLoginView.getCheckStatus());
        mSharedFileUtils.setVciCount(1);
        List<VciDevice> vcilist = new ArrayList<>();
        VciDevice mVciDevice = new VciDevice();
        mVciDevice.setVcisn(user.getVciNum());
        mVciDevice.setBluetoothadd(user.getVciBluetoothAddress());
        mVciDevice.setPairingpwd(user.getVciPairingPwd());
        mVciDevice.setIsdefault(1);
        vcilist.add(mVciDevice);
        mSharedFileUtils.saveUserBandVciList(GsonUtils.toJsonStr(vcilist));
        setConnectDefaultDevice(vcilist);
    }
}

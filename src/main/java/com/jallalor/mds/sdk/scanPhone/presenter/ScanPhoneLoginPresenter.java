/*
 * Drives phone login: it requests a phone verification code, logs in by phone code or WeiXin code,
 * or binds a phone to WeiXin. Both login calls sign the request with a random string and a
 * millisecond timestamp and pass the reply to handleLoginMenuResult. That method decrypts the menu
 * on an io thread, saves menu groups, login info, user type and token through MMKVUtils, and
 * reports to the view on the main thread. A separate chain fetches a WeiXin access token and then
 * a ticket, recording the ticket's lifetime in ScanConfig. The class also builds SHA-1 hex
 * strings, hands initialisation info to InitScanPresenter and drops the Bluetooth link.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONArray;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.scan.bean.InitializeInfo;
import com.jallalor.mds.sdk.scan.config.InitScanPresenter;
import com.jallalor.mds.sdk.scan.config.InitScanPresenterCallback;
import com.jallalor.mds.sdk.scan.config.ScanConfig;
import com.jallalor.mds.sdk.scanPhone.bean.LoginInfo;
import com.jallalor.mds.sdk.scanPhone.bean.ScanPhoneLoginBean;
import com.jallalor.mds.sdk.scanPhone.bean.SpMenuGroup;
import com.jallalor.mds.sdk.scanPhone.bean.WeiXinTicketBean;
import com.jallalor.mds.sdk.scanPhone.bean.WeiXinTokenBean;
import com.jallalor.mds.sdk.scanPhone.utils.MMKVUtils;
import com.jallalor.mds.sdk.scanPhone.view.IScanPhoneLoginView;
import com.jallalor.mds.sdk.vin.RandomUtils;
import com.jallalor.mds.sdk.vin.bean.BaseRsp;
import com.nordavo.standard.cryptography.Decryptor;
import com.nordavo.standard.cryptography.Encryptor;
import com.rxjava.rxlife.RxLife;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Description：ScanPhone登录页面的presenter层
 */

public class ScanPhoneLoginPresenter extends BasePresenter {
    private IScanPhoneLoginView mView;
    /**
     * RxLife binds each request to this owner's lifecycle.
     */
    private LifecycleOwner mLifecycleOwner;


    public ScanPhoneLoginPresenter(Context mContext, IScanPhoneLoginView mView, LifecycleOwner mLifecycleOwner) {
        this.mContext = mContext;
        this.mView = mView;
        this.mLifecycleOwner = mLifecycleOwner;
    }

    /**
     * Asks for a login code with type 1. On a failed reply the server message is toasted before
     * the view hears false; a network error goes to connectServerErr instead.
     */
    public void getPhoneCode(String phone) {
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.user.login.authcode")
                .add("phone", phone)
                .add("type", 1)
                .asObject(BaseRsp.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(baseRsp -> {
                    if (baseRsp.isSuccess()) {
                        mView.getPhoneCodeResult(true);
                    } else {
                        ToastUtils.show(mContext, baseRsp.getMessage());
                        mView.getPhoneCodeResult(false);
                    }
                }, throwable -> {
                    mView.connectServerErr();
                });
    }

    public void bindPhoneWeiXin(String phone, String weiXinCode) {
        // Signing: a random 6-character string and the current millisecond time form pre, e.g.
        // k3x9qa and 1000 give k3x9qa@1000. That string is MACed after a fixed prefix, and ranstr
        // and timestamp are sent alongside auth.
        String ranstr = RandomUtils.randomString(6);
        long timestamp = System.currentTimeMillis();
        String pre = String.format("%s@%s", ranstr, timestamp);
        String auth = Encryptor.MAC.md5Encrypt("YOUR_MAC_KEY", "JBTMDSAPI^" + pre, false);
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.mdsUser.wx.binding")
                .add("phone", phone)
                .add("wxcode", weiXinCode)
                .add("pushToken", PushAgent.getInstance(mContext).getRegistrationId())
                .add("auth", auth)
                .add("ranstr", ranstr)
                .add("timestamp", timestamp)
                .asObject(ScanPhoneLoginBean.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(scanPhoneLoginBean -> handleLoginMenuResult(scanPhoneLoginBean), throwable -> {
                    mView.connectServerErr();
                });
    }

    /**
     * Uses the same signing as bindPhoneWeiXin. Both the phone code and the WeiXin code are always
     * sent, whatever type is given.
     */
    public void scanPhoneLogin(String phone, String phoneCode,String weiXinCode,int type) {
        String ranstr = RandomUtils.randomString(6);
        long timestamp = System.currentTimeMillis();
        String pre = String.format("%s@%s", ranstr, timestamp);
        String auth = Encryptor.MAC.md5Encrypt("YOUR_MAC_KEY", "JBTMDSAPI^" + pre, false);
        RxHttp.get(Config.PLATFORM_URL)
                .add("method", "ds.maintain.mdsUser.login")
                .add("phone", phone)
                .add("authcode", phoneCode)
                .add("wxcode", weiXinCode)
                .add("type", type)
                .add("pushToken", PushAgent.getInstance(mContext).getRegistrationId())
                .add("auth", auth)
                .add("ranstr", ranstr)
                .add("timestamp", timestamp)
                .asObject(ScanPhoneLoginBean.class)
                .as(RxLife.asOnMain(mLifecycleOwner))
                .subscribe(scanPhoneLoginBean -> handleLoginMenuResult(scanPhoneLoginBean), throwable -> {
                    mView.connectServerErr();
                });
    }

    /**
     * Decryption and storage run on an io thread, and the outcome reaches loginResult on the main
     * thread.
     */
    private void handleLoginMenuResult(ScanPhoneLoginBean scanPhoneLoginBean) {
        Observable.create((ObservableOnSubscribe<ScanPhoneLoginBean>) e -> {
            if (!e.isDisposed()) {
                // A failure without login data goes straight to the result check in onNext; one with
                // data (53019 counts as logged in) still has it stored.
                if (!scanPhoneLoginBean.isSuccess() && scanPhoneLoginBean.getData() == null) {
                    e.onNext(scanPhoneLoginBean);
                    return;
                }
                LoginInfo loginInfo = scanPhoneLoginBean.getData();
                //拿到菜单的密文字段
                String ciphertext = loginInfo.getMenuCiphertext();
                //拿到解析菜单数据的密码
                String password = String.format(Config.AES_PWD, loginInfo.getPhone() + "", loginInfo.getTimestamp());
                String umengToken = MMKVUtils.INSTANCE.getUmengToken();
                //拿到字段用户解析菜单密文的字段
                String salt;
                // The token needs more than six characters: one of length 10 keeps characters 4 to
                // 9. At length 6 or less the chain fails through onError and nothing is saved.
                if (umengToken.length() > 6) {
                    salt = umengToken.substring(umengToken.length() - 6);
                } else {
                    e.onError(new Throwable("umeng Token is null"));
                    return;
                }
                String menuResult = Decryptor.AES.decrypt(ciphertext, password, String.format(Config.AES_SALT, salt), Config.AES_PARAMETER, 20202);
                // An empty decryption result skips the menu update, yet login info, user type and
                // token are still saved below.
                if (!TextUtils.isEmpty(menuResult)) {
                    List<SpMenuGroup> groupList = JSONArray.parseArray(menuResult, SpMenuGroup.class);
                    for (SpMenuGroup group : groupList) {
                        // Group id picks the slot: 0 is the order menu, 1 the main menu and 2 the
                        // me menu; other ids are ignored.
                        switch (group.getGroupId()) {
                            case 0:
                                MMKVUtils.INSTANCE.saveGetOrderMenuGroup(group);
                                break;
                            case 1:
                                MMKVUtils.INSTANCE.saveMainMenuGroup(group);
                                break;
                            case 2:
                                MMKVUtils.INSTANCE.saveMeMenuGroup(group);
                                break;
                            default:
                        }
                    }
                }
                // Saved before onNext, so the view's handler can already read the new login info
                // and token from MMKV.
                MMKVUtils.INSTANCE.saveSpLoginInfo(loginInfo);
                MMKVUtils.INSTANCE.saveSpUserType(loginInfo.getUserType());
                MMKVUtils.INSTANCE.saveScanPhoneToken(loginInfo.getToken());
                e.onNext(scanPhoneLoginBean);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScanPhoneLoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScanPhoneLoginBean scanPhoneLoginBean) {
                        // Success sends true for both flags. Otherwise the first flag depends on
                        // the result code and the second is false.
                        if (scanPhoneLoginBean.isSuccess()) {
                            mView.loginResult(true, scanPhoneLoginBean, true);
                        } else {
                            mView.loginResult(scanPhoneLoginBean.getResult().equals("53019"), scanPhoneLoginBean, false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports the reply bean captured from the method argument, with both
                        // flags false.
                        mView.loginResult(false, scanPhoneLoginBean, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * This is the first of two steps: a token with errcode 0 goes straight into getWeiXinTicket.
     * Any other errcode or a request error reports failure with an empty ticket. Both steps use
     * RxLife.as, which, unlike asOnMain, adds no switch to the main thread.
     */
    public void getWeiXinToken() {
        RxHttp.get("https://api.weixin.qq.com/cgi-bin/token")
                .add("grant_type", "client_credential")
                .add("appid", "YOUR_WEIXIN_APP_ID")
                .add("secret", "YOUR_WEIXIN_APP_SECRET")
                .asObject(WeiXinTokenBean.class)
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(weiXinTokenBean -> {
                    if (weiXinTokenBean.getErrcode() == 0) {
                        getWeiXinTicket(weiXinTokenBean.getAccess_token());
                    } else {
                        mView.getWeiXinTicket(false, "");

                    }
                }, throwable -> {
                    mView.getWeiXinTicket(false, "");
                });
    }

    public void getWeiXinTicket(String mWeiXinToken) {
        RxHttp.get("https://api.weixin.qq.com/cgi-bin/ticket/getticket")
                .add("access_token", mWeiXinToken)
                .add("type", 2)
                .asObject(WeiXinTicketBean.class)
                .as(RxLife.as(mLifecycleOwner))
                .subscribe(weiXinTicketBean -> {
                    // On success the ticket goes to the view first. Then expires_in and the fetch
                    // time in seconds are stored in ScanConfig.
                    if (weiXinTicketBean.getErrcode() == 0) {
                        mView.getWeiXinTicket(true, weiXinTicketBean.getTicket());
                        ScanConfig.mScanPhoneWeiXinTicketTimeOut = weiXinTicketBean.getExpires_in();
                        ScanConfig.mScanPhoneGetWeiXinTicketTime = System.currentTimeMillis() / 1000;
                    } else {
                        mView.getWeiXinTicket(false, "");

                    }
                }, throwable -> {
                    mView.getWeiXinTicket(false, "");
                });
    }

    /**
     * Returns the SHA-1 of the UTF-8 bytes as 40 lowercase hex characters, or null for null input
     * or any exception.
     */
    public String getSha1(String str) {
        if (str == null) {
            return null;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
            mdTemp.update(str.getBytes("UTF-8"));

            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            // Each byte yields two hex digits, high nibble first. The & 0xf drops the sign bits
            // that byte-to-int widening leaves after >>>, e.g. byte 0xA3 (-93) widens to
            // 0xFFFFFFA3, shifts to 0x0FFFFFFA and masks to 10, giving 'a' and then '3'.
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 处理当前登录用户的初始化信息
     */
    public void initScan(InitializeInfo initializeInfo) {
        // Unlike the device presenter's initScan, no request is sent here. The already received
        // info goes to handleInitScanPhoneRsp, and its finish or error goes to the view.
        InitScanPresenter presenter = new InitScanPresenter(mView.getActivity(), mView.getSharedFileUtils(), new InitScanPresenterCallback() {
            @Override
            public void initFinish(InitializeInfo initializeInfo) {
                mView.initSuccess(initializeInfo);
            }

            @Override
            public void initError(String errMsg) {
                mView.initFailure(errMsg);
            }
        });
        presenter.handleInitScanPhoneRsp(initializeInfo);
    }

    public void resetConnect() {
        try {
            // Any exception from disconnecting is printed and swallowed, so callers never see it.
            BluetoothConnect.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

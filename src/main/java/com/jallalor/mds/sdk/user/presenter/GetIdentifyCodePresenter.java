package com.jallalor.mds.sdk.user.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.IdentifyCode;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IGetIdentifyCodeView;
import com.jallalor.mds.sdk.utils.Function;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests a verification code and runs a 60-step countdown on the request button. The button
 * stays disabled until the count ends or the request fails.
 */
public class GetIdentifyCodePresenter extends BasePresenter implements IGetIdentifyCodePresenter {
    private int mTimerCount = 60;

    private IGetIdentifyCodeView mView;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Button mGetIdentifyCodeBtn;

    /**
     * Timer ticks arrive on a background thread and post message 1 here. The button is then
     * updated on the thread whose Looper this Handler uses.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mTimerCount--;
                // The count starts at 60 and the first tick fires immediately, so the button shows
                // 59s first and ends at 1s. At 0 the timer stops, the button is re-enabled and the
                // view is told.
                if (mTimerCount > 0) {
                    mGetIdentifyCodeBtn.setText(mTimerCount + "s");
                } else {
                    mGetIdentifyCodeBtn.setText(R.string.str_indentity_code_reget);
                    mTimer.cancel();
                    mGetIdentifyCodeBtn.setEnabled(true);

                    mView.getIdentifyCodeTimeOut();
                }
            }
        }
    };

    public GetIdentifyCodePresenter(IGetIdentifyCodeView view){
        mView = view;
        mGetIdentifyCodeBtn = mView.getIdentifyCodeBtn();

    }
    @Override
    public void getIdentifyCode(String url,String customerno, int serviceno, String hardwareCode) {
        String param = mView.getIdentifyCodeParam();
        int type = mView.getGetIdentifyCodeParamType();
        Map<String, Object> map = new HashMap<>(2);
        // Type 0 expects a phone number, type 2 an email, and any other type a user name of at
        // least 6 characters. Email is also sent under the telno key.
        if (type == 0) {// 手机号作为参数
            if (!PhoneNumUtils.isMobilePhone(param)) {
                ToastUtils.show(mView.getActivity(), R.string.input_phone_num_is_unvalid, Toast.LENGTH_SHORT);
                return;
            }
            map.put("telno", param);
        }else if (type == 2) {// 邮箱号作为参数
            if (!Function.isEmail(param)) {
                ToastUtils.show(mView.getActivity(), R.string.str_register_input_email_is_unvalid, Toast.LENGTH_SHORT);
                return;
            }
            map.put("telno", param);
        } else {
            if (TextUtils.isEmpty(param) || param.length()< 6) {
                ToastUtils.show(mView.getActivity(), R.string.hint_register_username, Toast.LENGTH_SHORT);
                return;
            }
            map.put("username", param);
        }

        map.put("customerno", customerno);
        map.put("serviceno", serviceno);
        if(!TextUtils.isEmpty(hardwareCode)){
            map.put("hardwarecode", hardwareCode);
        }
        // The countdown starts before the request is sent. Failure paths below call
        // cancelCountAndReset so the button becomes usable again.
        startCount();
        mOkHttpRequest.get(url, map, new SimpleOkHttpCallback<IdentifyCode>(mView.getActivity()) {

            @Override
            public void onSuccess(Response response,IdentifyCode identifyCode) {
                String resultcode = identifyCode.getResultcode();
                if (resultcode.equals("0000")) {
                    mView.getIdentifyCodeResult(identifyCode);
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), resultcode);
                    cancelCountAndReset();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                super.onError(response, errorCode, e);
                cancelCountAndReset();
            }

            @Override
            public void onTokenError(Response response, int errorCode) {
                super.onTokenError(response, errorCode);
                mView.loginAgain();
                cancelCountAndReset();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                cancelCountAndReset();
            }

        });

    }

    @Override
    public void cancelCountAndReset() {
        if (mTimer != null) {
            mTimer.cancel();
            handler.removeMessages(1);
            mGetIdentifyCodeBtn.setEnabled(true);
            mGetIdentifyCodeBtn.setText(R.string.str_get_identify_code);
            mTimerCount = 60;
        }

    }

    @Override
    public int getTimerCount() {
        return mTimerCount;
    }

    /**
     * Resets the count to 60 and schedules a tick every 1000 ms, starting with no delay.
     */
    public void startCount() {
        mTimerCount = 60;

        mTimer = new Timer();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        mGetIdentifyCodeBtn.setEnabled(false);
        mTimer.schedule(mTimerTask, 0, 1000);
    }
}

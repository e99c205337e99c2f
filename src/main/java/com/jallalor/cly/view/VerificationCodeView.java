/*
 * A compound view for entering a phone number and a six-character SMS code, with an agreement
 * toggle. It inflates its layout and sends four clicks through onClick. Get-code checks the phone
 * number, starts a 60-second countdown on the button and then reports to CallBack. Next checks the
 * phone number, the code length and the agreement, in that order, before calling CallBack.onNext.
 * The running countdown is kept in subscription; stopCountdown and reset cancel it.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.rxjava.RxUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class VerificationCodeView extends LinearLayout implements View.OnClickListener {

    private EditText editTextRegisterPhone;
    private EditText editTextRegisterCode;
    private Button buttonRegeistGetcode;
    private ImageView imageViewRegisterXieyi;
    private TextView textViewRegisterXieyi;
    private Button imageViewRegeistNext;
    /**
     * Starts as agreed; each tap on the agreement image flips it.
     */
    private boolean isAgreeProtrol=true;

    /**
     * Countdown in progress, or null when none is running.
     */
    private Subscription subscription;
    /**
     * Optional; every use is null-checked, so events are dropped while it is unset.
     */
    private CallBack callBack;
    /**
     * Seconds passed to countdown on each get-code click.
     */
    private int countdownTime=60;

    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fields can only be looked up after the layout is inflated into this view, and the getters
     * depend on them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_verifcationcode,this);
        editTextRegisterPhone = findViewById(R.id.editText_register_phone);
        editTextRegisterCode = findViewById(R.id.editText_register_code);
        buttonRegeistGetcode = findViewById(R.id.button_regeist_getcode);
        imageViewRegisterXieyi = findViewById(R.id.imageView_register_xieyi);
        textViewRegisterXieyi = findViewById(R.id.textView_register_xieyi);
        imageViewRegeistNext = findViewById(R.id.imageView_regeist_next);

        buttonRegeistGetcode.setOnClickListener(this);
        textViewRegisterXieyi.setOnClickListener(this);
        imageViewRegeistNext.setOnClickListener(this);
        imageViewRegisterXieyi.setOnClickListener(this);
    }

    public String getPhone() {
        return editTextRegisterPhone.getText().toString();
    }

    public String getCode() {
        return editTextRegisterCode.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_regeist_getcode:
                onGetCodeClick();
                break;
            case R.id.imageView_register_xieyi:
                // The image is swapped so it matches the new flag.
                isAgreeProtrol= !isAgreeProtrol;
                imageViewRegisterXieyi.setImageResource(isAgreeProtrol?R.drawable.register_choose:R.drawable.register_notchoose);
                break;
            case R.id.textView_register_xieyi:
                if (callBack!=null){
                    callBack.onProtocol();
                }
                break;
            case R.id.imageView_regeist_next:
                onNextClick();
                break;
        }
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private void onGetCodeClick(){
        String phone=getPhone();
        // The countdown starts before the callback, so the button is already disabled; the host
        // can call reset if the request fails.
        if (TextUtils.isMobilePhone(phone)) {
            countdown(countdownTime);
            if (callBack!=null){
                callBack.onGetCode(phone);
            }
        }else{
            Toast.makeText(getContext(), getResources().getString(com.jallalor.ui.R.string.toast_set_phoneele),Toast.LENGTH_SHORT).show();
        }
    }

    private void onNextClick(){
        String phone=getPhone();
        String code=getCode();
        if(!TextUtils.isMobilePhone(phone)){
            Toast.makeText(getContext(), getResources().getString(com.jallalor.ui.R.string.toast_set_phoneele),Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked here. Because the checks run in order, only the first failure
        // is shown as a toast.
        if(code==null||code.length()!=6){
            Toast.makeText(getContext(), getResources().getString(R.string.toast_regeist_phonecode),Toast.LENGTH_SHORT).show();
        }else if(!isAgreeProtrol){
            Toast.makeText(getContext(), getResources().getString(R.string.toast_regeist_xieyi),Toast.LENGTH_SHORT).show();
        }else{
            if(callBack!=null){
                callBack.onNext(phone,code);
            }
        }
    }

    /**
     * 倒计时
     * @param countTime 倒计时秒数
     */
    private void countdown(final int countTime){
        // Cancels any earlier countdown, so two timers never write to the button at once.
        stopCountdown();
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.<Long>transformer1())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // interval emits 0, 1, 2 and so on, starting right away. Together with
                        // take(countTime + 1), a count of 60 yields 59, 58, down to 0 and then -1,
                        // after which the stream completes.
                        return countTime - aLong.intValue() - 1;
                    }
                })
                .take(countTime + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when the subscription is made, before the first tick, so
                        // the button is disabled immediately.
                        buttonRegeistGetcode.setClickable(false);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after the last value and restores the idle label; clearing the
                        // field marks that no countdown is running.
                        buttonRegeistGetcode.setClickable(true);
                        buttonRegeistGetcode.setText("获取验证码");
                        subscription=null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        buttonRegeistGetcode.setClickable(true);
                        buttonRegeistGetcode.setText("重新获取");
                        subscription=null;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        buttonRegeistGetcode.setText(integer+"s");
                    }
                });
    }

    public void stopCountdown(){
        // Calling it again, or with no countdown, does nothing.
        if(subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
            subscription=null;
        }
    }


    /**
     * Unsubscribing does not trigger onCompleted, so the idle label and clickability are restored
     * here directly.
     */
    public void reset() {
        buttonRegeistGetcode.setClickable(true);
        buttonRegeistGetcode.setText("获取验证码");
        stopCountdown();
    }

    /**
     * Takes a View visibility constant and applies it to the linear_xieyi container.
     */
    public void setProtocolVisiable(int visiable) {
        findViewById(R.id.linear_xieyi).setVisibility(visiable);
    }

    /**
     * onGetCode fires only for a valid phone number, onNext only after all three checks pass, and
     * onProtocol fires when the agreement text is tapped.
     */
    public interface CallBack{
        void onGetCode(String phone);
        void onNext(String phone,String code);
        void onProtocol();
    }

}

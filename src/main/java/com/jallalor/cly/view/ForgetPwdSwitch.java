/*
 * A compound view built from a layout with two buttons that choose between the PHONE and SN
 * password-recovery types. A click goes to setCurrentType, which ignores a repeat of the current
 * type; otherwise it stores the type, swaps the image and calls the listener, if one is set.
 * currentType starts null, so the first selection always counts as a change.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallalor.bid.activity.R;

public class ForgetPwdSwitch extends RelativeLayout implements View.OnClickListener {
    public enum TYPE {
        PHONE, SN
    }

    /**
     * Null until the first call to setCurrentType with a non-null type.
     */
    private TYPE currentType;//当前类型

    private Button mButtonPhone;
    private Button mButtonSn;
    private ImageView mImageView;
    public ForgetPwdSwitch(Context context) {
        super(context);
        init(context);
    }

    public ForgetPwdSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForgetPwdSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_forgetpwdswicth, this);
        mButtonPhone = findViewById(R.id.button_phone_password);
        mButtonSn = findViewById(R.id.button_sn_password);
        mImageView = findViewById(R.id.imageView_password);
        mButtonPhone.setOnClickListener(this);
        mButtonSn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.button_phone_password:
                setCurrentType(TYPE.PHONE);
                break;
            case R.id.button_sn_password:
                setCurrentType(TYPE.SN);
                break;
        }
    }

    public interface OnChangeListener {
        /**
         * 当找回密码类型改变后回调
         * @param type 类型
         */
        void onChange(TYPE type);
    }

    private OnChangeListener mOnChangeListener;

    /**
     * 获取修改类型监听
     */
    public OnChangeListener getOnChangeListener() {
        return mOnChangeListener;
    }

    /**
     * 设置修改类型监听
     *
     * @param onChangeListener 回调监听
     */
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }
    /**
     * 获取当前类型
     *
     * @return {@link TYPE}
     */
    public TYPE getCurrentType() {
        return currentType;
    }

    /**
     * 设置当前类型
     *
     * @param type 类型
     */
    public void setCurrentType(TYPE type) {
        // Selecting the current type again changes no image and calls no listener.
        if (type == currentType) {
            return;
        }
        currentType = type;
        // Any type other than PHONE, including null after a selection, shows the SN image.
        mImageView.setImageResource(type == TYPE.PHONE ? R.drawable.phone_password : R.drawable.sn_password);
        if (null != mOnChangeListener) {
            // The listener runs synchronously, after the new type and image are set.
            mOnChangeListener.onChange(type);
        }
    }
}

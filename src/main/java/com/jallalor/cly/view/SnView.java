/*
 * Serial number entry form: the user types or scans a serial number, types a code and presses
 * next. Next uppercases the serial, validates both fields with checkErro, and either toasts the
 * error or passes the values to the callback. The scan link asks for storage and camera
 * permissions, then starts the capture activity with request code 2. The host activity must
 * forward its result to onActivityResult, which fills the serial field. A help image shows an
 * overlay that hides on any touch.
 */
package com.jallalor.cly.view;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.common.utils.EditTextInfo;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.lang.ref.WeakReference;

public class SnView extends LinearLayout implements View.OnClickListener {

    private EditText mEditTextSn;
    private EditText mEditTextCode;
    private Button mButtonNext;
    private LinearLayout linear_register_sn;

    private Callback mCallback;

    /**
     * 弱引用Fragment
     */
    private WeakReference<Fragment> mFragmentWeakReference;

    public SnView(Context context) {
        super(context);
        init(context);
    }

    public SnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sn, this);
        view.findViewById(R.id.linear_forget_getcode).setOnClickListener(this);
        mEditTextSn = ((EditText) view.findViewById(R.id.editText_forget_sn));
        // EditTextInfo changes only how the serial is displayed; getText still returns the typed
        // characters.
        mEditTextSn.setTransformationMethod(new EditTextInfo());
        mEditTextCode = ((EditText) view.findViewById(R.id.editText_forget_sncode));
        mButtonNext = ((Button) view.findViewById(R.id.button_Next));
        mButtonNext.setOnClickListener(this);

        view.findViewById(R.id.imageView_show_sn_place).setOnClickListener(this);
        linear_register_sn = (LinearLayout) view.findViewById(R.id.linear_register_sn);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_Next:
                // Uppercasing happens before validation, so lowercase input is accepted and passed
                // on uppercased; getSn applies the same rule.
                String sn = mEditTextSn.getText().toString().toUpperCase();
                String code = mEditTextCode.getText().toString();

                String checkErro = checkErro(sn, code);

                if (!TextUtils.isEmpty(checkErro)) {
                    Toast.makeText(getContext(), checkErro, Toast.LENGTH_SHORT).show();
                } else {
                    if (mCallback != null) {
                        mCallback.onNext(sn, code);
                    }
                }
                break;
            case R.id.linear_forget_getcode:
                // All three permissions are requested together; onFailed shows a toast and does
                // not start the scanner.
                String[] permissions = {permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE,
                        permission.CAMERA,};
                JBTPermissionUtils.checkPermission(getContext(), permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, String[] permissions) {
                        gotoQRCode();
                    }

                    @Override
                    public void onFailed(int requestCode, String[] permissions) {
                        ToastUtils.show(getContext(), "没有权限不能使用该功能");
                    }
                });

                break;
            case R.id.imageView_show_sn_place:

                linear_register_sn.setVisibility(View.VISIBLE);

                // A fresh touch listener replaces the old one on every tap. It returns true to
                // consume the touch, so the overlay hides on the first touch anywhere on it.
                linear_register_sn.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        linear_register_sn.setVisibility(View.GONE);

                        return true;
                    }
                });
                break;
        }

    }

    public void setFragment(Fragment fragment) {
        mFragmentWeakReference = new WeakReference<>(fragment);
    }


    //扫描二维码
    public void gotoQRCode() {
        // Starts the scanner from the view's context, which must be an Activity or the cast throws
        // ClassCastException. The result is delivered to that activity with request code 2.
        Intent intent = new Intent();
        intent.setClass(getContext(), CustomCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        ((Activity) getContext()).startActivityForResult(intent, 2);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 2 updates the serial. The scanned text replaces the
        // field as returned and is not uppercased until it is read.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    mEditTextSn.setText(CustomCaptureActivity.getActivityResult(data));
                    break;
                default:
                    break;
            }
        }
    }

    // ============================  Callback ==============================
    public interface Callback {
        void onNext(String sn, String code);
    }

    public Callback getCallback() {
        return mCallback;
    }

    /**
     * 设置下一步的按钮回调函数。
     */
    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }
    // ========================== endCallback ==============================

    private String checkErro(String sn, String code) {
        // Returns null when both fields pass, otherwise the first error: the serial must be
        // exactly 16 characters, then the code exactly 4. For example, a 15-character serial
        // reports the serial message even if the code is also wrong, and a 16-character serial
        // with a 3-digit code reports the code message.
        String erro = null;
        if (TextUtils.isEmpty(sn)
                || sn.length() != 16) {
            erro = getContext().getResources().getString(R.string.toast_forget_snfind);
        } else if (TextUtils.isEmpty(code)
                || code.length() != 4) {
            erro = getContext().getResources().getString(R.string.toast_forget_sncode);
        }
        return erro;
    }

    public void setNextButtonText(String text) {
        mButtonNext.setText(text);
    }

    public void setSn(String sn) {
        mEditTextSn.setText(sn);
    }

    public String getSn(){
        return mEditTextSn.getText().toString().toUpperCase();
    }

}

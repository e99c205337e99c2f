/*
 * The activity shows one of two screens chosen by the intent action and sends the user's choice to
 * ClySDK through one ResultCallback shared by all three bind calls. mSnView is set only on the SN
 * screen. onActivityResult uses that to forward results only when the SN view exists. The activity
 * closes only after an ok server reply; a refused reply or an error shows a toast and leaves the
 * screen open for another try.
 */
package com.jallalor.cly.module.bindacitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.cly.view.SnView;
import com.jallalor.cly.view.carmodelview.CarModelView;

/**
 * Binds the device SN (action ACTION_SN_REBIND, extra "sn" the SN bound now) or the car model
 * (action ACTION_CAR_MODEL_BIND) of the logged-in user, and ends with RESULT_OK once the server
 * accepted it; ClySDK then holds the new value.
 */
public class BindActivity extends AppCompatActivity {
    public static final String ACTION_SN_REBIND = "com.jallalor.action.snrebind";
    public static final String ACTION_CAR_MODEL_BIND = "com.jallalor.action.carmodelbind";

    private SnView mSnView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any action other than ACTION_CAR_MODEL_BIND, a missing action included, opens the SN
        // screen.
        if (ACTION_CAR_MODEL_BIND.equals(getIntent().getAction())) {
            setTitle("选择车型");
            CarModelView carModelView = new CarModelView(this);
            carModelView.setOnChooseListener(new CarModelView.OnChooseListener() {
                @Override
                public boolean onBrandChoose(String brand) {
                    return false;
                }

                @Override
                public boolean onSeriesChoose(String brand, String series) {
                    return false;
                }

                @Override
                public void onModelChoose(String brand, String series, String model, String modelId, String vehicleNumber) {
                    // Only the final model choice reaches the server; CarModelBind is the response
                    // type handed to the shared callback.
                    ClySDK.getInstance().carModelBind(brand, series, model, modelId, vehicleNumber, new ResultCallback<>(CarModelBind.class));
                }
            });
            setContentView(carModelView);
        } else {
            setTitle("绑定设备");
            mSnView = new SnView(this);
            // Without an "sn" extra, setSn receives null.
            mSnView.setSn(getIntent().getStringExtra("sn"));
            mSnView.setCallback(new SnView.Callback() {
                @Override
                public void onNext(String sn, String code) {
                    // A user without a device binds one; a user with a device changes it.
                    if (TextUtils.isEmpty(ClySDK.getInstance().getSn())) {
                        // For example, a null or empty getSn() means no device yet, so snBind is
                        // used; any other value leads to snReBind.
                        ClySDK.getInstance().snBind(sn, code, new ResultCallback<>(SnBind.class));
                    } else {
                        ClySDK.getInstance().snReBind(sn, code, new ResultCallback<>(SnReBind.class));
                    }
                }
            });
            setContentView(mSnView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SN view's QR scan result.
        if (mSnView != null) {
            // On the car model screen mSnView stays null, so results there go only to super.
            mSnView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The class is not static so it can call setResult, finish and show toasts on this activity;
     * the Class passed in goes to the Callback base.
     */
    private class ResultCallback<T extends BaseBean> extends Callback<T> {
        ResultCallback(Class<T> type) {
            super(type);
        }

        @Override
        public void onNext(T result) {
            super.onNext(result);
            // On success the activity finishes with RESULT_OK and no data intent, so the caller
            // reads the new value from ClySDK.
            if (result.isOk()) {
                setResult(RESULT_OK);
                finish();
            } else {
                // A null or empty server message falls back to the fixed failure text.
                Toast.makeText(BindActivity.this, TextUtils.isEmpty(result.getMessage()) ? "绑定失败" : result.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onErro(Throwable e) {
            super.onErro(e);
            // Every error shows the same fixed text, and the activity stays open.
            Toast.makeText(BindActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Base for the wash screens: it gives subclasses a hook to read launch arguments before the parent
 * setup runs, then colours the status bar by activity type and platform version.
 */
package com.jallalor.bid.activity.service.wash;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.view.StatusBarCompat;

public abstract class BaseWashActivity extends BaseActivity {
    public static final int COMMON_REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so any fields a subclass fills from its intent are already
        // set when the parent and later subclass setup read them.
        onGetBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The activity is matched by simple class name. A match gets a translucent status bar on
        // KitKat or later; all others get white on Lollipop or later and gray below.
        if ("TechnicianHomeActivity".equals(activity.getClass().getSimpleName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                StatusBarCompat.setStatusBarColor(BaseWashActivity.this, ContextCompat.getColor(this, R.color.color_text_little_gray));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StatusBarCompat.setStatusBarColor(BaseWashActivity.this, ContextCompat.getColor(this, R.color.white));
            } else {
                StatusBarCompat.setStatusBarColor(BaseWashActivity.this, ContextCompat.getColor(this, R.color.color_text_little_gray));
            }
        }
    }

    /**
     * No-op by default. Views are not yet bound when it runs, so overrides should only read data.
     */
    public void onGetBundle(Bundle savedInstanceState) {

    }
}

/*
 * Shows one of three information pages inside a single container, chosen by the integer extra
 * "about" from the launching intent: 0 shows AboutAppFragment, 1 shows VersionFragment and 2 shows
 * PrivacyFragment. The status bar is tinted white when the activity is created. The page choice
 * runs from initView, right after the content view is set. The remaining lifecycle and hook
 * overrides add no behaviour.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.AboutAppFragment;
import com.jallalor.bid.fragment.VersionFragment;
import com.jallalor.bid.view.StatusBarCompat;
import com.jallalor.cly.module.login.privacy.PrivacyFragment;

/**
 * 关于界面
 */
public class AboutInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is read from the white colour resource through ContextCompat.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this,R.color.white));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_info);
        // The page is chosen only after setContentView, because the fragment transactions need the
        // container R.id.linearLayout_setinfo to exist in the content view.
        getIntentToinit();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getIntentToinit(){
        Intent intent = getIntent();
        // The intent must carry extras with an "about" value stored as an Integer. Missing extras
        // or a missing key throws here during unboxing, and a value of another type throws
        // ClassCastException.
        int bundleBack = (int)intent.getExtras().get("about");
        // For example, about = 1 takes the second case and places a VersionFragment in the
        // container.
        switch(bundleBack){
            case 0:
            {
                // Any exception while building or committing the transaction is caught and
                // ignored, so the container keeps whatever it held before.
                try {
                    FragmentManager fmMainManager = getSupportFragmentManager();
                    Fragment めさっく = new AboutAppFragment();
                    FragmentTransaction oFragmentTransaction = fmMainManager.beginTransaction();
                    // replace removes any fragment already in the container before adding the new
                    // one, so a single page is shown at a time.
                    oFragmentTransaction.replace(R.id.linearLayout_setinfo, めさっく);
                    oFragmentTransaction.commit();
                }catch (Exception e){

                }
            }
                ;break;
            case 1:
            {
                try {
                    FragmentManager fmMainManager = getSupportFragmentManager();
                    Fragment めさっく = new VersionFragment();
                    FragmentTransaction oFragmentTransaction = fmMainManager.beginTransaction();
                    oFragmentTransaction.replace(R.id.linearLayout_setinfo, めさっく);
                    oFragmentTransaction.commit();
                }catch (Exception e){

                }

            }
                ;break;
            case 2:{
                try {
                    FragmentManager fmMainManager = getSupportFragmentManager();
                    Fragment めさっく = new PrivacyFragment();
                    FragmentTransaction oFragmentTransaction = fmMainManager.beginTransaction();
                    oFragmentTransaction.replace(R.id.linearLayout_setinfo, めさっく);
                    oFragmentTransaction.commit();
                }catch (Exception e){

                }
            }
                ;break;
            // Values other than 0, 1 or 2 add no fragment, and the container stays empty.
            default:
        }
    }
}

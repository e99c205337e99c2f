/*
 * Shows a settings detail page chosen by the "info" int extra. On each onStart, the value 4 puts a
 * new AboutFragment into linearLayout_setinfo, and any other value leaves the container empty. A
 * RESULT_OK reply to request 10001 calls updateApp on the current AboutFragment.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallalor.bid.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.AboutFragment;
import com.jallalor.bid.view.StatusBarCompat;

/**
 * 系统设置详细信息显示界面
 *
 */
public class SetInfoShowActivity extends BaseActivity {
    private AboutFragment aboutFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_info_show);
        StatusBarCompat.setStatusBarColor(this,ContextCompat.getColor(this,R.color.white));
    }

    @Override
    protected void onStart() {
        // Runs on every start, so coming back from another screen replaces the fragment with a new
        // instance.
        super.onStart();
        changeFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取传入数据
     */
    public int getInfo(){
        // Requires extras; getInt gives 0 when "info" is absent.
        return getIntent().getExtras().getInt("info");
    }

    /**
     * 根据传进来的case判断转向哪个fragment
     */
    public void changeFragment(){
        int iCase=getInfo();
        switch (iCase){
            case 4:
                try {
                    FragmentManager fragmentManager = this.getSupportFragmentManager();
                    aboutFragment = new AboutFragment();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.linearLayout_setinfo, aboutFragment);
                    // Any exception from the transaction is caught and ignored, which leaves the
                    // container empty.
                    fragmentTransaction.commit();
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK&& requestCode == 10001){
            // Stays null until case 4 has run.
            if(aboutFragment!=null){
                aboutFragment.updateApp();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

}

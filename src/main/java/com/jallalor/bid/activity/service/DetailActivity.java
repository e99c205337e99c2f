/*
 * Hosts a MainProjectDetailFragment in the frame_detail container; initView sets the layout and
 * puts the fragment in place, while initData and setListener do nothing.
 */
package com.jallalor.bid.activity.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.service.repair.MainProjectDetailFragment;

public class DetailActivity extends BaseWashActivity {
    private FragmentManager manager;
    private Fragment mContent;

    @Override
    public void initView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_detail);
        // The fragment manager is fetched only once and reused on later initView calls.
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
        // A new fragment is built on every call, and replace removes whatever the container held,
        // so a repeated call swaps fragments instead of stacking them.
        mContent = new MainProjectDetailFragment();
        manager.beginTransaction().replace(R.id.frame_detail, mContent).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
}

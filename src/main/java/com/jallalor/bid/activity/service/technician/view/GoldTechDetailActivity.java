/*
 * Hosts whatever fragment the caller supplies, full screen in layoutTechContent. launch places the
 * fragment in a sticky FragmentParams event on EvenBusManager, puts the technician id in the
 * intent, and navigates through AppActivityManager. onCreate then reads the sticky event in initUI
 * and, in initData, gives the fragment a bundle with techId before adding it. No presenter is
 * created.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

public class GoldTechDetailActivity extends BaseMVPActivity {
    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // Reads the technician id that launch put in the intent; it is null if the extra is
        // absent.
        techId = getIntent().getStringExtra("techId");
    }

    private String techId;
    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_tech_detail);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // The fragment arrives through the sticky event rather than the intent, so launch must
        // post it before this runs.
        FragmentParams fragmentParams = EvenBusManager.getInstance().getSticky(FragmentParams.class);
        if(fragmentParams != null){
            fragment = (BaseFragment) fragmentParams.getFragment();
        }
        // finish does not stop onCreate, so initData still runs after this; that is why initData
        // checks the fragment again.
        if(fragment == null){
            showToast("页面加载错误");
            finish();
        }
    }

    @Override
    protected void initData() {
        if(fragment != null){
            // Only techId is put in the bundle, so a hosted fragment reading any other key gets
            // null.
            Bundle bundle = new Bundle();
            bundle.putString("techId", techId);
            fragment.onGetBundle(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layoutTechContent, fragment);
            transaction.commit();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this activity has no presenter.
        return null;
    }

    public static void launch(Activity activity,  BaseFragment fragment, String techId) {
        Intent intent = new Intent(activity, GoldTechDetailActivity.class);
        intent.putExtra("techId", techId);
        FragmentParams fragmentParams = new FragmentParams(fragment);
        // The sticky post comes before navigation so the new activity can read the fragment in
        // initUI.
        EvenBusManager.getInstance().postSticky(fragmentParams);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

}

/*
 * Shows one of three built-in fragments, chosen by an integer action code passed at launch. launch
 * puts the code in the intent and onGetBundle reads it back. initUI maps the code to a header text
 * and a fragment placed in containerCommon in a single replace transaction. Tapping the header
 * text acts as back.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.fragment.freedetection.GoldStoreDetectionFragment;
import com.jallalor.bid.fragment.freedetection.JbtDetectionFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

public class FragmentCommonNewActivity extends BaseMVPActivity {

    /**
     * Codes accepted by launch and mapped in initUI; any other value leaves the container empty.
     */
    public static final int COMMON_FROM_SELF_CHECK = 101; //自助检测
    public static final int COMMON_FROM_GOLD_SHOPS = 102; //金粉维修店
    public static final int COMMON_FROM_SELF_CHECK_COLLECTION = 103;//检测桩收藏夹

    @BindView(R.id.tvTitleNew)
    TextView tvTitleNew;

    /**
     * Is -1 until onGetBundle runs; after that it holds the intent value, or 101
     * (COMMON_FROM_SELF_CHECK) when the extra is absent.
     */
    private int actionCode = -1;

    private FragmentTransaction fragmentTransaction;

    /**
     * actionType is matched against the three COMMON_FROM_ constants in initUI; other values open
     * the screen with no fragment.
     */
    public static void launch(Activity act, int actionType) {
        Intent intent = new Intent(act, FragmentCommonNewActivity.class);
        intent.putExtra("actionCode", actionType);
        AppActivityManager.getInstance().goTo(act, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        actionCode = getIntent().getIntExtra("actionCode", COMMON_FROM_SELF_CHECK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and come before initUI, because initUI writes to
        // tvTitleNew, which is null until ButterKnife binds it.
        setContentView(R.layout.activity_fragment_common_new);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null; this screen has no presenter of its own.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initUI() {
        // A fresh transaction is started on each call; each matched case commits it once, and an
        // unmatched code leaves it uncommitted.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (actionCode) {
            case COMMON_FROM_SELF_CHECK:
                tvTitleNew.setText("自助检测桩");
                // Both self-check cases use the same fragment class and differ only in the
                // actionCode argument; for example, code 103 gives the fragment 103 in its
                // arguments.
                JbtDetectionFragment jbtDetectionFragment = new JbtDetectionFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("actionCode", COMMON_FROM_SELF_CHECK);
                jbtDetectionFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.containerCommon, jbtDetectionFragment).commit();
                break;

            case COMMON_FROM_SELF_CHECK_COLLECTION:
                tvTitleNew.setText("检测桩收藏夹");
                JbtDetectionFragment jbtDetectionFragment2 = new JbtDetectionFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("actionCode", COMMON_FROM_SELF_CHECK_COLLECTION);
                jbtDetectionFragment2.setArguments(bundle2);
                fragmentTransaction.replace(R.id.containerCommon, jbtDetectionFragment2).commit();
                break;

            case COMMON_FROM_GOLD_SHOPS:
                tvTitleNew.setText("金粉维修店");
                // Unlike the other two cases, this fragment gets no arguments.
                fragmentTransaction.replace(R.id.containerCommon, new GoldStoreDetectionFragment()).commit();
                break;
        }
    }

    @OnClick({R.id.tvTitleNew})
    public void itemClick(View view) {
        // Only tvTitleNew is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tvTitleNew:
                onBackPressed();
                break;
        }
    }
}

/*
 * Shows one of two shop fragments for a shop id, inside layoutContent. launch starts this activity
 * for a result, with the shop id and a mode value as extras. onCreate then builds the fragment in
 * initui. The fragment type comes from fromDetail: only SHOP_DETAIL_INTRO gives the evaluation
 * fragment; every other value, including the field's default 0, gives the service detail fragment.
 */
package com.jallalor.bid.activity.service.goldstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreEvaFragment;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreServiceDetailFragment;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.presenter.BasePresenter;

public class GoldStoreActivity extends BaseMVPActivity {
    /**
     * SHOP_DETAIL_DISCOUNT is both the request code passed by launch and the default mode when the
     * extra is missing.
     */
    public static final int SHOP_DETAIL_DISCOUNT = 1001;
    public static final int SHOP_DETAIL_INTRO = 1002;
    private static final String SHOP_ID = "shopId";
    private static final String SHOP_DETAIL = "fromDetail";

    private int fromDetail;

    /**
     * launch needs an Activity because it calls startActivityForResult. It always uses request
     * code 1001, whatever fromDetail is passed, so the caller cannot tell the two modes apart by
     * request code.
     */
    public static void launch(Activity context, String shopId, int fromDetail) {
        Intent intent = new Intent(context, GoldStoreActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(SHOP_DETAIL, fromDetail);
        context.startActivityForResult(intent, SHOP_DETAIL_DISCOUNT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_glod_store);
        ButterKnife.bind(this);

        initUI();
        initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        initui();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // With no SHOP_DETAIL extra, fromDetail becomes 1001, so initui picks
        // GoldStoreServiceDetailFragment.
        fromDetail = getIntent().getIntExtra(SHOP_DETAIL, SHOP_DETAIL_DISCOUNT);
    }

    private void initui() {
        // shopId is null if the extra was not supplied; it is passed on to the fragment under the
        // same "shopId" key.
        String shopId = getIntent().getStringExtra(SHOP_ID);
        Bundle bundle = new Bundle();
        bundle.putString(SHOP_ID, shopId);
        BaseFragment fragment;
        if (fromDetail == SHOP_DETAIL_INTRO) {
            fragment = new GoldStoreEvaFragment();
        } else {
            fragment = new GoldStoreServiceDetailFragment();
        }
        // The bundle reaches the fragment through a direct onGetBundle call, not through Fragment
        // arguments.
        fragment.onGetBundle(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Uses replace, so each call of initui leaves a single fragment in layoutContent.
        fragmentTransaction.replace(R.id.layoutContent, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
}

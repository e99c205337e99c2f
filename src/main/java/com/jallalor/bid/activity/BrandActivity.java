/*
 * Lets the user pick a car brand from a CarModelView and returns it to the caller. The result uses
 * code 200 with the brand name in the extra "brandinfo", and the activity then finishes. Series
 * choices return false, and model choices do nothing. The request callbacks from the base class
 * are empty, so this screen reacts to none of them.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.cly.view.carmodelview.CarModelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 车型界面【停用】
 */
@Deprecated
public class BrandActivity extends BaseActivity {
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    @ViewInject(R.id.carmodelView)
    private CarModelView mCarModelView;

    private List<Map<String, Object>> list_result;
    /**
     * Holds the inflated root layout that is passed to setContentView.
     */
    private View view;

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Left empty: a request result reaching this screen changes nothing.
     */
    @Override
    public void onSuccess(String result, int method_code) {

    }

    @Override
    public void onFailure(boolean isAddMore) {

    }

    @Override
    public void onStart(boolean isLoadMore) {

    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onFinish(boolean isLoadMore) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        view = LayoutInflater.from(this).inflate(R.layout.activity_brand, null);
        setContentView(view);
        // Injection runs after setContentView so the annotated fields can be found by id in the
        // inflated layout.
        x.view().inject(this);
        // This calls the private no-argument overload, not the initView(Bundle) override.
        initView();
    }

    private void initView() {
        list_result = new ArrayList<>();

        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.str_brand));

        mCarModelView.setOnChooseListener(new CarModelView.OnChooseListener() {
            @Override
            public boolean onBrandChoose(String name) {
                Intent intent = new Intent();
                intent.putExtra("brandinfo", name);
                setResult(200, intent);
                finish();
                return true;
            }

            @Override
            public boolean onSeriesChoose(String brand, String series) {
                // Returns false and does nothing else, so picking a series neither sets a result
                // nor finishes the activity.
                return false;
            }

            @Override
            public void onModelChoose(String brand, String series, String spec, String cc, String modelId) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // The back container acts as the back button.
            case R.id.linearBack:
                onBackPressed();
                break;
        }
    }
}

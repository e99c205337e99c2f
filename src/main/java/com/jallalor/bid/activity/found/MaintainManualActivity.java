/*
 * Shows the maintenance manual screen with a white-on-brand title bar and two buttons that move a
 * half-screen-wide indicator between the left and right halves. initView sizes the indicator and
 * keeps its layout params in fields. onClick later changes only the left margin of those same
 * params and reapplies them, so initView must run before any click.
 */
package com.jallalor.bid.activity.found;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;

/**
 * 保养手册
 */
public class MaintainManualActivity extends BaseActivity {

    private Button bnPlanML;
    private Button bnDataML;
    private LinearLayout tabViewML;
    /**
     * Kept from initView so that every click edits this same params object instead of reading the
     * layout params again.
     */
    private LinearLayout.LayoutParams params;
    private int width;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintain_manual);
        initState();
        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    private void initView() {
        setBack(R.drawable.back_white);
        setBAMainTitle(context.getResources().getString(R.string.title_manual));
        setBATitleColor(context.getResources().getColor(R.color.white_1));
        setBARightButtonColor(context.getResources().getColor(R.color.white_1));
        setBATitleBackColor(context.getResources().getColor(R.color.bn_company_color));
        setTitleLeftListener();

        bnPlanML = findViewById(R.id.bnPlanML);
        bnPlanML.setOnClickListener(this);
        bnDataML = findViewById(R.id.bnDataML);
        bnDataML.setOnClickListener(this);
        tabViewML = findViewById(R.id.tabViewML);

        params = (LinearLayout.LayoutParams) tabViewML.getLayoutParams();
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);

        // Integer half of the display width, used as both the indicator's width and its offset for
        // the second tab. For example, a 1080 px display gives 540.
        width = dm1.widthPixels / 2;
        params.width = width;
        tabViewML.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The back control is handled here along with the two tabs. With 540 px per half, bnDataML
        // sets leftMargin to 540 so the indicator covers the right half, and bnPlanML sets it to 0
        // to move it back left.
        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;

            case R.id.bnDataML:
                params.leftMargin = width;
                tabViewML.setLayoutParams(params);
                break;

            case R.id.bnPlanML:
                params.leftMargin = 0;
                tabViewML.setLayoutParams(params);

                break;
        }
    }
}

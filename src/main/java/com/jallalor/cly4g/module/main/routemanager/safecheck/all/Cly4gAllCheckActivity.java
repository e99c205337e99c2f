/*
 * Sets up the top bar of the full-vehicle check screen: it fills the title, shows the right-hand
 * action text and sends taps on the back area and on that text to its own click handler. Its
 * presenter is the same type the fragment in this package uses, built over the model returned by
 * OkttpModel.getInstance().
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly4g.bean.Cly4gCarSystemList;

import java.util.List;

public class Cly4gAllCheckActivity extends BaseActivity<ICly4gAllCheckContract.IPresenter> implements ICly4gAllCheckContract.IView, View.OnClickListener {
    @BindView(R.id.layout_left)
    LinearLayout leftback;

    @BindView(R.id.tv_top_title)
    TextView titleTv;

    @BindView(R.id.tv_top_right)
    TextView rightTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI touches views from this layout, so it has to run after setContentView.
        setContentView(R.layout.activity_cly4g_allcheck);
        initUI();
    }

    /**
     * Registers this activity as the listener for both the back area and the right text, so a tap
     * on either one arrives in onClick below.
     */
    public void initUI() {
        titleTv.setText("全车检测");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("检测记录");
        leftback.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    /**
     * The base class calls this to get the presenter, and each call builds a new one.
     */
    @Override
    public ICly4gAllCheckContract.IPresenter providerPresenter() {
        return new Cly4gAllCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void getCarSystemListSuccess(List<Cly4gCarSystemList> list) {

    }

    @Override
    public void getCarSystemListFailed(String msg) {

    }

    @Override
    public void onClick(View v) {

    }
}

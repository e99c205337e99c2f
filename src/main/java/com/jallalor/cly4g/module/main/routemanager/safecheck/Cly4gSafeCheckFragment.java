/*
 * Hosts three child screens behind a three-tab header: real-time check, all-vehicle history and
 * custom history. A tap reaches onViewClicked, which calls one of three show methods. Each of
 * these restyles all three tabs and then swaps its child fragment into the content container
 * through showView. Child fragments are created on first selection and cached in fields, so
 * returning to a tab reuses the same instance. The presenter is built on the OkttpModel singleton,
 * and the real-time tab is shown as soon as the view exists.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.Cly4gAllCheckFragment;
import com.jallalor.cly4g.module.main.routemanager.safecheck.custom.Cly4gCustomCheckFragment;
import com.jallalor.cly4g.module.main.routemanager.safecheck.realtime.Cly4gRealTimeCheckFragment;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 安全体检
 */
public class Cly4gSafeCheckFragment extends BaseFragment<ICly4gSafeCheckContract.IPresenter> implements ICly4gSafeCheckContract.IView {

    @BindView(R.id.imageView_check_today)
    ImageView mImageViewRealCheck;
    @BindView(R.id.imageView_check_total)
    ImageView mImageViewAllCheck;
    @BindView(R.id.imageView_check_custom)
    ImageView mImageViewCustomCheck;
    @BindView(R.id.tv_check_today)
    TextView mTextViewReal;
    @BindView(R.id.tv_check_total)
    TextView mTextViewAll;
    @BindView(R.id.tv_check_custom)
    TextView mTextViewCustom;
    @BindView(R.id.linear_check_today)
    LinearLayout mLayoutReal;
    @BindView(R.id.linear_check_total)
    LinearLayout mLayoutAll;
    @BindView(R.id.linear_check_custom)
    LinearLayout mLayoutCustom;
    Unbinder unbinder;
    /**
     * Created in onViewCreated, and it must exist before any show method runs because showView
     * uses it.
     */
    private FragmentUtils mFragmentUtils;
    /**
     * These three caches stay null until their tab is first selected, then keep their instance for
     * the life of this fragment.
     */
    Cly4gRealTimeCheckFragment realTimeCheckFragment; //实时安全体检
    Cly4gAllCheckFragment cly4gAllCheckFragment; //历史全车体检
    Cly4gCustomCheckFragment cly4gCustomCheckFragment; // 历史自选体检

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_safecheck, null, false);
    }

    @Override
    public ICly4gSafeCheckContract.IPresenter providerPresenter() {
        return new Cly4gSafeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must come before showRealTimeCheck, whose showView call dereferences
        // mFragmentUtils.
        mFragmentUtils = new FragmentUtils();
        // The real-time tab is the default on every view creation.
        showRealTimeCheck();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.linear_check_today, R.id.linear_check_total, R.id.linear_check_custom})
    public void onViewClicked(View view) {
        // Ids other than the three tab layouts match no case and do nothing.
        switch (view.getId()) {
            case R.id.linear_check_today:
                showRealTimeCheck();
                break;
            case R.id.linear_check_total:
                showAllCheck();
                break;
            case R.id.linear_check_custom:
                showCustomCheck();
                break;
        }
    }

    @Override
    public void showRealTimeCheck() {
        // The active tab's layout is disabled, so a repeat tap on it does not re-run this method;
        // the other two are re-enabled.
        mLayoutReal.setEnabled(false);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(true);
        // The active tab gets a light icon and company_color text, and the others get gray. All
        // three are set on every call, so the result does not depend on which tab was active
        // before.
        mImageViewRealCheck.setImageResource(R.drawable.check_today_light);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);
        mTextViewReal.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));

        // Lazy creation: the first tap builds the fragment and later taps hand the cached one back
        // to showView.
        if (realTimeCheckFragment == null) {
            realTimeCheckFragment = new Cly4gRealTimeCheckFragment(); //实时安全体检界面
        }

        showView(realTimeCheckFragment);
    }

    @Override
    public void showAllCheck() {
        mLayoutReal.setEnabled(true);
        mLayoutAll.setEnabled(false);
        mLayoutCustom.setEnabled(true);
        mImageViewRealCheck.setImageResource(R.drawable.check_today_gray);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_light);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);
        mTextViewReal.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewAll.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));

        if (cly4gAllCheckFragment == null) {
            cly4gAllCheckFragment = new Cly4gAllCheckFragment();//历史全车体检界面
        }
        showView(cly4gAllCheckFragment);
    }

    @Override
    public void showCustomCheck() {
        mLayoutReal.setEnabled(true);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(false);
        mImageViewRealCheck.setImageResource(R.drawable.check_today_gray);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_light);
        mTextViewReal.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.company_color));
        if (cly4gCustomCheckFragment == null) {
            cly4gCustomCheckFragment = new Cly4gCustomCheckFragment(); //历史自选体检界面
        }
        showView(cly4gCustomCheckFragment);
    }

    /**
     * Gives the child this fragment's navigation before showing it. A null argument is ignored,
     * and an IBaseView that is not a Fragment only receives the navigation and is never shown.
     */
    private void showView(IBaseView fragment) {
        if (fragment != null) {
            fragment.setNavigation(getNavigation());
            if (fragment instanceof Fragment) {
                // The container id comes from com.jallalor.ui.R, not the app's R, so the layout must
                // contain that id.
                mFragmentUtils.showFragment(getChildFragmentManager(), (Fragment) fragment, com.jallalor.ui.R.id.ll_content);
            }
        }
    }
}

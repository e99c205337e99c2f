/*
 * Hosts three check tabs (real-time, all, custom) above a child content area. Clicks on the tab
 * layouts go through onViewClicked to one of three show methods; each highlights its own icon and
 * label, greys the other two, disables its own layout so it can't be picked again, creates its
 * child fragment on first use and hands it to showView. showView gives the child this fragment's
 * navigation and swaps it into ll_content through the child fragment manager, so the cached child
 * instances persist across tab switches.
 */
package com.jallalor.cly.module.main.safecheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.AllCheckFragment;
import com.jallalor.cly.module.main.safecheck.custom.CustomCheckFragment;
import com.jallalor.cly.module.main.safecheck.realtime.RealTimeCheckFragment;
import com.jallalor.common.utils.fragment.FragmentUtils;
import com.jallalor.core.mvp.base.IBaseView;

public class SafeCheckFragment extends BaseFragment<ISafeCheckContract.IPresenter> implements ISafeCheckContract.IView {


    Unbinder unbinder;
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

    /**
     * Created in onViewCreated; every show method reaches it through showView, so it must exist
     * before the first tab is shown.
     */
    private FragmentUtils mFragmentUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_safecheck, null, false);
    }

    @Override
    public ISafeCheckContract.IPresenter providerPresenter() {
        // The presenter works on the shared OkttpModel instance.
        return new SafeCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentUtils = new FragmentUtils();
        // The real-time tab is the default; this call comes after mFragmentUtils is assigned
        // because showView uses it, and it relies on the view fields already being bound.
        showRealTimeCheck();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * All three tab layouts share this handler; the clicked view's id picks the tab, and any other
     * id falls through the switch with no effect.
     */
    @OnClick({R.id.linear_check_custom, R.id.linear_check_today, R.id.linear_check_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_check_custom:
                showCustomCheck();
                break;
            case R.id.linear_check_today:
                showRealTimeCheck();
                break;
            case R.id.linear_check_total:
                showAllCheck();
                break;
        }
    }

    /**
     * Each child page is built on its first selection and kept, so switching back reuses the same
     * instance instead of creating a new one.
     */
    RealTimeCheckFragment realTimeCheckFragment;
    AllCheckFragment allCheckFragment;
    CustomCheckFragment customCheckFragment;

    @Override
    public void showRealTimeCheck() {
        // A disabled view does not fire its click listener, so the active tab ignores repeat
        // clicks while the other two are re-enabled and can be chosen.
        mLayoutReal.setEnabled(false);
        mLayoutAll.setEnabled(true);
        mLayoutCustom.setEnabled(true);
        mImageViewRealCheck.setImageResource(R.drawable.check_today_light);
        mImageViewAllCheck.setImageResource(R.drawable.check_total_gray);
        mImageViewCustomCheck.setImageResource(R.drawable.check_custom_gray);
        mTextViewReal.setTextColor(getResources().getColor(R.color.company_color));
        mTextViewAll.setTextColor(getResources().getColor(R.color.text_check_gray));
        mTextViewCustom.setTextColor(getResources().getColor(R.color.text_check_gray));
        if (realTimeCheckFragment == null) {
            realTimeCheckFragment = new RealTimeCheckFragment();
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
        // Same pattern as showRealTimeCheck, with the total tab highlighted.
        if (allCheckFragment == null) {
            allCheckFragment = new AllCheckFragment();
        }
        showView(allCheckFragment);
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
        if (customCheckFragment == null) {
            customCheckFragment = new CustomCheckFragment();
        }
        showView(customCheckFragment);
    }

    /**
     * Accepts any IBaseView, but only a Fragment is placed in the content area; the navigation is
     * attached first either way, and a null view is skipped entirely.
     */
    private void showView(IBaseView view) {
        if (view != null) {
            view.setNavigation(getNavigation());
            if (view instanceof Fragment) {
                // The child fragment manager scopes the swap to this fragment, and the container
                // id comes from the ui module's R.
                mFragmentUtils.showFragment(getChildFragmentManager(), (Fragment) view, com.jallalor.ui.R.id.ll_content);
            }
        }
    }


}

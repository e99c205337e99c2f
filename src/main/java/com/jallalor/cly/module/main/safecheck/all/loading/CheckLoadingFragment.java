/*
 * Shows a frame animation while the presenter polls the vehicle's check state, then either opens
 * the full-vehicle checking page or shows a tip dialog whose confirm button closes this page.
 * onViewCreated reads the spinner's animation before it asks the presenter to start waiting. As a
 * result, startAnim, which the presenter calls back, finds the drawable already set. stopAnim runs
 * again when the view is destroyed.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.utils.DialogUtils;

/**
 * 全车检测loading页面
 */
public class CheckLoadingFragment extends BaseFragment<ICheckLoadingContract.IPresenter> implements ICheckLoadingContract.IView {

    @BindView(R.id.spinnerChickImageView)
    ImageView mImageViewSpinner;
    AnimationDrawable mAnimationDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_checkloading, null, false);
    }

    @Override
    public ICheckLoadingContract.IPresenter providerPresenter() {
        return new CheckLoadingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the spinner's background in the layout to be an AnimationDrawable; any
        // other drawable throws ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) mImageViewSpinner.getBackground();
        getIPresenter().waitCheckingState();
    }

    @Override
    public void startAnim() {
        // The null check covers calls that arrive before onViewCreated has read the drawable.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    @Override
    public void stopAnim() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps the animation from running on after the view is gone.
        stopAnim();
    }

    @Override
    public void gotoChecking() {
        pushView(new AllCheckingFragment(), null);
        finish();
    }

    @Override
    public void showTipDialog(String msg) {
        DialogUtils.showTip(getContext(), msg, "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button closes the page; any other dialog result leaves it
                // open.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }

            }
        });
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }
}

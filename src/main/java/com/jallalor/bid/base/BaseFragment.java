package com.jallalor.bid.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * A page fragment of the bid screens without a presenter of its own: the page builds its view in initView,
 * fills it in initData and wires it in setListener. The setBF* helpers style the page's title bar (ivBack,
 * tvMainTitle, linearTitle, ivRight, linearBack, linearRight) the way BaseActivity styles a screen's; a tap
 * on the back area goes back. Requests run through the shared model of getModel().
 */
public abstract class BaseFragment extends com.jallalor.cly.base.BaseFragment<IBasePresenter> implements View.OnClickListener {
    protected String TAG = getClass().getName();
    protected Context context;
    public SharedFileUtils mSharedFileUtils;
    protected TextView tvMainTitle;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mSharedFileUtils = SharedFileUtils.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();

    public static IModel getModel() {
        return BaseActivity.getModel();
    }

    public void setBFBack(int drawableRes, View root) {
        ((ImageView) root.findViewById(R.id.ivBack)).setImageResource(drawableRes);
    }

    public void setBFTitle(String title, View root) {
        tvMainTitle = root.findViewById(R.id.tvMainTitle);
        tvMainTitle.setText(title);
    }

    public void setBFTitleColor(int color, View root) {
        ((TextView) root.findViewById(R.id.tvMainTitle)).setTextColor(color);
    }

    public void setBFTitleBackColor(int color, View root) {
        root.findViewById(R.id.linearTitle).setBackgroundColor(color);
    }

    public void setBFRightImage(int drawableRes, View root) {
        ImageView ivRight = root.findViewById(R.id.ivRight);
        ivRight.setImageResource(drawableRes);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setBFBackClickListener(View root) {
        root.findViewById(R.id.linearBack).setOnClickListener(this);
    }

    public void setBFRightClickListener(View root) {
        root.findViewById(R.id.linearRight).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearBack && getActivity() != null) getActivity().onBackPressed();
    }
}

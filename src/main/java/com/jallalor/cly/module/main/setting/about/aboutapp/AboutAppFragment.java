/*
 * Shows app information and turns three text rows into actions. On view creation it fills the
 * version text from SystemUtils. Each tap uses the tapped row's own displayed text as the target:
 * one row's text is opened as a web address, and the other two are dialed as phone numbers.
 */
package com.jallalor.cly.module.main.setting.about.aboutapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.common.utils.SystemUtils;

public class AboutAppFragment extends BaseFragment<IAboutAppContract.IPresenter> implements IAboutAppContract.IView {


    @BindView(R.id.textView_about_officalwebreal)
    TextView mTextViewJbt;
    @BindView(R.id.textView_about_buy)
    TextView mTextViewBuy;
    @BindView(R.id.textView_about_service)
    TextView mTextViewService;
    @BindView(R.id.textView_about_version)
    TextView mTextViewVersion;

    @Override
    public IAboutAppContract.IPresenter providerPresenter() {
        return new AboutAppPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "关于车里眼2";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_aboutapp, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //显示当前版本号
        mTextViewVersion.setText(SystemUtils.getAppVersionName(getContext()));
    }

    @OnClick({R.id.textView_about_officalwebreal, R.id.textView_about_buy, R.id.textView_about_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Whatever text the layout shows in a row is exactly what gets opened or dialed, so
            // editing the displayed text changes the target. Extra wording in the text is passed
            // along as is.
            case R.id.textView_about_officalwebreal:
                SystemUtils.openWeb(getContext(), mTextViewJbt.getText().toString());
                break;
            case R.id.textView_about_buy:
                // The purchase and service rows both go through SystemUtils.call with their own
                // text.
                SystemUtils.call(getContext(), mTextViewBuy.getText().toString());
                break;
            case R.id.textView_about_service:
                SystemUtils.call(getContext(), mTextViewService.getText().toString());
                break;
        }
    }

}

/*
 * Drives the settings about screen, where three rows open the app-info page, the update dialog or
 * the privacy page. The presenter reports update status through showUpdate, which stores the URL
 * in mUrl and switches the version row between an enabled and a disabled look. The version row's
 * click reads mUrl later, so a non-null URL must have arrived through showUpdate before that click
 * opens the dialog.
 */
package com.jallalor.cly.module.main.setting.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.privacy.PrivacyFragment;
import com.jallalor.cly.module.main.setting.about.aboutapp.AboutAppFragment;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;

import java.io.File;

public class AboutFragment extends BaseFragment<IAboutContract.IPresenter> implements IAboutContract.IView {
    @BindView(R.id.linear_set_aboutapp)
    LinearLayout mLayoutAboutApp;
    @BindView(R.id.linear_set_about_version)
    LinearLayout mLayoutUpdate;
    @BindView(R.id.linear_set_about_xieyi)
    LinearLayout mLayoutProtocol;
    @BindView(R.id.imageView_app_new)
    ImageView mImageViewNew;
    @BindView(R.id.textView_about_newversion)
    TextView mTextViewVersion;
    @BindView(R.id.imageView_about_version)
    ImageView mImageViewArrow;
    /**
     * Download URL from the latest showUpdate call. It stays null until then, and while it is null
     * a click on the version row does nothing.
     */
    private String mUrl;

    @Override
    public IAboutContract.IPresenter providerPresenter() {
        return new AboutPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "关于";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root is returned for the fragment to
        // attach.
        return inflater.inflate(R.layout.mvpfragment_about, null, false);
    }


    @OnClick({R.id.linear_set_aboutapp, R.id.linear_set_about_version, R.id.linear_set_about_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_set_aboutapp:
                gotoAboutApp();
                break;
            case R.id.linear_set_about_version:
                // After showUpdate(false, …) the row is disabled, and Android delivers no click to
                // a disabled view. This branch therefore mostly runs after an update was found,
                // and the null check covers a null URL.
                if (mUrl != null) {
                    // All five callbacks below have empty bodies, so this screen takes no action
                    // on download start, progress, error, finish or removal.
                    DialogUtils.showUpdateDialog(getContext(), mUrl, new ProgressListener<File>() {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {

                        }

                        @Override
                        public void onFinish(File file, Progress progress) {

                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });
                }
                break;
            case R.id.linear_set_about_xieyi:
                gotoPrivacy();
                break;
        }
    }

    @Override
    public void showUpdate(boolean show, String url) {
        mUrl = url;
        if (show) {
            // Enabled state, arrow and new-version badge all follow show together, and the status
            // text switches between a new-version notice and an up-to-date notice.
            mLayoutUpdate.setEnabled(true);
            mImageViewArrow.setVisibility(View.VISIBLE);
            mTextViewVersion.setText("发现新版本");
            mImageViewNew.setVisibility(View.VISIBLE);
        } else {
            mLayoutUpdate.setEnabled(false);
            mImageViewArrow.setVisibility(View.INVISIBLE);
            mTextViewVersion.setText("已是最新版本");
            mImageViewNew.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void gotoPrivacy() {
        // Each navigation call builds a fresh fragment and passes null as pushView's second
        // argument.
        pushView(new PrivacyFragment(), null);
    }

    @Override
    public void gotoAboutApp() {
        pushView(new AboutAppFragment(), null);
    }


}

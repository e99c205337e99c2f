/*
 * Shows the "about" menu and checks with the server for a newer app version, using UpdatePresenter
 * in an MVP setup. initData sends a check as soon as the screen loads, and the answer arrives in
 * requestAppUpdateResult. The isShowNew flag decides whether a newer version only shows the badge
 * icons or opens a VersionUpdate dialog, and tapping the version row clears the flag before
 * checking again. The fragment registers with EventBus in initUI and unregisters in onDestroy, so
 * network-change events can reach the dialog while it exists.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallalor.bid.activity.AboutInfoActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.presenter.UpdatePresenter;
import com.jallalor.bid.activity.main.view.UpdateView;
import com.jallalor.bid.dialog.update.VersionUpdate;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;

public class AboutFragment extends BaseMVPFragment<UpdatePresenter> implements UpdateView, View.OnClickListener {
    private static final String TAG = "==AboutFragment";

    private ImageView imageView_about_version;
    private TextView textView_about_newversion;
    /**
     * Created only when a manual check finds a newer version, and null until then, which updateApp
     * and the event handler both test for.
     */
    private VersionUpdate update;
    private ImageView imageView_app_new;
    private String version1;
    /**
     * True for the automatic check at load time. The version row sets it to false and no code here
     * sets it back, so every later result with a newer version opens the dialog.
     */
    private boolean isShowNew = true;
    private String newPlace;
    private ImageView ivBack;
    private TextView tvMainTitle;
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;

    @Override
    protected UpdatePresenter createPresenter() {
        // The presenter gets this view and the lifecycleSubject inherited from the base class.
        return new UpdatePresenter(this,lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_about;
    }

    @Override
    public void initUI() {
        // Paired with the unregister call in onDestroy. EventBus throws if the same subscriber is
        // registered twice without unregistering first.
        EventBus.getDefault().register(this);
        initView(contentView);
    }

    @Override
    public void initData() {
        requestAppUpdate();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView(View view) {
        //版本升级
        view.findViewById(R.id.linear_set_about_version).setOnClickListener(this);
        //隐私政策/用户协议
        view.findViewById(R.id.linear_set_about_xieyi).setOnClickListener(this);
        //关于应用
        view.findViewById(R.id.linear_set_aboutapp).setOnClickListener(this);
        imageView_about_version = (ImageView) view.findViewById(R.id.imageView_about_version);
        textView_about_newversion = (TextView) view.findViewById(R.id.textView_about_newversion);
        imageView_app_new = (ImageView) view.findViewById(R.id.imageView_app_new);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvMainTitle = (TextView) view.findViewById(R.id.tvMainTitle);
        linearBack = (LinearLayout) view.findViewById(R.id.linearBack);
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.set_about));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        try {
            PackageInfo packageInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            // Both values are only stored in fields. newPlace joins the server base with query
            // parameters: the client number, a flag of 0 and a service number.
            version1 = packageInfo.versionName;
            newPlace = Config.CLIENT_SERVER_BASE + "?&customerno=" + Config.ClientNUM + "&flag=0&serviceno=" + Config.MDS_SM_QUERY_CLIENT_VERSION_NEW;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //隐私政策 或 用户协议
            case R.id.linear_set_about_xieyi:
                Intent intent = new Intent(getActivity(), AboutInfoActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("about", 2);
                intent.putExtras(bundle2);
                startActivity(intent);
                break;
            //跳转到关于应用的界面
            case R.id.linear_set_aboutapp:
                Intent intent3 = new Intent(getActivity(), AboutInfoActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("about", 0);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            //检测APP更新情况
            case R.id.linear_set_about_version:
                // Clearing the flag first makes the result handler open the update dialog instead
                // of only changing the badge icons.
                isShowNew = false;
                requestAppUpdate();
                break;
            case R.id.linearBack:
                activity.finish();
                break;
        }
    }


    @Override
    public void requestAppUpdate() {
        // Request parameters are the RPC method name and this client's number. The keys are string
        // literals, which stay strongly reachable, so the weak map does not drop these entries.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.bid.client.checkUpdate");
        map.put("clientNumber", Config.ClientNUM);
        mvpPresenter.checkUpdate(map);
    }

    @Override
    public void requestAppUpdateResult(boolean success, String bean, CheckUpdateResponse appUpdateBean) {
        // A response that failed, has no data or has no version is ignored, and the icons stay as
        // they were.
        if (appUpdateBean != null && appUpdateBean.isOk() && appUpdateBean.getData() != null && appUpdateBean.getData().getVersion() != null) {
            try {
                // Each version string must contain a "V", and only the text after the first "V" is
                // compared. For example, server "V1.3.0" against app "V1.2.5" compares "1.3.0"
                // with "1.2.5", and a positive result means the server is newer. A string with no
                // "V" splits into one element, so index 1 throws and the catch below swallows the
                // error.
                if (CommonUtils.compareVersion(appUpdateBean.getData().getVersion().split("V")[1], SystemUtils.getAppVersionName(activity).split("V")[1]) > 0) {
                    if (isShowNew) {
                        imageView_app_new.setVisibility(View.VISIBLE);
                        imageView_about_version.setVisibility(View.VISIBLE);
                        textView_about_newversion.setVisibility(View.GONE);
                    } else {
                        update = new VersionUpdate(activity, appUpdateBean, activity);
                        String[] file;
                        // A null description is passed on as null. Otherwise each
                        // newline-separated line becomes one array entry for checkUpdateInfo.
                        if (appUpdateBean.getData().getDescription() == null) {
                            file = null;
                        } else {
                            file = appUpdateBean.getData().getDescription().split("\n");
                        }
                        update.checkUpdateInfo(file);
                    }
                } else {
                    // When the app is up to date, only the automatic check changes the icons. A
                    // manual check that finds no newer version leaves the screen as it is.
                    if (isShowNew) {
                        imageView_app_new.setVisibility(View.INVISIBLE);
                        imageView_about_version.setVisibility(View.GONE);
                        textView_about_newversion.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestMainTainCare() {
    }

    @Override
    public void requestMainTainCareResult(boolean ok, String message, MainCareMiles mainCareMiles) {

    }

    /**
     * 安装已下载的更新
     */
    public void updateApp() {
        // Does nothing until a manual check has created the update dialog.
        if (null != update)
            update.installApk(false);
    }

    @Override
    public void onEventMainThread(EvenTag evenTag) {
        super.onEventMainThread(evenTag);
        if (null == evenTag) {
            return;
        }
        // Only events tagged "updateVersionNetwork" are forwarded, and only after the dialog
        // exists. The value must be an Integer, because casting Object to int unboxes it, and
        // anything else throws at this cast.
        if ("updateVersionNetwork".equals(evenTag.getTag()) && null != update) {
            int info = (int) evenTag.getVal();
            update.netWorkChange(info);
        }
    }

}

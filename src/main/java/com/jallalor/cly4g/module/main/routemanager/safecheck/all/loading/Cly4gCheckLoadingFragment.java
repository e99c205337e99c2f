/*
 * Loading screen that connects to the vehicle terminal over Bluetooth before the scan screen
 * appears. onCreateView reads the stored vehicle, and onViewCreated starts the connection through
 * the presenter. The presenter's callbacks then start or stop the spinner, schedule a delayed
 * retry through the handler, push the checking screen on success, or show a tip dialog on failure.
 * Handler message 0 is removed on back press and when the view is destroyed, so a pending retry
 * cannot fire after the screen goes away.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.all.loading;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly4g.module.main.routemanager.safecheck.all.checking.Cly4gAllCheckingFragment;
import com.jallalor.lib.datatransferplugin.DataTransfer4GPlugin;

public class Cly4gCheckLoadingFragment extends BaseFragment<ICly4gCheckLoadingContract.IPresenter> implements ICly4gCheckLoadingContract.IView {
    @BindView(R.id.spinnerChickImageView)
    ImageView mImageViewSpinner;
    /**
     * Set from the spinner's background in onViewCreated and null until then, which is why
     * startAnim and stopAnim check it first.
     */
    AnimationDrawable mAnimationDrawable;
    private VehicleListBean mVehicleListBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_checkloading, null, false);
        // If no vehicle is stored, this stays null, and no connection is attempted or retried.
        mVehicleListBean = SharedFileUtils.getVehicleMessage();
        return view;
    }

    @Override
    public ICly4gCheckLoadingContract.IPresenter providerPresenter() {
        return new Cly4gCheckLoadingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast needs the layout to give the spinner an AnimationDrawable background; any other
        // drawable would throw ClassCastException here.
        mAnimationDrawable = (AnimationDrawable) mImageViewSpinner.getBackground();
        if (null != mVehicleListBean) {
            getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());

        }
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }


    /**
     * Message 0 repeats connectBluetooth with the same serial number. Any other message code is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (null != mVehicleListBean) {
                        getIPresenter().connectBluetooth(mVehicleListBean.getSn(), JBTApplication.getAppContext());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void startAnim() {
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
    public void connectCarDelay() {
        // Every 11014 callback queues another reconnect five seconds later, so repeated delays
        // produce repeated attempts.
        handler.sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void connectCarSuccess() {
        // The checking screen receives this fragment's arguments, and finish then removes the
        // loading screen.
        pushView(new Cly4gAllCheckingFragment(), getArgs());
        finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(0);
        stopAnim();
    }

    @Override
    public boolean onBackPressed() {
        handler.removeMessages(0);
        // Besides cancelling a pending retry, the plugin is told to finish before the normal back
        // handling runs.
        DataTransfer4GPlugin.getInstance().finish();
        return super.onBackPressed();
    }

    @Override
    public void showTipDialog(String data) {
        DialogUtils.showTip(getContext(), data, "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button closes the screen; other dismissals leave it open.
                if (which==DialogInterface.BUTTON_POSITIVE){
                    finish();
                }
            }
        });
    }
}

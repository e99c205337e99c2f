package com.jallalor.mds.sdk.scanPhone.base;

import android.app.Activity;
import androidx.lifecycle.LifecycleOwner;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scanPhone.model.IScanBaseModel;

public interface IScanBasePresenter<V extends IScanPhoneBaseView, M extends IScanBaseModel> {
    V getIView();
    M getIModel();
    LifecycleOwner getLifecycleOwner();
    void setLifecycleOwner(LifecycleOwner lifecycleOwner);
    void setIView(IScanPhoneBaseView view);
    void setIModel(IScanBaseModel model);
    void onCreate();
    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void onDestroy();
    SharedFileUtils getSharedFileUtils();
    void setSharedUtils(SharedFileUtils sharedUtils);
    Activity getActivity();
}

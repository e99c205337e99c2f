/*
 * Declares a text-change callback with two flags, a DeleteAccountPresenter factory, and create,
 * UI, data and destroy steps.
 */
package com.jallalor.mds.sdk.TextChangeListener;

import android.os.Bundle;
import com.jallalor.bid.activity.mine.setting.presenter.DeleteAccountPresenter;

public interface InterfaceTextChanged {
    void onTextChanged(boolean arg0, boolean arg1);
    DeleteAccountPresenter createPresenter();
    void onCreate(Bundle savedInstanceState);
    void initUI();
    void initData();
    void onDestroy();
}

/*
 * Base fragment that caches SharedFileUtils in initUI and offers login checks based on the stored
 * token, opening SignInActivity when a check fails.
 */
package com.jallalor.bid.base;

import android.text.TextUtils;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.core.base.presenter.BasePresenter;

public abstract class BaseBidFragment<P extends BasePresenter> extends BaseMVPFragment<P> {

    public SharedFileUtils mSharedFileUtils;
    @Override
    public void initUI() {

        // mSharedFileUtils is null until initUI runs.
        mSharedFileUtils = SharedFileUtils.getInstance(activity);
    }
    public void goLogin() {
        SignInActivity.launch(this.getActivity(), false);
    }

    public void goLogin(boolean fromIdentity, boolean setFinish) {
        SignInActivity.launch(this.getActivity(), fromIdentity, setFinish);
    }
    /**
     * Opens sign-in and returns false when no token is stored, so callers can stop their action.
     */
    public boolean isLoginEnter(){
        if (!isLogin()){
            goLogin();
            return false;
        }
        return true;
    }

    /**
     * Checks the token only, so unlike isLoginVis the fixed user name still passes.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(SharedFileUtils.getToken()) ;
    }

    public boolean isLoginVis(){
        SharedFileUtils sharedFileUtils = SharedFileUtils.getInstance(getContext());
        String userName = sharedFileUtils.getUserName();
        // Same rule as the activity's isLogin.
        return !(TextUtils.isEmpty(SharedFileUtils.getToken()) || "288320477624025094".equals(userName));
    }
}

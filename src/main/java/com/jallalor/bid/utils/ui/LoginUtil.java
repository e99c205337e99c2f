package com.jallalor.bid.utils.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;

/**
 * Whether a login is active. A login is active when a token is stored; a user login is one that
 * is not the guest account. The forms taking an activity open the sign-in screen when the answer
 * is no, passing isReSignIn on to it.
 */
public class LoginUtil {
    /** The guest account the app signs in with when nobody has logged in. */
    public static final String GUEST_USER = "100000000000000001";

    public static boolean isLoginSuccess() {
        return !TextUtils.isEmpty(SharedFileUtils.getToken());
    }

    public static boolean isLoginSuccess(Activity activity, boolean isReSignIn) {
        if (isLoginSuccess()) return true;
        SignInActivity.launch(activity, isReSignIn);
        return false;
    }

    public static boolean isLoginSuccessUser(Activity activity, boolean isReSignIn) {
        if (isLoginSuccess() && !GUEST_USER.equals(SharedFileUtils.getInstance(activity).getUserName())) return true;
        SignInActivity.launch(activity, isReSignIn);
        return false;
    }
}

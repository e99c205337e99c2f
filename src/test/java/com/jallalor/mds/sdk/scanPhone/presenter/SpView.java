/*
 * Implements the me and edit-user-info view interfaces for presenter tests, turning each callback
 * that matters into a short text entry in a list owned by the test, such as "data 3 12.5 7" or
 * "user name 1". The lifecycle is set to RESUMED in the constructor and serves as both lifecycle
 * and view lifecycle owner, so LiveData observers bound to it count as active, since LiveData
 * delivers only from STARTED on. Context, activity and shared-file helper are returned as null,
 * and the OBS signature callback records nothing.
 */
package com.jallalor.mds.sdk.scanPhone.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scanPhone.bean.ObsSignature;
import com.jallalor.mds.sdk.scanPhone.bean.UserDto;
import com.jallalor.mds.sdk.scanPhone.bean.UserPersonalDataDto;
import com.jallalor.mds.sdk.scanPhone.view.ISpEditUserInfoView;
import com.jallalor.mds.sdk.scanPhone.view.ISpMeView;

import java.util.List;

/** The scanPhone screens' views as the presenters call them, resumed, writing each call into the test's list. */
class SpView implements ISpMeView, ISpEditUserInfoView, LifecycleOwner {
    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * The test owns this list and asserts on it; entries appear in the order the callbacks run.
     */
    private final List<String> calls;

    SpView(List<String> calls) {
        this.calls = calls;
        // A new LifecycleRegistry starts at INITIALIZED, where lifecycle-bound observers receive
        // nothing.
        registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override public Lifecycle getLifecycle() { return registry; }
    @Override public LifecycleOwner getViewLifecycleOwner() { return this; }
    @Override public Context getContext() { return null; }
    @Override public SharedFileUtils getSharedFileUtils() { return null; }
    @Override public Activity getActivity() { return null; }
    @Override public void serverErr(String message) { calls.add("serverErr " + message); }
    /**
     * Only the fact of the logout is recorded; the message is dropped, so the tests compare just
     * "loginOut".
     */
    @Override public void loginOut(String msg) { calls.add("loginOut"); }
    @Override public void obsSignatureInfo(ObsSignature obsSignature) { }
    @Override public void headImageUploadSuccess(String url) { calls.add("head " + url); }
    /**
     * Updates and reads record the same two fields, nickname then gender, and differ only in their
     * prefix.
     */
    @Override public void userInfoUpdateSuccess(UserDto u) { calls.add("updated " + u.getNickName() + " " + u.getGender()); }
    @Override public void showUserData(UserDto u) { calls.add("user " + u.getNickName() + " " + u.getGender()); }
    @Override public void showUserDto(UserDto u) { calls.add("user " + u.getNickName() + " " + u.getGender()); }

    @Override
    public void showUserPersonalData(UserPersonalDataDto d) {
        // The figures are joined with spaces in a fixed order: orders today, income, then detect
        // index.
        calls.add("data " + d.getCompleteOrderToday() + " " + d.getTodayIncome() + " " + d.getDetectIndex());
    }
}

/*
 * Base presenter holding a typed view and model plus a LifecycleOwner. The constructor builds the
 * model through the subclass's createModel, so that override runs before the subclass's own fields
 * are initialised. The view is not set here and must be attached later with setIView. The
 * lifecycle callbacks are empty hooks for subclasses to override.
 */
package com.jallalor.mds.sdk.scanPhone.base;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.scanPhone.model.IScanBaseModel;

public abstract class AbsPresenter<V extends IScanPhoneBaseView, M extends IScanBaseModel>
        implements IScanBasePresenter{
    private M model;
    private V view;
    private LifecycleOwner mLifecycleOwner;

    private SharedFileUtils mSharedFileUtils;

    public AbsPresenter(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner=lifecycleOwner;
        setIModel(createModel(lifecycleOwner));
    }
    @Override
    public V getIView() {
        return view;
    }

    @Override
    public M getIModel() {
        return model;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner=lifecycleOwner;
    }

    /**
     * Because of erasure the cast to V is not checked here; a view of the wrong type only fails
     * later, with ClassCastException, where it is used as V.
     */
    @Override
    public void setIView(IScanPhoneBaseView view) {
        this.view = (V)view;
    }

    @Override
    public void setIModel(IScanBaseModel model) {
        this.model = (M)model;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Delegates to the attached view rather than to mSharedFileUtils, so setIView must have been
     * called first, or this dereferences null.
     */
    @Override
    public SharedFileUtils getSharedFileUtils() {
        return view.getSharedFileUtils();
    }

    @Override
    public void setSharedUtils(SharedFileUtils sharedUtils) {
        this.mSharedFileUtils=sharedUtils;
    }

    /**
     * creator of model
     */
    public abstract M createModel(LifecycleOwner lifecycleOwner);

    @Override
    public Activity getActivity() {
        // Returns null until a view is attached.
        if (view!=null){
            return view.getActivity();
        }
        return null;
    }
}

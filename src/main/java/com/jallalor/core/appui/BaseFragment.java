/*
 * Gives fragments one view that is built once and then reused, a lifecycle stream, handoff of the
 * arguments, and a loading dialog. Each lifecycle callback pushes its event onto lifecycleSubject
 * after the framework call, so requests bound to the stream stop on DESTROY.
 */
package com.jallalor.core.appui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.ui.widget.CustomProgress;
import com.jallalor.ui.widget.StatusBarCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app fragments. setLayout gives a layout id or a view; the view is built once per
 * fragment, then initUI, setListener and initData run. lifecycleSubject emits the lifecycle
 * events, DESTROY from onDestroy. The arguments reach onGetBundle in onCreate.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getName();
    public Activity activity;
    public View contentView;
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();
    /**
     * Created lazily by showLoading and set back to null by hideLoading.
     */
    private CustomProgress dialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity, kept for toasts and the loading dialog; it is set before onCreate
        // runs.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        // Arguments reach onGetBundle before onCreateView builds the view, so initUI can use
        // values read there.
        if (getArguments() != null) {
            onGetBundle(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView outlives the fragment's destroyed view, so on a return to this fragment the
        // init calls are skipped and the kept view is only detached from its old parent, because a
        // view can have only one parent.
        if (contentView == null) {
            Object layout = setLayout();
            // Any result that is not a View is cast to Integer, so returning another type throws
            // ClassCastException; attachToRoot is false because the framework adds the returned
            // view itself.
            contentView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
            initUI();
            setListener();
            initData();
        } else if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment goes, and DESTROY follows super.onDestroy.
        hideLoading();
        super.onDestroy();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
    }

    /**
     * A layout resource id or a View.
     */
    public abstract Object setLayout();

    public abstract void initUI();

    public abstract void initData();

    public void setListener() {
    }

    public void onGetBundle(Bundle bundle) {
    }

    /** A view of this fragment's layout, null before onCreateView. */
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Paints the status bar of the given activity with the colour resource. */
    public void initStatusBar(int colorRes, Activity activity) {
        StatusBarCompat.setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    public void showLoading(String msg, boolean cancelable) {
        // A second call while a dialog exists only changes its text, and the cancelable flag from
        // the first call stays.
        if (dialog == null) {
            dialog = CustomProgress.newInstance(activity, msg, cancelable, false, null);
        } else {
            dialog.setMessage(msg);
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next showLoading builds a fresh
        // dialog with its own cancelable flag.
        dialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag evenTag) {
    }
}

package com.jallalor.core.appui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.widget.StatusBarCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app screens. lifecycleSubject emits each lifecycle event after the framework
 * callback, so requests bound to it end on DESTROY. The intent extras reach onGetBundle during
 * onCreate; subclasses call initUI/setListener/initData themselves.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected String TAG = getClass().getName();
    public BaseActivity activity;
    public final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppActivityManager.getInstance().addActivity(this);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            onGetBundle(extras);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        AppActivityManager.getInstance().removeActivity(this);
    }

    /**
     * Receives the intent extras; called only when there are some.
     */
    public void onGetBundle(Bundle bundle) {
    }

    protected abstract void initUI();

    protected abstract void initData();

    protected void setListener() {
    }

    /** Clicks of the views a screen registers with setOnClickListener(this); screens override it. */
    @Override
    public void onClick(View v) {
    }

    /** Paints the status bar with the given colour resource. */
    public void initStatusBar(int colorRes) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * EventBus hook for subclasses that register themselves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenTag evenTag) {
    }
}

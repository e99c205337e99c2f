/*
 * Loads a fragment into the R.id.frame_found_main container, chosen by the integer extra
 * "foundFragment". Only value 3 maps to a fragment, a MaintenanceCareFragment. Every touch event
 * reaching the activity is first passed to each registered IOnTouchListener, and then dispatched
 * as normal.
 */
package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.MaintenanceCareFragment;
import com.jallalor.bid.interfaceclass.IOnTouchListener;

import java.util.ArrayList;

@Deprecated
public class FragmentSaveActivity extends BaseActivity {
    private FragmentManager manager;
    private Fragment mContent;
    /**
     * The initial capacity of 10 is not a limit. Duplicate registrations are kept and will receive
     * each event more than once.
     */
    private ArrayList<IOnTouchListener> onTouchListeners = new ArrayList<>(10);


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fragment_save);
        // The manager is fetched once and reused by loadFragment.
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 when the key is absent, and 0 loads nothing. A launch with no
        // extras at all throws here.
        int value = bundle.getInt("foundFragment");
        loadFragment(value);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    private void loadFragment(int position) {
        switch (position) {
            case 3:
                mContent = new MaintenanceCareFragment();
                manager.beginTransaction().replace(R.id.frame_found_main, mContent).commit();
                break;
            default:
                break;
        }
    }

    /**
     * 使用分发处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Listeners run in registration order and cannot stop the event, since the normal dispatch
        // below always runs. Registering or unregistering from inside onTouch would change the
        // ArrayList during this loop and throw ConcurrentModificationException.
        for (IOnTouchListener touchListener : onTouchListeners) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void registerMyTouchListener(IOnTouchListener touchListener) {
        onTouchListeners.add(touchListener);
    }

    public void unregisterMyOnTouchListener(IOnTouchListener touchListener) {
        // ArrayList.remove removes only the first equal entry, so a listener registered twice must
        // be unregistered twice.
        onTouchListeners.remove(touchListener);
    }
}

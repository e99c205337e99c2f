/*
 * Checks BaseActivity through a minimal subclass. The intent extras reach onGetBundle, and the
 * activity is registered with AppActivityManager while alive. Its lifecycle subject emits pause,
 * stop and destroy, and then the activity is dropped from the manager's list.
 */
package com.jallalor.core.appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.AppActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * initUI and initData do nothing, so only BaseActivity's own work runs.
     */
    public static class Screen extends BaseActivity {
        String orderNumber;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An AppCompat theme is set before super.onCreate so the base class can build its
            // window under Robolectric.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onGetBundle(Bundle bundle) {
            orderNumber = bundle.getString("orderNumber");
        }

        @Override
        protected void initUI() {
        }

        @Override
        protected void initData() {
        }
    }

    @Test
    public void aScreenGetsItsExtrasIsTrackedWhileAliveAndAnnouncesItsEnd() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, new Intent().putExtra("orderNumber", "A1")).setup();
        Screen screen = controller.get();
        assertEquals("A1", screen.orderNumber);
        assertSame(screen, AppActivityManager.getInstance().getTopActivity());

        // Subscribed only after setup, so the exact values below also show that earlier events are
        // not replayed to a late subscriber.
        TestObserver<ActivityLifeCycleEvent> events = screen.lifecycleSubject.test();
        controller.pause().stop().destroy();

        events.assertValues(ActivityLifeCycleEvent.PAUSE, ActivityLifeCycleEvent.STOP, ActivityLifeCycleEvent.DESTROY);
        // Destroy removes the screen from the manager's list.
        assertFalse(AppActivityManager.getInstance().getActs().contains(screen));
    }
}

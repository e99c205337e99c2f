/*
 * Checks that an observable composed with an RxAppCompatActivity's bindToLifecycle stays
 * subscribed through pause and stop. It must end with onCompleted when the activity is destroyed.
 */
package com.jallalor.core.rxjava;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.jallalor.core.rxjava.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class RxLifecycleTest {

    public static class Screen extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void aRequestBoundToTheScreenEndsWhenTheScreenIsDestroyed() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final boolean[] completed = {false};
        // never() emits nothing and never ends, so completion can only come from the lifecycle
        // binding. The one-element array lets the lambda set the flag.
        Subscription request = Observable.never().compose(controller.get().bindToLifecycle())
                .doOnCompleted(() -> completed[0] = true).subscribe();

        controller.pause().stop();
        // Although bound after the activity resumed, the request outlives pause and stop.
        assertFalse(request.isUnsubscribed());
        controller.destroy();
        // The binding ends the request by completing it, and the subscription is then released.
        assertTrue(completed[0]);
        assertTrue(request.isUnsubscribed());
    }
}

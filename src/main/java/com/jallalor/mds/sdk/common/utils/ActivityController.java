/*
 * Lifecycle callbacks, registered once per process, keep the most recently created or resumed
 * Activity in a weak reference, and getCurrentActivity reads it back.
 */
package com.jallalor.mds.sdk.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the resumed Activity, so SDK parts without a screen can show a dialog on top. init runs from JbtOBDSDK.init. */
public class ActivityController {
    /**
     * Weak, so a tracked Activity can still be garbage collected, and get() may then give null.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static boolean registered;

    public static synchronized void init(Application app) {
        // The flag together with synchronized makes every call after the first a no-op, so the
        // callbacks never register twice.
        if (registered) return;
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                current = new WeakReference<>(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                current = new WeakReference<>(a);
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                // Only the tracked Activity clears it; destroying some other Activity leaves the
                // current one in place.
                if (current.get() == a) current = new WeakReference<>(null);
            }
        });
    }

    /**
     * Null before init, after the tracked Activity is destroyed, or once it has been collected.
     */
    public static Activity getCurrentActivity() {
        return current.get();
    }
}

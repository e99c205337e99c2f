/*
 * Keeps one shared list of live activities in the order they were added; BaseActivity adds itself
 * in onCreate and removes itself in onDestroy, so the last entry is the newest screen. It also
 * starts activities from a context, an activity or a fragment.
 */
package com.jallalor.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in start order and starts new screens.
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> acts = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so a single remove takes the activity out.
        if (!acts.contains(activity)) {
            acts.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        acts.remove(activity);
    }

    public List<Activity> getActs() {
        // Returns the live list itself, so changes made by callers change the manager's list.
        return acts;
    }

    /**
     * The activity started last that is still alive, or null.
     */
    public Activity getTopActivity() {
        return acts.isEmpty() ? null : acts.get(acts.size() - 1);
    }

    /**
     * Finishes every live activity.
     */
    public void cleanActivity() {
        // Iterates over a copy so that the list can change while activities finish.
        for (Activity activity : new ArrayList<>(acts)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        acts.clear();
    }

    public void goTo(Context from, Intent intent) {
        if (!(from instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task,
            // otherwise Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void goTo(Context from, Class<?> to) {
        goTo(from, new Intent(from, to));
    }

    public void goFoResult(Activity from, Intent intent, int requestCode) {
        from.startActivityForResult(intent, requestCode);
    }

    public void goFoResult(Activity from, Class<?> to, int requestCode) {
        goFoResult(from, new Intent(from, to), requestCode);
    }

    public void goFoResult(Fragment from, Intent intent, int requestCode) {
        from.startActivityForResult(intent, requestCode);
    }
}

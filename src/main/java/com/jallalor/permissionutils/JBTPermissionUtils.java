/*
 * Checks the given permissions, answers at once when all are held, and otherwise registers a
 * one-shot launcher on the activity behind the context and asks only for the missing ones. Each
 * call takes a fresh request code from a shared counter; it names the registry key and is handed
 * back to the listener, so concurrent requests stay apart.
 */
package com.jallalor.permissionutils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the platform for permissions and answers through the listener: onSucceed when every one
 * is granted, else onFailed with the refused ones. Permissions already held are answered at once;
 * the others are asked through the screen's activity result registry, so screens need not
 * forward onRequestPermissionsResult. Without a screen to ask from, the missing ones are refused.
 */
public class JBTPermissionUtils {
    /**
     * Atomic so calls from any thread get distinct codes; the first code handed out is 101.
     */
    private static final AtomicInteger REQUEST_CODE = new AtomicInteger(100);

    public static void checkPermission(Activity activity, String[] permissions, PermissionListener listener) {
        checkPermission((Context) activity, permissions, listener);
    }

    public static void checkPermission(Context context, final String[] permissions, final PermissionListener listener) {
        final int requestCode = REQUEST_CODE.incrementAndGet();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected; these are the ones asked for and the
            // only ones that can be reported refused.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onSucceed(requestCode, permissions);
            return;
        }
        ComponentActivity activity = findActivity(context);
        if (activity == null) {
            listener.onFailed(requestCode, denied.toArray(new String[0]));
            return;
        }
        // The one-slot array lets the result callback reach the launcher, which is assigned only
        // after register returns.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // The key-based register is not tied to a lifecycle, so it can be called at any point in
        // the activity's life and has to be unregistered by hand.
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register("jbt_permission_" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        // Unregistering first frees the key, so each launcher answers once and is
                        // not kept after this result.
                        launcher[0].unregister();
                        List<String> refused = new ArrayList<>();
                        for (String permission : denied) {
                            // A permission missing from the result map counts as refused, as does
                            // false.
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                refused.add(permission);
                            }
                        }
                        if (refused.isEmpty()) {
                            // Success reports the full asked array, including permissions that
                            // were already held.
                            listener.onSucceed(requestCode, permissions);
                        } else {
                            listener.onFailed(requestCode, refused.toArray(new String[0]));
                        }
                    }
                });
        launcher[0] = request;
        request.launch(denied.toArray(new String[0]));
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static ComponentActivity findActivity(Context context) {
        // Unwraps contexts until a ComponentActivity turns up; a context that is not a wrapper,
        // such as an application base, ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                return (ComponentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Checks JBTPermissionUtils.checkPermission on Robolectric activities. With every asked permission
 * granted, it answers onSucceed at once without asking the system. Otherwise it asks for the
 * missing permissions and passes the result given to the activity's onRequestPermissionsResult on
 * to the listener. The listener records each answer as a line in answers, with the permissions in
 * the order given.
 */
package com.jallalor.permissionutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import com.jallalor.permissionutils.listener.PermissionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JBTPermissionUtilsTest {
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * One entry per callback, so a duplicate answer would show as a second entry.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, String[] grantedPermissions) {
            answers.add("succeed " + Arrays.toString(grantedPermissions));
        }

        @Override
        public void onFailed(int requestCode, String[] deniedPermissions) {
            answers.add("failed " + Arrays.toString(deniedPermissions));
        }
    };

    @Test
    public void heldPermissionsAnswerAtOnceWithoutAsking() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(ASKED);

        JBTPermissionUtils.checkPermission(activity, ASKED, listener);

        assertEquals(Arrays.asList("succeed " + Arrays.toString(ASKED)), answers);
        // A null last request means no permission request reached the system.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingPermissionsAreAskedAndTheAnswerReachesTheListener() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Only CAMERA is held, so only RECORD_AUDIO may be asked for.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        JBTPermissionUtils.checkPermission(activity, ASKED, listener);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Denying the one asked permission must give onFailed listing just that one.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("failed [" + Manifest.permission.RECORD_AUDIO + "]"), answers);

        answers.clear();
        // A fresh activity, so the request read next is not the one already answered above.
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        JBTPermissionUtils.checkPermission(activity, ASKED, listener);
        request = shadowOf(activity).getLastRequestedPermission();
        // Granting every result must yield onSucceed with the full asked list, in asked order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("succeed " + Arrays.toString(ASKED)), answers);
    }
}

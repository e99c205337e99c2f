/*
 * Requests fine and coarse location together through the permission library and forwards its
 * single success or failure to the given result.
 */
package com.jallalor.bid.utils.permission;

import android.Manifest;
import android.content.Context;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

/**
 * Asks for the location permissions the shop lists and maps need, and reports the answer.
 */
public class PermissionUtils {
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static void getRequestGpsLocationPermission(Context context, SharedFileUtils sharedFileUtils, final IGetPermissionResult result) {
        // The request code and permission arrays from the library are not passed on, and result
        // must be non-null since it is called without a check.
        JBTPermissionUtils.checkPermission(context, LOCATION, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, String[] grantPermissions) {
                result.getPermissionSuccess();
            }

            @Override
            public void onFailed(int requestCode, String[] deniedPermissions) {
                result.getPermissionError();
            }
        });
    }
}

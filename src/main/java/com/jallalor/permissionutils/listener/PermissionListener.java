package com.jallalor.permissionutils.listener;

/**
 * Answer of a permission request: all asked permissions granted, or the ones refused.
 */
public interface PermissionListener {
    void onSucceed(int requestCode, String[] grantedPermissions);

    void onFailed(int requestCode, String[] deniedPermissions);
}

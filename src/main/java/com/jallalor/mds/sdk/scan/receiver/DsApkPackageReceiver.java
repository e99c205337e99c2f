/*
 * Turns package install, removal, replacement and uninstall broadcasts into calls on one
 * registered listener. Broadcasts that arrive before setListener, or that carry any other action,
 * are ignored.
 */
package com.jallalor.mds.sdk.scan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class DsApkPackageReceiver extends BroadcastReceiver {
    private OnDsApkReceiverListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // For package broadcasts this is the data URI string, "package:" followed by the name, not
        // the bare package name.
        String dataString = intent.getDataString();
        if (mListener != null) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                mListener.packageAdded(dataString);
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
                mListener.packageRemoved(dataString);
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REPLACED)) {
                mListener.packageReplaced(dataString);
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_UNINSTALL_PACKAGE)) {
                mListener.packageUninstall(dataString);
            }
        }
    }

    public void setListener(OnDsApkReceiverListener listener) {
        mListener = listener;
    }
}

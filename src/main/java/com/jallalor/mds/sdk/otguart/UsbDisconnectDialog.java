/*
 * Shows a non-cancellable alert on the UI thread. Its OK button dismisses the alert and calls
 * closeUsbDisconnectDialog on the event listener registered with the UsbDevice singleton.
 */
package com.jallalor.mds.sdk.otguart;

import android.app.Activity;
import android.app.AlertDialog;

/** The notice that the OTG connection to the VCI was lost. */
public class UsbDisconnectDialog {

    public static void show(final Activity activity) {
        // A null or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("OTG连接已断开，请检查连接线")
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    d.dismiss();
                    IUsbEventListener l = UsbDevice.getInstance().getUsbEventListener();
                    if (l != null) l.closeUsbDisconnectDialog();
                })
                .setCancelable(false)
                .show());
    }
}

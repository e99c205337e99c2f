/*
 * Static location helpers. One reports whether the GPS or network provider is on, one reads the
 * app-op mode for a given op name, and two show dialogs whose OK button opens the matching system
 * settings screen.
 */
package com.jallalor.mds.sdk.location;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Process;
import android.provider.Settings;

/** Location service and location permission state for the news / nearby functions. */
public class PermissionUtils {

    public static boolean isLoctionServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough. A null LocationManager counts as disabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The app-op mode (AppOpsManager.MODE_*) of op for this app; code names the op in the caller's terms. */
    public static int getLocationPermissionState(Context context, int code, String op) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Without an AppOpsManager, the state is reported as MODE_ALLOWED rather than as an error.
        if (ops == null) return AppOpsManager.MODE_ALLOWED;
        try {
            // checkOpNoThrow returns a mode instead of throwing SecurityException. The code
            // argument is not used here.
            return ops.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
        } catch (RuntimeException e) {
            // Any RuntimeException from the lookup is turned into MODE_ERRORED instead of reaching
            // the caller.
            return AppOpsManager.MODE_ERRORED;
        }
    }

    public static void showOpenLoctionServiceDialog(final Context context) {
        // OK opens the system location-source settings. Cancel only closes the dialog.
        new AlertDialog.Builder(context).setMessage("请打开定位服务")
                .setPositiveButton(android.R.string.ok, (d, w) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void showLocationIgnoredDialog(final Context context) {
        // OK opens this app's own details page in system settings, addressed by a package: URI
        // built from the app's package name.
        new AlertDialog.Builder(context).setMessage("定位权限被禁止，请在设置中允许定位")
                .setPositiveButton(android.R.string.ok, (d, w) -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        android.net.Uri.parse("package:" + context.getPackageName()))))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}

/*
 * Reads the phone's Bluetooth address, trying the adapter first, and returns a string that is
 * never null.
 */
package com.jallalor.mds.sdk.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

/** The phone's own Bluetooth address: from the adapter, else from the system setting. */
public class BluetoothAddUtil {

    public static String getBtAddressViaReflection(Context context, SharedFileUtils sharedFileUtils) {
        String addr = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // A SecurityException from getAddress is swallowed, which leaves addr null so the
            // setting is tried next.
            if (adapter != null) addr = adapter.getAddress();
        } catch (SecurityException ignored) {
        }
        // Android reports this fixed placeholder when an app may not read the real address, so it
        // is handled like null.
        if (addr == null || "02:00:00:00:00:00".equals(addr)) {
            addr = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
        }
        // When both sources fail, the result is "".
        return addr == null ? "" : addr;
    }
}

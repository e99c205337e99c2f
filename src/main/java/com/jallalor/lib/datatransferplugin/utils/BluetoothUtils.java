/*
 * Turns Bluetooth address strings into colon-separated upper-case form and runs pairing steps on a
 * BluetoothDevice. Each pairing step goes through one reflective helper that turns the call's
 * outcome into a boolean.
 */
package com.jallalor.lib.datatransferplugin.utils;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Bonding calls of BluetoothDevice reached by reflection (hidden or restricted on the platform).
 */
public class BluetoothUtils {

    /** "aabbccddeeff" or "aa:bb:cc:dd:ee:ff" as "AA:BB:CC:DD:EE:FF". */
    public static String strToBluetoothAddr(String addr) {
        String hex = addr.replace(":", "").toUpperCase(Locale.ROOT);
        // Input that is not 12 hex characters once colons are removed comes back only upper-cased,
        // with any colons kept, e.g. "ab:cd" gives "AB:CD".
        if (hex.length() != 12) return addr.toUpperCase(Locale.ROOT);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) out.append(':');
            // i runs 0, 2, …, 10, so the six byte pairs get five colons between them.
            out.append(hex, i, i + 2);
        }
        return out.toString();
    }

    public static boolean createBond(Class<?> btClass, BluetoothDevice device) {
        return invoke(btClass, device, "createBond", new Class<?>[0]);
    }

    public static boolean setPin(Class<?> btClass, BluetoothDevice device, String pin) {
        // A null pin gives false without reflection; otherwise the pin is passed as its UTF-8
        // bytes.
        return pin != null && invoke(btClass, device, "setPin", new Class<?>[]{byte[].class}, (Object) pin.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean setPairingConfirmation(Class<?> btClass, BluetoothDevice device) {
        return invoke(btClass, device, "setPairingConfirmation", new Class<?>[]{boolean.class}, true);
    }

    public static boolean canclePairingUserInput(Class<?> btClass, BluetoothDevice device) {
        // The method name is used as it stands; the reflective name it invokes is
        // cancelPairingUserInput.
        return invoke(btClass, device, "cancelPairingUserInput", new Class<?>[0]);
    }

    private static boolean invoke(Class<?> btClass, BluetoothDevice device, String name, Class<?>[] types, Object... args) {
        try {
            Object result = btClass.getMethod(name, types).invoke(device, args);
            // A result that is not a Boolean, such as null from a void method, counts as success.
            return !(result instanceof Boolean) || (Boolean) result;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing method or an exception in the invoked call, is
            // printed and reported as false.
            return false;
        }
    }
}

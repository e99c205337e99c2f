package com.jallalor.lib.datatransferplugin.vcidevice.utils;

/**
 * The pairing PIN / bind check code of a device, derived from its SN or Bluetooth address. The
 * derivation is not part of this source tree, so no code is made up here: parsePin gives null,
 * pairing then goes without a preset PIN and the server's check of the code stays in force.
 */
public class PinUtil {
    public static String parsePin(String snOrAddress) {
        return null;
    }
}

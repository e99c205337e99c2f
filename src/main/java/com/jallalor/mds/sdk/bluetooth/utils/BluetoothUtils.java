/*
 * Static helpers that call hidden BluetoothDevice pairing methods through reflection and convert
 * MAC address strings between colon and bare forms. Each reflective helper starts from false and
 * returns false when the lookup, the invocation or the Boolean cast throws, so callers see a plain
 * boolean and never an exception. The address helpers feed matchVciDevice, which normalizes a
 * stored address and then looks for an exact match among found devices.
 */
package com.jallalor.mds.sdk.bluetooth.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.Collection;

public class BluetoothUtils {

    /**
     * getMethod finds only public methods, including inherited ones, so btClass may be
     * BluetoothDevice itself or a superclass exposing createBond.
     */
    public static boolean createBond(Class btClass, BluetoothDevice btDevice) {
        boolean bond = false;
        try {
            Method createBondMethod = btClass.getMethod("createBond");
            createBondMethod.setAccessible(true);
            bond = (Boolean) createBondMethod.invoke(btDevice);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return bond;
        }
    }

    /**
     * getDeclaredMethod looks only at methods declared on btClass itself, not inherited ones, so
     * btClass must be the exact declaring class.
     */
    public static boolean setPin(Class btClass, BluetoothDevice btDevice, String str) {
        boolean bond = false;
        try {
            Method setPinMethod = btClass.getDeclaredMethod("setPin", new Class<?>[]{byte[].class});
            setPinMethod.setAccessible(true);
            // The PIN is sent as str.getBytes() in the platform default charset; a null str throws
            // inside the try, so the method returns false.
            bond = (Boolean) setPinMethod.invoke(btDevice, new Object[]{str.getBytes()});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return bond;
        }
    }

    /**
     * Always passes true, so this only accepts a pairing request and never rejects one.
     */
    public static boolean  setPairingConfirmation(Class btClass, BluetoothDevice btDevice) {
        boolean bond = false;
        try {
            Method setPairingConfirmationMethod = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);
            setPairingConfirmationMethod.setAccessible(true);
            bond = (Boolean) setPairingConfirmationMethod.invoke(btDevice, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return bond;
        }
    }

    /**
     * The return inside try and the one in finally yield the same bond value, so the result is the
     * invoke result or false.
     */
    public static boolean canclePairingUserInput(Class btClass, BluetoothDevice btDevice) {
        boolean bond = false;
        try {
            Method cancelPairingUserInputMethod = btClass.getMethod("cancelPairingUserInput");
            cancelPairingUserInputMethod.setAccessible(true);
            bond = (Boolean) cancelPairingUserInputMethod.invoke(btDevice);
            return bond;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return bond;
        }
    }

    /**
     * Unlike the other helpers it has no finally block, but the catch returns the still-false
     * bond, so any failure again gives false.
     */
    public static boolean removeBand(Class btClass, BluetoothDevice btDevice) {
        boolean bond = false;
        try {
            Method removeBondMethod = btClass.getDeclaredMethod("removeBond");
            removeBondMethod.setAccessible(true);
            bond = (Boolean) removeBondMethod.invoke(btDevice);
            return bond;
        } catch (Exception e) {
            e.printStackTrace();
            return bond;
        }
    }

    /**
     * Normalizes to the colon form AA:BB:CC:DD:EE:FF; null, empty, or a non-colon string whose
     * length is not 12 yields an empty string.
     */
    public static String strToBluetoothAddr(String addrStr) {
        StringBuffer bluetoothAddrBuffer = new StringBuffer();
        if (addrStr == null || addrStr.equals("")) {
            return bluetoothAddrBuffer.toString();
        }
        // Any input with exactly six colon-separated parts is returned unchanged, without checking
        // the part lengths or the case.
        String[] splits = addrStr.split(":");
        if (splits != null && splits.length == 6) {
            return addrStr;
        }
        if (addrStr.length() != 12) {
            return bluetoothAddrBuffer.toString();
        }
        // Copies two characters at a time, e.g. "001122AABBCC" becomes "00:11:22:AA:BB:CC"; no
        // colon follows the last pair.
        for (int i = 0; i < 12; i += 2) {
            bluetoothAddrBuffer.append(addrStr.substring(i, i + 2));
            // Skips the separator when the next character is already a colon, so no double colon
            // is added there.
            if (i + 2 < 12 && (addrStr.charAt(i + 2) != ':')) {
                bluetoothAddrBuffer.append(":");
            }
        }
        return bluetoothAddrBuffer.toString();
    }

    /**
     * Inverse of strToBluetoothAddr: removes every colon, and null becomes an empty string.
     */
    public static String bluetoothAddrToStr(String addrStr) {
        if (addrStr == null) {
            return "";
        }
        return addrStr.replaceAll(":", "");
    }

    /**
     * Returns the first device in dataList whose address equals the normalized one, or null;
     * dataList must not be null.
     */
    public static BluetoothDevice matchVciDevice(Collection<BluetoothDevice> dataList, String vciSbBluetoothAddr) {
        if (vciSbBluetoothAddr == null) {
            return null;
        }
        vciSbBluetoothAddr = strToBluetoothAddr(vciSbBluetoothAddr);
        for (BluetoothDevice device : dataList) {
            // equals is case-sensitive, so a stored address must use the same letter case as
            // getAddress() to match.
            if (device.getAddress().equals(vciSbBluetoothAddr)) {
                return device;
            }
        }
        return null;
    }

}

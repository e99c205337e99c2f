package com.jallalor.mds.sdk.utils;

import com.jallalor.mds.sdk.common.utils.ImportDataFile;

import java.util.Map;

/** Stores the authorisation data the resource server sends for a diagnosis program. */
public class CryptoUitls {
    private static final String FILE_AUTHENTICATION = "Authentication.txt";

    /** Writes the server's (already encrypted) value under "auto" into dir/Authentication.txt as received. */
    public static boolean saveAuthenticationKeyData(String dir, Map<String, String> data) {
        if (dir == null || data == null || data.get("auto") == null) return false;
        return ImportDataFile.writeToFile(data.get("auto"), FILE_AUTHENTICATION, dir);
    }
}

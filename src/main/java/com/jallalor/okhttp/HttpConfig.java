package com.jallalor.okhttp;

/**
 * Global HTTP switches: isSign selects the signed request forms of the backend.
 */
public class HttpConfig {
    public static boolean isSign = true;
}

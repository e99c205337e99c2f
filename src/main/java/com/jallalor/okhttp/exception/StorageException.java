/*
 * Checked exception for unusable external storage; NOT_AVAILABLE returns a new one asking to check
 * the SD card and the write permission.
 */
package com.jallalor.okhttp.exception;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }

    public static StorageException NOT_AVAILABLE() {
        return new StorageException("SDCard isn't available, please check SD card and permission: WRITE_EXTERNAL_STORAGE!");
    }
}

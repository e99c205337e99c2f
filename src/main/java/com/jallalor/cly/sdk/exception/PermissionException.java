package com.jallalor.cly.sdk.exception;

/** The signed-in account (the visitor) may not make this change. */
public class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}

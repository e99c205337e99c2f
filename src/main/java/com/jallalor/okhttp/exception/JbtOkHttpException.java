/*
 * Checked exception of the HTTP layer; each static factory returns a new instance with a fixed
 * message, for an unknown failure or for a breakpoint file that is missing or expired.
 */
package com.jallalor.okhttp.exception;

public class JbtOkHttpException extends Exception {
    public JbtOkHttpException(String message) {
        super(message);
    }

    public static JbtOkHttpException UNKNOWN() {
        return new JbtOkHttpException("unknown exception!");
    }

    public static JbtOkHttpException BREAKPOINT_NOT_EXIST() {
        return new JbtOkHttpException("breakpoint file does not exist!");
    }

    public static JbtOkHttpException BREAKPOINT_EXPIRED() {
        return new JbtOkHttpException("breakpoint file has expired!");
    }
}

/*
 * Download failures as one exception type whose factories each build a new instance with a fixed
 * message, so the message is the only thing telling the causes apart and each stack trace records
 * where the factory was called.
 */
package com.jallalor.mds.sdk.okhttp.exception;

/** Why a download failed. */
public class JbtOkHttpException extends Exception {

    public JbtOkHttpException(String message) {
        super(message);
    }

    public static JbtOkHttpException URL_ILLEGAL() {
        return new JbtOkHttpException("url error");
    }

    public static JbtOkHttpException RESPONSE_ILLEGAL() {
        return new JbtOkHttpException("response error");
    }

    public static JbtOkHttpException BREAKPOINT_EXPIRED() {
        return new JbtOkHttpException("breakpoint file has expired");
    }

    public static JbtOkHttpException STORAGE_EXCEPTION() {
        return new JbtOkHttpException("not enough storage space");
    }

    public static JbtOkHttpException UNZIP_FAILED() {
        return new JbtOkHttpException("unzip failed");
    }

    public static JbtOkHttpException FILE_VERIFICATION_FAILED() {
        return new JbtOkHttpException("file verification failed");
    }
}

/*
 * Holds an update check answer: description, message, path, result code, size and version, each
 * null or 0 until its setter runs.
 */
package com.jallalor.mds.sdk.httpbean;


public class CheckApkUpdateBean {
    private String description;
    private String message;
    private String path;
    /**
     * resultcode is text, so compare it with equals rather than ==.
     */
    private String resultcode;
    /**
     * size is an int, so values above 2147483647 do not fit.
     */
    private int size;
    /**
     * version is text, and string order puts "10" before "9", so compare parsed parts instead.
     */
    private String version;

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getPath() {
        return path;
    }

    public String getResultcode() {
        return resultcode;
    }

    public int getSize() {
        return size;
    }

    public String getVersion() {
        return version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Holds four strings: a file path, a table path, and the names of a quit function and an idle
 * function. Each is set and read through plain accessors with no checks, so any field not set
 * stays null.
 */
package com.jallalor.mds.sdk.xml.function;


public class ECUActivate {
    private String filePath;
    private String quitFunction;
    private String strTablePath;
    private String idleFunction;

    public String getFilePath() {
        return filePath;
    }

    public String getQuitFunction() {
        return quitFunction;
    }

    public String getStrTablePath() {
        return strTablePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIdleFunction(String idleFunction) {
        this.idleFunction = idleFunction;
    }

    public void setQuitFunction(String quitFunction) {
        this.quitFunction = quitFunction;
    }

    public void setStrTablePath(String strTablePath) {
        this.strTablePath = strTablePath;
    }

    public String getIdleFunction() {
        return idleFunction;
    }
}

/*
 * Holds a library name and a library path as two strings with plain accessors; nothing here joins
 * them or checks the path.
 */
package com.jallalor.mds.sdk.xml.parser;


public class DtcLib {
    private String libName;
    private String libPath;

    public String getLibName() {
        return libName;
    }

    public String getLibPath() {
        return libPath;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public void setLibPath(String libPath) {
        this.libPath = libPath;
    }
}

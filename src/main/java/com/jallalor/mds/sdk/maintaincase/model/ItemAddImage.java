package com.jallalor.mds.sdk.maintaincase.model;

/**
 * A file picked for a case release: its local path, its part of the case (tag 0 diagnosis, 1 reason, 2 resolution)
 * and its kind (type 10 image, 11 pdf, 12 text).
 */
public class ItemAddImage {
    private String path;
    private int tag;
    private int type;

    public ItemAddImage(String path, int tag, int type) {
        this.path = path;
        this.tag = tag;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}

/*
 * Holds three separate lists of file strings, split by kind into images, pdf and txt.
 */
package com.jallalor.mds.sdk.maintaincase.model;

import java.util.ArrayList;

public class FileListDto {
    private ArrayList<String> images;

    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Setters keep the caller's ArrayList itself, so later edits to it show here, and getters hand
     * out that same list.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    private ArrayList<String> pdf;

    public ArrayList<String> getPdf() {
        return pdf;
    }

    public void setPdf(ArrayList<String> pdf) {
        this.pdf = pdf;
    }

    private ArrayList<String> txt;

    public ArrayList<String> getTxt() {
        return txt;
    }

    public void setTxt(ArrayList<String> txt) {
        this.txt = txt;
    }
}

/*
 * Holds one menu entry: a file path plus the menu XML and the string table contents as text, all
 * null until set.
 */
package com.jallalor.mds.sdk.httpbean;


public class DownloadMenuIncrementMenuBean {
    /**
     * filepath is kept as given; no check is made that it names a real file.
     */
    private String filepath;
    private String menuxmlcontent;
    private String strtablecontent;

    public String getFilepath() {
        return filepath;
    }

    public String getMenuxmlcontent() {
        return menuxmlcontent;
    }

    public String getStrtablecontent() {
        return strtablecontent;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setMenuxmlcontent(String menuxmlcontent) {
        this.menuxmlcontent = menuxmlcontent;
    }

    public void setStrtablecontent(String strtablecontent) {
        this.strtablecontent = strtablecontent;
    }
}

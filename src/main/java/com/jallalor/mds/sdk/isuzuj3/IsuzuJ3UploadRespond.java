/*
 * Holds an overall result string and a list of UploadResult entries. Each entry pairs a file name
 * with an int result.
 */
package com.jallalor.mds.sdk.isuzuj3;

public class IsuzuJ3UploadRespond {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * The list is null until setData is called, so code walking it to match file names has to
     * handle null.
     */
    private java.util.List<UploadResult> data;

    public java.util.List<UploadResult> getData() {
        return data;
    }

    public void setData(java.util.List<UploadResult> data) {
        this.data = data;
    }

    /** The server's answer for one uploaded file: nonzero result means it was taken. */
    public static class UploadResult {
        /**
         * Unlike the outer String result, this one is an int and defaults to 0 when unset.
         */
        private int result;
        private String fileName;
        public int getResult() {
            return result;
        }
        public void setResult(int result) {
            this.result = result;
        }
        public String getFileName() {
            return fileName;
        }
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}

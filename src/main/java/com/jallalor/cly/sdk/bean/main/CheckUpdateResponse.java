/*
 * Response wrapper describing an available app update: a path, an int update flag, version text, a
 * file size and a description.
 */
package com.jallalor.cly.sdk.bean.main;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class CheckUpdateResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private String path;
        /**
         * isUpdate is an int rather than a boolean, and version stays text, so any ordering
         * between versions is for callers to work out.
         */
        private int isUpdate;
        private String version;
        private long fileSize;
        private String description;
        public String getPath() { return path; }
        public int getIsUpdate() { return isUpdate; }
        public String getVersion() { return version; }
        public long getFileSize() { return fileSize; }
        public String getDescription() { return description; }
    }
}

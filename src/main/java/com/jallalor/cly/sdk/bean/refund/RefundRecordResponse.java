/*
 * Response wrapper whose data is a list of records, each with a username, header image, a long
 * creation time and two string lists, field and images.
 */
package com.jallalor.cly.sdk.bean.refund;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class RefundRecordResponse extends BaseBean {
    /**
     * Getters return the stored lists directly; a list never filled is null, not empty, so callers
     * check before iterating.
     */
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private String username;
        private long createTime;
        private List<String> field;
        private String headerImage;
        private List<String> images;
        public String getUsername() { return username; }
        public long getCreateTime() { return createTime; }
        public List<String> getField() { return field; }
        public String getHeaderImage() { return headerImage; }
        public List<String> getImages() { return images; }
    }
}

/*
 * Response with a list of start page entries under data. Each DataBean carries an imageUrl and a
 * link as strings, with getters only.
 */
package com.jallalor.cly.sdk.bean.start;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class AdvertisementStartPageResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private String imageUrl;
        private String link;
        public String getImageUrl() { return imageUrl; }
        public String getLink() { return link; }
    }
}

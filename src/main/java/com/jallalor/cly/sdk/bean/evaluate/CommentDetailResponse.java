/*
 * Response whose data holds a star level and content text. It also declares a nested
 * TechnicianInfoBean type with its own star level, technician name, content and technicianHead
 * string. Every member is getter-only.
 */
package com.jallalor.cly.sdk.bean.evaluate;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class CommentDetailResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        /**
         * A plain int, so an absent value reads as 0. Nothing here bounds its range.
         */
        private int starLevel;
        private String content;
        public int getStarLevel() { return starLevel; }
        public String getContent() { return content; }
        /**
         * Static nested class, so instances can exist without an enclosing DataBean.
         */
        public static class TechnicianInfoBean implements Serializable {
            private int starLevel;
            private String technicianName;
            private String content;
            private String technicianHead;
            public int getStarLevel() { return starLevel; }
            public String getTechnicianName() { return technicianName; }
            public String getContent() { return content; }
            public String getTechnicianHead() { return technicianHead; }
        }
    }
}

/*
 * Response that adds a list of bulletin entries to BaseBean. Each entry holds text content, a tel
 * string and an attachment object that wraps one image string.
 */
package com.jallalor.cly.sdk.bean.bulletin;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetBulletinBoardResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    /**
     * The attachment field is an object reference that stays null unless it is filled, so check
     * getAttachment before calling getImage on it.
     */
    public static class DataBean implements Serializable {
        private String content;
        private AttachmentBean attachment;
        private String tel;
        public String getContent() { return content; }
        public AttachmentBean getAttachment() { return attachment; }
        public String getTel() { return tel; }
        public static class AttachmentBean implements Serializable {
            private String image;
            public String getImage() { return image; }
        }
    }
}

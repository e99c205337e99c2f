/*
 * Response whose data holds a list of ListBean comment entries and an int total. Each entry
 * carries user names and a head image, a star level, a long createTime, text, image and video
 * strings, ids including a parentId, an anonymity code, a tel string and an ItemsBean naming a
 * vehicle and an item. Only expand can be changed through code, so it can be toggled per entry
 * without touching the delivered fields.
 */
package com.jallalor.cly.sdk.bean.evaluate;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CommentEvaListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private List<ListBean> list;
        /**
         * total is a separate field and is not computed from the list, so it need not equal
         * list.size(). Don't derive one from the other.
         */
        private int total;
        public List<ListBean> getList() { return list; }
        public int getTotal() { return total; }
        public static class ListBean implements Serializable {
            /**
             * anonyUserName sits beside userName and the anonymity code. This class does not
             * choose between them, so the reader decides which name to show.
             */
            private String anonyUserName;
            private String userHead;
            private int starLevel;
            /**
             * Held as a long, wide enough for a millisecond timestamp. The class does not fix a
             * unit.
             */
            private long createTime;
            private String content;
            /**
             * The only field with a setter. It starts false and, as a normal non-transient field,
             * is also written and restored by serialization.
             */
            private boolean expand;
            private ItemsBean items;
            private String image;
            private int id;
            private String userId;
            private String userName;
            private int parentId;
            private String video;
            private int anonymity;
            private String tel;
            public String getAnonyUserName() { return anonyUserName; }
            public String getUserHead() { return userHead; }
            public int getStarLevel() { return starLevel; }
            public long getCreateTime() { return createTime; }
            public String getContent() { return content; }
            public boolean isExpand() { return expand; }
            public ItemsBean getItems() { return items; }
            public String getImage() { return image; }
            public int getId() { return id; }
            public String getUserId() { return userId; }
            public String getUserName() { return userName; }
            public int getParentId() { return parentId; }
            public String getVideo() { return video; }
            public int getAnonymity() { return anonymity; }
            public String getTel() { return tel; }
            public void setExpand(boolean expand) { this.expand = expand; }
            /**
             * Static nested holder of a vehicle name and an item name for one comment entry.
             */
            public static class ItemsBean implements Serializable {
                private String vehicleName;
                private String itemName;
                public String getVehicleName() { return vehicleName; }
                public String getItemName() { return itemName; }
            }
        }
    }
}

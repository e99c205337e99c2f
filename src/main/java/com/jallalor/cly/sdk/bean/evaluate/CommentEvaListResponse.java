package com.jallalor.cly.sdk.bean.evaluate;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.WashBeautyBean;
import java.io.Serializable;
import java.util.List;

public class CommentEvaListResponse extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private List<WashBeautyBean> list;
        private int total;
        public List<WashBeautyBean> getList() { return list; }
        public int getTotal() { return total; }
        public static class ListBean implements Serializable {
            private String anonyUserName;
            private String userHead;
            private String starLevel;
            private long createTime;
            private String content;
            private boolean expand;
            private ItemsBean items;
            private String image;
            public String getAnonyUserName() { return anonyUserName; }
            public String getUserHead() { return userHead; }
            public String getStarLevel() { return starLevel; }
            public long getCreateTime() { return createTime; }
            public String getContent() { return content; }
            public boolean isExpand() { return expand; }
            public ItemsBean getItems() { return items; }
            public String getImage() { return image; }
            public void setExpand(boolean expand) { this.expand = expand; }
            public static class ItemsBean implements Serializable {
                private String vehicleName;
                private String itemName;
                public String getVehicleName() { return vehicleName; }
                public String getItemName() { return itemName; }
            }
        }
    }
}

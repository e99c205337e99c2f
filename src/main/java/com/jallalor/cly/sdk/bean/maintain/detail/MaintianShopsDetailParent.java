package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class MaintianShopsDetailParent extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        private List<SelectedItemsBean> selectedItems;
        private List<UnselectedItemsBean> unselectedItems;
        public List<SelectedItemsBean> getSelectedItems() { return selectedItems; }
        public List<UnselectedItemsBean> getUnselectedItems() { return unselectedItems; }
        public static class SelectedItemsBean implements Serializable {
        }
        public static class UnselectedItemsBean implements Serializable {
        }
    }
}

/*
 * Response wrapper splitting project details into selected and unselected lists of the same
 * MaintianProjectDetail type.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class MaintianShopsDetailParent extends BaseBean {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean implements Serializable {
        /**
         * List membership and each item's select flag are independent; calling setSelect does not
         * move an item between the two lists.
         */
        private List<MaintianProjectDetail> selectedItems;
        private List<MaintianProjectDetail> unselectedItems;
        public List<MaintianProjectDetail> getSelectedItems() { return selectedItems; }
        public List<MaintianProjectDetail> getUnselectedItems() { return unselectedItems; }
    }
}

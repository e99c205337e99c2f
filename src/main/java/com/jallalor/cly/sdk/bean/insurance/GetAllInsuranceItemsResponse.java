/*
 * Response wrapper listing insurance items; each entry carries descriptive text, two int fields,
 * an id and two flags that callers may flip in place.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;
import java.io.Serializable;

public class GetAllInsuranceItemsResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private String name;
        private String selectVal;
        /**
         * select and deductible are the only mutable fields; both start false and change only
         * through their setters, leaving every other field as received.
         */
        private boolean select;
        private String propertys;
        private int excluding;
        private boolean deductible;
        /**
         * required is an int, not a boolean, so any meaning of its values lies outside this class.
         */
        private int required;
        private String id;
        public String getName() { return name; }
        public String getSelectVal() { return selectVal; }
        public boolean isSelect() { return select; }
        public String getPropertys() { return propertys; }
        public int getExcluding() { return excluding; }
        public boolean isDeductible() { return deductible; }
        public int getRequired() { return required; }
        public String getId() { return id; }
        public void setSelect(boolean select) { this.select = select; }
        public void setDeductible(boolean deductible) { this.deductible = deductible; }
    }
}

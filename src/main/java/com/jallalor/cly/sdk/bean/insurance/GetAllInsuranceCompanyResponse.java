/*
 * Response wrapper holding a list of insurance companies, each with a name, number, image and a
 * select flag.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;
import java.io.Serializable;

public class GetAllInsuranceCompanyResponse extends BaseBean {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean implements Serializable {
        private String name;
        private String number;
        /**
         * The only field with a setter, so list entries can be marked or unmarked in place after
         * the response is read; it starts false.
         */
        private boolean select;
        private String img;
        public String getName() { return name; }
        public String getNumber() { return number; }
        public boolean isSelect() { return select; }
        public String getImg() { return img; }
        public void setSelect(boolean select) { this.select = select; }
    }
}

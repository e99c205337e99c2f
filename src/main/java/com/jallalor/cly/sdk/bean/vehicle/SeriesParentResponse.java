/*
 * Response listing vehicle series under seriess. Each SeriessBean holds a name and a number as
 * read-only strings, and the list is null unless filled.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class SeriesParentResponse extends BaseBean {
    private List<SeriessBean> seriess;
    public List<SeriessBean> getSeriess() { return seriess; }
    public static class SeriessBean implements Serializable {
        private String name;
        private String number;
        public String getName() { return name; }
        public String getNumber() { return number; }
    }
}

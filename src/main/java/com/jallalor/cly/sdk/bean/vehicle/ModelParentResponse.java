/*
 * Response listing vehicle models. Each ModelsBean carries a name and a number as read-only
 * strings, and the list is null unless filled.
 */
package com.jallalor.cly.sdk.bean.vehicle;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class ModelParentResponse extends BaseBean {
    private List<ModelsBean> models;
    public List<ModelsBean> getModels() { return models; }
    public static class ModelsBean implements Serializable {
        private String name;
        private String number;
        public String getName() { return name; }
        public String getNumber() { return number; }
    }
}

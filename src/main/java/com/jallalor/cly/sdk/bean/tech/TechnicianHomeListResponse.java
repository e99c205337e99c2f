/*
 * Carries a list of GoldTechnicianModel on top of BaseBean; getData and setData read and write the
 * technicianList field.
 */
package com.jallalor.cly.sdk.bean.tech;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class TechnicianHomeListResponse extends BaseBean {

    private List<GoldTechnicianModel> technicianList;

    public List<GoldTechnicianModel> getData() {
        return technicianList;
    }

    public void setData(List<GoldTechnicianModel> technicianList) {
        this.technicianList = technicianList;
    }
}

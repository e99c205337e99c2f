/*
 * Maps a root element holding one rdtdate block and a list of drive motor items, both created
 * eagerly so a new instance never returns null from its getters.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("root")
public class NewEnergyDataStreamBean {
    @XStreamAlias("rdtdate")
    private RdtdateBean rdtdateBean = new RdtdateBean();
    /**
     * Not implicit, so the items are wrapped in a drivemotorslist element, each item written under
     * its own entry tag.
     */
    @XStreamAlias("drivemotorslist")
    private List<DrivemotorsBean> drivemotorsBeanList = new ArrayList<>();

    public RdtdateBean getRdtdateBean() {
        return rdtdateBean;
    }

    public void setRdtdateBean(RdtdateBean rdtdateBean) {
        this.rdtdateBean = rdtdateBean;
    }

    public List<DrivemotorsBean> getDrivemotorsBeanList() {
        return drivemotorsBeanList;
    }

    public void setDrivemotorsBeanList(List<DrivemotorsBean> drivemotorsBeanList) {
        this.drivemotorsBeanList = drivemotorsBeanList;
    }
}

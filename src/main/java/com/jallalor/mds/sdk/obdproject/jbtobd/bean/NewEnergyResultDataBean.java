/*
 * Groups four result blocks under a root element: result, address, limitdata and alarmdata. Each
 * part is created eagerly, so getters on a new instance return empty beans rather than null, and a
 * setter can still replace a part with null.
 */
package com.jallalor.mds.sdk.obdproject.jbtobd.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("root")
public class NewEnergyResultDataBean {
    /**
     * The field aliases repeat the element names that the part classes declare for themselves.
     */
    @XStreamAlias("result")
    private ResultBean resultBean = new ResultBean();
    @XStreamAlias("address")
    private AddressBean addressBean = new AddressBean();
    @XStreamAlias("limitdata")
    private LimitDataBean limitDataBean = new LimitDataBean();
    @XStreamAlias("alarmdata")
    private AlarmDataBean alarmDataBean = new AlarmDataBean();

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public LimitDataBean getLimitDataBean() {
        return limitDataBean;
    }

    public void setLimitDataBean(LimitDataBean limitDataBean) {
        this.limitDataBean = limitDataBean;
    }

    public AlarmDataBean getAlarmDataBean() {
        return alarmDataBean;
    }

    public void setAlarmDataBean(AlarmDataBean alarmDataBean) {
        this.alarmDataBean = alarmDataBean;
    }
}

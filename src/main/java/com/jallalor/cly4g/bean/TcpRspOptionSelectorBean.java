package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * The option menu of reply 603: the selection type and the options to choose from.
 */
public class TcpRspOptionSelectorBean {
    private int type;
    private List<OptionsBean> options;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }
}

/*
 * Payload of Tcp603Rsp that pairs an option selector with a completion flag.
 */
package com.jallalor.cly4g.bean;

public class Tcp603Data {

    private TcpRspOptionSelectorBean optionSelector;
    /**
     * Defaults to false, so a payload that never sets this flag reads as not finished.
     */
    private boolean done;//true代表所有都已经执行完了

    public TcpRspOptionSelectorBean getOptionSelector() {
        return optionSelector;
    }

    public void setOptionSelector(TcpRspOptionSelectorBean optionSelector) {
        this.optionSelector = optionSelector;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

}

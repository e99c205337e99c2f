/*
 * Holds one message count for one service module, a plain pair that is set and read through its
 * accessors.
 */
package com.jallalor.cly.sdk.bean.message;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ServiceModuleBidCount extends BaseBean {

    private String serviceModule;
    /**
     * Primitive int, so it reads 0 until set rather than null.
     */
    private int messageCount;

    public String getServiceModule() {
        return serviceModule;
    }

    public void setServiceModule(String serviceModule) {
        this.serviceModule = serviceModule;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}

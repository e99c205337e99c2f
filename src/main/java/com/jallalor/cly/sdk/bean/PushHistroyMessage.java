/*
 * Wraps a read-only DATA list of Message entries.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class PushHistroyMessage extends BaseBean {
    private List<Message> DATA;
    public List<Message> getDATA() { return DATA; }
}

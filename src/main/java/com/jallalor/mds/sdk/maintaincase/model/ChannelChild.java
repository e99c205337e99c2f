package com.jallalor.mds.sdk.maintaincase.model;

/**
 * One channel tab of the repair cases: its list type and its channel id.
 */
public class ChannelChild {
    private final int type;
    private final String channelId;

    public ChannelChild(int type, String channelId) {
        this.type = type;
        this.channelId = channelId;
    }

    public int getType() {
        return type;
    }

    public String getChannelId() {
        return channelId;
    }
}

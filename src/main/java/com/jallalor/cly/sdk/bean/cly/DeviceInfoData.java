/*
 * Groups a TrackInfoRealTime snapshot with a list of ClyWarnIngBean alarm messages in one BaseBean
 * subclass, so a caller gets position and alarms together.
 */
package com.jallalor.cly.sdk.bean.cly;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class DeviceInfoData extends BaseBean{

    private TrackInfoRealTime trackInfoRealTime;
    /**
     * Null until setMessageList runs; the list is stored and returned as given.
     */
    private List<ClyWarnIngBean> messageList;

    public TrackInfoRealTime getTrackInfoRealTime() {
        return trackInfoRealTime;
    }

    public void setTrackInfoRealTime(TrackInfoRealTime trackInfoRealTime) {
        this.trackInfoRealTime = trackInfoRealTime;
    }

    public List<ClyWarnIngBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ClyWarnIngBean> messageList) {
        this.messageList = messageList;
    }
}

/*
 * A data-stream parser whose read range is sized from the speed monitor ID list in FunctionList,
 * with the top index fixed at 0. Each parsed item goes straight to the callback as real-time data,
 * and only the first item is kept in the inherited first-read list.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.app.Activity;

import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.scan.presenter.IParseRealTimeDataStreamCallback;
import com.jallalor.mds.sdk.scan.presenter.ParseDataStreamInfo;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.SpeedMonitor;

public class ParseSpeedFromDataStream extends ParseDataStreamInfo {
    private IParseRealTimeDataStreamCallback mCallback;

    public ParseSpeedFromDataStream(Activity activity, IParseRealTimeDataStreamCallback callback) {
        super(activity, callback,false);
        // Kept here so saveDataStream can call realTimeDateStream directly.
        this.mCallback = callback;

    }

    @Override
    protected void saveDataStream(DataStreamInfo info) {

        // Records only the first info. Once the list holds an entry, later items are not added,
        // and nothing is recorded if the list is null.
        if (mFirstReadDataStreamInfos != null && mFirstReadDataStreamInfos.size() == 0) {
            mFirstReadDataStreamInfos.add(info);
        }

        // Every info reaches the callback, whether or not it was recorded.
        mCallback.realTimeDateStream(info);
    }

    @Override
    public int getTopIndex() {
        return 0;
    }

    @Override
    public int getBottomIndex() {
        // Each call resets the inherited READ_LAST_INDEX to 0 as a side effect.
        READ_LAST_INDEX = 0;
        SpeedMonitor speedMonitor = FunctionList.getSpeedMonitor();
        if (speedMonitor != null && speedMonitor.getSpeedMonitorIdList() != null) {
            // For example, three IDs give a bottom index of 3.
            return speedMonitor.getSpeedMonitorIdList().size();
        } else {
            return 0;
        }
    }

    /**
     * Only clears the inherited tree node container if it exists. The callback and the first-read
     * list are left untouched.
     */
    public void stop() {
        if (mDataTreeNode != null) {
            mDataTreeNode.clear();
        }
    }
}

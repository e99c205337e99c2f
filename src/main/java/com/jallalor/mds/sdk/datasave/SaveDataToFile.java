/*
 * Buffers data-stream snapshots for saving through one shared instance that keeps two stores. The
 * first is a bounded queue of DataQueue batches: saveData fills it, and getDataQueueList or
 * getDataQueue drain it one batch at a time. The second is a latest-snapshot list that each temp
 * save overwrites, so readers see the newest values. The queue holds 100 entries unless initQueue
 * is called again, which replaces it and discards anything still queued. The instance also keeps a
 * ListView reference for other code to fetch.
 */
package com.jallalor.mds.sdk.datasave;

import android.widget.ListView;

import com.jallalor.mds.sdk.datasave.model.DataQueue;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.utils.LogMds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 保存数据流，做成文件txt
 */
public class SaveDataToFile {
    private String TAG = getClass().getSimpleName();
    private BlockingQueue<DataQueue> queue;
    /**
     * Capacity given to initQueue; put compares the current queue size against it to decide
     * whether to drop a batch.
     */
    private int nSize;
    private static volatile SaveDataToFile saveDataToFile;
    private ListView mListView;

    private List<DataStreamInfo> mDataStreamInfoList;     //临时数据（非队列，保证实时度，最新数据）

    private SaveDataToFile() {
        initQueue(100);
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock lets only one thread construct it.
     */
    public static SaveDataToFile getInstance() {
        if (saveDataToFile == null) {
            synchronized (SaveDataToFile.class) {
                if (saveDataToFile == null) {
                    saveDataToFile = new SaveDataToFile();
                }
            }
        }
        return saveDataToFile;
    }

    public void initQueue(int nSize) {
        this.nSize = nSize;
        queue = new LinkedBlockingQueue<>(nSize);
    }

    /**
     * When the queue already holds nSize batches, the new batch is discarded rather than waiting
     * for space; with the default 100, a 101st unread batch is lost.
     */
    private void put(DataQueue data) {
        try {
            LogMds.i(TAG, "----queue.size()---"+queue.size());
            if (queue.size() != nSize) queue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null at once on an empty queue instead of letting take() block; an interrupt also
     * yields null.
     */
    private DataQueue get() {
        DataQueue data = null;
        try {
            if(queue.size() == 0) return null;
            data = queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void clear() {
        queue.clear();
    }

    /**
     * With isSaveTempList true, the list contents replace the latest snapshot, copied into a held
     * list that is created on first use. Otherwise a non-empty list is wrapped in a DataQueue and
     * queued, and null or empty lists are ignored.
     */
    public void saveData(List<DataStreamInfo> list, boolean isSaveTempList) {
        if (isSaveTempList) {
            if (mDataStreamInfoList == null) mDataStreamInfoList = new ArrayList<>();
            mDataStreamInfoList.clear();
            mDataStreamInfoList.addAll(list);
        } else {
            if (list != null && list.size() != 0) {
                DataQueue dataQueue = new DataQueue();
                dataQueue.setObjects(list);
                put(dataQueue);
            }
        }
    }

    /**
     * Removes the oldest batch and returns its list, or null when nothing is queued.
     */
    public List<DataStreamInfo> getDataQueueList() {
        DataQueue queueData = get();
        if (queueData == null) return null;
        else return queueData.getObjects();
    }

    public DataQueue getDataQueue() {
        DataQueue queueData = get();
        if (queueData == null) return null;
        else return queueData;
    }

    public void setListViewFromDiagView(ListView listView) {
        this.mListView = listView;
    }

    public ListView getListViewFromDiagView() {
        return mListView;
    }

    /**
     * Returns the held list itself, which stays null until the first temp save.
     */
    public List<DataStreamInfo> getDataStreamInfoList() {
        return mDataStreamInfoList;
    }
}

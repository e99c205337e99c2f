/*
 * Checks the snapshot queue of SaveDataToFile. With capacity 2, saving 1, an empty list, 2 and 3
 * leaves 1 and 2 to be read back in order. A save flagged true goes to the separate latest-data
 * list.
 */
package com.jallalor.mds.sdk.datasave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jallalor.mds.sdk.model.DataStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveDataToFileTest {

    /**
     * One-element snapshot holding only a string value, enough to tell the saves apart.
     */
    private static List<DataStreamInfo> row(String value) {
        DataStreamInfo info = new DataStreamInfo();
        info.setStrValue(value);
        return Collections.singletonList(info);
    }

    /** Snapshots are saved in order up to the queue size (more are dropped); the latest-data copy is kept apart. */
    @Test
    public void savedSnapshotsReplayInOrderWithinCapacity() {
        SaveDataToFile save = SaveDataToFile.getInstance();
        save.initQueue(2);
        save.saveData(row("1"), false);
        // The empty list takes no slot; otherwise the second read would be empty and its get(0)
        // would throw.
        save.saveData(new ArrayList<>(), false);
        save.saveData(row("2"), false);
        // A third row over capacity 2, so it is dropped and never read back.
        save.saveData(row("3"), false);
        save.saveData(row("latest"), true);

        assertEquals("1", save.getDataQueueList().get(0).getStrValue());
        assertEquals("2", save.getDataQueueList().get(0).getStrValue());
        // Each read removes the head, so after two reads the queue gives null.
        assertNull(save.getDataQueueList());
        assertEquals("latest", save.getDataStreamInfoList().get(0).getStrValue());
    }
}

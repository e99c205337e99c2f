/*
 * Finds a data stream by ID in a nested map of groups, checking each group's own streams before it
 * descends into that group's subgroups, in the map's iteration order.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;

import java.util.Map;

public class DataStreamUtils {

    /**
     * The returned stream is changed in place. Its label is set to its own group's label, then
     * overwritten by each enclosing group on the way back up. For example, a match in subgroup B
     * under group A ends up labelled A.
     */
    public static DataStream getDataStreamByID(Map<String, DataStreamGroup> mapDataStreamGroup,
                                               String strDataStreamID) {
        // If the same ID appears in more than one group, the first one reached in iteration order
        // wins.
        for (Map.Entry<String, DataStreamGroup> entry : mapDataStreamGroup.entrySet()) {
            DataStreamGroup dataStreamGroup = entry.getValue();
            Map<String, DataStream> mapDataStream = dataStreamGroup.getMapDataStream();
            if (mapDataStream != null) {
                DataStream dataStream = mapDataStream.get(strDataStreamID);
                if (dataStream != null) {
                    dataStream.setLabel(dataStreamGroup.getLabel());
                    return dataStream;
                }
            }

            Map<String, DataStreamGroup> subGroup = dataStreamGroup.getMapSubDataStreamGroup();
            if (subGroup != null) {
                DataStream dataStream = getDataStreamByID(subGroup, strDataStreamID);
                if (dataStream != null) {
                    dataStream.setLabel(dataStreamGroup.getLabel());
                    return dataStream;
                }
            }
        }
        // Also the result when the map is empty.
        return null;
    }
}

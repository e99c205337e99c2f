/*
 * Holds a group of data streams: its own text fields, a map of DataStream entries, and a map of
 * child groups. The groups therefore form a tree, and a full walk has to descend through
 * mapSubDataStreamGroup.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Map;


public class DataStreamGroup {
    private String label;
    /**
     * Both maps are stored by reference, so later changes to the map passed to a setter show
     * through the getters.
     */
    private Map<String,DataStream> mapDataStream;
    private Map<String,DataStreamGroup> mapSubDataStreamGroup;
    private String note;
    private String strCaption;
    private String strID;
    private String type;
    /**
     * Kept as text, not as a boolean.
     */
    private String visible;

    public String getLabel() {
        return label;
    }

    public Map<String,DataStream> getMapDataStream() {
        return mapDataStream;
    }

    public Map<String,DataStreamGroup> getMapSubDataStreamGroup() {
        return mapSubDataStreamGroup;
    }

    public String getNote() {
        return note;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public String getStrID() {
        return strID;
    }

    public String getType() {
        return type;
    }

    public String getVisible() {
        return visible;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Takes a raw Map and stores it unchecked; its values are only cast to DataStream when code
     * reads them through the typed map from getMapDataStream.
     */
    public void setMapDataStream(Map mapDataStream) {
        this.mapDataStream = mapDataStream;
    }

    public void setMapSubDataStreamGroup(Map<String,DataStreamGroup> mapSubDataStreamGroup) {
        this.mapSubDataStreamGroup = mapSubDataStreamGroup;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}

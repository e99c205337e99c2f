/*
 * Wraps a read-only LIST of Track entries, each holding a GPSData list.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class Tracks extends BaseBean {
    private List<Track> LIST;
    public List<Track> getLIST() { return LIST; }
}

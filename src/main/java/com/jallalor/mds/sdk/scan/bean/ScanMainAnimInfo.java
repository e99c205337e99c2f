/*
 * Pairs a leader text with a list of integer image ids.
 */
package com.jallalor.mds.sdk.scan.bean;

import java.util.List;

public class ScanMainAnimInfo {
    private String leaderText;
    private List<Integer> imageId;

    /**
     * The getter is named getImageIdList while the setter is setImageId, so bean-style
     * introspection treats them as two separate properties.
     */
    public List<Integer> getImageIdList() {
        return imageId;
    }

    public void setImageId(List<Integer> imageId) {
        this.imageId = imageId;
    }

    public String getLeaderText() {
        return leaderText;
    }

    public void setLeaderText(String leaderText) {
        this.leaderText = leaderText;
    }
}

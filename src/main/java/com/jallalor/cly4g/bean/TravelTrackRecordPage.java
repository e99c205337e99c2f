/*
 * Holds one page of TravelTrackRecord entries together with its pageIndex and a hasNext flag.
 */
package com.jallalor.cly4g.bean;

import java.util.List;

/**
 * One page of trip records.
 */
public class TravelTrackRecordPage {
    private List<TravelTrackRecord> list;
    private int pageIndex;
    /**
     * False by default, so a page whose flag was never set reads as having no next page.
     */
    private boolean hasNext;

    public List<TravelTrackRecord> getList() {
        return list;
    }

    public void setList(List<TravelTrackRecord> list) {
        this.list = list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}

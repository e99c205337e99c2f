/*
 * Wraps the list of TreeItem rows that make up a maintenance detail result, and holds nothing
 * else.
 */
package com.jallalor.bid.model.goldshop;

import java.util.List;

public class MaintainDetailInfo {

    private List<TreeItem> listResult;

    public List<TreeItem> getListResult() {
        return listResult;
    }

    public void setListResult(List<TreeItem> listResult) {
        this.listResult = listResult;
    }
}

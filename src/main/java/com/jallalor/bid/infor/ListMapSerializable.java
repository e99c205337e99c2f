package com.jallalor.bid.infor;

import com.jallalor.bid.sortlistview.SortModel;
import java.io.Serializable;
import java.util.List;

/**
 * The brand list handed from the model picker to the vehicle search screen.
 */
public class ListMapSerializable implements Serializable {
    private List<SortModel> sortModelList;

    public List<SortModel> getSortModelList() {
        return sortModelList;
    }

    public void setSortModelList(List<SortModel> sortModelList) {
        this.sortModelList = sortModelList;
    }
}

package com.jallalor.bid.view.repair;

/** The bid kind picked in the kind chooser, or its dismissal. */
public interface IGetSelectType {
    void getSelectType(SelectTypeBean selectTypeBean);

    void dismissSelectType();
}

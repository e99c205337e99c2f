package com.jallalor.bid.helper.refresh;

/** A row of the bid service order list; the rows show their layout as inflated and carry no data. */
public class HomeItem {
}

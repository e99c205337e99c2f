package com.jallalor.bid.view.repair;

/** The kinds of bid the publish screens offer. */
public enum BidType {
    BID_TYPE_REPAIR, BID_TYPE_MAINTAIN, BID_TYPE_BATTERY, BID_TYPE_FIX_PRICE, BID_TYPE_INSURANCE
}

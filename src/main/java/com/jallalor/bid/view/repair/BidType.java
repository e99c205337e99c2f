package com.jallalor.bid.view.repair;

/** The three kinds of bid the publish screens offer. */
public enum BidType {
    BID_TYPE_REPAIR, BID_TYPE_FIX_PRICE, BID_TYPE_INSURANCE
}

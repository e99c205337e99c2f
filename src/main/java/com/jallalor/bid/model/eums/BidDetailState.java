package com.jallalor.bid.model.eums;

/** The three pages of a bid's detail: the bid, the quotes and the tracking. */
public enum BidDetailState {
    STATE_BID("竞价详情"), STATE_BIDDING("商家报价"), STATE_TRACK("竞价跟踪");

    private final String stateDesc;

    BidDetailState(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getStateDesc() {
        return stateDesc;
    }
}

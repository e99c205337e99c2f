package com.jallalor.bid.interfaceclass;

/** A tap on a shop row's button of the free detection list: the row and which button. */
public interface DtcEnterOnclickToBiddingRecord {
    void onclickDtcBiddingRecord(int position, int type);
}

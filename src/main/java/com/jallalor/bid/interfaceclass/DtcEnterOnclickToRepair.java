package com.jallalor.bid.interfaceclass;

/** A tap on the entry of a maintenance row. */
public interface DtcEnterOnclickToRepair {
    void onclickDtcEnter(int position);
}

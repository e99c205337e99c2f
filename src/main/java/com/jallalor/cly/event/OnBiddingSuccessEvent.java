package com.jallalor.cly.event;

/** Posted when a bid has been placed, so the bidding screen returns its result. */
public class OnBiddingSuccessEvent {
}

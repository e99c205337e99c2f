package com.jallalor.bid.base;

/** A fragment that handles the back key itself while its activity shows it. */
public interface FragmentBackListener {
    /** True when the fragment is done and the screen may close. */
    boolean onBackForward();
}

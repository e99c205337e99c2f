package com.jallalor.ui.pullrefreshandload;

/**
 * Content of a PullToRefreshLayout that tells when it is at its top or bottom.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}

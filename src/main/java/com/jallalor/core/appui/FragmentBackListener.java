package com.jallalor.core.appui;

/**
 * A fragment that decides whether its activity may go back; true lets it go.
 */
public interface FragmentBackListener {
    boolean onBackForward();
}

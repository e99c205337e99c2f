package com.jallalor.cly.utils.filter;

/**
 * Decides whether an edited text may be saved; an implementation may tell the user why not.
 */
public interface TextFilter {
    boolean accept(String text);
}

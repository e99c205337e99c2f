package com.jallalor.core.base.view;

/**
 * Marker for the view interfaces that presenters talk to.
 */
public interface BaseView {
}

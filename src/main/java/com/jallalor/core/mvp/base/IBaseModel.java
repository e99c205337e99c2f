package com.jallalor.core.mvp.base;

/**
 * Marker for the models that presenters hold.
 */
public interface IBaseModel {
}

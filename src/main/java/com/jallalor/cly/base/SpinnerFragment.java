package com.jallalor.cly.base;

import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * Base of the cly data pages (charts, records, messages, monitor): a BaseFragment whose requests
 * show the shared loading spinner dialog.
 */
public abstract class SpinnerFragment<P extends IBasePresenter> extends BaseFragment<P> {
}

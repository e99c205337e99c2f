package com.jallalor.core.mvp.base;

import java.util.Map;

/**
 * A host that stacks views: pushView shows a view with its arguments, finishView closes it.
 */
public interface INavigation {
    void pushView(IBaseView view, Map<String, Object> args);

    void finishView(IBaseView view);
}

/*
 * Empty class that only declares that it implements BaseView.
 */
package com.jallalor.cly4g.module.main.routemanager.record;

import com.jallalor.core.base.view.BaseView;

public class ICly4gRouteRecordView implements BaseView {
}

/*
 * Declares the view side of the rankings MVP contract and adds nothing beyond BaseView.
 */
package com.jallalor.cly4g.module.main.routemanager.rankings;

import com.jallalor.core.base.view.BaseView;

public interface Cly4gRankingsContract {

  interface IView extends BaseView {

  }
}

/*
 * Callbacks the presenter uses to drive the clear-code screen: row status changes, connection
 * results, a delayed reconnect, errors and the end of the run.
 */
package com.jallalor.cly4g.module.main.routemanager.safecheck.clearcode;

import com.jallalor.core.base.view.BaseView;

public interface Cly4gClearCodeView extends BaseView {

  void updateView(int systemId, int status);

  void scanFailed(String errorMsg);

  void clearFinish(String reportSn);

  void connectCarSuccess();

  void connectCarFailed(String errorMsg);

  void connectCarDelay();
}

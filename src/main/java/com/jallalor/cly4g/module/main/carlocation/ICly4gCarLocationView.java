/*
 * Screen contract that receives the location result with its success flag and message, plus a
 * request hook.
 */
package com.jallalor.cly4g.module.main.carlocation;

import com.jallalor.cly4g.bean.Cly4gCarLocation;
import com.jallalor.core.base.view.BaseView;

public interface ICly4gCarLocationView extends BaseView {

	void getCarLocation(boolean success, String s, Cly4gCarLocation data);

	void requestCarLocation();
}

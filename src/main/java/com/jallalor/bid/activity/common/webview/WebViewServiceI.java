/*
 * Marks the web view screen's view contract; it declares nothing beyond BaseView.
 */
package com.jallalor.bid.activity.common.webview;

import com.jallalor.core.base.view.BaseView;

public interface WebViewServiceI extends BaseView {

}

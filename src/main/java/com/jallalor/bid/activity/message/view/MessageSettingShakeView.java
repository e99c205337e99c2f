package com.jallalor.bid.activity.message.view;

import com.jallalor.core.base.view.BaseView;

/**
 * The screen as its presenter sees it; it needs no callbacks beyond BaseView.
 */
public interface MessageSettingShakeView extends BaseView {
}

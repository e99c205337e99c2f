/*
 * Pairs the request addlicenseInfos, which takes a type, with a result carrying a success flag and
 * a message.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

/**
 * Callbacks of the screen.
 */
public interface DrivingLicenseView extends BaseView {
    void addlicenseInfos(String type);
    void addlicenseInfosResult(boolean isSuccess, String msg);
}

/*
 * Callback contract telling a view that a class-hour update succeeded.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IUpdateClassHoursView extends IBaseView {

    void updateClassHoursSuccess();
}

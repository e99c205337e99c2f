/*
 * Callback contract for a view notified that class-location drop-down data is ready.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IDropDownGetClassLocationView extends IBaseView {

    void dropDownGetClassLocationView();
}

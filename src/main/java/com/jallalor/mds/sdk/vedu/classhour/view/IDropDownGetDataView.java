/*
 * Callback contract that hands a view a DropDownLessonBean together with an int type tag from the
 * caller.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.classhour.bean.DropDownLessonBean;

public interface IDropDownGetDataView extends IBaseView {
    
    void dropDownGetDataSuccess(DropDownLessonBean dropDownBean, int type);
}

/*
 * Callback contract through which a view receives one fetched Lesson.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.classhour.bean.Lesson;

public interface IGetSingleClassHoursView extends IBaseView {

    void getSingleClassHoursSuccess(Lesson bean);
}

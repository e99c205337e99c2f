/*
 * Callback contract through which a view receives a fetched list of Lesson items.
 */
package com.jallalor.mds.sdk.vedu.classhour.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.classhour.bean.Lesson;

import java.util.List;

public interface IGetClassHoursListView extends IBaseView {

    void getClassHoursListSuccess(List<Lesson> list);
}

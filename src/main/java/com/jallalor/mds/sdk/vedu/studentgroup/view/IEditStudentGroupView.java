/*
 * Callback a view implements to learn that editing a student group succeeded.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IEditStudentGroupView extends IBaseView {
    void editStudentGroupSuccess();
}

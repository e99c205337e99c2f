/*
 * Callback a view implements to learn that adding a student to a group succeeded.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IAddStudentToGroupView extends IBaseView {
    void addStudentToGroupSuccess();
}

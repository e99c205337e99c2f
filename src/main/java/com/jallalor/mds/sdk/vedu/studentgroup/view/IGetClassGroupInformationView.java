/*
 * Callback a view implements to receive the ClassGroupInformation when the class group lookup
 * succeeds.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.ClassGroupInformation;

public interface IGetClassGroupInformationView extends IBaseView {
    void getClassGroupInformationSuccess(ClassGroupInformation classGroupInformation);
}

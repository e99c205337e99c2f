/*
 * Callback a view implements to learn that disbanding a group succeeded.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.view;

import com.jallalor.mds.sdk.base.IBaseView;

public interface IDisbandGroupGroupView extends IBaseView {
    void disbandGroupGroupSuccess();
}

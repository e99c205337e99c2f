/*
 * Callback a view implements to receive the member list once a group leader change succeeds.
 */
package com.jallalor.mds.sdk.vedu.studentgroup.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.studentgroup.bean.MembersBean;

import java.util.List;

public interface IChangeGroupLeaderView extends IBaseView {

    void changeGroupLeaderSuccess(List<MembersBean> staff);
}

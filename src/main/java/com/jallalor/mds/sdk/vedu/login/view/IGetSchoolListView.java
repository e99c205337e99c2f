/*
 * Callback the school list presenter uses to hand the view the schools returned by a successful
 * search.
 */
package com.jallalor.mds.sdk.vedu.login.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.login.bean.SchoolBean;

import java.util.List;

public interface IGetSchoolListView  extends IBaseView{
    /**
     * 获取学校列表成功
     * @param schoolBeanList
     */
    void getSchoolListSuccess(List<SchoolBean> schoolBeanList);
}

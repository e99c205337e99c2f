/*
 * Callback contract through which a view receives a loaded list of Tools objects.
 */
package com.jallalor.mds.sdk.vedu.testselection.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.testselection.bean.Tools;

import java.util.List;

public interface IGetToolsView extends IBaseView{

    void getToolsSuccess(List<Tools> toolsList);
}

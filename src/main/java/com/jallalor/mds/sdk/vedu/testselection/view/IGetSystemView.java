/*
 * Callback contract through which a view receives a loaded list of GetSystem objects.
 */
package com.jallalor.mds.sdk.vedu.testselection.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.testselection.bean.GetSystem;

import java.util.List;

public interface IGetSystemView extends IBaseView{

    void getSystemSuccess(List<GetSystem> getSystems);
}

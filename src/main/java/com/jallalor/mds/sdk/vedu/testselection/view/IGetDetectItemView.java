/*
 * Callback contract through which a view receives a loaded list of DetectItem objects.
 */
package com.jallalor.mds.sdk.vedu.testselection.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.vedu.testselection.bean.DetectItem;

import java.util.List;

public interface IGetDetectItemView extends IBaseView{

    void getDetectItemSuccess(List<DetectItem> detectItemList);
}

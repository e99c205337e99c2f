/*
 * Callbacks a view implements to receive a menu list, a tree of function elements and a map of
 * control values keyed by string.
 */
package com.jallalor.mds.sdk.tpms.tpmsPresenter;

import com.jallalor.mds.sdk.diagnosis.choosefunction.MyTreeElement;
import com.jallalor.mds.sdk.xml.model.MDSMenu;

import java.util.HashMap;
import java.util.List;

public interface ITpmsView {

    void showFunctionList(List<MDSMenu> list);

    void functionMenuList(List<MyTreeElement> list);

    void updateCtrlValue(HashMap<String, String> valueMap);
}

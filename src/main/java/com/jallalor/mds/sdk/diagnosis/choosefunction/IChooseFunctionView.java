/*
 * Callbacks to show a MyTreeElement list with a string, replace the list, or show loading.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

import java.util.List;


public interface IChooseFunctionView {
    void showFunctionList(List<MyTreeElement> p0, String p1);

    void showLoading();

    void updateFunctionList(List<MyTreeElement> p0);
}

/*
 * View callback that receives the parsed authorization code response bean.
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.IsuzuAuthorCode;

public interface IIsuzuAuthorCodeView extends IBaseView
{
    void getAuthorCodeResult(IsuzuAuthorCode result);
}

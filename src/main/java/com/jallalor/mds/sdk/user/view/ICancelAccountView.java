/*
 * View callback that receives the parsed account-cancellation response bean.
 */
package com.jallalor.mds.sdk.user.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.CancelAccountBean;

public interface ICancelAccountView extends IBaseView
{
    void cancelAccountResult(CancelAccountBean result);

}

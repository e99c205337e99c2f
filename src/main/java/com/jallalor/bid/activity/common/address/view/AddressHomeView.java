/*
 * One request method plus the two result callbacks that AddressHomePresenter calls.
 */
package com.jallalor.bid.activity.common.address.view;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.core.base.view.BaseView;
import java.util.List;

/**
 * Callbacks of the screen.
 */
public interface AddressHomeView extends BaseView {
    void getAddressList();
    void getAddressListResult(boolean isSucess, String errors,List<AddressBean>list);
    void getAddressListWithEmptyResult();
}

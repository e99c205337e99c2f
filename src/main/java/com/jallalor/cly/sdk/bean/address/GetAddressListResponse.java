/*
 * Response type that adds a list of AddressBean records to BaseBean. getData returns the stored
 * list reference as is, which may be null.
 */
package com.jallalor.cly.sdk.bean.address;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.util.List;

public class GetAddressListResponse extends BaseBean {
    private List<AddressBean> data;
    public List<AddressBean> getData() { return data; }
}

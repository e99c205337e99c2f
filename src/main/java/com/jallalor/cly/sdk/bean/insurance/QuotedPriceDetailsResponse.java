/*
 * Response wrapper that adds only two nested serializable types, and neither of them declares any
 * member.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class QuotedPriceDetailsResponse extends BaseBean {
    public static class QuotedDetailsBean implements Serializable {
        public static class ItemPriceBean implements Serializable {
        }
    }
}

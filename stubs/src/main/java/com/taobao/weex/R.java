// Stands in for the uni-app SDK's library R class com.taobao.weex.R: its ids are the app's own.
package com.taobao.weex;

public final class R {
    public static final class id {
        public static final int tv_cancel = com.jallalor.bid.activity.R.id.tv_cancel;
    }
}

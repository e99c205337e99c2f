// Stands in for the uni-app SDK's library R class io.dcloud.base.R: its ids are the app's own.
package io.dcloud.base;

public final class R {
    public static final class id {
        public static final int tv_name = com.jallalor.bid.activity.R.id.tv_name;
    }
}

/*
 * Wraps the default EventBus so a FragmentParams event can be posted sticky and later read once,
 * since getSticky removes the event it returns.
 */
package com.jallalor.bid.helper.evenbus;

import org.greenrobot.eventbus.EventBus;

public class EvenBusManager {
    public static EvenBusManager getInstance(){
        return new EvenBusManager();
    }

    public  <T> T getSticky(Class<T> cla) {
        T t = EventBus.getDefault().getStickyEvent(cla);
        EventBus.getDefault().removeStickyEvent(cla);
        return  t;

    }

    public void postSticky(FragmentParams fragment){
        EventBus.getDefault().postSticky(fragment);
    }
}

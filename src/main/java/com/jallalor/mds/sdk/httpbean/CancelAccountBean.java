/*
 * Holds a text result and an unsubscribe flag, which read as null and false until they are set.
 */
package com.jallalor.mds.sdk.httpbean;


public class CancelAccountBean {
    private String result;
    private boolean unsubscribe;

    public String getResult() {
        return result;
    }

    public boolean isUnsubscribe() {
        return unsubscribe;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUnsubscribe(boolean unsubscribe) {
        this.unsubscribe = unsubscribe;
    }
}

/*
 * Pairs a function name with a boolean result through plain accessors; the result is false and the
 * name null until they are set.
 */
package com.jallalor.mds.sdk.protocol;

public class FilterSystemResult {
    private String function;
    private boolean result;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

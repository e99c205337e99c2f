/*
 * One callback carrying two strings, a type and a content.
 */
package com.jallalor.bid.utils.js;



/**
 * Callbacks of ICallBackAndroidMethod.
 */
public interface ICallBackAndroidMethod {
    void callAndroidMethod(String type, String content);
}

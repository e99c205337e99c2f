// Stands in for Umeng Push (served, but its classes need native libraries that do not load here).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * No push service runs here, so the device has no registration id (empty) and messages reach the handler only
 * when handed to deliver(...).
 */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private int displayNotificationNumber = 1;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public String getRegistrationId() {
        return "";
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** Hands a message to the handler as the service would: custom messages (with custom text) or notifications. */
    public void deliver(UMessage message, boolean custom) {
        if (custom) messageHandler.dealWithCustomMessage(context, message);
        else messageHandler.dealWithNotificationMessage(context, message);
    }
}

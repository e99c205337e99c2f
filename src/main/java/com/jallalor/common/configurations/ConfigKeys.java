package com.jallalor.common.configurations;

/**
 * Keys of the Configurator store.
 */
public enum ConfigKeys {
    APPLICATION_CONTEXT,
    CONFIG_READY,
    HANDLER,
    INTERCEPTOR,
    WE_CHAT_APP_ID,
    WE_CHAT_APP_SECRET,
    ORC_AK,
    ORC_SK
}

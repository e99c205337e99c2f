package com.jallalor.common.configurations;

import android.content.Context;

/**
 * Entry to the app configuration: init stores the application context and hands back the
 * Configurator, whose configure() makes getConfiguration usable.
 */
public final class JBT {

    public static Configurator init(Context context) {
        Configurator.getInstance().getJbtConfigs().put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return Configurator.getInstance();
    }

    public static Configurator getConfigurator() {
        return Configurator.getInstance();
    }

    /**
     * Throws until configure() has run; a missing key gives null.
     */
    public static <T> T getConfiguration(Object key) {
        return getConfigurator().getConfiguration(key);
    }

    public static Context getApplicationContext() {
        return (Context) getConfigurator().getJbtConfigs().get(ConfigKeys.APPLICATION_CONTEXT);
    }
}

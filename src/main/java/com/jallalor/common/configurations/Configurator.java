/*
 * Holds app-wide settings in one static key-value map, filled through chained with methods and
 * read through getConfiguration only after configure marks it ready. The single instance is made
 * lazily by the holder class on the first getInstance call. Its constructor seeds the ready flag
 * as false and stores the shared handler.
 */
package com.jallalor.common.configurations;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

public class Configurator {
    private static final HashMap<Object, Object> JBT_CONFIGS = new HashMap<>();
    /**
     * Created when the class is first loaded, so the no-argument Handler binds to that thread's
     * Looper, and loading the class on a thread without one throws.
     */
    private static final Handler HANDLER = new Handler();
    private static final ArrayList<Interceptor> INTERCEPTORS = new ArrayList<>();

    private Configurator() {
        JBT_CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        JBT_CONFIGS.put(ConfigKeys.HANDLER, HANDLER);
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    //静态内部类  延迟加载
    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public final HashMap<Object, Object> getJbtConfigs() {
        return JBT_CONFIGS;
    }

    final <T> T getConfiguration(Object key) {
        checkConfiguration();
        final Object value = JBT_CONFIGS.get(key);
        if (value == null) {
            return null;
        }
        // Reached only for a non-null value. The cast is unchecked, so a wrong type T surfaces
        // where the caller uses the result.
        return (T) JBT_CONFIGS.get(key);
    }

    private void checkConfiguration() {
        final boolean isReady = (boolean) JBT_CONFIGS.get(ConfigKeys.CONFIG_READY);
        if (!isReady) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    public final void configure() {
        JBT_CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    public Configurator withInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        // The same growing list is stored under the key each time, so repeated calls add
        // interceptors, duplicates included, rather than replace them.
        JBT_CONFIGS.put(ConfigKeys.INTERCEPTOR, INTERCEPTORS);
        return this;
    }

    public final Configurator withInterceptors(ArrayList<Interceptor> interceptors) {
        INTERCEPTORS.addAll(interceptors);
        JBT_CONFIGS.put(ConfigKeys.INTERCEPTOR, INTERCEPTORS);
        return this;
    }

    public final Configurator withWeChatAppId(String appId) {
        JBT_CONFIGS.put(ConfigKeys.WE_CHAT_APP_ID, appId);
        return this;
    }

    public final Configurator withWeChatAppSecret(String appSecret) {
        JBT_CONFIGS.put(ConfigKeys.WE_CHAT_APP_SECRET, appSecret);
        return this;
    }

    public final Configurator withORCAK(String appKey, String secretKey) {
        JBT_CONFIGS.put(ConfigKeys.ORC_AK, appKey);
        JBT_CONFIGS.put(ConfigKeys.ORC_SK, secretKey);
        return this;
    }

}

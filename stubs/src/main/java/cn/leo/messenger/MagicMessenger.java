// Stands in for MagicMessenger (a cross-process message bus): here within the process, each post goes to every subscriber of its key on the main thread.
package cn.leo.messenger;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MagicMessenger {
    private static final Map<String, List<MessageCallback>> SUBSCRIBERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MagicMessenger() {
    }

    public static void subscribe(String key, MessageCallback callback) {
        SUBSCRIBERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    public static void unsubscribe(String key) {
        SUBSCRIBERS.remove(key);
    }

    public static void post(String key, Bundle bundle) {
        List<MessageCallback> callbacks = SUBSCRIBERS.get(key);
        if (callbacks == null) return;
        for (MessageCallback callback : callbacks) {
            MAIN.post(() -> callback.onMsgCallBack(bundle));
        }
    }
}

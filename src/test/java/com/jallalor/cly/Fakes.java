package com.jallalor.cly;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jallalor.core.rxjava.lifecycle.LifecycleTransformer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Test doubles for the cly presenters: a model answering some calls, and a view recording the
 * calls of its own contract.
 */
public final class Fakes {
    private Fakes() {
    }

    /**
     * A model whose methods named in answers return those observables; the calls are recorded.
     */
    public static <M> M model(Class<M> type, final List<String> calls, final Map<String, Observable<?>> answers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add("model " + method.getName() + (args == null ? "" : " " + args[0]));
            return answers.get(method.getName());
        }));
    }

    /**
     * A view recording the calls of the contract's own methods (declared in viewType).
     */
    public static <V> V view(Class<V> viewType, final List<String> calls) {
        return viewType.cast(Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == viewType) {
                calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            }
            switch (method.getName()) {
                case "bindToLifecycle":
                    return new LifecycleTransformer<>(Observable.never());
                case "getContext":
                    return RuntimeEnvironment.getApplication();
                default:
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        }));
    }

    /**
     * Runs the main looper until the list holds count entries or 10 s pass.
     */
    public static void await(List<?> calls, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && calls.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

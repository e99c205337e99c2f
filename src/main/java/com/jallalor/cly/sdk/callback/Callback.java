package com.jallalor.cly.sdk.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result callback of the ClySDK requests. The response is parsed into the class of T, taken from
 * the subclass's type argument (an anonymous {@code new Callback<X>()}) or given to the constructor.
 */
public abstract class Callback<T> {
    private Class<T> typeClass;

    public Callback() {
    }

    public Callback(Class<T> typeClass) {
        this.typeClass = typeClass;
    }

    public void onStart() {
    }

    public void onErro(Throwable e) {
    }

    public void onNext(T t) {
    }

    public void onComplete() {
    }

    @SuppressWarnings("unchecked")
    public Class<T> getTypeArgumentClass() {
        if (typeClass == null) {
            for (Class<?> c = getClass(); c != Object.class && typeClass == null; c = c.getSuperclass()) {
                Type type = c.getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                    if (arg instanceof Class) typeClass = (Class<T>) arg;
                }
            }
        }
        return typeClass;
    }
}

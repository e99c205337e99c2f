package com.jallalor.mds.sdk.feedback;

public abstract class BaseCallback<T> {
}

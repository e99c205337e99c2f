/*
 * Finds a field by name on the target's class or on the nearest superclass that declares it, makes
 * it accessible, then reads it from that object or sets it there.
 */
package com.jallalor.common.utils.reflect;

import java.lang.reflect.Field;

/**
 * Reads and writes a field by name, private ones and those of superclasses included.
 */
public class FieldUtils {

    public static Object readField(Object target, String name) throws IllegalAccessException {
        return getField(target.getClass(), name).get(target);
    }

    public static void writeField(Object target, String name, Object value) throws IllegalAccessException {
        getField(target.getClass(), name).set(target, value);
    }

    private static Field getField(Class<?> cls, String name) {
        // Walks up to Object, and the first declaring class wins, so a subclass field hides a
        // field of the same name above it.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + cls);
    }
}

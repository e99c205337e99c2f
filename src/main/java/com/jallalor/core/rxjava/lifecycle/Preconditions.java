package com.jallalor.core.rxjava.lifecycle;

import java.util.Objects;

/** Simple static methods to be called at the start of your own methods to verify correct arguments and state. */
public final class Preconditions {
    /** Ensures that an object reference passed as a parameter to the calling method is not null. */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        // Returns the reference unchanged so callers can check and assign in one step; throws
        // NullPointerException carrying errorMessage on null.
        return Objects.requireNonNull(reference, errorMessage);
    }

    /**
     * Static helpers only; the throw also blocks instantiation through reflection.
     */
    private Preconditions() {
        throw new AssertionError("No instances.");
    }
}

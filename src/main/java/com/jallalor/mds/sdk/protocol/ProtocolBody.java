/*
 * Holds the item's bytes as a Vector of boxed Byte; it starts empty, and the setter replaces it
 * wholesale.
 */
package com.jallalor.mds.sdk.protocol;

import java.util.Vector;

/** One length-prefixed item of a protocol result. */
public class ProtocolBody {
    private Vector<Byte> vectorValue = new Vector<>();

    public Vector<Byte> getVectorValue() {
        return vectorValue;
    }

    public void setVectorValue(Vector<Byte> vectorValue) {
        this.vectorValue = vectorValue;
    }
}

/*
 * An immutable wrapper for one place; getJBTAddress returns the same object that was passed in.
 */
package com.jallalor.cly.event;

import com.jallalor.cly.bean.JBTAddress;

/** The place the user picked. */
public class PlacePickerEvent {
    private final JBTAddress address;

    public PlacePickerEvent(JBTAddress address) {
        this.address = address;
    }

    public JBTAddress getJBTAddress() {
        return address;
    }
}

/*
 * An empty serializable marker type with no state.
 */
package com.jallalor.cly.event;

import java.io.Serializable;

public class ShowMenuEvent implements Serializable {
}

/*
 * An empty serializable marker with no fields.
 */
package com.jallalor.cly.event;

import java.io.Serializable;

public class OnBiddingSuccessEvent implements Serializable {
}

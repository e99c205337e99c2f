/*
 * An empty serializable holder; reportUpload sends it as JSON.
 */
package com.jallalor.cly.bean;

import java.io.Serializable;

public class Position implements Serializable {
}

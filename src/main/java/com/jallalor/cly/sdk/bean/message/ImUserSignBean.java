/*
 * Serializable type that declares no members of its own, so its instances carry no state.
 */
package com.jallalor.cly.sdk.bean.message;

import java.io.Serializable;

public class ImUserSignBean implements Serializable {
}

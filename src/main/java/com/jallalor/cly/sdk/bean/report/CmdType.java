/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.jallalor.cly.sdk.bean.report;

import java.io.Serializable;

public class CmdType implements Serializable {
}

/*
 * Declares a package-private class with no fields or methods.
 */
package com.jallalor.mds.sdk.scanPhone.utils;

class MoneyUtils {
}

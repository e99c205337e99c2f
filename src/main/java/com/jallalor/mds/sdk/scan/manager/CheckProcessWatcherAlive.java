/*
 * Declares an empty public class that has no fields, constructors of its own or methods.
 */
package com.jallalor.mds.sdk.scan.manager;

public class CheckProcessWatcherAlive {
}

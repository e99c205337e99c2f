/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.jallalor.mds.sdk.model;

public class IntentTitleLeader {}

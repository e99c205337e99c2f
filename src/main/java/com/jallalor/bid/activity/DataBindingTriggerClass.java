/*
 * Declares an empty public class with no fields or methods.
 */
package com.jallalor.bid.activity;

public class DataBindingTriggerClass {
}

package com.jallalor.cly.event;

/** Asks the host screen to show its menu. */
public class ShowMenuEvent {
}

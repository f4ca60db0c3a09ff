package com.jallalor.moboeb.event;

/**
 * Common base of the state events posted on the event bus.
 */
public class StateBase {
}

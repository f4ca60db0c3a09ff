/*
 * Declares no methods, so it serves only as a marker type for implementers.
 */
package com.jallalor.moboeb.ui.views;

public interface GestureStateListener {
}

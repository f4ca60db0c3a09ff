/*
 * Receives an integer event id plus optional data, which is null when sent through
 * UiManager.dispatchEvent.
 */
package com.jallalor.moboeb.ui;

public interface EventListener {
    void onEvent(int id, Object data);
}

/*
 * Event carrying a single boolean that the caller chooses at construction.
 */
package com.jallalor.moboeb.ui.event;

public final class FlagEvent {
    public boolean flag = false;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}

package com.jallalor.moboeb.event;

/**
 * Posted when a product was added to (enabled true) or removed from the favourites; time holds the
 * product id.
 */
public final class TimedFlag {
    public boolean enabled;
    public long time;

    public TimedFlag(boolean enabled, long time) {
        this.enabled = enabled;
        this.time = time;
    }
}

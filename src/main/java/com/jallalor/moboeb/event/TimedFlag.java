package com.jallalor.moboeb.event;

/**
 * Posted when a product was added to (enabled true) or removed from the favourites.
 */
public final class TimedFlag {
    public boolean enabled;
    public long productId;

    public TimedFlag(boolean enabled, long productId) {
        this.enabled = enabled;
        this.productId = productId;
    }
}

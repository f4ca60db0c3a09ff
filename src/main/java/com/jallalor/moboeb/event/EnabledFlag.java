package com.jallalor.moboeb.event;

/**
 * Posted with true when the server answers 1004 (login expired), so the login dialog shows.
 */
public final class EnabledFlag {
    public boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}

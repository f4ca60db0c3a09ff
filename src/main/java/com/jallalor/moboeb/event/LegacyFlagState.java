package com.jallalor.moboeb.event;

/**
 * Posted when the login state changes; enabled is true while a user is logged in.
 */
public final class LegacyFlagState {
    public boolean enabled;

    public LegacyFlagState(boolean enabled) {
        this.enabled = enabled;
    }
}

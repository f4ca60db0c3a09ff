package com.jallalor.moboeb.event;

/**
 * Posted after a login and after the credits balance was refreshed.
 */
public final class LegacyEmptyState {
}

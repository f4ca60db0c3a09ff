package com.jallalor.moboeb.event;

/**
 * Posted after a logout.
 */
public final class LegacyPlaceholderState {
}

package com.jallalor.bratavex.flags;

/**
 * Event bus marker of a logout.
 */
public final class EmptyMarkerB {
}

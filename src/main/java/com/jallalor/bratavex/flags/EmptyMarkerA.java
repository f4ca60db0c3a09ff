package com.jallalor.bratavex.flags;

/**
 * Event bus marker of a completed login.
 */
public final class EmptyMarkerA {
}

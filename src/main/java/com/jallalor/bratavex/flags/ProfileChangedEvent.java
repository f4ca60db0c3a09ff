package com.jallalor.bratavex.flags;

/**
 * Posted after the profile was edited or cleared; subscribers of ProfileMarker receive it too.
 */
public final class ProfileChangedEvent extends ProfileMarker {
}

package com.jallalor.moboeb.ui.views.waterfallview;

/**
 * Data modes of PictureWallView: the mode set before a notify tells the wall how to lay out.
 */
public final class LoadState {
    /**
     * No mode set; a notify in this mode throws.
     */
    public static final int UNSET = 0;
    /**
     * Items were added at the end: only the new ones are laid out.
     */
    public static final int APPEND = 1;
    /**
     * The data was replaced: every column is laid out again.
     */
    public static final int REBIND = 2;
    public static final int REFRESH = REBIND;
    public static final int RESET = REBIND;
}

/*
 * Mode flags on separate bits, 1 and 2, so both can combine as 1 | 2 = 3.
 */
package com.jallalor.moboeb.ui.views;

public final class ViewModeConstants {
    public final static int MODE_SINGLE = 1;
    public final static int MODE_MULTI = 1 << 1;
    private static final int[] MODES = new int[]{MODE_SINGLE, MODE_MULTI};

    protected ViewModeConstants() {
    }
}

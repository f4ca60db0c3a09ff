/*
 * Gives int identifiers to seventeen attribute resources, with values 2130771968 through
 * 2130771984 in declaration order and no gaps.
 */
package com.jallalor.moboeb.ui;

public final class R$attr {
    /**
     * Every field is a compile-time constant, so a switch may use them as case labels. No two
     * fields share a value, so those labels cannot collide.
     */
    public static final int isRevertView = 2130771968;
    public static final int pstsIndicatorColor = 2130771969;
    public static final int pstsUnderlineColor = 2130771970;
    public static final int pstsDividerColor = 2130771971;
    public static final int pstsIndicatorHeight = 2130771972;
    public static final int pstsUnderlineHeight = 2130771973;
    public static final int pstsDividerPadding = 2130771974;
    public static final int pstsTabPaddingLeftRight = 2130771975;
    public static final int pstsScrollOffset = 2130771976;
    public static final int pstsTabBackground = 2130771977;
    public static final int pstsShouldExpand = 2130771978;
    public static final int pstsTextAllCaps = 2130771979;
    public static final int adapterViewBackground = 2130771980;
    public static final int headerBackground = 2130771981;
    public static final int headerTextColor = 2130771982;
    public static final int headerTopMargin = 2130771983;
    public static final int mode = 2130771984;
}

/*
 * Holds the resource IDs of custom XML attributes, which are read when a view's styled attributes
 * are obtained. Because they are compile-time constants, their values are inlined into each
 * caller.
 */
package com.bratavex.tao;

public final class R$attr {
    public static final int adapterViewBackground = 2130771980;
    /**
     * This is entry 0 (0x7F010000) although it is listed second. IDs in this class follow the
     * order in which the attributes were defined, not the field order, so mode is entry 16.
     */
    public static final int isRevertView = 2130771968;
    public static final int mode = 2130771984;
    public static final int pstsDividerColor = 2130771971;
    public static final int pstsDividerPadding = 2130771974;
    public static final int pstsIndicatorColor = 2130771969;
    public static final int pstsIndicatorHeight = 2130771972;
    public static final int pstsScrollOffset = 2130771976;
    public static final int pstsTabBackground = 2130771977;
    public static final int pstsTabPaddingLeftRight = 2130771975;
    public static final int pstsShouldExpand = 2130771978;
    public static final int pstsTextAllCaps = 2130771979;
    public static final int pstsUnderlineColor = 2130771970;
    public static final int pstsUnderlineHeight = 2130771973;
    public static final int headerBackground = 2130771981;
    public static final int headerTextColor = 2130771982;
    public static final int headerTopMargin = 2130771983;
}

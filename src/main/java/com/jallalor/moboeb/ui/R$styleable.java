/*
 * Holds int arrays for three view types, together with index constants that name positions inside
 * them, so code can refer to an entry by name instead of by offset.
 */
package com.jallalor.moboeb.ui;

public final class R$styleable {
    public static final int[] FlipLayout = {
        2130771968
    };
    public static final int FlipLayout_isRevertView = 0;
    public static final int[] PagerSlidingTabStrip = {
        2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 
        2130771977, 2130771978, 2130771979
    };
    /**
     * The eleven index constants below use 0 through 10 once each, matching the array's eleven
     * entries; for example PagerSlidingTabStrip_pstsDividerColor = 2 selects the third element.
     */
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    public static final int[] PullToRefresh = {
        2130771980, 2130771981, 2130771982, 2130771983, 2130771984
    };
    /**
     * Indices 0 to 4 map one to one onto the five PullToRefresh entries, just as
     * FlipLayout_isRevertView = 0 addresses the single FlipLayout entry.
     */
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_headerTopMargin = 3;
    public static final int PullToRefresh_mode = 4;
}

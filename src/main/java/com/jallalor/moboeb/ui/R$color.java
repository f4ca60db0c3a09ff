/*
 * Maps thirty-nine color resource names to int identifiers. Values start at 2131099648 and rise by
 * one per field to 2131099686, so the last field sits 38 above the first. The numbers are resource
 * identifiers, not packed color values. Passing one where a color int is expected would paint an
 * unrelated color instead of failing.
 */
package com.jallalor.moboeb.ui;

public final class R$color {
    /**
     * Names are in alphabetical order and values rise by one along that order. For example,
     * mobo_10p_black is 2131099648 and mobo_black, the tenth field, is 2131099657.
     */
    public static final int mobo_10p_black = 2131099648;
    public static final int mobo_10p_white = 2131099649;
    public static final int mobo_15p_black = 2131099650;
    public static final int mobo_20p_black = 2131099651;
    public static final int mobo_30p_black = 2131099652;
    public static final int mobo_50p_black = 2131099653;
    public static final int mobo_50p_white = 2131099654;
    public static final int mobo_70p_black = 2131099655;
    public static final int mobo_bg_color = 2131099656;
    public static final int mobo_black = 2131099657;
    public static final int mobo_blue_bg = 2131099658;
    /**
     * The name mobo_cart_backgroud is used exactly as written here, so every reference must spell
     * it that way.
     */
    public static final int mobo_cart_backgroud = 2131099659;
    public static final int mobo_cart_half_trans_bg = 2131099660;
    public static final int mobo_color = 2131099661;
    public static final int mobo_gray = 2131099662;
    public static final int mobo_green = 2131099663;
    public static final int mobo_green_text = 2131099664;
    public static final int mobo_grey = 2131099665;
    public static final int mobo_grey_bg = 2131099666;
    public static final int mobo_half_black = 2131099667;
    public static final int mobo_half_trans = 2131099668;
    public static final int mobo_half_white = 2131099669;
    public static final int mobo_light_gray = 2131099670;
    public static final int mobo_light_green = 2131099671;
    public static final int mobo_material_blue_500 = 2131099672;
    public static final int mobo_material_cyan_500 = 2131099673;
    public static final int mobo_material_green_500 = 2131099674;
    public static final int mobo_material_green_progress = 2131099675;
    public static final int mobo_material_red_500 = 2131099676;
    public static final int mobo_material_red_600 = 2131099677;
    public static final int mobo_material_teal_500 = 2131099678;
    public static final int mobo_material_yellow_500 = 2131099679;
    public static final int mobo_material_yellow_progress = 2131099680;
    public static final int mobo_orange = 2131099681;
    public static final int mobo_trans = 2131099682;
    public static final int mobo_trans_gray = 2131099683;
    public static final int mobo_white = 2131099684;
    public static final int mobo_whole_bg_color = 2131099685;
    /**
     * This field ends the run at 2131099686, and no field in this class is above it.
     */
    public static final int mobo_yellow = 2131099686;
}

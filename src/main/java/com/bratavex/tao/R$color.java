/*
 * Maps each color resource name to its integer ID of type 0x06, to be resolved to an actual color
 * through Resources or ContextCompat. Each constant is an ID, not an ARGB value, so passing it
 * straight to a method that expects a color int draws the wrong color.
 */
package com.bratavex.tao;

public final class R$color {
    /**
     * Entry 0 is 2131099648 = 0x7F060000. Entries then rise by one per name in alphabetical order,
     * ending at ym_guide_black_80 = 0x7F06002E, entry 46.
     */
    public static final int mobo_10p_black = 2131099648;
    public static final int mobo_10p_white = 2131099649;
    public static final int mobo_15p_black = 2131099650;
    public static final int mobo_20p_black = 2131099651;
    public static final int mobo_30p_black = 2131099652;
    public static final int mobo_50p_black = 2131099653;
    public static final int mobo_50p_white = 2131099654;
    public static final int mobo_70p_black = 2131099655;
    /**
     * This ID is distinct from mobo_whole_bg_color, so changing one resource leaves the other
     * untouched.
     */
    public static final int mobo_bg_color = 2131099656;
    public static final int mobo_black = 2131099657;
    public static final int mobo_blue_bg = 2131099658;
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
    /** 透明灰色 */
    public static final int mobo_trans_gray = 2131099683;
    public static final int mobo_white = 2131099684;
    /** 背景色 */
    public static final int mobo_whole_bg_color = 2131099685;
    public static final int mobo_yellow = 2131099686;
    /**
     * The ym_ group starts at entry 39 (0x7F060027), directly after mobo_yellow at entry 38.
     */
    public static final int ym_black_13 = 2131099687;
    public static final int ym_black_trans = 2131099688;
    public static final int ym_blue = 2131099689;
    /**
     * Like every constant here, this is an ID. The color shown comes from the resource table, not
     * from the digits in the name.
     */
    public static final int ym_color_999999 = 2131099690;
    public static final int ym_color_edt_hint = 2131099691;
    public static final int ym_color_edt_ok = 2131099692;
    public static final int ym_color_f5f5f5 = 2131099693;
    public static final int ym_guide_black_80 = 2131099694;
}

/*
 * Defines 37 int constants for named styles and themes, built the same way as the string
 * constants. Each is a static final field inlined into callers at compile time, with values rising
 * by one in character-code order from 2131361792 to 2131361828. The whole range sits above every
 * string value, so the two classes share no number.
 */
package com.jallalor.moboeb.ui;

/**
 * Being final with only static fields, the class cannot be subclassed and an instance carries no
 * data.
 */
public final class R$style {
    /**
     * Uppercase sorts before lowercase, so Theme_CustomDialog ('T', code 84) comes first at
     * 2131361792. For the same reason mobo_Theme_Translucent_Dialog (2131361795) precedes
     * mobo_big_black_txt (2131361796).
     */
    public static final int Theme_CustomDialog = 2131361792;
    public static final int mobo_Theme_Light = 2131361793;
    public static final int mobo_Theme_Translucent = 2131361794;
    public static final int mobo_Theme_Translucent_Dialog = 2131361795;
    public static final int mobo_big_black_txt = 2131361796;
    public static final int mobo_black_txt = 2131361797;
    public static final int mobo_dialogWindowAnim = 2131361798;
    public static final int mobo_large_black_txt = 2131361799;
    public static final int mobo_list_item_padding_style = 2131361800;
    public static final int mobo_list_style_line = 2131361801;
    public static final int mobo_list_style_transparent = 2131361802;
    public static final int mobo_loading_dialog = 2131361803;
    public static final int mobo_me_ic_style = 2131361804;
    public static final int mobo_me_text_style = 2131361805;
    public static final int mobo_nav_button_style = 2131361806;
    public static final int mobo_nav_fun_style = 2131361807;
    public static final int mobo_nav_imagebutton_style = 2131361808;
    public static final int mobo_nav_text_style = 2131361809;
    public static final int mobo_no_background_dialog = 2131361810;
    public static final int mobo_product_price_style = 2131361811;
    public static final int mobo_product_shipping_style = 2131361812;
    public static final int mobo_product_sub_style = 2131361813;
    public static final int mobo_product_title_style = 2131361814;
    public static final int mobo_rcm_original_price = 2131361815;
    public static final int mobo_rcm_price = 2131361816;
    public static final int mobo_rcm_title = 2131361817;
    public static final int mobo_share_layout_style1 = 2131361818;
    public static final int mobo_share_sdk_nav_button_style = 2131361819;
    public static final int mobo_share_sdk_nav_style = 2131361820;
    public static final int mobo_share_sdk_nav_text_style = 2131361821;
    public static final int mobo_small_black_txt = 2131361822;
    public static final int mobo_small_gray_txt = 2131361823;
    /**
     * Digits also compare by character code, so mobo_txt_11sp_30black (2131361824) precedes
     * mobo_txt_12sp_30black. Within the 14sp pair, '3' before '7' puts 30black ahead of 70black.
     */
    public static final int mobo_txt_11sp_30black = 2131361824;
    public static final int mobo_txt_12sp_30black = 2131361825;
    public static final int mobo_txt_14sp_30black = 2131361826;
    public static final int mobo_txt_14sp_70black = 2131361827;
    public static final int mobo_txt_16sp_white = 2131361828;
}

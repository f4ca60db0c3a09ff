/*
 * Assigns int identifiers to thirty-eight dimension resources. Values rise by one in the
 * alphabetical order of the names, starting at 2131165184, except for one break of two unused
 * numbers. Each field is a compile-time constant, so its number is copied into the classes that
 * read it. Those classes must be recompiled if a value here changes.
 */
package com.jallalor.moboeb.ui;

public final class R$dimen {
    public static final int mobo_activity_horizontal_margin = 2131165184;
    public static final int mobo_activity_vertical_margin = 2131165185;
    public static final int mobo_banner_height = 2131165186;
    public static final int mobo_cart_flip_translate_z = 2131165187;
    public static final int mobo_checkout_label_height = 2131165188;
    public static final int mobo_common_spacing = 2131165189;
    public static final int mobo_common_spacing_big = 2131165190;
    public static final int mobo_common_spacing_medium = 2131165191;
    public static final int mobo_common_spacing_small = 2131165192;
    public static final int mobo_country_pic_width = 2131165193;
    public static final int mobo_detail_buybtn_height = 2131165194;
    public static final int mobo_detail_img_height = 2131165195;
    public static final int mobo_detail_img_width = 2131165196;
    public static final int mobo_detail_option_tip_height = 2131165197;
    public static final int mobo_detail_option_tip_width = 2131165198;
    public static final int mobo_edit_text_clear_spacing = 2131165199;
    public static final int mobo_home_cart_icon_height = 2131165200;
    /**
     * The run breaks here: mobo_home_cart_icon_height is 2131165200 and this field is 2131165203.
     * So 2131165201 and 2131165202 match no field in this class, and code that walks the range by
     * adding one to the first value would reach those two numbers.
     */
    public static final int mobo_nav_background_height = 2131165203;
    public static final int mobo_nav_image_button_width = 2131165204;
    public static final int mobo_nav_imgbutton_hor_padding = 2131165205;
    public static final int mobo_nav_padding_topbar_height = 2131165206;
    public static final int mobo_order_spinner_item_height = 2131165207;
    public static final int mobo_order_spinner_item_width = 2131165208;
    /**
     * The three product padding entries are separate identifiers, 2131165209 to 2131165211. The
     * suffixes half and triple do not relate their values by any factor here.
     */
    public static final int mobo_product_padding = 2131165209;
    public static final int mobo_product_padding_half = 2131165210;
    public static final int mobo_product_padding_triple = 2131165211;
    public static final int mobo_single_line_title_height = 2131165212;
    public static final int mobo_slide_menu_item_height = 2131165213;
    public static final int mobo_slide_menu_text_size = 2131165214;
    public static final int mobo_text_clear_width = 2131165215;
    /**
     * Text size entries run from 2131165216 to 2131165221, ordered by name rather than by size.
     */
    public static final int mobo_text_size_huge = 2131165216;
    public static final int mobo_text_size_large = 2131165217;
    public static final int mobo_text_size_normal = 2131165218;
    public static final int mobo_text_size_small = 2131165219;
    public static final int mobo_text_size_sub = 2131165220;
    public static final int mobo_text_size_title = 2131165221;
    public static final int mobo_topic_product_btn_margintop = 2131165222;
    public static final int mobo_web_nav_height = 2131165223;
}

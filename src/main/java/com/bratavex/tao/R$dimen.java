/*
 * Lists the integer IDs of dimension resources (type 0x07), which callers resolve through
 * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset to get a pixel value
 * scaled for the device. The IDs run from 0x7F070000 to 0x7F07003C, one per name in alphabetical
 * order. Being static final int literals, they are inlined into every class compiled against them,
 * so those classes keep the old values until they are recompiled.
 */
package com.bratavex.tao;

public final class R$dimen {
    /**
     * 2131165184 - 2130706432 (0x7F000000) = 458752 = 0x70000, which gives type 0x07, entry 0.
     */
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
    /** detail page */
    public static final int mobo_detail_buybtn_height = 2131165194;
    /**
     * Width and height are separate IDs, so any aspect ratio between them is only whatever the two
     * resources define.
     */
    public static final int mobo_detail_img_height = 2131165195;
    public static final int mobo_detail_img_width = 2131165196;
    public static final int mobo_detail_option_tip_height = 2131165197;
    public static final int mobo_detail_option_tip_width = 2131165198;
    /** Search */
    public static final int mobo_edit_text_clear_spacing = 2131165199;
    /** Home page */
    public static final int mobo_home_cart_icon_height = 2131165200;
    public static final int mobo_me_item_height = 2131165201;
    public static final int mobo_me_item_icon_width = 2131165202;
    /** Nav bar */
    public static final int mobo_nav_background_height = 2131165203;
    public static final int mobo_nav_image_button_width = 2131165204;
    public static final int mobo_nav_imgbutton_hor_padding = 2131165205;
    public static final int mobo_nav_padding_topbar_height = 2131165206;
    public static final int mobo_order_spinner_item_height = 2131165207;
    public static final int mobo_order_spinner_item_width = 2131165208;
    public static final int mobo_product_padding = 2131165209;
    public static final int mobo_product_padding_half = 2131165210;
    public static final int mobo_product_padding_triple = 2131165211;
    /** common */
    public static final int mobo_single_line_title_height = 2131165212;
    public static final int mobo_slide_menu_item_height = 2131165213;
    public static final int mobo_slide_menu_text_size = 2131165214;
    public static final int mobo_text_clear_width = 2131165215;
    /**
     * Text sizes resolve to pixels through getDimension like any other dimen. Passing that value
     * to TextView.setTextSize(float) would treat it as sp, so TypedValue.COMPLEX_UNIT_PX is the
     * matching unit.
     */
    public static final int mobo_text_size_huge = 2131165216;
    public static final int mobo_text_size_large = 2131165217;
    public static final int mobo_text_size_normal = 2131165218;
    public static final int mobo_text_size_small = 2131165219;
    public static final int mobo_text_size_sub = 2131165220;
    public static final int mobo_text_size_title = 2131165221;
    public static final int mobo_topic_product_btn_margintop = 2131165222;
    /** WebView */
    public static final int mobo_web_nav_height = 2131165223;
    /**
     * The ym_ group starts at entry 40 (0x7F070028), right after mobo_web_nav_height at entry 39.
     * Several ym_ names mirror mobo_ names, but each is a separate resource with its own ID.
     */
    public static final int ym_activity_horizontal_margin = 2131165224;
    public static final int ym_activity_vertical_margin = 2131165225;
    public static final int ym_checkout_label_height = 2131165226;
    public static final int ym_common_small_spacing = 2131165227;
    public static final int ym_common_spacing = 2131165228;
    public static final int ym_country_pic_width = 2131165229;
    public static final int ym_detail_buybtn_height = 2131165230;
    public static final int ym_edit_text_clear_spacing = 2131165231;
    public static final int ym_home_cart_icon_height = 2131165232;
    /** 每行高度 */
    public static final int ym_mine_line_cell_height = 2131165233;
    /** Nav bar */
    public static final int ym_nav_imgbutton_hor_padding = 2131165234;
    public static final int ym_nav_padding_topbar_height = 2131165235;
    /** 标签栏高度 */
    public static final int ym_nav_personal_header_tab_line_height = 2131165236;
    public static final int ym_order_spinner_item_height = 2131165237;
    public static final int ym_order_spinner_item_width = 2131165238;
    public static final int ym_personal_header_height = 2131165239;
    public static final int ym_personal_line_height = 2131165240;
    /** 定义标签页高度 */
    public static final int ym_personal_tab_height = 2131165241;
    public static final int ym_slide_menu_item_height = 2131165242;
    public static final int ym_slide_menu_text_size = 2131165243;
    /**
     * This is the last entry, 60 (0x7F07003C), since 2131165244 - 2131165184 = 60.
     */
    public static final int ym_web_nav_height = 2131165244;
}

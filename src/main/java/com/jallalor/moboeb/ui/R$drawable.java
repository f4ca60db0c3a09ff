/*
 * Binds one hundred fifty-seven drawable resource names to int identifiers. The values run without
 * a gap from 2130837505 to 2130837661, one per field in alphabetical order of name, so the last
 * field is 156 above the first. As compile-time constants they are inlined into every class that
 * reads them. No two fields share a value, which keeps any switch over them free of duplicate
 * labels.
 */
package com.jallalor.moboeb.ui;

/**
 * Each field stands for one drawable and carries no image data itself. Code holding one of these
 * ints still has to resolve it through the Android resource system to get something it can draw.
 */
public final class R$drawable {
    /**
     * The first value is 2130837505 rather than 2130837504, and 2130837504 matches no field here.
     * Code stepping through the range should start from this field, not from the lower number.
     */
    public static final int mobo_address = 2130837505;
    public static final int mobo_arrow_down = 2130837506;
    public static final int mobo_arrow_grey = 2130837507;
    public static final int mobo_arrow_right = 2130837508;
    public static final int mobo_banner_def = 2130837509;
    /**
     * The banner point entries are a pair that differ by one: mobo_banner_point_bg is 2130837510
     * and mobo_banner_point_sel is 2130837511. They are two separate resources, so choosing
     * between them means choosing between these two ints.
     */
    public static final int mobo_banner_point_bg = 2130837510;
    public static final int mobo_banner_point_sel = 2130837511;
    public static final int mobo_bg_head_cover = 2130837512;
    public static final int mobo_blank = 2130837513;
    /**
     * Here the _sel partner directly follows its _bg entry, 2130837514 then 2130837515. That is
     * not true everywhere: mobo_btn_circle_bg at 2130837520 is three away from mobo_btn_circle_sel
     * at 2130837523. Partners therefore cannot be found by adding one.
     */
    public static final int mobo_btn_blue_bg = 2130837514;
    public static final int mobo_btn_blue_sel = 2130837515;
    /**
     * The false and true check entries are adjacent, 2130837516 and 2130837517. Only the names say
     * which is which; the numbers carry nothing beyond their order.
     */
    public static final int mobo_btn_check_false = 2130837516;
    public static final int mobo_btn_check_true = 2130837517;
    public static final int mobo_btn_checkin = 2130837518;
    public static final int mobo_btn_checkin_sel = 2130837519;
    public static final int mobo_btn_circle_bg = 2130837520;
    public static final int mobo_btn_circle_black_bg = 2130837521;
    public static final int mobo_btn_circle_black_sel = 2130837522;
    public static final int mobo_btn_circle_sel = 2130837523;
    public static final int mobo_btn_green_bg = 2130837524;
    public static final int mobo_btn_green_sel = 2130837525;
    public static final int mobo_btn_minus_bg = 2130837526;
    public static final int mobo_btn_minus_sel = 2130837527;
    public static final int mobo_btn_option_disable = 2130837528;
    public static final int mobo_btn_option_off = 2130837529;
    public static final int mobo_btn_option_on = 2130837530;
    public static final int mobo_btn_plus_bg = 2130837531;
    public static final int mobo_btn_plus_sel = 2130837532;
    public static final int mobo_btn_share = 2130837533;
    /**
     * The four alert button entries, 2130837534 to 2130837537, put l before r and normal before
     * on, following the names.
     */
    public static final int mobo_butt_alert_l_normal = 2130837534;
    public static final int mobo_butt_alert_l_on = 2130837535;
    public static final int mobo_butt_alert_r_normal = 2130837536;
    public static final int mobo_butt_alert_r_on = 2130837537;
    public static final int mobo_button_bottom_round_gray_bg = 2130837538;
    public static final int mobo_button_bottom_round_white_bg = 2130837539;
    public static final int mobo_button_disable_bg = 2130837540;
    public static final int mobo_button_gray_bg = 2130837541;
    public static final int mobo_button_green_bg = 2130837542;
    public static final int mobo_button_green_sel = 2130837543;
    public static final int mobo_button_light_green_bg = 2130837544;
    public static final int mobo_button_normal_bg = 2130837545;
    public static final int mobo_button_normal_sel = 2130837546;
    /**
     * The two pay selector entries are not adjacent. mobo_button_pay_bg sorts between them, giving
     * 2130837547 and 2130837549.
     */
    public static final int mobo_button_pay_ali_sel = 2130837547;
    public static final int mobo_button_pay_bg = 2130837548;
    public static final int mobo_button_pay_weixin_sel = 2130837549;
    public static final int mobo_button_red_bg = 2130837550;
    public static final int mobo_button_red_sel = 2130837551;
    public static final int mobo_button_top_round_gray_bg = 2130837552;
    public static final int mobo_button_top_round_white_bg = 2130837553;
    public static final int mobo_button_white_round_bg = 2130837554;
    public static final int mobo_button_yellow_bg = 2130837555;
    public static final int mobo_button_yellow_sel = 2130837556;
    public static final int mobo_cart = 2130837557;
    public static final int mobo_checkin_bg = 2130837558;
    public static final int mobo_detail_arrow_left = 2130837559;
    public static final int mobo_detail_arrow_right = 2130837560;
    public static final int mobo_detail_eat = 2130837561;
    public static final int mobo_dialog_details_bg = 2130837562;
    public static final int mobo_dialog_round_bg = 2130837563;
    public static final int mobo_favor_del = 2130837564;
    public static final int mobo_favorite_off = 2130837565;
    public static final int mobo_favorite_off_nav = 2130837566;
    public static final int mobo_favorite_on = 2130837567;
    public static final int mobo_favorite_on_nav = 2130837568;
    /**
     * The eight numbered bee entries run from 2130837569 to 2130837576. In these values
     * mobo_gif_bee_k equals 2130837569 plus k for k from 0 to 7; for example, mobo_gif_bee_5 is
     * 2130837574.
     */
    public static final int mobo_gif_bee_0 = 2130837569;
    public static final int mobo_gif_bee_1 = 2130837570;
    public static final int mobo_gif_bee_2 = 2130837571;
    public static final int mobo_gif_bee_3 = 2130837572;
    public static final int mobo_gif_bee_4 = 2130837573;
    public static final int mobo_gif_bee_5 = 2130837574;
    public static final int mobo_gif_bee_6 = 2130837575;
    public static final int mobo_gif_bee_7 = 2130837576;
    public static final int mobo_half_down_black_white_bg = 2130837577;
    public static final int mobo_half_up_black_white_bg = 2130837578;
    /**
     * The ic_ entries span 2130837579 to 2130837602, which is twenty-four identifiers in name
     * order.
     */
    public static final int mobo_ic_backtop = 2130837579;
    public static final int mobo_ic_browse_hot_s = 2130837580;
    public static final int mobo_ic_cancel = 2130837581;
    public static final int mobo_ic_coin_bg = 2130837582;
    public static final int mobo_ic_collection_comm = 2130837583;
    public static final int mobo_ic_collection_hot = 2130837584;
    public static final int mobo_ic_me_about = 2130837585;
    public static final int mobo_ic_me_address = 2130837586;
    public static final int mobo_ic_me_fav = 2130837587;
    public static final int mobo_ic_me_history = 2130837588;
    public static final int mobo_ic_me_order = 2130837589;
    public static final int mobo_ic_me_rating = 2130837590;
    public static final int mobo_ic_me_share = 2130837591;
    public static final int mobo_ic_me_taobao = 2130837592;
    public static final int mobo_ic_midou = 2130837593;
    public static final int mobo_ic_payment_check = 2130837594;
    public static final int mobo_ic_progress_loading = 2130837595;
    public static final int mobo_ic_quotes_l = 2130837596;
    public static final int mobo_ic_quotes_r = 2130837597;
    public static final int mobo_ic_search = 2130837598;
    /**
     * Each grey and white variant sits side by side with grey first by name, for example
     * 2130837599 and 2130837600 here.
     */
    public static final int mobo_ic_weixin_grey = 2130837599;
    public static final int mobo_ic_weixin_white = 2130837600;
    public static final int mobo_ic_zhifubao_grey = 2130837601;
    public static final int mobo_ic_zhifubao_white = 2130837602;
    public static final int mobo_icon_back = 2130837603;
    public static final int mobo_icon_dialog_sel = 2130837604;
    public static final int mobo_img_square_cover = 2130837605;
    public static final int mobo_img_top_corner = 2130837606;
    public static final int mobo_input_search_bg = 2130837607;
    public static final int mobo_list_bg_sel = 2130837608;
    public static final int mobo_loading_bg = 2130837609;
    public static final int mobo_meishi_dili = 2130837610;
    public static final int mobo_meishi_shichi = 2130837611;
    public static final int mobo_meishi_teji = 2130837612;
    public static final int mobo_menu_dropdown_bg = 2130837613;
    public static final int mobo_midou_help = 2130837614;
    public static final int mobo_nav_ic_cart_tao = 2130837615;
    public static final int mobo_nav_ic_cart_yang = 2130837616;
    public static final int mobo_nav_ic_close = 2130837617;
    public static final int mobo_noimg = 2130837618;
    public static final int mobo_progress_horizontal = 2130837619;
    public static final int mobo_progress_style = 2130837620;
    public static final int mobo_refresh = 2130837621;
    public static final int mobo_restaurant = 2130837622;
    public static final int mobo_search_input_bg = 2130837623;
    public static final int mobo_search_input_clear = 2130837624;
    /**
     * The ten selector_btn entries run from 2130837625 to 2130837634. The cards, check, item and
     * share selector entries follow, up to 2130837640.
     */
    public static final int mobo_selector_btn_circle = 2130837625;
    public static final int mobo_selector_btn_circle_black = 2130837626;
    public static final int mobo_selector_btn_circle_blue = 2130837627;
    public static final int mobo_selector_btn_circle_green = 2130837628;
    public static final int mobo_selector_btn_green = 2130837629;
    public static final int mobo_selector_btn_minus = 2130837630;
    public static final int mobo_selector_btn_normal = 2130837631;
    public static final int mobo_selector_btn_plus = 2130837632;
    public static final int mobo_selector_btn_red = 2130837633;
    public static final int mobo_selector_btn_yellow = 2130837634;
    public static final int mobo_selector_cards_bg = 2130837635;
    public static final int mobo_selector_check_common = 2130837636;
    public static final int mobo_selector_item_bg = 2130837637;
    public static final int mobo_selector_item_bottom_round_bg = 2130837638;
    public static final int mobo_selector_item_top_round_bg = 2130837639;
    public static final int mobo_selector_share_sdk = 2130837640;
    /**
     * The field is named mobo_seletor_edit as written, and any reference by field or by resource
     * name must use that exact spelling. It sorts after every mobo_selector_ entry, which places
     * it at 2130837641.
     */
    public static final int mobo_seletor_edit = 2130837641;
    public static final int mobo_share_sdk_blank = 2130837642;
    public static final int mobo_share_sdk_gray_bg = 2130837643;
    public static final int mobo_slidebar_shadow = 2130837644;
    public static final int mobo_tag_price_off_big = 2130837645;
    public static final int mobo_tag_price_off_small = 2130837646;
    public static final int mobo_task_textfield_default_holo_light = 2130837647;
    public static final int mobo_task_textfield_multiline_focused_holo_light = 2130837648;
    public static final int mobo_text_white_bg = 2130837649;
    public static final int mobo_textbox = 2130837650;
    public static final int mobo_tips_click = 2130837651;
    /**
     * The five tips entries, 2130837651 to 2130837655, follow name order (click, nodata, pay_fail,
     * pay_success, pay_wait) rather than any order of status.
     */
    public static final int mobo_tips_nodata = 2130837652;
    public static final int mobo_tips_pay_fail = 2130837653;
    public static final int mobo_tips_pay_success = 2130837654;
    public static final int mobo_tips_pay_wait = 2130837655;
    public static final int mobo_track_green = 2130837656;
    public static final int mobo_track_grey = 2130837657;
    public static final int mobo_user_def = 2130837658;
    public static final int mobo_white_cards_bg = 2130837659;
    public static final int mobo_white_cards_sel = 2130837660;
    /**
     * This is the last and highest drawable identifier, 2130837661. That is 2130837505 plus 156,
     * across the 157 fields from the first through this one.
     */
    public static final int mobo_yellow_circle_bg = 2130837661;
}

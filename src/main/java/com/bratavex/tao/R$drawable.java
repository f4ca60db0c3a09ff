/*
 * Gives each drawable resource an integer ID of type 0x02, for passing to APIs such as
 * setImageResource, setBackgroundResource or ContextCompat.getDrawable, which resolve it against
 * the packaged resource table. IDs climb by one per name in alphabetical order, from ic_launcher
 * at 0x7F020000 to ym_wheel_val at 0x7F0200D8, so adding or renaming a drawable renumbers every
 * later name on the next build. Callers must therefore use the constants by name, not stored
 * numbers. Classes compiled against an older copy keep the old inlined numbers until they are
 * rebuilt.
 */
package com.bratavex.tao;

public final class R$drawable {
    /**
     * 2130837504 - 2130706432 (0x7F000000) = 131072 = 0x20000, so the type byte is 0x02 and the
     * index is 0. This ID is first only because its name sorts first.
     */
    public static final int ic_launcher = 2130837504;
    /** ------------- Address * */
    public static final int mobo_address = 2130837505;
    /**
     * ------------- Arrow * */
    public static final int mobo_arrow_down = 2130837506;
    public static final int mobo_arrow_grey = 2130837507;
    public static final int mobo_arrow_right = 2130837508;
    /** ------------- Banner * */
    public static final int mobo_banner_def = 2130837509;
    public static final int mobo_banner_point_bg = 2130837510;
    public static final int mobo_banner_point_sel = 2130837511;
    /**
     * ------------- Head Part * */
    public static final int mobo_bg_head_cover = 2130837512;
    public static final int mobo_blank = 2130837513;
    /**
     * ------------- Buttons * */
    public static final int mobo_btn_blue_bg = 2130837514;
    public static final int mobo_btn_blue_sel = 2130837515;
    /**
     * ------------- 选项按钮 * */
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
    /**
     * The minus and plus pairs are entries 22–23 and 27–28. Because of name order, option_disable,
     * option_off and option_on sit between them at entries 24 to 26.
     */
    public static final int mobo_btn_minus_bg = 2130837526;
    public static final int mobo_btn_minus_sel = 2130837527;
    public static final int mobo_btn_option_disable = 2130837528;
    public static final int mobo_btn_option_off = 2130837529;
    public static final int mobo_btn_option_on = 2130837530;
    public static final int mobo_btn_plus_bg = 2130837531;
    public static final int mobo_btn_plus_sel = 2130837532;
    public static final int mobo_btn_share = 2130837533;
    /**
     * This is entry 30. ym_butt_alert_l_normal further down has the same suffix but is a separate
     * resource at entry 169, so the two can hold different images.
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
    /**
     * mobo_cart (entry 53), mobo_nav_ic_cart_tao (111) and mobo_nav_ic_cart_yang (112) are three
     * distinct IDs, so swapping one in a layout does not change the others.
     */
    public static final int mobo_cart = 2130837557;
    public static final int mobo_checkin_bg = 2130837558;
    public static final int mobo_detail_arrow_left = 2130837559;
    public static final int mobo_detail_arrow_right = 2130837560;
    /** ------------- Detail page * */
    public static final int mobo_detail_eat = 2130837561;
    /**
     * This is entry 58. ym_dialog_details_bg at entry 179 is a separate resource with the same
     * suffix.
     */
    public static final int mobo_dialog_details_bg = 2130837562;
    public static final int mobo_dialog_round_bg = 2130837563;
    public static final int mobo_favor_del = 2130837564;
    /**
     * Entries 61 to 64 interleave the plain and _nav favorite icons, because _nav sorts right
     * after the bare name: off is 61, off_nav 62, on 63 and on_nav 64.
     */
    public static final int mobo_favorite_off = 2130837565;
    public static final int mobo_favorite_off_nav = 2130837566;
    public static final int mobo_favorite_on = 2130837567;
    public static final int mobo_favorite_on_nav = 2130837568;
    /**
     * ------------- Bee Loading * */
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
    /** ------------- Icons * */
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
    /** ------------- Loading * */
    public static final int mobo_loading_bg = 2130837609;
    /** ------------- Meishi Images * */
    public static final int mobo_meishi_dili = 2130837610;
    public static final int mobo_meishi_shichi = 2130837611;
    public static final int mobo_meishi_teji = 2130837612;
    public static final int mobo_menu_dropdown_bg = 2130837613;
    public static final int mobo_midou_help = 2130837614;
    public static final int mobo_nav_ic_cart_tao = 2130837615;
    public static final int mobo_nav_ic_cart_yang = 2130837616;
    public static final int mobo_nav_ic_close = 2130837617;
    /** ------------- No images ------------- */
    public static final int mobo_noimg = 2130837618;
    public static final int mobo_progress_horizontal = 2130837619;
    public static final int mobo_progress_style = 2130837620;
    public static final int mobo_refresh = 2130837621;
    public static final int mobo_restaurant = 2130837622;
    /**
     * ------------- Search ------------- *
     */
    public static final int mobo_search_input_bg = 2130837623;
    public static final int mobo_search_input_clear = 2130837624;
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
    /**
     * ------------- Card Goods Part * */
    public static final int mobo_selector_cards_bg = 2130837635;
    /** ------------- Selectors * */
    public static final int mobo_selector_check_common = 2130837636;
    public static final int mobo_selector_item_bg = 2130837637;
    public static final int mobo_selector_item_bottom_round_bg = 2130837638;
    public static final int mobo_selector_item_top_round_bg = 2130837639;
    /** ------------- Share SDK Dialog ---------- * */
    public static final int mobo_selector_share_sdk = 2130837640;
    /**
     * ------------- Editview Selector * */
    public static final int mobo_seletor_edit = 2130837641;
    public static final int mobo_share_sdk_blank = 2130837642;
    public static final int mobo_share_sdk_gray_bg = 2130837643;
    public static final int mobo_slidebar_shadow = 2130837644;
    public static final int mobo_tag_price_off_big = 2130837645;
    public static final int mobo_tag_price_off_small = 2130837646;
    public static final int mobo_task_textfield_default_holo_light = 2130837647;
    public static final int mobo_task_textfield_multiline_focused_holo_light = 2130837648;
    /**
     * ------------- Text View ------------- *
     */
    public static final int mobo_text_white_bg = 2130837649;
    public static final int mobo_textbox = 2130837650;
    /** ------------- Toast Icons * */
    public static final int mobo_tips_click = 2130837651;
    public static final int mobo_tips_nodata = 2130837652;
    public static final int mobo_tips_pay_fail = 2130837653;
    public static final int mobo_tips_pay_success = 2130837654;
    public static final int mobo_tips_pay_wait = 2130837655;
    public static final int mobo_track_green = 2130837656;
    public static final int mobo_track_grey = 2130837657;
    public static final int mobo_user_def = 2130837658;
    public static final int mobo_white_cards_bg = 2130837659;
    public static final int mobo_white_cards_sel = 2130837660;
    public static final int mobo_yellow_circle_bg = 2130837661;
    /**
     * This is entry 158 (0x7F02009E). push sorts after every mobo_ name and before tab_, which
     * fixes its place.
     */
    public static final int push = 2130837662;
    public static final int tab_browse = 2130837663;
    public static final int tab_browse_sel = 2130837664;
    public static final int tab_cart = 2130837665;
    public static final int tab_cart_sel = 2130837666;
    /**
     * ------------- Tabs * */
    public static final int tab_home = 2130837667;
    public static final int tab_home_sel = 2130837668;
    public static final int tab_me = 2130837669;
    public static final int tab_me_sel = 2130837670;
    /**
     * The ym_ run starts at entry 167 (0x7F0200A7) and holds 50 names, through entry 216.
     */
    public static final int ym_add_ic_contacts = 2130837671;
    public static final int ym_arrow_gray_setting = 2130837672;
    public static final int ym_butt_alert_l_normal = 2130837673;
    public static final int ym_butt_alert_l_on = 2130837674;
    public static final int ym_butt_alert_r_normal = 2130837675;
    public static final int ym_butt_alert_r_on = 2130837676;
    public static final int ym_butt_click = 2130837677;
    public static final int ym_butt_unclick = 2130837678;
    public static final int ym_button_login_normal = 2130837679;
    public static final int ym_button_normal_bg = 2130837680;
    public static final int ym_button_normal_sel = 2130837681;
    public static final int ym_button_regist_normal = 2130837682;
    public static final int ym_dialog_details_bg = 2130837683;
    public static final int ym_ic_jump_step = 2130837684;
    public static final int ym_ic_mail = 2130837685;
    public static final int ym_ic_mobile = 2130837686;
    public static final int ym_ic_other = 2130837687;
    public static final int ym_icon_dialog_camera = 2130837688;
    public static final int ym_icon_dialog_gallery = 2130837689;
    public static final int ym_icon_qq = 2130837690;
    /**
     * The seven ym_icon_share_ images occupy consecutive entries 187 to 193.
     */
    public static final int ym_icon_share_cancle = 2130837691;
    public static final int ym_icon_share_link = 2130837692;
    public static final int ym_icon_share_message = 2130837693;
    public static final int ym_icon_share_pengyouquan = 2130837694;
    public static final int ym_icon_share_qqspace = 2130837695;
    public static final int ym_icon_share_weibo = 2130837696;
    public static final int ym_icon_share_weixin = 2130837697;
    public static final int ym_img_tip = 2130837698;
    public static final int ym_menu_bg = 2130837699;
    public static final int ym_menu_sel_tab = 2130837700;
    public static final int ym_photo_moren = 2130837701;
    public static final int ym_qq_big = 2130837702;
    public static final int ym_selector_btn_dialog_left = 2130837703;
    public static final int ym_selector_btn_dialog_right = 2130837704;
    public static final int ym_selector_btn_identify = 2130837705;
    public static final int ym_selector_login_btn = 2130837706;
    public static final int ym_selector_regist_btn = 2130837707;
    public static final int ym_selector_share_sdk = 2130837708;
    public static final int ym_selector_tab_bg = 2130837709;
    public static final int ym_shadow_up = 2130837710;
    public static final int ym_share_sdk_blank = 2130837711;
    public static final int ym_share_sdk_gray_bg = 2130837712;
    public static final int ym_splash = 2130837713;
    public static final int ym_tabbg_bottom = 2130837714;
    public static final int ym_tabbg_top = 2130837715;
    public static final int ym_task_add_cancle = 2130837716;
    public static final int ym_textbox = 2130837717;
    public static final int ym_weibo_big = 2130837718;
    public static final int ym_weixin_big = 2130837719;
    /**
     * This is the last entry, 216 (0x7F0200D8). A drawable added with a name that sorts after
     * ym_wheel_val would take 217 without moving any other ID.
     */
    public static final int ym_wheel_val = 2130837720;
}

/*
 * Defines 285 named int constants, one per field, so other code can refer to each entry by name
 * instead of by a raw number. Values rise by exactly one from field to field, in the same order as
 * the names, which are sorted by character code. They run from mobo_add at 2131296256 to
 * mobo_zip_code_hint at 2131296540. There are no methods, no shared mutable state and no required
 * call order; all a caller uses is a name and the value bound to it when that caller is compiled.
 */
package com.jallalor.moboeb.ui;

/**
 * Being final, the class cannot be subclassed, and because every field is static an instance would
 * hold no data, so callers read values as R$string.mobo_ok. The dollar sign is an ordinary Java
 * identifier character, so this top-level name compiles as written.
 */
public final class R$string {
    /**
     * Each field is static final int with a constant initializer, so Java copies the value into
     * every class that reads it when that class is compiled. Changing a number here does not reach
     * an already compiled caller until that caller is rebuilt. Removing or renaming a field breaks
     * only callers compiled afterwards.
     */
    public static final int mobo_add = 2131296256;
    /**
     * The order follows character codes, not dictionary rules: '2' (code 50) sorts before '_'
     * (code 95), so mobo_add2cart takes 2131296257 and mobo_add_address takes 2131296258.
     */
    public static final int mobo_add2cart = 2131296257;
    public static final int mobo_add_address = 2131296258;
    public static final int mobo_add_wish_success = 2131296259;
    public static final int mobo_addcart_succuss = 2131296260;
    public static final int mobo_address = 2131296261;
    public static final int mobo_address_not_exist = 2131296262;
    public static final int mobo_alipay = 2131296263;
    public static final int mobo_all_order = 2131296264;
    public static final int mobo_already_in_cart = 2131296265;
    public static final int mobo_already_in_wish_list = 2131296266;
    public static final int mobo_am = 2131296267;
    public static final int mobo_app_name = 2131296268;
    public static final int mobo_apply_refund = 2131296269;
    public static final int mobo_at_least_one = 2131296270;
    /**
     * Each value equals 2131296256 plus the field's position, counting mobo_add as zero;
     * mobo_awaiting is fifteen places down, so 2131296256 + 15 gives 2131296271. Under that rule
     * every value is unique, so an int can never match two different fields in one comparison.
     */
    public static final int mobo_awaiting = 2131296271;
    public static final int mobo_buy = 2131296272;
    public static final int mobo_buy_now = 2131296273;
    public static final int mobo_buy_time = 2131296274;
    public static final int mobo_can_not_buy = 2131296275;
    public static final int mobo_cancel = 2131296276;
    /**
     * Seventeen fields, from mobo_cart_count (2131296277) to mobo_cart_title_taobao (2131296293),
     * share the mobo_cart_ prefix. The shared prefix links them only through adjacent values; code
     * that handles all of them has to name each one.
     */
    public static final int mobo_cart_count = 2131296277;
    public static final int mobo_cart_default = 2131296278;
    public static final int mobo_cart_delete_hint = 2131296279;
    public static final int mobo_cart_nothing_go = 2131296280;
    public static final int mobo_cart_nothing_hint = 2131296281;
    public static final int mobo_cart_nothing_hint_sub = 2131296282;
    public static final int mobo_cart_nothing_login = 2131296283;
    public static final int mobo_cart_nothing_select_hint = 2131296284;
    public static final int mobo_cart_price = 2131296285;
    public static final int mobo_cart_price_unit = 2131296286;
    public static final int mobo_cart_shipping = 2131296287;
    public static final int mobo_cart_shipping_not_cal = 2131296288;
    public static final int mobo_cart_subprice = 2131296289;
    public static final int mobo_cart_substate = 2131296290;
    public static final int mobo_cart_taobao = 2131296291;
    public static final int mobo_cart_title = 2131296292;
    public static final int mobo_cart_title_taobao = 2131296293;
    public static final int mobo_cash_on_delivery = 2131296294;
    public static final int mobo_check_net_fail = 2131296295;
    /**
     * mobo_checkin, mobo_checkin_more_than_once, mobo_checkin_success, mobo_checkin_success_desc
     * and mobo_checkined share a stem but hold five distinct values, 2131296296 through
     * 2131296300. mobo_checkined comes last because '_' (95) sorts before 'e' (101).
     */
    public static final int mobo_checkin = 2131296296;
    public static final int mobo_checkin_more_than_once = 2131296297;
    public static final int mobo_checkin_success = 2131296298;
    public static final int mobo_checkin_success_desc = 2131296299;
    public static final int mobo_checkined = 2131296300;
    public static final int mobo_checkout = 2131296301;
    public static final int mobo_city = 2131296302;
    public static final int mobo_city_hint = 2131296303;
    public static final int mobo_city_is_null = 2131296304;
    public static final int mobo_clear = 2131296305;
    public static final int mobo_click_to_refrush = 2131296306;
    public static final int mobo_click_to_release = 2131296307;
    public static final int mobo_click_to_web_detail = 2131296308;
    public static final int mobo_color = 2131296309;
    public static final int mobo_comment = 2131296310;
    public static final int mobo_completed = 2131296311;
    public static final int mobo_confirmation = 2131296312;
    public static final int mobo_continue = 2131296313;
    public static final int mobo_continue_pull_see_detail = 2131296314;
    public static final int mobo_continue_pull_you_may_like = 2131296315;
    /**
     * As compile-time constants, these can serve as case labels in a switch over an int.
     * mobo_countdown_start_time (2131296319) and mobo_countdown_start_time_midou (2131296322) are
     * separate labels even though one name extends the other. mobo_countdown_start_time_day_midou
     * (2131296321) sorts between them because 'd' (100) comes before 'm' (109).
     */
    public static final int mobo_countdown_already_finish = 2131296316;
    public static final int mobo_countdown_finish_time = 2131296317;
    public static final int mobo_countdown_finish_time_day = 2131296318;
    public static final int mobo_countdown_start_time = 2131296319;
    public static final int mobo_countdown_start_time_day = 2131296320;
    public static final int mobo_countdown_start_time_day_midou = 2131296321;
    public static final int mobo_countdown_start_time_midou = 2131296322;
    public static final int mobo_country_is_null = 2131296323;
    public static final int mobo_credit_consume = 2131296324;
    public static final int mobo_credit_continuous_checkin = 2131296325;
    public static final int mobo_credit_definiation = 2131296326;
    public static final int mobo_credit_ranting = 2131296327;
    public static final int mobo_credits = 2131296328;
    public static final int mobo_credits_deducted = 2131296329;
    public static final int mobo_credits_record = 2131296330;
    public static final int mobo_current_stock = 2131296331;
    public static final int mobo_delete = 2131296332;
    public static final int mobo_delete_failed = 2131296333;
    public static final int mobo_delete_success = 2131296334;
    public static final int mobo_deleting = 2131296335;
    public static final int mobo_detail = 2131296336;
    public static final int mobo_detail_comment_num = 2131296337;
    public static final int mobo_dialog_delete_tip = 2131296338;
    public static final int mobo_eat_up = 2131296339;
    public static final int mobo_edit = 2131296340;
    public static final int mobo_edit_cart_num_failed = 2131296341;
    public static final int mobo_edit_cart_num_success = 2131296342;
    public static final int mobo_email_had_used = 2131296343;
    public static final int mobo_empty_stock = 2131296344;
    public static final int mobo_express_id = 2131296345;
    public static final int mobo_express_none = 2131296346;
    public static final int mobo_express_none_hint = 2131296347;
    public static final int mobo_express_status = 2131296348;
    public static final int mobo_express_stream = 2131296349;
    public static final int mobo_facebook = 2131296350;
    /**
     * mobo_favor_success sits 95 places after mobo_add, so 2131296256 + 95 gives 2131296351.
     */
    public static final int mobo_favor_success = 2131296351;
    public static final int mobo_feedback = 2131296352;
    public static final int mobo_first_name = 2131296353;
    public static final int mobo_first_name_is_null = 2131296354;
    public static final int mobo_food_collect = 2131296355;
    public static final int mobo_food_free = 2131296356;
    public static final int mobo_food_geographic = 2131296357;
    public static final int mobo_freeshipping = 2131296358;
    public static final int mobo_go_to_taste = 2131296359;
    public static final int mobo_google = 2131296360;
    public static final int mobo_has_end = 2131296361;
    public static final int mobo_have_heard = 2131296362;
    public static final int mobo_have_no_address = 2131296363;
    public static final int mobo_have_no_history = 2131296364;
    public static final int mobo_hint = 2131296365;
    public static final int mobo_history_goods = 2131296366;
    public static final int mobo_how_to_get_midou = 2131296367;
    public static final int mobo_invalid_country = 2131296368;
    public static final int mobo_invalid_zone = 2131296369;
    public static final int mobo_item_jiliang = 2131296370;
    public static final int mobo_lack_of_credits = 2131296371;
    public static final int mobo_load_data_err = 2131296372;
    public static final int mobo_load_img_err = 2131296373;
    public static final int mobo_loading_product_detail = 2131296374;
    public static final int mobo_login_before_creditBuy = 2131296375;
    public static final int mobo_login_before_reply = 2131296376;
    public static final int mobo_mall = 2131296377;
    public static final int mobo_meifenchange = 2131296378;
    public static final int mobo_meili_mall = 2131296379;
    public static final int mobo_memo = 2131296380;
    public static final int mobo_memo_none = 2131296381;
    /**
     * The six mobo_midou entries hold 2131296382 through 2131296387. mobo_midou_out_of_stock is a
     * different value from mobo_out_of_stock (2131296455) and mobo_empty_stock (2131296344), so a
     * check against one of these three never matches the others.
     */
    public static final int mobo_midou = 2131296382;
    public static final int mobo_midou_activity_end = 2131296383;
    public static final int mobo_midou_activity_not_start = 2131296384;
    public static final int mobo_midou_desc = 2131296385;
    public static final int mobo_midou_not_enougth = 2131296386;
    public static final int mobo_midou_out_of_stock = 2131296387;
    public static final int mobo_miyou_comment = 2131296388;
    public static final int mobo_mobile = 2131296389;
    public static final int mobo_modify_cart_num = 2131296390;
    public static final int mobo_my_favor = 2131296391;
    public static final int mobo_my_midou = 2131296392;
    public static final int mobo_name = 2131296393;
    public static final int mobo_net_error = 2131296394;
    public static final int mobo_no = 2131296395;
    public static final int mobo_no_content = 2131296396;
    public static final int mobo_no_support_operation = 2131296397;
    public static final int mobo_not_begin = 2131296398;
    public static final int mobo_not_login = 2131296399;
    public static final int mobo_notice = 2131296400;
    public static final int mobo_oauth_err = 2131296401;
    public static final int mobo_ok = 2131296402;
    public static final int mobo_operate_ing = 2131296403;
    public static final int mobo_opration_forbidden = 2131296404;
    /**
     * The mobo_order_ prefix forms the longest run: 50 fields from mobo_order (2131296405) to
     * mobo_order_unpay_closed (2131296454), a span of 49. mobo_order_action_feedBack precedes
     * mobo_order_action_prompt because 'f' sorts before 'p'.
     */
    public static final int mobo_order = 2131296405;
    public static final int mobo_order_action_feedBack = 2131296406;
    public static final int mobo_order_action_prompt = 2131296407;
    public static final int mobo_order_action_received = 2131296408;
    public static final int mobo_order_action_remind = 2131296409;
    public static final int mobo_order_address_error = 2131296410;
    public static final int mobo_order_address_hint = 2131296411;
    public static final int mobo_order_aftersale = 2131296412;
    public static final int mobo_order_calculate_hint = 2131296413;
    public static final int mobo_order_cancel = 2131296414;
    public static final int mobo_order_cancel_hint = 2131296415;
    public static final int mobo_order_cancel_success = 2131296416;
    public static final int mobo_order_canceled = 2131296417;
    public static final int mobo_order_confirm = 2131296418;
    public static final int mobo_order_confirm_hint = 2131296419;
    public static final int mobo_order_confirm_progress_hint = 2131296420;
    public static final int mobo_order_confirm_sucess = 2131296421;
    public static final int mobo_order_create = 2131296422;
    public static final int mobo_order_delete = 2131296423;
    public static final int mobo_order_delete_hint = 2131296424;
    public static final int mobo_order_delete_hint_deleted = 2131296425;
    public static final int mobo_order_delete_hint_invalid = 2131296426;
    public static final int mobo_order_deleted = 2131296427;
    public static final int mobo_order_detail = 2131296428;
    public static final int mobo_order_detail_check = 2131296429;
    public static final int mobo_order_exception = 2131296430;
    public static final int mobo_order_has_canceled = 2131296431;
    public static final int mobo_order_hint = 2131296432;
    public static final int mobo_order_id = 2131296433;
    public static final int mobo_order_more = 2131296434;
    public static final int mobo_order_no = 2131296435;
    public static final int mobo_order_not_exist = 2131296436;
    public static final int mobo_order_nothing_hint = 2131296437;
    public static final int mobo_order_nothing_hint_waitconf = 2131296438;
    public static final int mobo_order_nothing_hint_waitpay = 2131296439;
    public static final int mobo_order_nothing_hint_waitship = 2131296440;
    public static final int mobo_order_receive_anytime = 2131296441;
    public static final int mobo_order_receive_weekend = 2131296442;
    public static final int mobo_order_receive_workday = 2131296443;
    public static final int mobo_order_recetime = 2131296444;
    public static final int mobo_order_remind_seller = 2131296445;
    public static final int mobo_order_save_address_hint = 2131296446;
    public static final int mobo_order_shipping = 2131296447;
    public static final int mobo_order_submit_net_error = 2131296448;
    public static final int mobo_order_submit_success = 2131296449;
    public static final int mobo_order_success = 2131296450;
    public static final int mobo_order_success_hint = 2131296451;
    public static final int mobo_order_taobao = 2131296452;
    public static final int mobo_order_unknown = 2131296453;
    public static final int mobo_order_unpay_closed = 2131296454;
    public static final int mobo_out_of_stock = 2131296455;
    public static final int mobo_pay_credit_not_enough = 2131296456;
    public static final int mobo_pay_method = 2131296457;
    public static final int mobo_pay_online = 2131296458;
    public static final int mobo_pay_success_by_credit = 2131296459;
    public static final int mobo_payment = 2131296460;
    public static final int mobo_payment_choose = 2131296461;
    public static final int mobo_payment_error = 2131296462;
    public static final int mobo_phone_is_null = 2131296463;
    public static final int mobo_picker_date = 2131296464;
    public static final int mobo_picker_month = 2131296465;
    public static final int mobo_picker_year = 2131296466;
    public static final int mobo_pm = 2131296467;
    public static final int mobo_product_comment = 2131296468;
    public static final int mobo_product_details = 2131296469;
    public static final int mobo_product_has_favor = 2131296470;
    public static final int mobo_product_msg = 2131296471;
    public static final int mobo_product_not_exist = 2131296472;
    public static final int mobo_product_not_in_cart = 2131296473;
    public static final int mobo_product_num_buy_limit = 2131296474;
    public static final int mobo_product_num_cart_limit = 2131296475;
    public static final int mobo_product_sell_out = 2131296476;
    public static final int mobo_product_unavaliable = 2131296477;
    public static final int mobo_promotion_error = 2131296478;
    public static final int mobo_province = 2131296479;
    public static final int mobo_publish = 2131296480;
    /**
     * The five pull-to-refresh entries hold 2131296481 through 2131296485. pull_label comes before
     * refreshing_label, which comes before release, because 'p' precedes 'r' and 'f' (102)
     * precedes 'l' (108).
     */
    public static final int mobo_pull_to_refresh_pull_label_down = 2131296481;
    public static final int mobo_pull_to_refresh_pull_label_up = 2131296482;
    public static final int mobo_pull_to_refresh_refreshing_label = 2131296483;
    public static final int mobo_pull_to_refresh_release_down = 2131296484;
    public static final int mobo_pull_to_refresh_release_up = 2131296485;
    /**
     * mobo_pwd_err (2131296486) and mobo_user_name_or_pwd_err (2131296530) are separate values, so
     * a check for one does not cover the other.
     */
    public static final int mobo_pwd_err = 2131296486;
    public static final int mobo_quantity = 2131296487;
    public static final int mobo_refresh_data_error = 2131296488;
    public static final int mobo_remain_stock = 2131296489;
    public static final int mobo_remove_from_cart = 2131296490;
    public static final int mobo_remove_from_cart_success = 2131296491;
    public static final int mobo_remove_wish_success = 2131296492;
    public static final int mobo_reply_close_tip = 2131296493;
    public static final int mobo_rtxt = 2131296494;
    public static final int mobo_sat_as_default = 2131296495;
    public static final int mobo_save = 2131296496;
    public static final int mobo_save_address = 2131296497;
    public static final int mobo_save_success = 2131296498;
    public static final int mobo_search_hit = 2131296499;
    public static final int mobo_see_similar = 2131296500;
    public static final int mobo_select_all = 2131296501;
    public static final int mobo_select_country = 2131296502;
    public static final int mobo_select_country_title = 2131296503;
    public static final int mobo_select_state_hint = 2131296504;
    public static final int mobo_select_zone_title = 2131296505;
    /**
     * mobo_share_fail (2131296506) and mobo_share_failed (2131296507) are distinct constants. Code
     * written against one name is unaffected by the other, and dropping either breaks only callers
     * that use that exact name.
     */
    public static final int mobo_share_fail = 2131296506;
    public static final int mobo_share_failed = 2131296507;
    public static final int mobo_share_success = 2131296508;
    public static final int mobo_ship_address = 2131296509;
    public static final int mobo_shipmeng = 2131296510;
    public static final int mobo_shipping_notcal = 2131296511;
    /**
     * mobo_shipping_notcal_order is position 256, counting from mobo_add as zero, so 2131296256 +
     * 256 gives 2131296512.
     */
    public static final int mobo_shipping_notcal_order = 2131296512;
    public static final int mobo_state_is_null = 2131296513;
    public static final int mobo_status_off = 2131296514;
    public static final int mobo_status_out = 2131296515;
    public static final int mobo_stock = 2131296516;
    public static final int mobo_street_hint = 2131296517;
    public static final int mobo_street_is_null = 2131296518;
    public static final int mobo_thread_comment_num = 2131296519;
    public static final int mobo_thread_detail = 2131296520;
    public static final int mobo_time_error = 2131296521;
    public static final int mobo_tips_clickrefresh = 2131296522;
    public static final int mobo_tips_nodata = 2131296523;
    public static final int mobo_total = 2131296524;
    public static final int mobo_track_id = 2131296525;
    public static final int mobo_trade_fail = 2131296526;
    public static final int mobo_trade_success = 2131296527;
    public static final int mobo_twitter = 2131296528;
    public static final int mobo_unfavor_success = 2131296529;
    public static final int mobo_user_name_or_pwd_err = 2131296530;
    public static final int mobo_user_not_exist = 2131296531;
    public static final int mobo_weixin = 2131296532;
    public static final int mobo_what_is_midou = 2131296533;
    public static final int mobo_why_recommend = 2131296534;
    public static final int mobo_yes = 2131296535;
    public static final int mobo_you_have_no_favor = 2131296536;
    public static final int mobo_you_have_reach_buy_limit = 2131296537;
    public static final int mobo_you_have_reach_stock_limit = 2131296538;
    public static final int mobo_you_may_like = 2131296539;
    /**
     * This is the highest value here, 2131296540, which is 16187107 below Integer.MAX_VALUE, so
     * every value stays positive. The style constants start at 2131361792, which is 65252 higher,
     * so no string value equals a style value.
     */
    public static final int mobo_zip_code_hint = 2131296540;
}

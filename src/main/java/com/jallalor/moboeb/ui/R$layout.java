/*
 * Maps each layout name of the mobo UI to a fixed int resource ID, kept as public static final
 * constants on one final class with no methods, so callers pass these numbers wherever a layout ID
 * is expected. No field can change and no call order applies. The values form one ascending run,
 * each one greater than the one before, from 0x7f030002 to 0x7f030070, which is 111 constants.
 */
package com.jallalor.moboeb.ui;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it, and a changed value reaches those callers only after they are recompiled as well.
 * The numbers must also match the entries in the packaged resource table, or a lookup resolves to
 * the wrong layout or fails.
 */
public final class R$layout {
	/**
	 * Names carry a kind prefix (activity, adapter, dialog, footer, fragment, header, include,
	 * view), and the groups are in alphabetical order. That is why the IDs keep rising across
	 * group boundaries instead of restarting: this first entry is 0x7f030002, and the activity
	 * group ends at 0x7f030018 after 23 entries.
	 */
	public static final int mobo_activity_cart = 0x7f030002;
	public static final int mobo_activity_change_address = 0x7f030003;
	public static final int mobo_activity_credits = 0x7f030004;
	public static final int mobo_activity_credits_definition = 0x7f030005;
	public static final int mobo_activity_credits_product_list = 0x7f030006;
	public static final int mobo_activity_detail_web = 0x7f030007;
	public static final int mobo_activity_good_detail = 0x7f030008;
	public static final int mobo_activity_history = 0x7f030009;
	public static final int mobo_activity_image_viewer = 0x7f03000a;
	public static final int mobo_activity_manager_address = 0x7f03000b;
	public static final int mobo_activity_order_afersale = 0x7f03000c;
	public static final int mobo_activity_order_confirm = 0x7f03000d;
	public static final int mobo_activity_order_detail = 0x7f03000e;
	public static final int mobo_activity_order_express = 0x7f03000f;
	public static final int mobo_activity_order_manage = 0x7f030010;
	public static final int mobo_activity_product_comment = 0x7f030011;
	public static final int mobo_activity_search_layout = 0x7f030012;
	public static final int mobo_activity_tag_module = 0x7f030013;
	public static final int mobo_activity_thread_detail = 0x7f030014;
	public static final int mobo_activity_topic_list = 0x7f030015;
	public static final int mobo_activity_topic_product = 0x7f030016;
	public static final int mobo_activity_webview = 0x7f030017;
	public static final int mobo_activity_wish = 0x7f030018;
	
	/**
	 * The adapter group continues the same run at 0x7f030019, directly after the last activity
	 * entry, and ends at 0x7f030058 minus one, 0x7f030036. Each ID is exactly one more than the
	 * previous one, so adding a name in the middle while keeping the run contiguous means
	 * renumbering every later entry.
	 */
	public static final int mobo_adapter_cart_list = 0x7f030019;
	public static final int mobo_adapter_category_item = 0x7f03001a;
	public static final int mobo_adapter_category_second_item = 0x7f03001b;
	public static final int mobo_adapter_comment_item = 0x7f03001c;
	public static final int mobo_adapter_comment_item2 = 0x7f03001d;
	public static final int mobo_adapter_comment_item3 = 0x7f03001e;
	public static final int mobo_adapter_credit_info_item = 0x7f03001f;
	public static final int mobo_adapter_credit_product_list_item = 0x7f030020;
	public static final int mobo_adapter_express_item = 0x7f030021;
	public static final int mobo_adapter_fav_item = 0x7f030022;
	public static final int mobo_adapter_goods_option_count = 0x7f030023;
	public static final int mobo_adapter_grid_product = 0x7f030024;
	public static final int mobo_adapter_his_item = 0x7f030025;
	public static final int mobo_adapter_home_item = 0x7f030026;
	public static final int mobo_adapter_image_viewer = 0x7f030027;
	public static final int mobo_adapter_manager_address = 0x7f030028;
	public static final int mobo_adapter_order = 0x7f030029;
	public static final int mobo_adapter_order_manage = 0x7f03002a;
	public static final int mobo_adapter_popup_menu = 0x7f03002b;
	public static final int mobo_adapter_promotion_item = 0x7f03002c;
	public static final int mobo_adapter_search_history_item = 0x7f03002d;
	public static final int mobo_adapter_search_result = 0x7f03002e;
	public static final int mobo_adapter_select_country = 0x7f03002f;
	public static final int mobo_adapter_select_place_item = 0x7f030030;
	public static final int mobo_adapter_tag_list_item = 0x7f030031;
	public static final int mobo_adapter_tag_product_result = 0x7f030032;
	public static final int mobo_adapter_topic = 0x7f030033;
	public static final int mobo_adapter_topic_list_item = 0x7f030034;
	public static final int mobo_adapter_waterfall_custom_item_view = 0x7f030035;
	public static final int mobo_adapter_waterfall_home_item_view = 0x7f030036;
	
	/**
	 * Dialog layouts take the seven consecutive values 0x7f030037 to 0x7f03003d, still sorted by
	 * name within the group.
	 */
	public static final int mobo_dialog_add2shopcart = 0x7f030037;
	public static final int mobo_dialog_alert_choose = 0x7f030038;
	public static final int mobo_dialog_checkin = 0x7f030039;
	public static final int mobo_dialog_custom = 0x7f03003a;
	public static final int mobo_dialog_list = 0x7f03003b;
	public static final int mobo_dialog_list_setting = 0x7f03003c;
	public static final int mobo_dialog_payment = 0x7f03003d;

	/**
	 * Footer layouts take the four values 0x7f03003e to 0x7f030041, following directly after the
	 * last dialog entry.
	 */
	public static final int mobo_footer_add_address = 0x7f03003e;
	public static final int mobo_footer_order_confirm = 0x7f03003f;
	public static final int mobo_footer_public = 0x7f030040;
	public static final int mobo_footer_search_history = 0x7f030041;

	/**
	 * Fragment layouts take the eight values 0x7f030042 to 0x7f030049. Names within the group are
	 * alphabetical, so cart comes before category.
	 */
	public static final int mobo_fragment_cart = 0x7f030042;
	public static final int mobo_fragment_category = 0x7f030043;
	public static final int mobo_fragment_change_address = 0x7f030044;
	public static final int mobo_fragment_credits_product_list = 0x7f030045;
	public static final int mobo_fragment_goods_collect = 0x7f030046;
	public static final int mobo_fragment_home = 0x7f030047;
	public static final int mobo_fragment_manager_address = 0x7f030048;
	public static final int mobo_fragment_order_manage = 0x7f030049;

	/**
	 * Header layouts take the nine values 0x7f03004a to 0x7f030052. order_confirm precedes
	 * order_confirm_address because a shorter prefix sorts first.
	 */
	public static final int mobo_header_detail = 0x7f03004a;
	public static final int mobo_header_express = 0x7f03004b;
	public static final int mobo_header_home = 0x7f03004c;
	public static final int mobo_header_order_confirm = 0x7f03004d;
	public static final int mobo_header_order_confirm_address = 0x7f03004e;
	public static final int mobo_header_order_detail = 0x7f03004f;
	public static final int mobo_header_pull_to_refresh = 0x7f030050;
	public static final int mobo_header_rtext_thread = 0x7f030051;
	public static final int mobo_header_topic = 0x7f030052;

	/**
	 * Include layouts take the five values 0x7f030053 to 0x7f030057 and sit between the header and
	 * view groups in the alphabetical order.
	 */
	public static final int mobo_include_checkout = 0x7f030053;
	public static final int mobo_include_home_toolbar = 0x7f030054;
	public static final int mobo_include_order_receive_time = 0x7f030055;
	public static final int mobo_include_padding_topbar = 0x7f030056;
	public static final int mobo_include_taobao_cart = 0x7f030057;

	/**
	 * View layouts form the last and largest group, 25 entries from 0x7f030058 to 0x7f030070.
	 */
	public static final int mobo_view_alert_choose_item = 0x7f030058;
	public static final int mobo_view_credits_header = 0x7f030059;
	public static final int mobo_view_credits_history_header = 0x7f03005a;
	public static final int mobo_view_detail_rcm = 0x7f03005b;
	public static final int mobo_view_falshsale = 0x7f03005c;
	public static final int mobo_view_good_detail_content = 0x7f03005d;
	public static final int mobo_view_good_promotion_item = 0x7f03005e;
	public static final int mobo_view_goods_option = 0x7f03005f;
	public static final int mobo_view_home = 0x7f030060;
	public static final int mobo_view_msg_layout = 0x7f030061;
	public static final int mobo_view_mycart = 0x7f030062;
	public static final int mobo_view_order_express = 0x7f030063;
	public static final int mobo_view_order_status = 0x7f030064;
	public static final int mobo_view_popup_menu = 0x7f030065;
	public static final int mobo_view_product_options = 0x7f030066;
	public static final int mobo_view_promotion_item = 0x7f030067;
	public static final int mobo_view_search_key_layout = 0x7f030068;
	public static final int mobo_view_search_result_layout = 0x7f030069;
	public static final int mobo_view_select_place = 0x7f03006a;
	public static final int mobo_view_sign_searchhit = 0x7f03006b;
	public static final int mobo_view_six_goods = 0x7f03006c;
	public static final int mobo_view_tag_list = 0x7f03006d;
	public static final int mobo_view_tag_to_product = 0x7f03006e;
	public static final int mobo_view_tbcart = 0x7f03006f;
	/**
	 * As the highest value, 0x7f030070 closes the run. Every value in the class is distinct, so no
	 * two names resolve to the same layout ID.
	 */
	public static final int mobo_view_three_goods = 0x7f030070;
}

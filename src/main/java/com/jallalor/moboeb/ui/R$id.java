/*
 * Declares a flat table of named int constants and nothing else, with no methods, no instance
 * state and no required call order. Every field is public static final int with a literal
 * initializer, so each is a compile-time constant that the Java compiler copies into any class
 * that reads it, and each may serve as a switch case label. Fields are listed by name rather than
 * by value, and no field is computed from another, so each name stands on its own literal.
 */
package com.jallalor.moboeb.ui;

/** View id declarations */
public final class R$id {
	/**
	 * Because these constants are inlined at compile time, editing a literal here reaches only
	 * classes compiled afterwards; a class built against the earlier value keeps the old number,
	 * so a changed value needs a rebuild of everything that reads it.
	 */
	public static final int address_container = 2131231121;

	/**
	 * Position in the file says nothing about numeric order: address_img is 2131231116, five less
	 * than address_container at 2131231121, yet it is listed after it. To find neighbouring
	 * values, sort by the literal instead of reading down the file.
	 */
	public static final int address_img = 2131231116;

	/**
	 * The four afterSale fields form one unbroken run of values: afterSale_nav is 2131230844,
	 * afterSale_back 2131230845, afterSale_title 2131230846 and afterSale_content 2131230847,
	 * although the name order puts back first and nav third.
	 */
	public static final int afterSale_back = 2131230845;

	public static final int afterSale_content = 2131230847;

	public static final int afterSale_nav = 2131230844;

	public static final int afterSale_title = 2131230846;

	public static final int bg = 2131231209;

	/**
	 * both (2131230726), pullDownFromTop (2131230727) and pullUpFromBottom (2131230728) are three
	 * consecutive values. Only mobo_pull_to_header_view (2131230720) and
	 * mobo_pull_to_refreshable_view (2131230721) are smaller, so 2131230720 is the lowest literal
	 * in the class.
	 */
	public static final int both = 2131230726;

	public static final int bottm_line = 2131231180;

	public static final int btn_add2cart = 2131230826;

	public static final int btn_back = 2131230802;

	public static final int btn_buy_now = 2131230827;

	public static final int btn_cancel = 2131230859;

	public static final int btn_close = 2131230812;

	public static final int btn_done = 2131231021;

	/**
	 * btn_favor and btn_favor1 differ only by a trailing digit, yet their values, 2131230920 and
	 * 2131231009, are 89 apart. A digit suffix in these names is not an offset from the unsuffixed
	 * field, so never compute one value from another.
	 */
	public static final int btn_favor = 2131230920;

	public static final int btn_favor1 = 2131231009;

	public static final int btn_left = 2131231036;

	public static final int btn_refresh = 2131230850;

	public static final int btn_reply = 2131230869;

	public static final int btn_right = 2131231037;

	public static final int btn_scroll_top = 2131230874;

	public static final int btn_share = 2131230815;

	public static final int btn_sign = 2131231212;

	public static final int button_add = 2131231071;

	public static final int button_big = 2131230951;

	public static final int button_delete = 2131230800;

	public static final int button_edit = 2131230960;

	public static final int button_save = 2131230797;

	public static final int cart_activity_container = 2131230793;

	public static final int cart_back = 2131231053;

	public static final int cart_bottom = 2131231178;

	public static final int cart_check_all = 2131231181;

	public static final int cart_check_box = 2131231182;

	public static final int cart_msg_view = 2131231179;

	public static final int cart_pager = 2131231056;

	public static final int cart_refresh = 2131231054;

	public static final int cat_vertical = 2131231058;

	public static final int check = 2131230954;

	/**
	 * check_alipay (2131231045) and check_weixin (2131231049) are four apart because each closes a
	 * four-value block: method_alipay 2131231042, icon_alipay 2131231043, text_alipay 2131231044,
	 * check_alipay 2131231045, then method_weixin 2131231046 through check_weixin 2131231049.
	 */
	public static final int check_alipay = 2131231045;

	public static final int check_out = 2131231134;

	public static final int check_shipping = 2131231133;

	public static final int check_total = 2131231135;

	public static final int check_totalprice = 2131231183;

	public static final int check_weixin = 2131231049;

	public static final int checkin_content = 2131231025;

	public static final int comment_prl = 2131230855;

	public static final int credit_consume_tip = 2131231144;

	public static final int credit_continuous_checkin_tip = 2131231141;

	public static final int credit_record_tip = 2131231139;

	public static final int cust_center = 2131231030;

	public static final int cust_desc = 2131231026;

	public static final int cust_left = 2131231029;

	public static final int cust_right = 2131231031;

	public static final int cust_title = 2131231028;

	public static final int empty_do = 2131231177;

	public static final int empty_hint = 2131231176;

	public static final int et_firstName = 2131231060;

	public static final int et_phone = 2131231061;

	public static final int et_reply_content = 2131230867;

	public static final int et_search = 2131230858;

	public static final int et_street = 2131231064;

	public static final int ex_id = 2131231095;

	public static final int ex_left = 2131230911;

	public static final int ex_line = 2131231184;

	public static final int ex_name = 2131231094;

	public static final int ex_point = 2131230912;

	public static final int ex_products = 2131231097;

	public static final int ex_status = 2131231096;

	public static final int ex_time = 2131230914;

	public static final int ex_title = 2131230913;

	public static final int expressPager = 2131230851;

	public static final int express_empty_view = 2131230853;

	public static final int express_indicator = 2131230852;

	public static final int express_list = 2131231185;

	public static final int fl_comment = 2131231132;

	public static final int fl_content = 2131230843;

	public static final int fl_option_value = 2131231167;

	public static final int fl_publish = 2131230868;

	public static final int flayout_header = 2131230811;

	public static final int fm_bottom = 2131230864;

	public static final int fragment_container = 2131230810;

	public static final int frameLayout_content = 2131230798;

	public static final int frameLayout_root = 2131230947;

	public static final int free_back = 2131231066;

	public static final int free_list = 2131231068;

	public static final int free_msg = 2131231069;

	public static final int free_title = 2131231065;

	public static final int free_today = 2131231067;

	public static final int fv_favor = 2131230814;

	public static final int header_buttom_ad = 2131231111;

	/**
	 * header_buttom_ad is 2131231111 and its three iv fields follow at 2131231112, 2131231113 and
	 * 2131231114, one apart. The next value, 2131231115, belongs to layout_order_address, so the
	 * block ends after iv3.
	 */
	public static final int header_buttom_ad_iv1 = 2131231112;

	public static final int header_buttom_ad_iv2 = 2131231113;

	public static final int header_buttom_ad_iv3 = 2131231114;

	public static final int header_middle_ad = 2131231101;

	/**
	 * The middle-ad fields interleave in steps of three. content1 is 2131231102, iv1 2131231103
	 * and tv1 2131231104, then content2 starts at 2131231105. Going from one numbered field to the
	 * next, for example iv1 to iv2, adds 3, which the alphabetical listing hides.
	 */
	public static final int header_middle_ad_content1 = 2131231102;

	public static final int header_middle_ad_content2 = 2131231105;

	public static final int header_middle_ad_content3 = 2131231108;

	public static final int header_middle_ad_iv1 = 2131231103;

	public static final int header_middle_ad_iv2 = 2131231106;

	public static final int header_middle_ad_iv3 = 2131231109;

	public static final int header_middle_ad_tv1 = 2131231104;

	public static final int header_middle_ad_tv2 = 2131231107;

	public static final int header_middle_ad_tv3 = 2131231110;

	/**
	 * header_top_ad is 2131231098, header_top_ad_view 2131231099 and header_top_ad_indicator
	 * 2131231100. The listing puts indicator before view, but view holds the smaller value, which
	 * is another case where name order and value order disagree.
	 */
	public static final int header_top_ad = 2131231098;

	public static final int header_top_ad_indicator = 2131231100;

	public static final int header_top_ad_view = 2131231099;

	public static final int hom_toolbar = 2131231136;

	public static final int home_btn_logo = 2131230835;

	public static final int home_btn_search = 2131231070;

	public static final int home_header_content = 2131230939;

	public static final int home_pullToRefreshPictureWallView = 2131231168;

	public static final int home_title = 2131230836;

	public static final int icon_alipay = 2131231043;

	public static final int icon_weixin = 2131231047;

	public static final int imageView = 2131231087;

	/**
	 * The digits in imageView14, imageView15 and imageView5 are part of the names only. Their
	 * values are 2131231172, 2131231175 and 2131230942, and imageView5 is listed last because
	 * names compare character by character, so the character 1 sorts before 5.
	 */
	public static final int imageView14 = 2131231172;

	public static final int imageView15 = 2131231175;

	public static final int imageView5 = 2131230942;

	public static final int imageview_ok = 2131231034;

	public static final int img = 2131230915;

	public static final int img_1 = 2131230888;

	public static final int img_2 = 2131230891;

	public static final int img_3 = 2131230894;

	public static final int img_refresh = 2131231128;

	public static final int imgv_back = 2131230795;

	public static final int imgv_isSelected = 2131230958;

	public static final int imgv_line1 = 2131231201;

	public static final int imgv_pic = 2131230992;

	public static final int imgv_right1 = 2131231197;

	public static final int imgv_right2 = 2131231199;

	/**
	 * indicator0 through indicator3 hold 2131231079 to 2131231082, and indicator_line follows at
	 * 2131231083. Together with tab0 to tab3 (2131231074 to 2131231077) and layout_indicator
	 * (2131231078) they make a ten-value run from 2131231074 to 2131231083.
	 */
	public static final int indicator0 = 2131231079;

	public static final int indicator1 = 2131231080;

	public static final int indicator2 = 2131231081;

	public static final int indicator3 = 2131231082;

	public static final int indicator_line = 2131231083;

	public static final int itemline = 2131230980;

	public static final int itemtext = 2131230979;

	public static final int iv_ = 2131230833;

	public static final int iv_arrow = 2131231090;

	public static final int iv_arrow_left = 2131231151;

	public static final int iv_arrow_right = 2131231152;

	public static final int iv_back = 2131230829;

	public static final int iv_bottom = 2131230828;

	public static final int iv_cache = 2131230841;

	public static final int iv_close = 2131231016;

	public static final int iv_content = 2131231035;

	public static final int iv_divider = 2131231138;

	public static final int iv_down = 2131230822;

	public static final int iv_favor = 2131230832;

	public static final int iv_goods_img = 2131230923;

	public static final int iv_goods_img1 = 2131231003;

	public static final int iv_goods_img2 = 2131231219;

	public static final int iv_goods_img3 = 2131231224;

	public static final int iv_ico = 2131230978;

	public static final int iv_people = 2131230897;

	public static final int iv_promotion = 2131231194;

	public static final int iv_quotes_l = 2131230987;

	public static final int iv_quotes_l1 = 2131231011;

	public static final int iv_quotes_r = 2131230991;

	public static final int iv_quotes_r1 = 2131231015;

	public static final int iv_up = 2131230824;

	public static final int iv_user_icon = 2131230989;

	public static final int iv_user_icon1 = 2131231013;

	public static final int layout_bg = 2131230963;

	public static final int layout_bottom = 2131230799;

	public static final int layout_divider = 2131230977;

	public static final int layout_footer = 2131230971;

	public static final int layout_forum = 2131231131;

	public static final int layout_header = 2131230964;

	public static final int layout_indicator = 2131231078;

	public static final int layout_more = 2131230969;

	public static final int layout_nav = 2131230794;

	public static final int layout_navbar = 2131230862;

	public static final int layout_order_address = 2131231115;

	public static final int layout_order_recetime = 2131231120;

	public static final int layout_product = 2131230876;

	public static final int layout_refresh = 2131231127;

	public static final int layout_shipping = 2131231122;

	public static final int layout_shippingAddress = 2131230953;

	public static final int layout_tab = 2131231073;

	public static final int line = 2131230959;

	public static final int line2 = 2131230961;

	public static final int line_1 = 2131230886;

	public static final int line_middle = 2131230985;

	public static final int line_more = 2131230970;

	public static final int line_store = 2131230968;

	public static final int line_total = 2131230972;

	public static final int linearLayout = 2131231000;

	public static final int linearLayout_imageViewer_bottomBar = 2131230950;

	public static final int linearLayout_imgvs = 2131230949;

	public static final int linearLayout_top = 2131231195;

	public static final int linear_container = 2131230856;

	/**
	 * Java names are case-sensitive, so listView (2131231032), listview (2131231059) and listView1
	 * (2131230863) are three separate fields. Typing the wrong case still compiles and silently
	 * yields a different int.
	 */
	public static final int listView = 2131231032;

	public static final int listView1 = 2131230863;

	public static final int listview = 2131231059;

	/**
	 * ll_1, img_1 and tv_1 hold 2131230887, 2131230888 and 2131230889, and each later numbered
	 * group adds 3. For example, ll_2 is 2131230890 and tv_3 is 2131230895. line_1 sits just
	 * before the run at 2131230886.
	 */
	public static final int ll_1 = 2131230887;

	public static final int ll_2 = 2131230890;

	public static final int ll_3 = 2131230893;

	public static final int ll_bottom_reply = 2131230865;

	public static final int ll_checkin = 2131231211;

	public static final int ll_comment = 2131231160;

	public static final int ll_container = 2131231213;

	public static final int ll_content = 2131230875;

	public static final int ll_empty = 2131231174;

	public static final int ll_error = 2131231171;

	public static final int ll_favor = 2131230919;

	/**
	 * ll_first (2131231203) and lv_first (2131231204) are followed by ll_second, lv_second,
	 * ll_third and lv_third in the same two-step pattern, ending at lv_third, 2131231208. Going
	 * from first to second adds 2 to both members of the pair.
	 */
	public static final int ll_first = 2131231203;

	public static final int ll_header = 2131230801;

	public static final int ll_imgs = 2131230941;

	public static final int ll_indicator = 2131231089;

	public static final int ll_loading = 2131231169;

	public static final int ll_main = 2131231085;

	public static final int ll_mobo = 2131230825;

	public static final int ll_optionContent = 2131230922;

	public static final int ll_options = 2131231156;

	public static final int ll_promotion = 2131231093;

	public static final int ll_rcm = 2131231161;

	public static final int ll_root = 2131230861;

	public static final int ll_save = 2131230945;

	public static final int ll_second = 2131231205;

	public static final int ll_third = 2131231207;

	public static final int ll_title = 2131230896;

	public static final int loading = 2131230948;

	public static final int loading_anim = 2131231170;

	public static final int loading_view = 2131230840;

	public static final int lv_choose = 2131231023;

	public static final int lv_first = 2131231204;

	public static final int lv_options = 2131231020;

	public static final int lv_second = 2131231206;

	public static final int lv_third = 2131231208;

	public static final int menuList = 2131231188;

	public static final int method_alipay = 2131231042;

	public static final int method_weixin = 2131231046;

	public static final int mobo_my_midou_tip = 2131231147;

	public static final int mobo_pull_to_header_view = 2131230720;

	public static final int mobo_pull_to_refreshable_view = 2131230721;

	public static final int msg_loading = 2131230839;

	public static final int msg_view = 2131230805;

	public static final int option_content = 2131231193;

	public static final int order_action = 2131230975;

	public static final int order_activity_container = 2131230854;

	public static final int order_address = 2131231119;

	public static final int order_cancel = 2131230976;

	public static final int order_create_time = 2131231124;

	public static final int order_empty_view = 2131231187;

	public static final int order_express = 2131231125;

	/**
	 * order_id (2131230967) lies inside a run that spans names with several prefixes. It starts at
	 * layout_bg (2131230963), passes through order_status, order_id_la, line_store, layout_more,
	 * line_more, layout_footer, line_total, order_shipping, order_total and order_action, and ends
	 * at order_cancel (2131230976).
	 */
	public static final int order_id = 2131230967;

	public static final int order_id_la = 2131230966;

	public static final int order_manage_list = 2131231186;

	public static final int order_manage_title = 2131231072;

	public static final int order_memo = 2131231050;

	public static final int order_name = 2131231117;

	public static final int order_no_lab = 2131231123;

	public static final int order_phone = 2131231118;

	public static final int order_recetime = 2131231126;

	public static final int order_shipping = 2131230973;

	public static final int order_status = 2131230965;

	public static final int order_total = 2131230974;

	public static final int orderlist = 2131230848;

	public static final int padding_topbar = 2131230792;

	public static final int pay_layout = 2131231041;

	public static final int payline = 2131231038;

	public static final int payment_layout = 2131231039;

	public static final int paymethod = 2131231040;

	public static final int pd_footer_more = 2131231051;

	public static final int prf = 2131230838;

	public static final int price_layout = 2131230908;

	public static final int prl = 2131230804;

	/**
	 * The two product groups mirror each other at an offset of six. product0 through
	 * product_price_origin0 occupy 2131230927 to 2131230932, and the matching 1 fields occupy
	 * 2131230933 to 2131230938. For example, product_name0 is 2131230930 and product_name1 is
	 * 2131230936.
	 */
	public static final int product0 = 2131230927;

	public static final int product1 = 2131230933;

	public static final int product_check = 2131230877;

	public static final int product_count = 2131230881;

	public static final int product_desc = 2131230907;

	public static final int product_img = 2131230878;

	public static final int product_img0 = 2131230928;

	public static final int product_img1 = 2131230934;

	public static final int product_like = 2131230910;

	public static final int product_likenum = 2131230909;

	public static final int product_minus = 2131230882;

	public static final int product_name = 2131230879;

	public static final int product_name0 = 2131230930;

	public static final int product_name1 = 2131230936;

	public static final int product_option = 2131230883;

	public static final int product_plus = 2131230880;

	public static final int product_price = 2131230884;

	public static final int product_price0 = 2131230931;

	public static final int product_price1 = 2131230937;

	public static final int product_price_ori = 2131230885;

	public static final int product_price_origin0 = 2131230932;

	public static final int product_price_origin1 = 2131230938;

	public static final int product_shipping = 2131230962;

	public static final int product_status0 = 2131230929;

	public static final int product_status1 = 2131230935;

	public static final int product_time = 2131230997;

	public static final int progressBar1 = 2131230817;

	public static final int progressBar_comment = 2131230870;

	public static final int pullDownFromTop = 2131230727;

	public static final int pullUpFromBottom = 2131230728;

	public static final int pull_to_refresh_text = 2131231129;

	public static final int pull_to_refresh_text_sub = 2131231130;

	public static final int relayout_name_time = 2131230898;

	public static final int retry = 2131230842;

	public static final int rl_ads = 2131231086;

	public static final int rl_bottom = 2131230818;

	public static final int rl_bottom_see_detail = 2131231162;

	public static final int rl_buttom1 = 2131231004;

	public static final int rl_comment = 2131231157;

	public static final int rl_content = 2131230860;

	public static final int rl_detail_header = 2131231155;

	public static final int rl_favor = 2131230830;

	/**
	 * rl_goods1 (2131231002) stands apart from rl_goods2 (2131231218) and rl_goods3 (2131231223).
	 * The second and third groups repeat every 5 values (rl, iv_goods_img, tv_goods_name,
	 * tv_prize, tv_original_prize), while the first is 216 below the second.
	 */
	public static final int rl_goods1 = 2131231002;

	public static final int rl_goods2 = 2131231218;

	public static final int rl_goods3 = 2131231223;

	public static final int rl_head = 2131230857;

	public static final int rl_recom = 2131230986;

	public static final int rl_recom1 = 2131231010;

	public static final int rl_reply = 2131230866;

	public static final int rl_root = 2131231189;

	public static final int rl_shoppingCart = 2131230831;

	public static final int rl_status_error = 2131230819;

	public static final int rl_status_normal = 2131230821;

	public static final int rl_user_icon = 2131230988;

	public static final int rl_user_icon1 = 2131231012;

	public static final int sale_list = 2131231153;

	public static final int sale_msg = 2131231154;

	/**
	 * selector_address, 2131231415, is the largest literal here. It is 188 above the next largest,
	 * tv_original_prize3 at 2131231227, and it still leaves 16252232 of headroom below the int
	 * maximum of 2147483647, so every value fits the declared type.
	 */
	public static final int selector_address = 2131231415;

	public static final int signAndSearchHitView = 2131231057;

	public static final int tab0 = 2131231074;

	public static final int tab1 = 2131231075;

	public static final int tab2 = 2131231076;

	public static final int tab3 = 2131231077;

	public static final int taobao_btn = 2131231055;

	/**
	 * tbProgressBar (2131231215) directly follows tbWebView (2131231214). It is also directly
	 * followed by tv_goods_name1 (2131231216) and tv_original_prize1 (2131231217), which sit here
	 * rather than next to rl_goods1.
	 */
	public static final int tbProgressBar = 2131231215;

	public static final int tbWebView = 2131231214;

	public static final int textView = 2131231173;

	public static final int textView1 = 2131230994;

	public static final int textView_0 = 2131231033;

	public static final int textView_address = 2131230957;

	public static final int textView_count = 2131230952;

	public static final int textView_country = 2131231062;

	public static final int textView_countryName = 2131230993;

	/**
	 * textView_first (2131231196) alternates with imgv_right1 (2131231197), and the sequence
	 * continues as textView_second, imgv_right2 and textView_third (2131231200). It then ends at
	 * imgv_line1 (2131231201), whose digit does not follow the first/second/third pattern.
	 */
	public static final int textView_first = 2131231196;

	public static final int textView_phone = 2131230956;

	public static final int textView_second = 2131231198;

	public static final int textView_third = 2131231200;

	public static final int textView_userName = 2131230955;

	public static final int text_alipay = 2131231044;

	public static final int text_title = 2131230803;

	public static final int text_weixin = 2131231048;

	public static final int topicProd_back = 2131230873;

	public static final int topicProd_list = 2131230871;

	public static final int topicProd_msg = 2131230872;

	public static final int topic_banner = 2131231024;

	public static final int tv_1 = 2131230889;

	public static final int tv_2 = 2131230892;

	public static final int tv_3 = 2131230895;

	public static final int tv_buy_date = 2131230903;

	public static final int tv_cartNum = 2131230834;

	public static final int tv_clear_history = 2131230837;

	public static final int tv_colorTip = 2131230925;

	public static final int tv_comment_num = 2131231001;

	public static final int tv_comment_tip = 2131231159;

	public static final int tv_continuous_checkin_count = 2131231142;

	public static final int tv_continuous_checkin_rate = 2131231143;

	/**
	 * The credit fields run from tv_tip (2131231137) and iv_divider (2131231138) through
	 * credit_record_tip (2131231139) and tv_credit_record (2131231140). The continuous-checkin
	 * tip, count and rate come next, then the consume tip, count and rate, then mobo_my_midou_tip
	 * and tv_credit (2131231148), ending at tv_midou_desc (2131231149).
	 */
	public static final int tv_credit = 2131231148;

	public static final int tv_credit_consume_count = 2131231145;

	public static final int tv_credit_consume_rate = 2131231146;

	public static final int tv_credit_data = 2131230906;

	public static final int tv_credit_definition = 2131230807;

	public static final int tv_credit_gain_way = 2131230809;

	public static final int tv_credit_gain_way_tip = 2131230808;

	public static final int tv_credit_num = 2131230904;

	public static final int tv_credit_record = 2131231140;

	public static final int tv_credit_summary = 2131230806;

	public static final int tv_credit_way = 2131230905;

	public static final int tv_currentPrize = 2131230917;

	public static final int tv_cut_off = 2131230981;

	public static final int tv_desc1 = 2131230995;

	public static final int tv_desc2 = 2131230996;

	public static final int tv_favor_num = 2131230921;

	public static final int tv_favor_num1 = 2131231008;

	public static final int tv_food_title = 2131230998;

	public static final int tv_footer_error_tips = 2131231052;

	public static final int tv_goodPrize = 2131231018;

	public static final int tv_goodSummery = 2131231017;

	public static final int tv_goodsName = 2131230916;

	/**
	 * tv_goods_name1 is 2131231216, one above tbProgressBar and two below rl_goods2. Its suffix
	 * matches rl_goods1, but its value lies 214 away from rl_goods1's 2131231002.
	 */
	public static final int tv_goods_name1 = 2131231216;

	public static final int tv_goods_name2 = 2131231220;

	public static final int tv_goods_name3 = 2131231225;

	public static final int tv_goods_title_single = 2131230813;

	public static final int tv_known = 2131231027;

	public static final int tv_midou_desc = 2131231149;

	public static final int tv_name1 = 2131231005;

	public static final int tv_old_prize1 = 2131231007;

	public static final int tv_optionTip = 2131231166;

	public static final int tv_option_value = 2131231019;

	public static final int tv_order = 2131231063;

	public static final int tv_originalPrice = 2131230982;

	public static final int tv_original_price = 2131231092;

	public static final int tv_original_prize1 = 2131231217;

	public static final int tv_original_prize2 = 2131231222;

	public static final int tv_original_prize3 = 2131231227;

	public static final int tv_orignPrize = 2131230918;

	public static final int tv_prize = 2131231091;

	public static final int tv_prize1 = 2131231006;

	public static final int tv_prize2 = 2131231221;

	public static final int tv_prize3 = 2131231226;

	public static final int tv_product_status_notice = 2131230820;

	public static final int tv_promotionName = 2131230940;

	public static final int tv_promotion_desc = 2131231165;

	public static final int tv_promotion_title = 2131231164;

	public static final int tv_quantity = 2131230823;

	public static final int tv_quantityTip = 2131230924;

	public static final int tv_recom_reason = 2131230990;

	public static final int tv_recom_reason1 = 2131231014;

	public static final int tv_remaining_time = 2131230946;

	public static final int tv_reply_content = 2131230901;

	public static final int tv_reply_nick = 2131230899;

	public static final int tv_reply_time = 2131230900;

	public static final int tv_search = 2131231210;

	public static final int tv_search_name = 2131230983;

	public static final int tv_see_detail = 2131231163;

	public static final int tv_selelct_option = 2131230902;

	public static final int tv_sell_count = 2131230944;

	public static final int tv_service = 2131230849;

	public static final int tv_slogan = 2131230943;

	public static final int tv_stock = 2131230926;

	/**
	 * tv_stockTip, tv_stock_num and tv_stock_option hold 2131231190, 2131231191 and 2131231192.
	 * option_content (2131231193) and iv_promotion (2131231194) continue the same run even though
	 * their names sort far away in the listing.
	 */
	public static final int tv_stockTip = 2131231190;

	public static final int tv_stock_num = 2131231191;

	public static final int tv_stock_option = 2131231192;

	public static final int tv_tag_name = 2131230984;

	public static final int tv_time_desc = 2131230999;

	public static final int tv_tip = 2131231137;

	public static final int tv_title = 2131230796;

	public static final int viewFlipper = 2131231202;

	public static final int view_blank = 2131231022;

	public static final int view_spaceing1 = 2131231158;

	public static final int viewpager = 2131231084;

	public static final int vp_ads = 2131231088;

	public static final int vp_container = 2131231150;

	/**
	 * webview_current (2131230816), the last field listed, opens a run of nine values. The run
	 * continues through progressBar1, rl_bottom, rl_status_error, tv_product_status_notice,
	 * rl_status_normal, iv_down and tv_quantity, and ends at iv_up (2131230824), with ll_mobo
	 * directly after it at 2131230825.
	 */
	public static final int webview_current = 2131230816;
}

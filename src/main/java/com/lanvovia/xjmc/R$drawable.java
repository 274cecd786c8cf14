/*
 * Maps each drawable name of package com.lanvovia.xjmc to a fixed int; nothing is computed at run
 * time. Apart from eleven fields, the entry indexes climb by one in the same character order as
 * the field names, from 0x0000 at ac_switch_arrow to 0x02aa at white. The eleven other fields hold
 * indexes 0x02ab to 0x02b5, above white, yet their lines sit in alphabetical position among the
 * rest. Because every value shares the upper half 0x7f02, only the low 16 bits tell two drawables
 * apart, and no two fields here share a value. The top-level name R$drawable is also the binary
 * name, and so the class file name, of a member class drawable nested in a class R of this
 * package, so the two cannot both exist in one build.
 */
package com.lanvovia.xjmc;

/**
 * Holds one int handle for each drawable resource of package com.lanvovia.xjmc. Each value follows
 * the Android resource ID layout 0xPPTTEEEE: the package byte is 0x7f, the type byte is 0x02 for
 * every field here, and the low 16 bits are the entry index. Each value must equal the ID in the
 * resource table shipped with the same build. If they differ, a Resources lookup either throws
 * Resources.NotFoundException or loads a different drawable without any error. The fields are
 * static final int constants, so javac copies their values into every class that reads them. A
 * changed value therefore reaches callers only when those callers are recompiled as well. The
 * class has no methods and no instance state.
 */
public final class R$drawable {
    /**
     * Lowest entry index in the class: 0x7f020000 & 0xffff = 0, and 0x7f020000 >>> 16 = 0x7f02,
     * the package byte and the type byte shared by every field. In decimal this ID is 2130837504.
     * The top bit of 0x7f is clear, so every value here is a positive int, and comparing or
     * sorting the IDs as signed ints keeps the same order as their hex form.
     */
    public static final int ac_switch_arrow = 0x7f020000;
    /**
     * The six app_flow_* entries take indexes 0x0001 to 0x0006. app_flow_progressbar (5) follows
     * the four app_flow_color*_progressbar names because 'p' sorts after 'c'.
     * app_flow_progressbar_bg (6) comes next because a name that is a prefix of a longer one sorts
     * first.
     */
    public static final int app_flow_colorc_progressbar = 0x7f020001;
    public static final int app_flow_colorg_progressbar = 0x7f020002;
    public static final int app_flow_colorh_progressbar = 0x7f020003;
    public static final int app_flow_colorr_progressbar = 0x7f020004;
    public static final int app_flow_progressbar = 0x7f020005;
    public static final int app_flow_progressbar_bg = 0x7f020006;
    /**
     * arrow is index 7 and every arrow_* name follows it, from arrow_down (8) to arrow_up_press
     * (0x0f = 15). A press variant sits next to its plain entry only when no other name sorts
     * between them: arrow_down_press (9) is right after arrow_down, and arrow_up_press (15) comes
     * after arrow_up_b (14).
     */
    public static final int arrow = 0x7f020007;
    public static final int arrow_down = 0x7f020008;
    public static final int arrow_down_press = 0x7f020009;
    public static final int arrow_left = 0x7f02000a;
    public static final int arrow_right = 0x7f02000b;
    public static final int arrow_right_b = 0x7f02000c;
    public static final int arrow_up = 0x7f02000d;
    public static final int arrow_up_b = 0x7f02000e;
    public static final int arrow_up_press = 0x7f02000f;
    public static final int back = 0x7f020010;
    public static final int back_btn_selector = 0x7f020011;
    public static final int back_button = 0x7f020012;
    public static final int back_button_press = 0x7f020013;
    public static final int back_press = 0x7f020014;
    /**
     * backbutton_pressed (0x15 = 21) comes after the five back_* entries (0x10 to 0x14) because
     * the order is by character code, and '_' (0x5f) is lower than 'b' (0x62). Names that differ
     * only by an underscore can therefore be far apart in index.
     */
    public static final int backbutton_pressed = 0x7f020015;
    public static final int banner_point_selector = 0x7f020016;
    public static final int bg_loading = 0x7f020017;
    public static final int bill_notify_normal = 0x7f020018;
    public static final int bill_notify_press = 0x7f020019;
    public static final int bill_notify_selector = 0x7f02001a;
    public static final int bill_radio_btn_selector = 0x7f02001b;
    /**
     * bill_type_1 to bill_type_8 take the unbroken run 0x1c to 0x23, so bill_type_n has index 27 +
     * n; for example bill_type_5 is 0x7f020020, entry 32. Any arithmetic over this run holds only
     * while no drawable is listed between these names.
     */
    public static final int bill_type_1 = 0x7f02001c;
    public static final int bill_type_2 = 0x7f02001d;
    public static final int bill_type_3 = 0x7f02001e;
    public static final int bill_type_4 = 0x7f02001f;
    public static final int bill_type_5 = 0x7f020020;
    public static final int bill_type_6 = 0x7f020021;
    public static final int bill_type_7 = 0x7f020022;
    public static final int bill_type_8 = 0x7f020023;
    public static final int blue_line = 0x7f020024;
    public static final int bottombg = 0x7f020025;
    public static final int bt_blue = 0x7f020026;
    public static final int bt_blue_pre = 0x7f020027;
    public static final int btn_cancel_normal = 0x7f020028;
    public static final int btn_cancel_press = 0x7f020029;
    public static final int btn_cancel_selector = 0x7f02002a;
    /**
     * btn_nomal (0x2b = 43) sits between btn_cancel_selector (42) and btn_ok_normal (44) because
     * "btn_n" sorts after "btn_c" and before "btn_o". Its value is its own entry and is unrelated
     * to the *_normal entries.
     */
    public static final int btn_nomal = 0x7f02002b;
    public static final int btn_ok_normal = 0x7f02002c;
    public static final int btn_ok_press = 0x7f02002d;
    public static final int btn_ok_selector = 0x7f02002e;
    public static final int btn_order_normal = 0x7f02002f;
    public static final int btn_order_pressed = 0x7f020030;
    public static final int btn_red = 0x7f020031;
    public static final int btn_red_pre = 0x7f020032;
    public static final int btn_selected = 0x7f020033;
    public static final int btn_selector = 0x7f020034;
    public static final int business_default = 0x7f020035;
    public static final int button = 0x7f020036;
    /**
     * The three button_anima_* entries (0x37 to 0x39) come before button_animation (0x3a) because,
     * after the shared "button_anima", '_' (0x5f) is lower than 't' (0x74). button_normal (0x3b)
     * then follows, since "button_n" sorts after "button_a".
     */
    public static final int button_anima_first = 0x7f020037;
    public static final int button_anima_second = 0x7f020038;
    public static final int button_anima_third = 0x7f020039;
    public static final int button_animation = 0x7f02003a;
    public static final int button_normal = 0x7f02003b;
    public static final int button_press = 0x7f02003c;
    public static final int button_pressed = 0x7f02003d;
    public static final int button_select_drawable = 0x7f02003e;
    public static final int calender_bg = 0x7f02003f;
    public static final int calender_close = 0x7f020040;
    public static final int calender_drop = 0x7f020041;
    public static final int calender_next_month = 0x7f020042;
    public static final int calender_previous_month = 0x7f020043;
    public static final int calender_search = 0x7f020044;
    public static final int calender_selected = 0x7f020045;
    public static final int capture_frame = 0x7f020046;
    public static final int charge_bg = 0x7f020047;
    public static final int charge_button = 0x7f020048;
    public static final int charge_button_press = 0x7f020049;
    public static final int charge_gb = 0x7f02004a;
    public static final int charge_gb_press = 0x7f02004b;
    public static final int charge_gb_selector = 0x7f02004c;
    public static final int charge_input = 0x7f02004d;
    public static final int charge_line = 0x7f02004e;
    public static final int charge_pic1 = 0x7f02004f;
    public static final int charge_pic2 = 0x7f020050;
    public static final int charge_pic3 = 0x7f020051;
    /**
     * charge_pic5 is 0x52, only one above charge_pic3 (0x51). The index follows the list of names
     * present, not the digit in a name, so no number in a name can be turned into an ID.
     */
    public static final int charge_pic5 = 0x7f020052;
    public static final int charge_pic5_press = 0x7f020053;
    public static final int charge_pic5_selector = 0x7f020054;
    /**
     * Within the charge_select* group, charge_select1 (0x56) and charge_select1_press (0x57) come
     * before charge_select_press (0x58) because '1' (0x31) sorts before '_' (0x5f). A later
     * charge_select_press1 (0x59) follows for the same reason.
     */
    public static final int charge_select = 0x7f020055;
    public static final int charge_select1 = 0x7f020056;
    public static final int charge_select1_press = 0x7f020057;
    public static final int charge_select_press = 0x7f020058;
    public static final int charge_select_press1 = 0x7f020059;
    public static final int chargelist_item_selector = 0x7f02005a;
    public static final int choosed_multi_business_btn_left_selector = 0x7f02005b;
    public static final int circle_bcq = 0x7f02005c;
    public static final int circle_ygj = 0x7f02005d;
    public static final int circle_ymz = 0x7f02005e;
    public static final int clear_history_btn = 0x7f02005f;
    public static final int color_block_1 = 0x7f020060;
    public static final int color_block_2 = 0x7f020061;
    public static final int color_block_3 = 0x7f020062;
    public static final int color_block_4 = 0x7f020063;
    public static final int color_block_5 = 0x7f020064;
    public static final int comp_tra = 0x7f020065;
    public static final int connecting = 0x7f020066;
    public static final int contact_input = 0x7f020067;
    public static final int data_loading = 0x7f020068;
    /**
     * The default_* run is 0x69 to 0x6d. default_02s (0x6c) falls between default_02 (0x6b) and
     * default_03 (0x6d), so default_03 is not default_00 + 3 but default_00 + 4.
     */
    public static final int default_00 = 0x7f020069;
    public static final int default_01 = 0x7f02006a;
    public static final int default_02 = 0x7f02006b;
    public static final int default_02s = 0x7f02006c;
    public static final int default_03 = 0x7f02006d;
    public static final int detail_radio_btn_selector = 0x7f02006e;
    /**
     * dialog_bg is 0x6f and dialog_line two lines down is 0x70. The field between them is one of
     * the eleven whose index lies above the main run, so line order alone does not give an ID.
     */
    public static final int dialog_bg = 0x7f02006f;
    /**
     * Index 0x2b0 = 688, one of the eleven entries placed after white (0x2aa). Its neighbours
     * dialog_bg (0x6f) and dialog_line (0x70) are consecutive, showing that this entry is left out
     * of the alphabetical run.
     */
    public static final int dialog_content_color = 0x7f0202b0;
    public static final int dialog_line = 0x7f020070;
    public static final int dialog_one_btn = 0x7f020071;
    public static final int dialog_one_btn_press = 0x7f020072;
    /**
     * Index 0x2af = 687, also above the main run, one below dialog_content_color (688) even though
     * this name sorts after it. Among the eleven high entries the index does not follow name
     * order.
     */
    public static final int dialog_title_color = 0x7f0202af;
    public static final int dialog_two_btn_cancel = 0x7f020073;
    public static final int dialog_two_btn_cancel_press = 0x7f020074;
    public static final int dialog_two_btn_ok = 0x7f020075;
    public static final int dialog_two_btn_ok_press = 0x7f020076;
    public static final int diwen = 0x7f020077;
    public static final int dot_selector = 0x7f020078;
    public static final int download_button1 = 0x7f020079;
    public static final int download_button1_press = 0x7f02007a;
    public static final int feed_back_selector = 0x7f02007b;
    public static final int feekback = 0x7f02007c;
    public static final int fei_share_meal = 0x7f02007d;
    /**
     * five_level_one (0x7e), five_level_three (0x7f) and five_level_two (0x80) are ordered by
     * spelling, so comparing these ints does not rank them by the word in the name.
     */
    public static final int five_level_one = 0x7f02007e;
    public static final int five_level_three = 0x7f02007f;
    public static final int five_level_two = 0x7f020080;
    public static final int flash_btn_selector = 0x7f020081;
    public static final int flash_button = 0x7f020082;
    public static final int flash_button_press = 0x7f020083;
    public static final int floor_more_selector = 0x7f020084;
    public static final int flow_ck_bc = 0x7f020085;
    public static final int flow_gk_value_bk = 0x7f020086;
    public static final int flow_warn = 0x7f020087;
    public static final int flowreport_blue = 0x7f020088;
    public static final int flowreport_calandar = 0x7f020089;
    public static final int flowreport_line_point = 0x7f02008a;
    public static final int flowreport_red = 0x7f02008b;
    public static final int flowreport_refresh = 0x7f02008c;
    public static final int flowreport_soft = 0x7f02008d;
    public static final int foot_find_selector = 0x7f02008e;
    public static final int foot_live_selector = 0x7f02008f;
    public static final int foot_live_selector_default = 0x7f020090;
    public static final int foot_live_selector_press = 0x7f020091;
    public static final int foot_main_selector = 0x7f020092;
    public static final int foot_market_selector = 0x7f020093;
    public static final int foot_me_selector = 0x7f020094;
    public static final int foot_service_selector = 0x7f020095;
    public static final int foot_setting_selector_default = 0x7f020096;
    public static final int foot_setting_selector_red = 0x7f020097;
    public static final int footer = 0x7f020098;
    public static final int forward = 0x7f020099;
    public static final int forward_enable = 0x7f02009a;
    public static final int forward_press = 0x7f02009b;
    /**
     * four_star is 0x9c (156), while one_star is 0x1c2 (450), three_star 0x278 (632) and two_star
     * 0x291 (657). The four star entries are spread through the table by spelling, so no rule
     * relates one of them to another.
     */
    public static final int four_star = 0x7f02009c;
    public static final int fuwu = 0x7f02009d;
    public static final int gd = 0x7f02009e;
    public static final int get_ver = 0x7f02009f;
    public static final int get_ver_pre = 0x7f0200a0;
    public static final int get_ver_selector = 0x7f0200a1;
    public static final int goback = 0x7f0200a2;
    public static final int goback_enabled = 0x7f0200a3;
    public static final int goback_press = 0x7f0200a4;
    public static final int gonggao = 0x7f0200a5;
    public static final int gprs = 0x7f0200a6;
    public static final int green_arrow = 0x7f0200a7;
    public static final int guide_four = 0x7f0200a8;
    public static final int guide_one = 0x7f0200a9;
    public static final int guide_three = 0x7f0200aa;
    public static final int guide_two = 0x7f0200ab;
    public static final int home_bottom_bg = 0x7f0200ac;
    public static final int home_nav = 0x7f0200ad;
    public static final int home_nav_find = 0x7f0200ae;
    public static final int home_nav_find_press = 0x7f0200af;
    public static final int home_nav_me = 0x7f0200b0;
    public static final int home_nav_me_press = 0x7f0200b1;
    public static final int home_nav_press = 0x7f0200b2;
    public static final int home_nav_service = 0x7f0200b3;
    public static final int home_nav_service_press = 0x7f0200b4;
    public static final int home_nav_setting = 0x7f0200b5;
    public static final int home_nav_setting_press = 0x7f0200b6;
    public static final int home_nav_setting_red = 0x7f0200b7;
    public static final int home_nav_setting_red_press = 0x7f0200b8;
    public static final int home_nav_shop = 0x7f0200b9;
    public static final int home_nav_shop_press = 0x7f0200ba;
    public static final int home_search_bg = 0x7f0200bb;
    public static final int home_search_clear_all = 0x7f0200bc;
    public static final int home_search_clear_all_press = 0x7f0200bd;
    public static final int home_search_clear_all_selector = 0x7f0200be;
    public static final int home_search_del_normal = 0x7f0200bf;
    public static final int home_search_press = 0x7f0200c0;
    public static final int home_search_radio_btn_selector = 0x7f0200c1;
    /**
     * Index 0x2b2 = 690, above the main run. Its neighbours home_search_radio_btn_selector (0xc1)
     * and home_search_radio_rb_checked (0xc2) are consecutive, with this entry left out between
     * them.
     */
    public static final int home_search_radio_group = 0x7f0202b2;
    public static final int home_search_radio_rb_checked = 0x7f0200c2;
    public static final int home_search_radio_text_selector = 0x7f0200c3;
    public static final int home_search_rb_bg_selector = 0x7f0200c4;
    public static final int home_serach_del_selector = 0x7f0200c5;
    public static final int home_tag_blue = 0x7f0200c6;
    public static final int home_tag_red = 0x7f0200c7;
    public static final int home_tag_yellow = 0x7f0200c8;
    public static final int housekeeper_gk_back = 0x7f0200c9;
    public static final int huodong = 0x7f0200ca;
    public static final int ic_4g = 0x7f0200cb;
    public static final int ic_account = 0x7f0200cc;
    public static final int ic_account_default = 0x7f0200cd;
    public static final int ic_account_press = 0x7f0200ce;
    public static final int ic_business = 0x7f0200cf;
    public static final int ic_business_default = 0x7f0200d0;
    public static final int ic_business_press = 0x7f0200d1;
    public static final int ic_change = 0x7f0200d2;
    public static final int ic_excess = 0x7f0200d3;
    public static final int ic_excess_default = 0x7f0200d4;
    public static final int ic_excess_press = 0x7f0200d5;
    public static final int ic_flow_management = 0x7f0200d6;
    public static final int ic_flow_management_default = 0x7f0200d7;
    public static final int ic_flow_management_press = 0x7f0200d8;
    public static final int ic_grallery_fav = 0x7f0200d9;
    /**
     * ic_launcher is entry 0xda = 218, ID 2130837722. Like every field here it is a compile-time
     * constant, so it may serve as a switch case label or annotation value; two such labels with
     * equal values would not compile.
     */
    public static final int ic_launcher = 0x7f0200da;
    public static final int ic_life = 0x7f0200db;
    public static final int ic_loading_empty = 0x7f0200dc;
    public static final int ic_mail = 0x7f0200dd;
    public static final int ic_mail_tips = 0x7f0200de;
    public static final int ic_message_selector = 0x7f0200df;
    public static final int ic_mobile_home = 0x7f0200e0;
    public static final int ic_more = 0x7f0200e1;
    public static final int ic_more_default = 0x7f0200e2;
    public static final int ic_more_press = 0x7f0200e3;
    public static final int ic_network_error = 0x7f0200e4;
    public static final int ic_opened = 0x7f0200e5;
    public static final int ic_opened_default = 0x7f0200e6;
    public static final int ic_opened_press = 0x7f0200e7;
    public static final int ic_preferential = 0x7f0200e8;
    public static final int ic_preferential_default = 0x7f0200e9;
    public static final int ic_preferential_press = 0x7f0200ea;
    public static final int ic_recharge = 0x7f0200eb;
    public static final int ic_recharge_default = 0x7f0200ec;
    public static final int ic_recharge_press = 0x7f0200ed;
    public static final int ic_search = 0x7f0200ee;
    public static final int ic_search_press = 0x7f0200ef;
    public static final int ic_search_selector = 0x7f0200f0;
    public static final int ic_sm_selector = 0x7f0200f1;
    public static final int ic_title_back = 0x7f0200f2;
    public static final int ic_title_back_press = 0x7f0200f3;
    public static final int ic_title_back_selector = 0x7f0200f4;
    public static final int ic_title_bg = 0x7f0200f5;
    public static final int ic_title_btn_bg_selector = 0x7f0200f6;
    public static final int ic_title_msg = 0x7f0200f7;
    public static final int ic_title_msg_press = 0x7f0200f8;
    public static final int ic_title_msg_tips = 0x7f0200f9;
    public static final int ic_title_scan = 0x7f0200fa;
    public static final int ic_title_scan_press = 0x7f0200fb;
    public static final int ic_title_search = 0x7f0200fc;
    public static final int ic_title_search_press = 0x7f0200fd;
    public static final int ic_title_search_selector = 0x7f0200fe;
    public static final int ic_title_share = 0x7f0200ff;
    public static final int ic_title_share_press = 0x7f020100;
    public static final int ic_title_share_selector = 0x7f020101;
    public static final int ic_trip = 0x7f020102;
    public static final int ic_trip_press = 0x7f020103;
    public static final int ic_v_more = 0x7f020104;
    public static final int ic_v_more_default = 0x7f020105;
    public static final int ic_v_more_press = 0x7f020106;
    /**
     * icon is entry 0x107 = 263, after every ic_* entry because "ic_" with '_' (0x5f) sorts before
     * "ico" with 'o' (0x6f).
     */
    public static final int icon = 0x7f020107;
    public static final int img_loading_holo = 0x7f020108;
    public static final int install_button2 = 0x7f020109;
    public static final int install_button2_press = 0x7f02010a;
    public static final int item_download_selector = 0x7f02010b;
    public static final int item_install_selector = 0x7f02010c;
    public static final int item_update_selector = 0x7f02010d;
    public static final int keeper_book = 0x7f02010e;
    public static final int keeper_film = 0x7f02010f;
    public static final int keeper_game = 0x7f020110;
    public static final int keeper_meter = 0x7f020111;
    /**
     * keeper_meter_ (0x112) directly follows keeper_meter (0x111) because a name that is a prefix
     * of another sorts first; the name is kept as written, trailing underscore included.
     */
    public static final int keeper_meter_ = 0x7f020112;
    public static final int keeper_moive = 0x7f020113;
    public static final int keeper_music = 0x7f020114;
    public static final int keeper_navdot_selector = 0x7f020115;
    /**
     * keeper_pic1 is 0x116, yet keeper_pic10 (0x117) through keeper_pic13 (0x11c) come before
     * keeper_pic1_press (0x11d), because '0' to '3' (0x30 to 0x33) are lower than '_' (0x5f). The
     * number in a keeper_pic name does not match its rank among these entries.
     */
    public static final int keeper_pic1 = 0x7f020116;
    public static final int keeper_pic10 = 0x7f020117;
    public static final int keeper_pic10_press = 0x7f020118;
    public static final int keeper_pic10_selector = 0x7f020119;
    public static final int keeper_pic11 = 0x7f02011a;
    public static final int keeper_pic12 = 0x7f02011b;
    public static final int keeper_pic13 = 0x7f02011c;
    public static final int keeper_pic1_press = 0x7f02011d;
    public static final int keeper_pic1_selector = 0x7f02011e;
    public static final int keeper_pic2 = 0x7f02011f;
    public static final int keeper_pic2_press = 0x7f020120;
    public static final int keeper_pic2_selector = 0x7f020121;
    public static final int keeper_pic3 = 0x7f020122;
    public static final int keeper_pic3_press = 0x7f020123;
    public static final int keeper_pic3_selector = 0x7f020124;
    public static final int keeper_pic4 = 0x7f020125;
    public static final int keeper_pic4_press = 0x7f020126;
    public static final int keeper_pic4_selector = 0x7f020127;
    public static final int keeper_pic5_selector = 0x7f020128;
    public static final int keeper_pic6 = 0x7f020129;
    public static final int keeper_pic6_press = 0x7f02012a;
    public static final int keeper_pic6_selector = 0x7f02012b;
    public static final int keeper_pic7 = 0x7f02012c;
    public static final int keeper_pic7_press = 0x7f02012d;
    public static final int keeper_pic7_selector = 0x7f02012e;
    public static final int keeper_pic8 = 0x7f02012f;
    public static final int keeper_pic9 = 0x7f020130;
    public static final int keeper_send_mail = 0x7f020131;
    public static final int kuang_order_bg = 0x7f020132;
    /**
     * Index 0x2ae = 686, above the main run. lh (0x133) to line_v (0x139) keep their consecutive
     * indexes as if this entry were absent.
     */
    public static final int layout_business_opened_line = 0x7f0202ae;
    public static final int lh = 0x7f020133;
    public static final int lh_press = 0x7f020134;
    public static final int line = 0x7f020135;
    public static final int line1 = 0x7f020136;
    public static final int line_h = 0x7f020137;
    public static final int line_s = 0x7f020138;
    public static final int line_v = 0x7f020139;
    /**
     * Index 0x2ac = 684, above the main run, between line_v (0x139) and loading_img_big (0x13a),
     * which are consecutive.
     */
    public static final int list_line_drawable = 0x7f0202ac;
    public static final int loading_img_big = 0x7f02013a;
    public static final int loading_wel = 0x7f02013b;
    public static final int local_meal = 0x7f02013c;
    public static final int loding_wel = 0x7f02013d;
    public static final int login_loading = 0x7f02013e;
    public static final int login_mobile_drop_press_selector = 0x7f02013f;
    public static final int login_mobile_history_drop = 0x7f020140;
    public static final int login_mobile_history_drop_press = 0x7f020141;
    public static final int login_mobile_num_down_icon = 0x7f020142;
    public static final int login_password_close_btn = 0x7f020143;
    public static final int login_password_open_btn = 0x7f020144;
    public static final int login_prog = 0x7f020145;
    public static final int login_top_default_icon = 0x7f020146;
    public static final int login_yz_code_bg_blue = 0x7f020147;
    public static final int login_yz_code_bg_gray = 0x7f020148;
    public static final int login_yz_code_selector = 0x7f020149;
    /**
     * logo is 0x14a = 330, and logo1 to logo8 take 0x14b to 0x152, so logoN = logo + N for N from
     * 1 to 8. logo_fail (0x153) comes after logo8 since every digit sorts before '_'.
     */
    public static final int logo = 0x7f02014a;
    public static final int logo1 = 0x7f02014b;
    public static final int logo2 = 0x7f02014c;
    public static final int logo3 = 0x7f02014d;
    public static final int logo4 = 0x7f02014e;
    public static final int logo5 = 0x7f02014f;
    public static final int logo6 = 0x7f020150;
    public static final int logo7 = 0x7f020151;
    public static final int logo8 = 0x7f020152;
    public static final int logo_fail = 0x7f020153;
    public static final int logo_order_confirm_ok = 0x7f020154;
    public static final int logo_press = 0x7f020155;
    public static final int logo_selector = 0x7f020156;
    /**
     * mcall is 0x157 = 343; it sorts after the logo* group because 'm' comes after 'l' and before
     * menu_back (0x158), since 'c' is lower than 'e'.
     */
    public static final int mcall = 0x7f020157;
    public static final int menu_back = 0x7f020158;
    public static final int menu_language = 0x7f020159;
    public static final int menu_login = 0x7f02015a;
    public static final int menu_share = 0x7f02015b;
    public static final int message_check = 0x7f02015c;
    public static final int more = 0x7f02015d;
    public static final int more_press = 0x7f02015e;
    public static final int msg_center_all_select_normal = 0x7f02015f;
    public static final int msg_center_all_select_press = 0x7f020160;
    public static final int msg_center_all_select_selector = 0x7f020161;
    public static final int msg_center_contacts_msg = 0x7f020162;
    public static final int msg_center_detail_img_read = 0x7f020163;
    public static final int msg_center_gonggao_msg = 0x7f020164;
    public static final int msg_center_gonggao_msg_light = 0x7f020165;
    public static final int msg_center_huodong_msg = 0x7f020166;
    public static final int msg_center_huodong_msg_light = 0x7f020167;
    public static final int msg_center_menu_normal = 0x7f020168;
    public static final int msg_center_menu_press = 0x7f020169;
    public static final int msg_center_menu_selector = 0x7f02016a;
    public static final int msg_center_msg_default = 0x7f02016b;
    public static final int msg_center_read_cricle = 0x7f02016c;
    public static final int msg_center_service_msg = 0x7f02016d;
    public static final int msg_center_service_msg_light = 0x7f02016e;
    public static final int msg_delete = 0x7f02016f;
    public static final int msg_setting_gonggao_msg = 0x7f020170;
    public static final int msg_setting_huodong_msg = 0x7f020171;
    public static final int msg_setting_service_msg = 0x7f020172;
    public static final int my_meal_close_intro = 0x7f020173;
    public static final int my_meal_open_intro = 0x7f020174;
    public static final int my_mobible_active_selector = 0x7f020175;
    public static final int my_mobible_balance_selector = 0x7f020176;
    public static final int my_mobible_buniess_selector = 0x7f020177;
    public static final int my_mobible_pkg_selector = 0x7f020178;
    public static final int my_mobible_recharge_selector = 0x7f020179;
    public static final int my_mobible_right_back_selector = 0x7f02017a;
    public static final int my_mobible_service_selector = 0x7f02017b;
    /**
     * my_mobile_139_email (0x17c) directly follows my_mobible_service_selector (0x17b): "my_mobib"
     * sorts before "my_mobil" because 'b' is lower than 'l', and '1' sorts before any letter, so
     * this is the first my_mobile_* entry.
     */
    public static final int my_mobile_139_email = 0x7f02017c;
    public static final int my_mobile_active_normal = 0x7f02017d;
    public static final int my_mobile_active_press = 0x7f02017e;
    public static final int my_mobile_all_bg = 0x7f02017f;
    public static final int my_mobile_balance_normal = 0x7f020180;
    public static final int my_mobile_balance_press = 0x7f020181;
    public static final int my_mobile_bill_detail = 0x7f020182;
    public static final int my_mobile_billing_detail_normal = 0x7f020183;
    public static final int my_mobile_billing_detail_press = 0x7f020184;
    public static final int my_mobile_buniess_ = 0x7f020185;
    public static final int my_mobile_buniess_normal = 0x7f020186;
    public static final int my_mobile_buniess_press = 0x7f020187;
    public static final int my_mobile_business_history = 0x7f020188;
    public static final int my_mobile_call_manager = 0x7f020189;
    public static final int my_mobile_call_show = 0x7f02018a;
    public static final int my_mobile_color_ring = 0x7f02018b;
    public static final int my_mobile_custom_icon = 0x7f02018c;
    public static final int my_mobile_custorm_manager = 0x7f02018d;
    public static final int my_mobile_family_number = 0x7f02018e;
    public static final int my_mobile_flow_cheerup_pkg = 0x7f02018f;
    public static final int my_mobile_flow_housekeeper = 0x7f020190;
    public static final int my_mobile_flow_meal = 0x7f020191;
    public static final int my_mobile_has_msg = 0x7f020192;
    public static final int my_mobile_has_msg_default = 0x7f020193;
    public static final int my_mobile_has_msg_press = 0x7f020194;
    public static final int my_mobile_info_bg = 0x7f020195;
    public static final int my_mobile_line = 0x7f020196;
    public static final int my_mobile_login_selector = 0x7f020197;
    public static final int my_mobile_meal_allowance = 0x7f020198;
    public static final int my_mobile_meal_select_or_unsubscribe = 0x7f020199;
    public static final int my_mobile_msg_normal = 0x7f02019a;
    public static final int my_mobile_msg_press = 0x7f02019b;
    public static final int my_mobile_msg_selector_default = 0x7f02019c;
    public static final int my_mobile_my_meal = 0x7f02019d;
    public static final int my_mobile_no_login_normal = 0x7f02019e;
    public static final int my_mobile_no_login_press = 0x7f02019f;
    public static final int my_mobile_normal = 0x7f0201a0;
    public static final int my_mobile_open_selector = 0x7f0201a1;
    public static final int my_mobile_open_star_bg = 0x7f0201a2;
    public static final int my_mobile_pay_select = 0x7f0201a3;
    public static final int my_mobile_pkg_normal = 0x7f0201a4;
    public static final int my_mobile_pkg_press = 0x7f0201a5;
    public static final int my_mobile_rechage_detail_normal = 0x7f0201a6;
    public static final int my_mobile_rechage_detail_press = 0x7f0201a7;
    public static final int my_mobile_recharge_normal = 0x7f0201a8;
    public static final int my_mobile_recharge_press = 0x7f0201a9;
    public static final int my_mobile_recharge_recode = 0x7f0201aa;
    public static final int my_mobile_right_back_normal = 0x7f0201ab;
    public static final int my_mobile_right_back_press = 0x7f0201ac;
    public static final int my_mobile_right_userinfo = 0x7f0201ad;
    public static final int my_mobile_right_userinfo_press = 0x7f0201ae;
    public static final int my_mobile_service_normal = 0x7f0201af;
    public static final int my_mobile_service_press = 0x7f0201b0;
    public static final int my_mobile_set_main_login_bg = 0x7f0201b1;
    public static final int my_mobile_set_normal = 0x7f0201b2;
    public static final int my_mobile_set_press = 0x7f0201b3;
    public static final int my_mobile_star = 0x7f0201b4;
    public static final int my_mobile_task_bg = 0x7f0201b5;
    public static final int my_mobile_top_bg = 0x7f0201b6;
    public static final int my_mobile_user_img = 0x7f0201b7;
    public static final int my_wane_shape = 0x7f0201b8;
    public static final int net = 0x7f0201b9;
    public static final int new_task_ring = 0x7f0201ba;
    public static final int no_data = 0x7f0201bb;
    public static final int num_one_pre = 0x7f0201bc;
    public static final int num_sec = 0x7f0201bd;
    public static final int num_sec_pre = 0x7f0201be;
    public static final int num_thr = 0x7f0201bf;
    public static final int num_thr_pre = 0x7f0201c0;
    public static final int one_btn_selector = 0x7f0201c1;
    public static final int one_star = 0x7f0201c2;
    public static final int order_bg = 0x7f0201c3;
    public static final int order_btn_selector = 0x7f0201c4;
    public static final int order_meal_sel_normal = 0x7f0201c5;
    public static final int order_meal_sel_press = 0x7f0201c6;
    public static final int overlay_big = 0x7f0201c7;
    public static final int overlay_flow_bg = 0x7f0201c8;
    public static final int overlay_hide = 0x7f0201c9;
    public static final int overlay_refresh_bg = 0x7f0201ca;
    public static final int overlay_refresh_iv = 0x7f0201cb;
    public static final int overlay_small_bg = 0x7f0201cc;
    public static final int overlays_icon = 0x7f0201cd;
    public static final int pay_type_selector = 0x7f0201ce;
    /**
     * pic16 to pic22 take 0x1cf to 0x1d5, so picN = 0x7f0201cf + (N - 16) for these seven names;
     * pictest (0x1d6) follows because 't' sorts after every digit.
     */
    public static final int pic16 = 0x7f0201cf;
    public static final int pic17 = 0x7f0201d0;
    public static final int pic18 = 0x7f0201d1;
    public static final int pic19 = 0x7f0201d2;
    public static final int pic20 = 0x7f0201d3;
    public static final int pic21 = 0x7f0201d4;
    public static final int pic22 = 0x7f0201d5;
    public static final int pictest = 0x7f0201d6;
    public static final int pkg_balance_notify = 0x7f0201d7;
    public static final int pkg_remain_message = 0x7f0201d8;
    public static final int pkg_remain_tel = 0x7f0201d9;
    public static final int pkg_remain_traffic = 0x7f0201da;
    public static final int pkg_remain_wlan = 0x7f0201db;
    public static final int plug_down = 0x7f0201dc;
    public static final int plug_home_download = 0x7f0201dd;
    /**
     * Index 0x2b3 = 691, above the main run, while plug_home_download (0x1dd) and
     * plug_home_install (0x1de) on either side are consecutive.
     */
    public static final int plug_home_download_new = 0x7f0202b3;
    public static final int plug_home_install = 0x7f0201de;
    /**
     * Index 0x2b4 = 692, one above plug_home_download_new. plug_home_install (0x1de) and
     * plug_home_midfloor (0x1df) around it are consecutive.
     */
    public static final int plug_home_install_new = 0x7f0202b4;
    public static final int plug_home_midfloor = 0x7f0201df;
    public static final int plug_home_pause = 0x7f0201e0;
    /**
     * Index 0x2b5 = 693 (ID 2130838197), the highest in the class, so the table holds entries 0 to
     * 693, 694 in all.
     */
    public static final int plug_home_pause_new = 0x7f0202b5;
    public static final int plug_install = 0x7f0201e1;
    public static final int plug_pic1 = 0x7f0201e2;
    public static final int plug_pic2 = 0x7f0201e3;
    public static final int plug_pic3 = 0x7f0201e4;
    public static final int plug_stop = 0x7f0201e5;
    public static final int plug_update = 0x7f0201e6;
    /**
     * Index 0x2b1 = 689, above the main run, while plug_update (0x1e6) and
     * popup_menu_item_selector (0x1e7) around it are consecutive.
     */
    public static final int popup_item_bg_color = 0x7f0202b1;
    public static final int popup_menu_item_selector = 0x7f0201e7;
    public static final int popup_menu_item_text_selector = 0x7f0201e8;
    public static final int press_msg = 0x7f0201e9;
    public static final int problem = 0x7f0201ea;
    public static final int prod_intr = 0x7f0201eb;
    public static final int progress_bar_default = 0x7f0201ec;
    public static final int progress_bar_green = 0x7f0201ed;
    public static final int progress_bar_normal_bg = 0x7f0201ee;
    public static final int progress_bar_red = 0x7f0201ef;
    public static final int progress_bar_red_bg = 0x7f0201f0;
    public static final int progress_bar_states = 0x7f0201f1;
    public static final int progress_bar_yellow = 0x7f0201f2;
    public static final int progress_green_bar_bg = 0x7f0201f3;
    public static final int progress_medium_holo = 0x7f0201f4;
    public static final int progress_yellow_bar_bg = 0x7f0201f5;
    public static final int progressbar_style_xml_icon = 0x7f0201f6;
    /**
     * The pull_* and pulling entries run from 0x1f7 to 0x202. pulling (0x202) follows pull_up
     * (0x201) because "pull_" with '_' sorts before "pulli" with 'i'.
     */
    public static final int pull_default_ptr_flip = 0x7f0201f7;
    public static final int pull_default_ptr_rotate = 0x7f0201f8;
    public static final int pull_down = 0x7f0201f9;
    public static final int pull_failure = 0x7f0201fa;
    public static final int pull_indicator_arrow = 0x7f0201fb;
    public static final int pull_indicator_bg_bottom = 0x7f0201fc;
    public static final int pull_indicator_bg_top = 0x7f0201fd;
    public static final int pull_ok = 0x7f0201fe;
    public static final int pull_progessing = 0x7f0201ff;
    public static final int pull_refreshing = 0x7f020200;
    public static final int pull_up = 0x7f020201;
    public static final int pulling = 0x7f020202;
    public static final int push_msg = 0x7f020203;
    public static final int pwd_agin = 0x7f020204;
    public static final int pwd_modi = 0x7f020205;
    public static final int radiobt_check = 0x7f020206;
    public static final int radiobt_unckeck = 0x7f020207;
    public static final int recharge_record_tip_pic = 0x7f020208;
    public static final int rect_bcq = 0x7f020209;
    public static final int rect_bcq_default = 0x7f02020a;
    public static final int rect_bcq_normal = 0x7f02020b;
    public static final int rect_book = 0x7f02020c;
    public static final int rect_button = 0x7f02020d;
    public static final int rect_film = 0x7f02020e;
    public static final int rect_flow = 0x7f02020f;
    public static final int rect_follow_effect = 0x7f020210;
    public static final int rect_game = 0x7f020211;
    public static final int rect_moive = 0x7f020212;
    public static final int rect_music = 0x7f020213;
    public static final int rect_send_mail = 0x7f020214;
    public static final int rect_ygj = 0x7f020215;
    public static final int rect_ymz = 0x7f020216;
    public static final int red_arrow = 0x7f020217;
    public static final int red_btn_selector = 0x7f020218;
    public static final int red_circle = 0x7f020219;
    public static final int refresh = 0x7f02021a;
    public static final int refresh_press = 0x7f02021b;
    public static final int rem_pwd = 0x7f02021c;
    public static final int rem_pwd_pre = 0x7f02021d;
    public static final int rem_pwd_selector = 0x7f02021e;
    public static final int remain_child_bg = 0x7f02021f;
    public static final int remain_parent_bg = 0x7f020220;
    public static final int return_back_press = 0x7f020221;
    public static final int right_back = 0x7f020222;
    public static final int right_back_pre = 0x7f020223;
    public static final int right_back_selector = 0x7f020224;
    public static final int scan_line = 0x7f020225;
    public static final int score_m_my_score_exchange = 0x7f020226;
    public static final int score_m_my_score_exchange_history = 0x7f020227;
    public static final int score_m_my_score_exchange_history_press = 0x7f020228;
    public static final int score_m_my_score_exchange_press = 0x7f020229;
    public static final int score_m_my_score_round_bg = 0x7f02022a;
    public static final int score_m_score_exchange_history_selector = 0x7f02022b;
    public static final int score_m_score_exchange_selector = 0x7f02022c;
    public static final int screamsearchback = 0x7f02022d;
    public static final int screamsearchhead = 0x7f02022e;
    public static final int select = 0x7f02022f;
    public static final int self_change = 0x7f020230;
    public static final int service_hot = 0x7f020231;
    public static final int service_menu_checked = 0x7f020232;
    public static final int service_menu_live_checked = 0x7f020233;
    public static final int service_menu_normal = 0x7f020234;
    public static final int service_menu_pay_checked = 0x7f020235;
    public static final int service_menu_todo_checked = 0x7f020236;
    public static final int service_more = 0x7f020237;
    public static final int service_pay_pic0 = 0x7f020238;
    public static final int service_pay_pic1 = 0x7f020239;
    /**
     * service_query_tab0_pic01 to pic10 take 0x23a to 0x243 (570 to 579); the zero-padded digits
     * keep pic10 after pic09, unlike keeper_pic10 above. service_query_tab1_pic01 then follows at
     * 0x244 = 580.
     */
    public static final int service_query_tab0_pic01 = 0x7f02023a;
    public static final int service_query_tab0_pic02 = 0x7f02023b;
    public static final int service_query_tab0_pic03 = 0x7f02023c;
    public static final int service_query_tab0_pic04 = 0x7f02023d;
    public static final int service_query_tab0_pic05 = 0x7f02023e;
    public static final int service_query_tab0_pic06 = 0x7f02023f;
    public static final int service_query_tab0_pic07 = 0x7f020240;
    public static final int service_query_tab0_pic08 = 0x7f020241;
    public static final int service_query_tab0_pic09 = 0x7f020242;
    public static final int service_query_tab0_pic10 = 0x7f020243;
    public static final int service_query_tab1_pic01 = 0x7f020244;
    public static final int service_query_tab1_pic02 = 0x7f020245;
    public static final int service_query_tab1_pic03 = 0x7f020246;
    public static final int service_rb00_checked = 0x7f020247;
    public static final int service_rb00_normal = 0x7f020248;
    public static final int service_rb00_selector = 0x7f020249;
    public static final int service_rb01_checked = 0x7f02024a;
    public static final int service_rb01_normal = 0x7f02024b;
    public static final int service_rb01_selector = 0x7f02024c;
    public static final int set_red_point = 0x7f02024d;
    public static final int shangwang = 0x7f02024e;
    public static final int shangwangpress = 0x7f02024f;
    /**
     * share is 0x250 = 592, and share_btn_selector to share_button_press follow at 0x251 to 0x253;
     * the sharked_* entries (0x254 onward) come after because "share_" sorts before "sharke".
     */
    public static final int share = 0x7f020250;
    public static final int share_btn_selector = 0x7f020251;
    public static final int share_button = 0x7f020252;
    public static final int share_button_press = 0x7f020253;
    public static final int sharked_again = 0x7f020254;
    public static final int sharked_agin_nomarl = 0x7f020255;
    public static final int sharked_agin_press = 0x7f020256;
    public static final int sharked_closed_button = 0x7f020257;
    public static final int sharked_err = 0x7f020258;
    public static final int sharked_no = 0x7f020259;
    public static final int sharked_pop_bg = 0x7f02025a;
    public static final int sharked_share = 0x7f02025b;
    public static final int sharked_share_nomarl = 0x7f02025c;
    public static final int sharked_share_press = 0x7f02025d;
    public static final int sharked_suc = 0x7f02025e;
    public static final int shop_home = 0x7f02025f;
    public static final int short_msg = 0x7f020260;
    public static final int show_bg = 0x7f020261;
    public static final int single_business_rb_bg_selector = 0x7f020262;
    public static final int single_business_rb_checked = 0x7f020263;
    public static final int single_business_rb_text_selector = 0x7f020264;
    public static final int spinner_48_holo = 0x7f020265;
    public static final int srk = 0x7f020266;
    public static final int start_loading = 0x7f020267;
    public static final int step_sec_selector = 0x7f020268;
    public static final int step_thr_selector = 0x7f020269;
    public static final int submit_btn = 0x7f02026a;
    public static final int swicth = 0x7f02026b;
    public static final int swicth_pre = 0x7f02026c;
    public static final int switch_arrow = 0x7f02026d;
    public static final int swith_selector = 0x7f02026e;
    public static final int tab_bg = 0x7f02026f;
    /**
     * tc_icon1 to tc_icon5 take 0x270 to 0x274, so tc_iconN = 0x7f02026f + N for N from 1 to 5;
     * tc_more (0x275) follows.
     */
    public static final int tc_icon1 = 0x7f020270;
    public static final int tc_icon2 = 0x7f020271;
    public static final int tc_icon3 = 0x7f020272;
    public static final int tc_icon4 = 0x7f020273;
    public static final int tc_icon5 = 0x7f020274;
    public static final int tc_more = 0x7f020275;
    public static final int tc_sx_ft = 0x7f020276;
    public static final int textview_and_eding = 0x7f020277;
    public static final int three_star = 0x7f020278;
    /**
     * Index 0x2ad = 685, above the main run. three_star (0x278) and title_icon (0x279) around it
     * are consecutive.
     */
    public static final int title_btn_bg = 0x7f0202ad;
    public static final int title_icon = 0x7f020279;
    public static final int title_line = 0x7f02027a;
    public static final int toast_bg = 0x7f02027b;
    public static final int top_thr = 0x7f02027c;
    public static final int top_thr_press = 0x7f02027d;
    public static final int top_thr_selector = 0x7f02027e;
    public static final int top_title = 0x7f02027f;
    public static final int traffic_blune = 0x7f020280;
    public static final int traffic_book = 0x7f020281;
    public static final int traffic_email_flag = 0x7f020282;
    public static final int traffic_game_flag = 0x7f020283;
    public static final int traffic_green = 0x7f020284;
    public static final int traffic_movie_flag = 0x7f020285;
    public static final int traffic_music_flag = 0x7f020286;
    public static final int traffic_num_bg = 0x7f020287;
    public static final int traffic_pink = 0x7f020288;
    public static final int traffic_tf = 0x7f020289;
    public static final int traffic_tips_bg = 0x7f02028a;
    public static final int traffic_voile = 0x7f02028b;
    public static final int traffic_watch_flag = 0x7f02028c;
    public static final int traffic_yellow = 0x7f02028d;
    public static final int traffic_zh = 0x7f02028e;
    /**
     * Index 0x2ab = 683, the lowest of the eleven entries above white, so it follows white (682)
     * directly in index even though it sits among the t-names here.
     */
    public static final int transparent = 0x7f0202ab;
    public static final int two_btn_cancel_selector = 0x7f02028f;
    public static final int two_btn_ok_selector = 0x7f020290;
    public static final int two_star = 0x7f020291;
    public static final int unpress_msg = 0x7f020292;
    public static final int update = 0x7f020293;
    public static final int update_button3 = 0x7f020294;
    public static final int update_button3_press = 0x7f020295;
    public static final int user_mobile = 0x7f020296;
    public static final int user_pwd = 0x7f020297;
    public static final int ver_line = 0x7f020298;
    public static final int voucher_loading = 0x7f020299;
    public static final int voucher_progress_indeterminate = 0x7f02029a;
    public static final int warn_choose_selector = 0x7f02029b;
    public static final int web_btn_go_back_selector = 0x7f02029c;
    public static final int web_btn_go_exit_selector = 0x7f02029d;
    public static final int web_btn_go_forward_selector = 0x7f02029e;
    public static final int web_btn_refresh_selector = 0x7f02029f;
    public static final int weibo = 0x7f0202a0;
    public static final int weixin = 0x7f0202a1;
    public static final int weixin_fricir = 0x7f0202a2;
    public static final int wifi = 0x7f0202a3;
    public static final int xinyong_rating_bar = 0x7f0202a4;
    public static final int xinyong_star_gray = 0x7f0202a5;
    public static final int xinyong_star_yellow = 0x7f0202a6;
    /**
     * ydd (0x2a7) and ydl (0x2a8) take their place by spelling after the xinyong_* entries (0x2a4
     * to 0x2a6); zounttip (0x2a9) follows.
     */
    public static final int ydd = 0x7f0202a7;
    public static final int ydl = 0x7f0202a8;
    public static final int zounttip = 0x7f0202a9;
    /**
     * white is 0x2aa = 682, the top of the alphabetical run even though it is listed last, after
     * zounttip (0x2a9): the main run climbs by one per line here only because the eleven high
     * entries are left out of it.
     */
    public static final int white = 0x7f0202aa;
}

/*
 * Holds one int constant per layout resource. Each value is the ID that Android's resource lookup
 * uses to find that layout, so code can pass a name such as R$layout.main to
 * Activity.setContentView or LayoutInflater.inflate instead of a bare number. The IDs follow the
 * packed 0xPPTTEEEE form: package byte 0x7F, type byte 0x03 for every entry here, and a 16-bit
 * entry index. The 208 entries run without gaps from 2130903040 (0x7F030000) to 2130903247
 * (0x7F0300CF), one step per name in ascending name order. Nothing here holds state; each value is
 * a compile-time constant.
 */
package com.lanvovia.xjmc;

/**
 * Values must agree with the resource table packed into the same app, because a lookup with an ID
 * absent from that table throws Resources.NotFoundException rather than returning null.
 */
public final class R$layout {
    /**
     * First entry sits exactly at the base 2130903040, entry index 0; any other entry's index is
     * its value minus this base.
     */
    public static final int activity_business_4g_list = 2130903040;
    public static final int activity_businesshistory_records = 2130903041;
    public static final int activity_choosed_multi_business = 2130903042;
    public static final int activity_common_detail = 2130903043;
    public static final int activity_electronic_purse = 2130903044;
    public static final int activity_family_group_numbers = 2130903045;
    public static final int activity_go_tone_business = 2130903046;
    /**
     * Worked example of the rule: 2130903047 minus 2130903040 gives entry index 7, written
     * 0x7F030007.
     */
    public static final int activity_group = 2130903047;
    public static final int activity_has_opened_business = 2130903048;
    public static final int activity_housekeeper = 2130903049;
    public static final int activity_list_business = 2130903050;
    public static final int activity_market_shark = 2130903051;
    public static final int activity_meal_handing = 2130903052;
    public static final int activity_more_services = 2130903053;
    public static final int activity_my_meal = 2130903054;
    public static final int activity_one_business = 2130903055;
    public static final int activity_order_meal_subscribe = 2130903056;
    public static final int activity_pkremain = 2130903057;
    public static final int activity_preferential = 2130903058;
    public static final int activity_puk = 2130903059;
    public static final int activity_recharge_order_confirm = 2130903060;
    public static final int activity_recharge_records = 2130903061;
    /**
     * A name that is a prefix of another sorts first, so activity_score_m gets index 22 and
     * activity_score_mhistory the next one, index 23.
     */
    public static final int activity_score_m = 2130903062;
    public static final int activity_score_mhistory = 2130903063;
    public static final int activity_user_info = 2130903064;
    /**
     * Every activity_ name sorts before add_, so the 25 activity_ entries fill indexes 0 to 24 and
     * this entry takes index 25, 0x7F030019.
     */
    public static final int add_flow_bis = 2130903065;
    public static final int addflow_layout_business_todo = 2130903066;
    public static final int app_flow_info = 2130903067;
    public static final int banner_img = 2130903068;
    public static final int bill_consume_child_item = 2130903069;
    public static final int bill_consume_cricle_list = 2130903070;
    public static final int bill_consume_list = 2130903071;
    public static final int bill_consume_parent_item = 2130903072;
    public static final int bill_detail = 2130903073;
    public static final int bill_list = 2130903074;
    public static final int bis_meal_item = 2130903075;
    public static final int bus_item = 2130903076;
    /**
     * 2130903077 minus the base gives index 37, 0x7F030025; the number carries only name order,
     * not any link to the layout's contents.
     */
    public static final int capture = 2130903077;
    public static final int change_plant_balance_btn_layout = 2130903078;
    public static final int change_plant_balance_btn_layout2 = 2130903079;
    public static final int char_warn_dialog = 2130903080;
    public static final int charge_layout = 2130903081;
    public static final int charge_limit_item = 2130903082;
    public static final int charge_moneylimit_layout = 2130903083;
    public static final int charge_number_layout = 2130903084;
    public static final int charge_tips_layout = 2130903085;
    public static final int charge_type_layout = 2130903086;
    public static final int chart_type = 2130903087;
    public static final int choose_number_layout = 2130903088;
    /**
     * Names are compared character by character, so code2meaage (index 49) comes before
     * common_custom_info because 'd' sorts before 'm' at the third character.
     */
    public static final int code2meaage = 2130903089;
    public static final int common_custom_info = 2130903090;
    public static final int common_detail_item_txt = 2130903091;
    public static final int custom_webview = 2130903092;
    public static final int date_picker = 2130903093;
    public static final int detail_bill = 2130903094;
    public static final int detail_bill_item = 2130903095;
    public static final int detail_list = 2130903096;
    /**
     * Index 57. LayoutInflater.inflate(id, parent, false) builds the view tree without attaching
     * it, while passing true attaches it to parent and returns parent instead of the new root.
     */
    public static final int dialog_layout = 2130903097;
    public static final int dropdownitem = 2130903098;
    public static final int failure_dialog_layout = 2130903099;
    public static final int failure_title_dialog_layout = 2130903100;
    public static final int feed_back = 2130903101;
    public static final int flow_app_item = 2130903102;
    public static final int flow_bgy = 2130903103;
    public static final int flow_bgy_item = 2130903104;
    public static final int flow_ck = 2130903105;
    public static final int flow_effect_lay = 2130903106;
    public static final int flow_gk = 2130903107;
    public static final int flow_warn_dialog = 2130903108;
    public static final int footer_listview = 2130903109;
    public static final int four_meal = 2130903110;
    public static final int fra_detail_service = 2130903111;
    public static final int fra_service_new = 2130903112;
    public static final int fragment_main2 = 2130903113;
    public static final int fragment_pkg_remain_viewpager = 2130903114;
    public static final int fragment_service = 2130903115;
    public static final int free_res = 2130903116;
    public static final int help = 2130903117;
    /**
     * Index 78, 0x7F03004E. Changing the value here only moves the lookup; the layout the ID names
     * is fixed by the resource table, not by this field.
     */
    public static final int home = 2130903118;
    public static final int home_banner_layout = 2130903119;
    public static final int home_favourable_layout = 2130903120;
    public static final int home_flow_layout = 2130903121;
    public static final int home_hand_layout = 2130903122;
    public static final int home_live_layout = 2130903123;
    public static final int home_market_layout = 2130903124;
    public static final int home_phone_info_layout = 2130903125;
    public static final int home_search = 2130903126;
    public static final int home_search_item = 2130903127;
    public static final int house_report_layout = 2130903128;
    public static final int house_tc_layout = 2130903129;
    /**
     * A digit sorts before any lowercase letter, so item_4g_layout and item_4g_layout2 (indexes 90
     * and 91) open the item_ run ahead of item_bis_4g_list at 92.
     */
    public static final int item_4g_layout = 2130903130;
    public static final int item_4g_layout2 = 2130903131;
    public static final int item_bis_4g_list = 2130903132;
    public static final int item_business_detail = 2130903133;
    public static final int item_business_fl_detail = 2130903134;
    public static final int item_business_fl_simple = 2130903135;
    public static final int item_bussiness_introduce = 2130903136;
    public static final int item_common_detail = 2130903137;
    public static final int item_detail_grid = 2130903138;
    public static final int item_do_business_history = 2130903139;
    public static final int item_go_tone_business = 2130903140;
    public static final int item_go_tone_todo_busines = 2130903141;
    public static final int item_has_opened_business = 2130903142;
    public static final int item_img_top_txt_bottom = 2130903143;
    public static final int item_img_top_txt_bottom2 = 2130903144;
    public static final int item_list_ele_back = 2130903145;
    public static final int item_list_ele_deatail = 2130903146;
    public static final int item_list_todo_busines = 2130903147;
    public static final int item_preferential_content = 2130903148;
    public static final int item_preferential_content1 = 2130903149;
    public static final int item_preferential_type = 2130903150;
    public static final int item_recharge_records = 2130903151;
    public static final int item_service_class = 2130903152;
    public static final int item_service_expand_list_group = 2130903153;
    public static final int item_service_list = 2130903154;
    public static final int item_single_business_gallery = 2130903155;
    public static final int item_single_business_grid = 2130903156;
    public static final int item_taocan = 2130903157;
    public static final int item_taocan_group = 2130903158;
    public static final int item_todo_busines = 2130903159;
    public static final int item_two_textview = 2130903160;
    public static final int item_txt_front_img_background = 2130903161;
    public static final int item_txt_right_img_left = 2130903162;
    public static final int keeper_item_4g = 2130903163;
    public static final int layout_business_detail = 2130903164;
    public static final int layout_business_opened = 2130903165;
    public static final int layout_business_optional = 2130903166;
    public static final int layout_business_todo = 2130903167;
    /**
     * Index 128 (0x7F030080): 2130903168 minus the base 2130903040.
     */
    public static final int layout_keeper_gg = 2130903168;
    public static final int layout_keeper_handle = 2130903169;
    public static final int layout_keeper_meter = 2130903170;
    public static final int layout_list_business_detail = 2130903171;
    public static final int layout_list_business_opened = 2130903172;
    public static final int layout_list_business_optional = 2130903173;
    public static final int layout_list_business_todo = 2130903174;
    public static final int layout_meter = 2130903175;
    public static final int layout_two_text_horizontal = 2130903176;
    public static final int loading_layout = 2130903177;
    public static final int login = 2130903178;
    /**
     * main is 2130903179, index 139 (0x7F03008B). setContentView resolves the layout by this
     * number, not by the field name.
     */
    public static final int main = 2130903179;
    public static final int main_fragment_title = 2130903180;
    public static final int meal_detail_dialog = 2130903181;
    public static final int meal_item = 2130903182;
    public static final int menu_item = 2130903183;
    public static final int menu_pop = 2130903184;
    public static final int message_base = 2130903185;
    public static final int message_center = 2130903186;
    public static final int message_setting = 2130903187;
    public static final int message_setting_item = 2130903188;
    public static final int mobile_char_warn_notity = 2130903189;
    public static final int msg_center_detail_bar = 2130903190;
    public static final int msg_center_detail_item = 2130903191;
    public static final int msg_list = 2130903192;
    public static final int msgcenter_type_item = 2130903193;
    public static final int my_meal_list_item = 2130903194;
    public static final int my_mobile = 2130903195;
    public static final int my_mobile_business_tab = 2130903196;
    public static final int my_mobile_business_tab_m = 2130903197;
    public static final int my_mobile_login_info = 2130903198;
    public static final int my_mobile_no_login = 2130903199;
    public static final int navigation_all_layout = 2130903200;
    public static final int navigation_item = 2130903201;
    public static final int no_result_layout = 2130903202;
    /**
     * Names that differ only by a prefix get unrelated IDs. This entry has index 163, while
     * activity_order_meal_subscribe has index 16, because each is placed by its own spelling.
     */
    public static final int order_meal_subscribe = 2130903203;
    public static final int overlay_view_new = 2130903204;
    public static final int pay_type_layout = 2130903205;
    public static final int pkg_balance_child_item = 2130903206;
    public static final int pkg_balance_notify = 2130903207;
    public static final int pkg_balance_parent_item = 2130903208;
    public static final int plant_balance = 2130903209;
    public static final int point = 2130903210;
    public static final int popup_menu = 2130903211;
    public static final int popup_menu_list_item = 2130903212;
    public static final int popuwindow_timewheel = 2130903213;
    public static final int prod_intr = 2130903214;
    /**
     * The horizontal and vertical headers sit side by side at indexes 175 and 176 (0x7F0300AF and
     * 0x7F0300B0) only because their names differ in the final word.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903215;
    public static final int pull_to_refresh_header_vertical = 2130903216;
    public static final int push_notification = 2130903217;
    public static final int pwd_anew_setting = 2130903218;
    public static final int pwd_modify = 2130903219;
    public static final int pwd_modify_sec = 2130903220;
    public static final int qr_dialog_layout = 2130903221;
    public static final int report_calandar_layout = 2130903222;
    public static final int report_day_layout = 2130903223;
    public static final int report_meter_layout = 2130903224;
    public static final int report_month_layout = 2130903225;
    public static final int report_soft_layout = 2130903226;
    public static final int score_m_history_item = 2130903227;
    public static final int score_m_item = 2130903228;
    public static final int service_real_time_rechage = 2130903229;
    public static final int setting = 2130903230;
    public static final int setym = 2130903231;
    public static final int share = 2130903232;
    /**
     * Distinct from the platform's android.R.layout entries, whose package byte is 0x01. This one
     * is 0x7F0300C1, index 193, in the app's own package.
     */
    public static final int simple_list_item_for_autocomplete = 2130903233;
    public static final int sms_chk_sec = 2130903234;
    public static final int spe_month_rent_item = 2130903235;
    public static final int special_fund = 2130903236;
    public static final int special_fund_item = 2130903237;
    public static final int speech_sound_detail = 2130903238;
    public static final int update = 2130903239;
    public static final int update_dialog_layout = 2130903240;
    public static final int ver_upd_dia_layout = 2130903241;
    public static final int view_is_loading = 2130903242;
    public static final int webview_layout = 2130903243;
    public static final int wel_guide = 2130903244;
    public static final int welcome = 2130903245;
    public static final int widget_title = 2130903246;
    /**
     * Last entry: 2130903247, index 207, so 208 layouts in all. Each value is a static final int
     * literal, so Java copies it into every class that reads it. If these numbers change, those
     * classes must be compiled again, or they keep the old ID.
     */
    public static final int yh_img = 2130903247;
}

/*
 * Holds style and theme resource IDs, for places where Android expects a style reference, such as
 * Activity.setTheme or a dialog's theme argument. All share the 0x7F0B prefix and fill 2131427328
 * to 2131427348 with no gaps, but the listing follows name order, not number order.
 */
package com.lanvovia.xjmc;

public final class R$style {
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    /**
     * MainTheme is 2131427342, entry index 14, though it is listed third.
     */
    public static final int MainTheme = 2131427342;
    public static final int Theme_AppStartLoad = 2131427340;
    public static final int Theme_AppStartLoadTranslucent = 2131427341;
    public static final int Transparent = 2131427330;
    public static final int bill_detail_radio_btn_style = 2131427339;
    public static final int bill_txt_style = 2131427334;
    public static final int chat_text_date_style = 2131427332;
    public static final int dialog = 2131427331;
    public static final int flow_ck_text_style = 2131427345;
    public static final int fragment_title_text_style = 2131427343;
    public static final int item_business_todo_style = 2131427347;
    public static final int item_text_style = 2131427346;
    public static final int meal_handing_business_text_style = 2131427348;
    public static final int my_mobile_txt_style = 2131427333;
    public static final int pkg_remain_style = 2131427335;
    public static final int pkg_remain_style01 = 2131427336;
    public static final int pkg_remain_style03 = 2131427337;
    public static final int pkg_remain_titile_break = 2131427344;
    public static final int roomRatingBar = 2131427338;
}

/*
 * Pairs each int[] of attribute IDs with index constants for reading a custom view's XML
 * attributes. The array goes to Context.obtainStyledAttributes, and each named index reads the
 * matching slot of the returned TypedArray, so Foo_bar must equal bar's position in Foo. Each
 * array holds ascending attribute IDs from the 0x7F01 attr range. The six arrays together cover
 * 2130771968 to 2130772017 without overlap.
 */
package com.lanvovia.xjmc;

public final class R$styleable {
    public static final int ArcProgress_arc_angle = 1;
    public static final int ArcProgress_arc_bottom_text = 11;
    public static final int ArcProgress_arc_bottom_text_size = 12;
    public static final int ArcProgress_arc_finished_color = 5;
    public static final int ArcProgress_arc_max = 3;
    public static final int ArcProgress_arc_progress = 0;
    public static final int ArcProgress_arc_show_text = 13;
    public static final int ArcProgress_arc_stroke_width = 2;
    public static final int ArcProgress_arc_suffix_text = 8;
    public static final int ArcProgress_arc_suffix_text_padding = 10;
    public static final int ArcProgress_arc_suffix_text_size = 9;
    public static final int ArcProgress_arc_text_color = 7;
    public static final int ArcProgress_arc_text_size = 6;
    public static final int ArcProgress_arc_unfinished_color = 4;
    /**
     * ArcProgress_arc_progress is 0 and reads slot 0, attribute 2130771976.
     * ArcProgress_arc_show_text is 13, the last of 14 slots, attribute 2130771989.
     */
    public static final int[] ArcProgress = {2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
    public static final int CustomWebView_showMenu = 1;
    public static final int CustomWebView_showProgressBar = 0;
    /**
     * Two slots: showProgressBar at 0 reads 2130771974, and showMenu at 1 reads 2130771975.
     */
    public static final int[] CustomWebView = {2130771974, 2130771975};
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Nineteen slots, indexes 0 to 18. For example, ptrMode is 4, so it reads slot 4, attribute
     * 2130771994, which is 2130771990 plus 4.
     */
    public static final int[] PullToRefresh = {2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
    public static final int RoundProgressBar_max = 6;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_smallTextSize = 5;
    public static final int RoundProgressBar_style = 8;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 7;
    public static final int RoundProgressBar_textSize = 4;
    /**
     * RoundProgressBar_style is 8, the last of nine slots, attribute 2130772017. An index is only
     * meaningful on a TypedArray built from the array with the same prefix.
     */
    public static final int[] RoundProgressBar = {2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017};
    public static final int TitleLayout_isBackBtn = 1;
    public static final int TitleLayout_isMenuBtn = 3;
    public static final int TitleLayout_isRefreshBtn = 2;
    public static final int TitleLayout_titleText = 0;
    /**
     * titleText at index 0 reads 2130771968, the lowest attribute ID in these six arrays.
     */
    public static final int[] TitleLayout = {2130771968, 2130771969, 2130771970, 2130771971};
    public static final int TwoTextHorizontal_firstText = 0;
    public static final int TwoTextHorizontal_isShowLine = 1;
    /**
     * Last array: attributes 2130771972 and 2130771973, read through firstText at 0 and isShowLine
     * at 1.
     */
    public static final int[] TwoTextHorizontal = {2130771972, 2130771973};
}

package com.mellerel.tdrone;

/**
 * Holds string resource ids for getString. The type byte is 0x0B, so app_name is 2131427349 =
 * 0x7F0B0015, entry 21.
 */
public final class R$string {
    public static final int abs__action_bar_home_description = 2131427328;
    public static final int abs__action_bar_up_description = 2131427329;
    public static final int abs__action_menu_overflow_description = 2131427330;
    public static final int abs__action_mode_done = 2131427331;
    public static final int abs__activity_chooser_view_see_all = 2131427332;
    public static final int abs__activitychooserview_choose_application = 2131427333;
    public static final int abs__searchview_description_clear = 2131427334;
    public static final int abs__searchview_description_query = 2131427335;
    public static final int abs__searchview_description_search = 2131427336;
    public static final int abs__searchview_description_submit = 2131427337;
    public static final int abs__searchview_description_voice = 2131427338;
    public static final int abs__shareactionprovider_share_with = 2131427339;
    public static final int abs__shareactionprovider_share_with_application = 2131427340;
    public static final int action_add_high_performance = 2131427341;
    public static final int action_add_maintenance = 2131427342;
    public static final int action_add_purpose = 2131427343;
    public static final int action_add_vehicle = 2131427344;
    public static final int action_refresh_maintenance = 2131427345;
    public static final int action_refresh_purpose = 2131427346;
    public static final int action_refresh_vehicle = 2131427347;
    public static final int action_settings = 2131427348;
    public static final int app_name = 2131427349;
    public static final int hello_world = 2131427350;
    /**
     * This is the id of a string, not its text. The content has to be read through
     * Resources.getString with this id before it can be parsed.
     */
    public static final int masterVehicleJson = 2131427351;
    public static final int md__drawerClosedIndicatorDesc = 2131427352;
    public static final int md__drawerOpenIndicatorDesc = 2131427353;

    public R$string() {
    }
}

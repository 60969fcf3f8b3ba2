package com.mellerel.tdrone;

/**
 * Holds layout ids passed to setContentView or LayoutInflater.inflate. The type byte is 0x03, so
 * activity_main is 2130903061 = 0x7F030015, entry 21. Entries are dense from 0x00
 * (abs__action_bar_home) to 0x32 (vehicle_view), which makes 51 layouts. Each field name is the
 * layout file name without its extension, so renaming a file renames the field and breaks every
 * reference to it.
 */
public final class R$layout {
    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__list_menu_item_checkbox = 2130903050;
    public static final int abs__list_menu_item_icon = 2130903051;
    public static final int abs__list_menu_item_radio = 2130903052;
    public static final int abs__popup_menu_item_layout = 2130903053;
    public static final int abs__screen_action_bar = 2130903054;
    public static final int abs__screen_action_bar_overlay = 2130903055;
    public static final int abs__screen_simple = 2130903056;
    public static final int abs__screen_simple_overlay_action_mode = 2130903057;
    public static final int abs__search_dropdown_item_icons_2line = 2130903058;
    public static final int abs__search_view = 2130903059;
    public static final int abs__simple_dropdown_hint = 2130903060;
    public static final int activity_main = 2130903061;
    public static final int forgot_password_layout = 2130903062;
    public static final int home = 2130903063;
    public static final int login = 2130903064;
    public static final int maintenance = 2130903065;
    public static final int menu_layout = 2130903066;
    public static final int profile = 2130903067;
    public static final int profile_view = 2130903068;
    public static final int sherlock_spinner_dropdown_item = 2130903069;
    public static final int sherlock_spinner_item = 2130903070;
    public static final int signup = 2130903071;
    public static final int splash = 2130903072;
    public static final int thegrid = 2130903073;
    public static final int toast_layout = 2130903074;
    public static final int vehicle_add = 2130903075;
    public static final int vehicle_high_performance_add = 2130903076;
    public static final int vehicle_high_performance_list = 2130903077;
    public static final int vehicle_high_performance_list_row = 2130903078;
    public static final int vehicle_high_performance_view = 2130903079;
    public static final int vehicle_list = 2130903080;
    public static final int vehicle_list_row = 2130903081;
    public static final int vehicle_maintenance_add = 2130903082;
    public static final int vehicle_maintenance_list = 2130903083;
    public static final int vehicle_maintenance_list_row = 2130903084;
    public static final int vehicle_maintenance_view = 2130903085;
    /**
     * This shares its name with R$id.vehicle_purpose (2131361949), but the two are different
     * numbers of different types. Passing one where the other is expected compiles, then fails at
     * run time.
     */
    public static final int vehicle_purpose = 2130903086;
    public static final int vehicle_purpose_add = 2130903087;
    public static final int vehicle_purpose_list = 2130903088;
    public static final int vehicle_purpose_list_row = 2130903089;
    public static final int vehicle_view = 2130903090;

    public R$layout() {
    }
}

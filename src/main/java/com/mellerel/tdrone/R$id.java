package com.mellerel.tdrone;

/**
 * Holds the view id constants used with findViewById. Each value follows the platform layout
 * 0xPPTTEEEE: package byte, type byte, then entry index. For example, abs__action_bar is
 * 2131361850 = 0x7F0A003A, so the package is 0x7F, the type is 0x0A for ids and the entry is 0x3A
 * (58). Every field here shares the 0x7F0A prefix. Entries run from 0x00
 * (abs__action_menu_divider, 2131361792) to 0xA8 (action_refresh_purpose, 2131361960).
 */
public final class R$id {
    /**
     * These are compile-time constants, so javac copies each number into every class that reads
     * it. Changing a value here reaches those callers only once they are rebuilt. A number that no
     * longer matches the packaged resource table makes findViewById return null or find some other
     * view. Fields are sorted by name, not value: this one is 0x3A while the next,
     * abs__action_bar_container, is 0x39. Never derive one id by adding an offset to another.
     */
    public static final int abs__action_bar = 2131361850;
    public static final int abs__action_bar_container = 2131361849;
    public static final int abs__action_bar_subtitle = 2131361835;
    public static final int abs__action_bar_title = 2131361834;
    public static final int abs__action_context_bar = 2131361851;
    public static final int abs__action_menu_divider = 2131361792;
    public static final int abs__action_menu_presenter = 2131361793;
    public static final int abs__action_mode_bar = 2131361855;
    public static final int abs__action_mode_bar_stub = 2131361854;
    public static final int abs__action_mode_close_button = 2131361838;
    public static final int abs__activity_chooser_view_content = 2131361839;
    public static final int abs__checkbox = 2131361846;
    public static final int abs__content = 2131361852;
    public static final int abs__default_activity_button = 2131361842;
    public static final int abs__expand_activities_button = 2131361840;
    public static final int abs__home = 2131361794;
    public static final int abs__icon = 2131361844;
    public static final int abs__image = 2131361841;
    public static final int abs__imageButton = 2131361836;
    public static final int abs__list_item = 2131361843;
    public static final int abs__progress_circular = 2131361795;
    public static final int abs__progress_horizontal = 2131361796;
    public static final int abs__radio = 2131361847;
    public static final int abs__search_badge = 2131361858;
    public static final int abs__search_bar = 2131361857;
    public static final int abs__search_button = 2131361859;
    public static final int abs__search_close_btn = 2131361864;
    public static final int abs__search_edit_frame = 2131361860;
    public static final int abs__search_go_btn = 2131361866;
    public static final int abs__search_mag_icon = 2131361861;
    public static final int abs__search_plate = 2131361862;
    public static final int abs__search_src_text = 2131361863;
    public static final int abs__search_voice_btn = 2131361867;
    public static final int abs__shortcut = 2131361848;
    public static final int abs__split_action_bar = 2131361853;
    public static final int abs__submit_area = 2131361865;
    public static final int abs__textButton = 2131361837;
    public static final int abs__title = 2131361845;
    public static final int abs__up = 2131361797;
    /**
     * Values must stay unique within this class. Within one view hierarchy, findViewById returns
     * the first view carrying an id, so two views sharing one cannot be told apart.
     */
    public static final int action_add_maintenance = 2131361955;
    public static final int action_add_purpose = 2131361959;
    public static final int action_add_vehicle = 2131361957;
    public static final int action_refresh_maintenance = 2131361956;
    public static final int action_refresh_purpose = 2131361960;
    public static final int action_refresh_vehicle = 2131361958;
    public static final int action_settings = 2131361953;
    public static final int alignBounds = 2131361808;
    public static final int alignMargins = 2131361809;
    public static final int bkgnd = 2131361868;
    public static final int bottom = 2131361810;
    public static final int brand = 2131361944;
    public static final int bt_high_performance = 2131361887;
    public static final int bt_logout = 2131361881;
    public static final int bt_maintenance = 2131361886;
    public static final int bt_myvehicle = 2131361909;
    public static final int bt_profile = 2131361888;
    public static final int bt_vehicle_purpose = 2131361885;
    public static final int bt_vehiclelist = 2131361884;
    public static final int button_add_new_vehicle = 2131361943;
    public static final int button_cancel = 2131361879;
    public static final int button_submit = 2131361878;
    public static final int center = 2131361811;
    public static final int center_horizontal = 2131361812;
    public static final int center_vertical = 2131361813;
    public static final int clip_horizontal = 2131361814;
    public static final int clip_vertical = 2131361815;
    public static final int container = 2131361939;
    public static final int disableHome = 2131361827;
    public static final int edit_query = 2131361856;
    public static final int end = 2131361816;
    public static final int engine_type = 2131361913;
    public static final int et_address = 2131361892;
    public static final int et_bdate = 2131361891;
    public static final int et_brand = 2131361916;
    public static final int et_city = 2131361893;
    public static final int et_color = 2131361918;
    public static final int et_comment = 2131361937;
    public static final int et_country = 2131361905;
    public static final int et_cylinder_volume = 2131361926;
    public static final int et_date = 2131361934;
    public static final int et_description = 2131361935;
    public static final int et_email = 2131361890;
    public static final int et_engine_no = 2131361922;
    public static final int et_fb = 2131361898;
    public static final int et_frame_no = 2131361920;
    public static final int et_fullname = 2131361889;
    public static final int et_gplus = 2131361900;
    public static final int et_handphone = 2131361896;
    public static final int et_hobby = 2131361897;
    public static final int et_instagram = 2131361901;
    public static final int et_license_plate = 2131361928;
    public static final int et_location = 2131361936;
    public static final int et_model_name = 2131361917;
    public static final int et_new_pass = 2131361903;
    public static final int et_new_pass_retype = 2131361904;
    public static final int et_occupation = 2131361894;
    public static final int et_password = 2131361877;
    public static final int et_phone = 2131361895;
    public static final int et_prod_yer = 2131361924;
    public static final int et_remarks = 2131361930;
    public static final int et_repassword = 2131361906;
    public static final int et_tw = 2131361899;
    public static final int et_username = 2131361876;
    public static final int fill = 2131361817;
    public static final int fill_horizontal = 2131361818;
    public static final int fill_vertical = 2131361819;
    public static final int fragment_placeholder = 2131361869;
    public static final int homeAsUp = 2131361828;
    public static final int horizontal = 2131361806;
    public static final int imageButton1 = 2131361872;
    public static final int imageButton2 = 2131361873;
    public static final int imageButton3 = 2131361874;
    public static final int imageButton4 = 2131361875;
    public static final int layout_root = 2131361870;
    public static final int left = 2131361820;
    public static final int listMode = 2131361824;
    public static final int logo = 2131361907;
    public static final int lv_vehicle = 2131361938;
    public static final int mdActiveViewPosition = 2131361798;
    public static final int mdContent = 2131361799;
    public static final int mdMenu = 2131361800;
    public static final int md__content = 2131361801;
    public static final int md__drawer = 2131361802;
    public static final int md__menu = 2131361803;
    public static final int md__translationX = 2131361804;
    public static final int md__translationY = 2131361805;
    public static final int menu_overflow = 2131361954;
    public static final int model = 2131361945;
    public static final int normal = 2131361825;
    public static final int plat = 2131361946;
    public static final int progressBar = 2131361908;
    public static final int purpose_sub_type = 2131361952;
    public static final int purpose_type = 2131361951;
    public static final int racing_type = 2131361950;
    public static final int right = 2131361821;
    public static final int showCustom = 2131361829;
    public static final int showHome = 2131361830;
    public static final int showTitle = 2131361831;
    public static final int spin_country = 2131361902;
    public static final int spin_equipment = 2131361947;
    public static final int spin_veh_perf_sub_type = 2131361933;
    public static final int spin_veh_perf_type = 2131361932;
    public static final int spin_vehicle = 2131361931;
    public static final int start = 2131361822;
    public static final int tabMode = 2131361826;
    public static final int toast_msg = 2131361910;
    public static final int top = 2131361823;
    public static final int tv_category_plus_description = 2131361941;
    public static final int tv_cylinder = 2131361925;
    public static final int tv_date = 2131361942;
    public static final int tv_engine_no = 2131361921;
    public static final int tv_engine_type = 2131361912;
    public static final int tv_frame = 2131361919;
    public static final int tv_license_plate = 2131361927;
    public static final int tv_model_type = 2131361914;
    public static final int tv_prod_year = 2131361923;
    public static final int tv_remarks = 2131361929;
    public static final int txt_forgot = 2131361880;
    public static final int txt_memberid = 2131361883;
    public static final int txt_welcome = 2131361882;
    public static final int useLogo = 2131361832;
    public static final int user_email = 2131361871;
    public static final int vehicle_choose = 2131361948;
    public static final int vehicle_model = 2131361915;
    public static final int vehicle_name_display = 2131361940;
    public static final int vehicle_purpose = 2131361949;
    public static final int vehicle_type = 2131361911;
    public static final int vertical = 2131361807;
    public static final int wrap_content = 2131361833;

    public R$id() {
    }
}

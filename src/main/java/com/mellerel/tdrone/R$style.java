package com.mellerel.tdrone;

/**
 * Holds style and theme ids for setTheme and style attributes. The type byte is 0x07. For example,
 * Sherlock___Theme is 2131165184 = 0x7F070000, the first entry, and text_white_color is 2131165289
 * = 0x7F070069, entry 105, the last.
 */
public final class R$style {
    /**
     * Declaration order is by name, but the numbers are not. This field is 0x3C while the next,
     * ActionBar_Solid_Tdrblack, is 0x02. No code may assume neighbouring fields hold neighbouring
     * values.
     */
    public static final int ActionBarTabStyle_Tdrblack = 2131165244;
    public static final int ActionBar_Solid_Tdrblack = 2131165186;
    public static final int ActionBar_Transparent_Tdrblack = 2131165187;
    public static final int ActionButton_CloseMode_Tdrblack = 2131165245;
    public static final int ButtonText = 2131165246;
    public static final int DropDownListView_Tdrblack = 2131165247;
    public static final int DropDownNav_Tdrblack = 2131165248;
    public static final int EditTextFancy = 2131165249;
    public static final int PopupMenu_Tdrblack = 2131165250;
    public static final int ProgressBar_Tdrblack = 2131165251;
    public static final int Sherlock___TextAppearance_Small = 2131165252;
    /**
     * A '.' in a style name becomes '_' in the field name, so Theme_Sherlock_Light stands for the
     * style Theme.Sherlock.Light. A style that inherits by dotted name carries its parent's full
     * name as a prefix. Renaming a parent therefore means renaming each such child and every
     * reference to its field.
     */
    public static final int Sherlock___Theme = 2131165184;
    public static final int Sherlock___Theme_DarkActionBar = 2131165188;
    public static final int Sherlock___Theme_Light = 2131165185;
    public static final int Sherlock___Widget_ActionBar = 2131165253;
    public static final int Sherlock___Widget_ActionMode = 2131165254;
    public static final int Sherlock___Widget_ActivityChooserView = 2131165255;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131165256;
    public static final int Sherlock___Widget_Holo_ListView = 2131165257;
    public static final int Sherlock___Widget_Holo_Spinner = 2131165258;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131165259;
    public static final int TextAppearance_Sherlock = 2131165260;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131165261;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131165262;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131165263;
    public static final int TextAppearance_Sherlock_Light_Small = 2131165264;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131165189;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131165190;
    public static final int TextAppearance_Sherlock_SearchResult = 2131165265;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131165266;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131165267;
    public static final int TextAppearance_Sherlock_Small = 2131165268;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131165191;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131165192;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131165193;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131165194;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131165195;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131165196;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131165197;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131165198;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131165199;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131165269;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131165270;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131165200;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131165201;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131165202;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131165271;
    public static final int Theme_Sherlock = 2131165272;
    public static final int Theme_Sherlock_Light = 2131165273;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131165274;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131165203;
    public static final int Theme_Sherlock_NoActionBar = 2131165204;
    /**
     * Pass a theme id to setTheme before setContentView. Views already inflated keep the theme
     * that was active when they were created.
     */
    public static final int Theme_Tdrblack = 2131165205;
    public static final int Theme_Tdrblack_Widget = 2131165206;
    public static final int Theme_Tdrkuh = 2131165275;
    public static final int Theme_Tdrkuhnotitle = 2131165276;
    public static final int Widget = 2131165277;
    public static final int Widget_MenuDrawer = 2131165278;
    public static final int Widget_Sherlock_ActionBar = 2131165207;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131165208;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131165209;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131165210;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131165211;
    public static final int Widget_Sherlock_ActionButton = 2131165212;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131165213;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131165214;
    public static final int Widget_Sherlock_ActionMode = 2131165215;
    public static final int Widget_Sherlock_ActivityChooserView = 2131165279;
    public static final int Widget_Sherlock_Button_Small = 2131165280;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131165281;
    public static final int Widget_Sherlock_Light_ActionBar = 2131165216;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131165217;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131165218;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131165219;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131165220;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131165221;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131165222;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131165223;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131165224;
    public static final int Widget_Sherlock_Light_ActionButton = 2131165225;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131165226;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131165227;
    public static final int Widget_Sherlock_Light_ActionMode = 2131165228;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131165229;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131165282;
    public static final int Widget_Sherlock_Light_Button_Small = 2131165283;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131165284;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131165285;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131165230;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131165231;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131165232;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131165233;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131165234;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131165235;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131165236;
    public static final int Widget_Sherlock_ListPopupWindow = 2131165286;
    public static final int Widget_Sherlock_ListView_DropDown = 2131165237;
    public static final int Widget_Sherlock_PopupMenu = 2131165238;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131165239;
    public static final int Widget_Sherlock_ProgressBar = 2131165240;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131165241;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131165242;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131165243;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131165287;
    /**
     * This and text_white_color are style ids, despite their names. Use them where a style is
     * expected, such as TextView.setTextAppearance, not as a color or dimension value.
     */
    public static final int text_data_value = 2131165288;
    public static final int text_white_color = 2131165289;

    public R$style() {
    }
}

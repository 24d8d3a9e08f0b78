package com.vallera.theskywa;

/**
 * Layout resource ids under type byte 0x03. For example, activity_main is 0x7f030016, which is
 * entry 22. Entries run from 0x0000 to 0x0040, 65 values for the 65 fields here. The same inlining
 * rule holds: callers compiled against an old value keep that value until they are compiled again.
 */
public final class R$layout
{
    public static final int aboutlicencedialog = 0x7f030000;
    public static final int abs__action_bar_home = 0x7f030001;
    public static final int abs__action_bar_tab = 0x7f030002;
    public static final int abs__action_bar_tab_bar_view = 0x7f030003;
    public static final int abs__action_bar_title_item = 0x7f030004;
    public static final int abs__action_menu_item_layout = 0x7f030005;
    public static final int abs__action_menu_layout = 0x7f030006;
    public static final int abs__action_mode_bar = 0x7f030007;
    public static final int abs__action_mode_close_item = 0x7f030008;
    public static final int abs__activity_chooser_view = 0x7f030009;
    public static final int abs__activity_chooser_view_list_item = 0x7f03000a;
    public static final int abs__list_menu_item_checkbox = 0x7f03000b;
    public static final int abs__list_menu_item_icon = 0x7f03000c;
    public static final int abs__list_menu_item_radio = 0x7f03000d;
    public static final int abs__popup_menu_item_layout = 0x7f03000e;
    public static final int abs__screen_action_bar = 0x7f03000f;
    public static final int abs__screen_action_bar_overlay = 0x7f030010;
    public static final int abs__screen_simple = 0x7f030011;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030012;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030013;
    public static final int abs__search_view = 0x7f030014;
    public static final int abs__simple_dropdown_hint = 0x7f030015;
    /**
     * Layout ids are what Activity.setContentView and LayoutInflater.inflate take. An id from the
     * id table has a different type byte and does not name a layout.
     */
    public static final int activity_main = 0x7f030016;
    public static final int chose_copy_dialog = 0x7f030017;
    public static final int chose_useragent_dialog = 0x7f030018;
    public static final int dialogabout = 0x7f030019;
    public static final int dialogcustomkeys = 0x7f03001a;
    public static final int dialogpreferences = 0x7f03001b;
    public static final int dialoguseragentpreferences = 0x7f03001c;
    public static final int eq_edit_dialog = 0x7f03001d;
    public static final int eq_preset_dialog_row = 0x7f03001e;
    public static final int eq_presets_dialog = 0x7f03001f;
    public static final int fragmenttabeq = 0x7f030020;
    public static final int fragmenttabeq_row = 0x7f030021;
    public static final int fragmenttabgenres = 0x7f030022;
    public static final int fragmenttabgenres_row = 0x7f030023;
    public static final int fragmenttablist = 0x7f030024;
    public static final int fragmenttablist_row = 0x7f030025;
    public static final int fragmenttabmain = 0x7f030026;
    public static final int genre_dialog = 0x7f030027;
    public static final int genrelist_row = 0x7f030028;
    public static final int history_row = 0x7f030029;
    public static final int importexportfolderslist = 0x7f03002a;
    public static final int importexportfoldersrow = 0x7f03002b;
    public static final int openadddialogfolderslist = 0x7f03002c;
    public static final int openadddialogfoldersrow = 0x7f03002d;
    public static final int popup_vertical = 0x7f03002e;
    public static final int popup_vertical_eq = 0x7f03002f;
    public static final int popup_vertical_genres = 0x7f030030;
    public static final int popup_vertical_history = 0x7f030031;
    public static final int send_email_dialog = 0x7f030032;
    public static final int sherlock_spinner_dropdown_item = 0x7f030033;
    public static final int sherlock_spinner_item = 0x7f030034;
    public static final int skywa_notif = 0x7f030035;
    public static final int skywa_notif_big = 0x7f030036;
    public static final int skywa_widget41 = 0x7f030037;
    public static final int skywa_widget42 = 0x7f030038;
    public static final int skywa_widget42_2 = 0x7f030039;
    public static final int sleep_time_layout = 0x7f03003a;
    public static final int sortby_dialog = 0x7f03003b;
    public static final int splash_dialog = 0x7f03003c;
    public static final int url_add_change_dialog = 0x7f03003d;
    public static final int useragent_add_dialog = 0x7f03003e;
    public static final int visualization_dialog = 0x7f03003f;
    public static final int visualization_dialog_row = 0x7f030040;
}

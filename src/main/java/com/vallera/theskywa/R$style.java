package com.vallera.theskywa;

/**
 * Style resource IDs, one int per style. An ID is looked up in the compiled resource table, so
 * each value must match its entry there; editing a number by hand makes lookups resolve to a
 * different style or fail. These are compile-time constants, so Java copies their values into
 * every class that reads them, and any class using an old value must be recompiled after a change.
 */
public final class R$style {
    /**
     * Each ID follows the platform's layout: the top byte 0x7f marks the app's own package, the
     * next byte 0x0d is the type shared by every style in this class, and the low 16 bits are the
     * entry index. For example, ListTrack_blue 0x7f0d0083 is entry 0x0083, which is 131. No two
     * fields may share a value, and field order here carries no meaning because entries are not
     * listed by index.
     */
    public static final int ContextualOk_blue = 0x7f0d007f;
    public static final int FindButton_blue = 0x7f0d0090;
    public static final int ListButtonDropMenu_blue = 0x7f0d0092;
    public static final int ListCheckBox_blue = 0x7f0d008b;
    public static final int ListCheckTextView_blue = 0x7f0d008d;
    public static final int ListDivider_blue = 0x7f0d008a;
    public static final int ListDrag_blue = 0x7f0d008f;
    public static final int ListIconGenres_blue = 0x7f0d0091;
    public static final int ListRadioBox_blue = 0x7f0d008c;
    public static final int ListRadioTextView_blue = 0x7f0d008e;
    public static final int ListAlbum_blue = 0x7f0d0086;
    public static final int ListArtist_blue = 0x7f0d0085;
    public static final int ListGenre_blue = 0x7f0d0088;
    public static final int ListMediaInfo_blue = 0x7f0d0087;
    public static final int ListTime_blue = 0x7f0d0084;
    public static final int ListTrack_blue = 0x7f0d0083;
    /**
     * A skin's variant of a style is a separate ID, not an offset from another skin's.
     * MainButtonPlay_blue 0x0076 and MainButtonPlay_black 0x00b1 differ by 0x3b, but
     * ListTrack_blue 0x0083 and ListTrack_black 0x00b9 differ by 0x36. Code that switches skins
     * has to name each variant field directly rather than add a fixed delta.
     */
    public static final int MainButtonNext_blue = 0x7f0d007a;
    public static final int MainButtonPause_blue = 0x7f0d0078;
    public static final int MainButtonPlayPause_blue = 0x7f0d0077;
    public static final int MainButtonPlay_blue = 0x7f0d0076;
    public static final int MainButtonPrev_blue = 0x7f0d0075;
    public static final int MainDownPanel_blue = 0x7f0d0071;
    public static final int MainRatingBar_blue = 0x7f0d0070;
    public static final int MainRepeatView_blue = 0x7f0d006e;
    public static final int MainSeekBarProgress_blue = 0x7f0d0073;
    public static final int MainSeekBarThumb_blue = 0x7f0d0074;
    public static final int MainShuffleView_blue = 0x7f0d006d;
    public static final int MainSongInfoView_blue = 0x7f0d0067;
    public static final int MainSongTimeView_blue = 0x7f0d006a;
    /**
     * Action bar, tab and popup styles for the blue skin, kept in the same 0x7f0d range as the
     * per-widget _blue entries.
     */
    public static final int BlueOverflowMenuButtonStyle = 0x7f0d0062;
    public static final int BluePopupMenu = 0x7f0d005f;
    public static final int BlueTabDropDown = 0x7f0d005e;
    public static final int BlueTabBarStyle = 0x7f0d005c;
    public static final int BlueTabTabStyle = 0x7f0d005b;
    public static final int BlueTabTextStyle = 0x7f0d005a;
    public static final int BlueTitleTextStyle = 0x7f0d005d;
    public static final int BlueDropDownListView = 0x7f0d0061;
    public static final int BlueMenuTextStyle = 0x7f0d0060;
    public static final int PopupBackground_blue = 0x7f0d0095;
    public static final int PopupButton_blue = 0x7f0d0096;
    /**
     * The _blue2 entries form a smaller set than _blue or _black. Code that expects a _blue2
     * variant of every _blue style will find none for most of them.
     */
    public static final int MainDownPanel_blue2 = 0x7f0d00d1;
    /**
     * The _black entries mirror many but not all of the _blue names. For example, there is
     * ListTrack_black but no ListAlbum_black or ListGenre_black, so per-skin lookups must allow
     * for a missing variant.
     */
    public static final int ListArtist_black = 0x7f0d00bb;
    public static final int ListCheckBox_black = 0x7f0d00bd;
    public static final int ListCheckTextView_black = 0x7f0d00bf;
    public static final int ListMediaInfo_black = 0x7f0d00bc;
    public static final int ListRadioBox_black = 0x7f0d00be;
    public static final int ListRadioTextView_black = 0x7f0d00c0;
    public static final int ListTime_black = 0x7f0d00ba;
    public static final int ListTrack_black = 0x7f0d00b9;
    public static final int MainButtonNext_black = 0x7f0d00b5;
    public static final int MainButtonPause_black = 0x7f0d00b3;
    public static final int MainButtonPlayPause_black = 0x7f0d00b2;
    public static final int MainButtonPlay_black = 0x7f0d00b1;
    public static final int MainButtonPrev_black = 0x7f0d00b0;
    public static final int MainDownPanel_black = 0x7f0d00aa;
    public static final int MainRatingBar_black = 0x7f0d00af;
    public static final int MainRepeatView_black = 0x7f0d00ad;
    public static final int MainSeekBarVolume_black = 0x7f0d00b6;
    public static final int MainShuffleView_black = 0x7f0d00ac;
    public static final int FindButton_black = 0x7f0d00c6;
    public static final int FilterEdit_black = 0x7f0d00c4;
    public static final int FilterClose_black = 0x7f0d00c5;
    public static final int ButtonHome_black = 0x7f0d00c2;
    public static final int ButtonUp_black = 0x7f0d00c3;
    public static final int PopupBackground_black = 0x7f0d00c7;
    public static final int ButtonResetEq_black = 0x7f0d00cb;
    public static final int ButtonPresetEq_black = 0x7f0d00ca;
    public static final int ButtonOnEq_black = 0x7f0d00c9;
    public static final int Theme_app_tabbar_style = 0x7f0d009f;
    public static final int Widget_app_ActionBar_TabBar = 0x7f0d00a0;
    public static final int Theme_MyAppTheme = 0x7f0d00d9;
    public static final int Theme_MyAppTheme_ActionBar = 0x7f0d009e;
    public static final int Theme_MyAppTheme_ActionBar_TitleTextStyle = 0x7f0d00a1;
    public static final int Theme_Blue = 0x7f0d00d8;
    public static final int AppBaseTheme = 0x7f0d00d6;
    public static final int AppTheme = 0x7f0d00d7;
    public static final int ButtonGeneral_blue = 0x7f0d0082;
    /**
     * Widget holds entry index 0, the lowest index in this class.
     */
    public static final int Widget = 0x7f0d0000;
    /**
     * Sherlock-prefixed styles sit at low entry indices, from 0x0001 up to 0x0058, below the app's
     * own skin styles, which start at 0x0059.
     */
    public static final int Sherlock___TextAppearance_Small = 0x7f0d0046;
    public static final int BlackDropDownListView = 0x7f0d00a5;
    public static final int BlackTabTextStyle = 0x7f0d00a2;
    public static final int BlackTabTabStyle = 0x7f0d00a3;
    public static final int BlackTabBarStyle = 0x7f0d00a4;
    public static final int BlackTitleTextStyle = 0x7f0d00a6;
    public static final int MainSeekBarThumb_black = 0x7f0d00ab;
    public static final int Theme_Black = 0x7f0d00da;
    public static final int Blue2DropDownListView = 0x7f0d00ce;
    public static final int Blue2TabBarStyle = 0x7f0d00cc;
    public static final int Blue2TabTabStyle = 0x7f0d00cd;
    public static final int Theme_Blue2 = 0x7f0d00db;
    public static final int MainInfoSongFull_blue2 = 0x7f0d00d5;
    public static final int PopupBackground_blue2 = 0x7f0d00d4;
    public static final int listbackground_blue2 = 0x7f0d00d3;
    public static final int mainbackground_blue2 = 0x7f0d00cf;
    public static final int mainbackgroundbackscreenlcd_blue2 = 0x7f0d00d2;
    public static final int mainbackgroundviewline_blue2 = 0x7f0d00d0;
    public static final int MainEQView_blue = 0x7f0d006c;
    public static final int LineEq_blue = 0x7f0d009c;
    public static final int ValueEq_blue = 0x7f0d009b;
    public static final int ButtonOnEq_blue = 0x7f0d0098;
    public static final int ButtonPresetEq_blue = 0x7f0d0099;
    public static final int ButtonResetEq_blue = 0x7f0d009a;
    public static final int MainMuteView_blue = 0x7f0d006f;
    public static final int MainSongLengthView_blue = 0x7f0d006b;
    public static final int MainSongNameView_blue = 0x7f0d0069;
    public static final int MainInfoBackView_blue = 0x7f0d0068;
    public static final int MainInfoSongFull_blue = 0x7f0d007b;
    public static final int listbackground_black = 0x7f0d00b7;
    public static final int MainInfoSongFull_black = 0x7f0d00b8;
    public static final int DialogThemeSplash = 0x7f0d0059;
    public static final int AlertDialog_black = 0x7f0d00c8;
    public static final int AlertDialog_blue = 0x7f0d0097;
    public static final int ButtonHome_blue = 0x7f0d0093;
    public static final int ButtonUp_blue = 0x7f0d0094;
    public static final int FilterClose_blue = 0x7f0d0081;
    public static final int FilterEdit_blue = 0x7f0d0080;
    public static final int ListButtonDropMenu_black = 0x7f0d00c1;
    public static final int ListListViewBackground_blue = 0x7f0d0089;
    public static final int MainButtonStop_black = 0x7f0d00b4;
    public static final int MainButtonStop_blue = 0x7f0d0079;
    public static final int MainMuteView_black = 0x7f0d00ae;
    public static final int MainSeekBarVolume_blue = 0x7f0d0072;
    public static final int Sherlock___Theme = 0x7f0d0051;
    public static final int Sherlock___Theme_DarkActionBar = 0x7f0d0053;
    public static final int Sherlock___Theme_Light = 0x7f0d0052;
    public static final int Sherlock___Widget_ActionBar = 0x7f0d0001;
    public static final int Sherlock___Widget_ActionMode = 0x7f0d0016;
    public static final int Sherlock___Widget_ActivityChooserView = 0x7f0d001e;
    public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0d0029;
    public static final int Sherlock___Widget_Holo_ListView = 0x7f0d0026;
    public static final int Sherlock___Widget_Holo_Spinner = 0x7f0d0023;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0d0033;
    public static final int TextAppearance_Sherlock = 0x7f0d004a;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0d004e;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0d0050;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0d004f;
    public static final int TextAppearance_Sherlock_Light_Small = 0x7f0d0048;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0d0041;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0d0043;
    public static final int TextAppearance_Sherlock_SearchResult = 0x7f0d004b;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0d004d;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0d004c;
    public static final int TextAppearance_Sherlock_Small = 0x7f0d0047;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0d0036;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0d0039;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0d003a;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0d0037;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0d0038;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0d003d;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0d003e;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0d003b;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0d003c;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0d0049;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0d0045;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0d003f;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0d0040;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0d0042;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0d0044;
    /**
     * Theme IDs are distinct from one another: Theme_Blue 0x00d8, Theme_Black 0x00da and
     * Theme_Blue2 0x00db. Comparing a stored theme ID against these constants only works while the
     * stored value came from this same table.
     */
    public static final int Theme_Sherlock = 0x7f0d0054;
    public static final int Theme_Sherlock_Light = 0x7f0d0055;
    public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0d0056;
    public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0d0058;
    public static final int Theme_Sherlock_NoActionBar = 0x7f0d0057;
    public static final int Widget_Sherlock_ActionBar = 0x7f0d0002;
    public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0d0003;
    public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0d000a;
    public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0d000d;
    public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0d0007;
    public static final int Widget_Sherlock_ActionButton = 0x7f0d0010;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0d0012;
    public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0d0014;
    public static final int Widget_Sherlock_ActionMode = 0x7f0d0017;
    public static final int Widget_Sherlock_ActivityChooserView = 0x7f0d001f;
    public static final int Widget_Sherlock_Button_Small = 0x7f0d0021;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0d002a;
    public static final int Widget_Sherlock_Light_ActionBar = 0x7f0d0004;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0d0005;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0d0006;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0d000b;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0d000c;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0d000e;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0d000f;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0d0008;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0d0009;
    public static final int Widget_Sherlock_Light_ActionButton = 0x7f0d0011;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0d0013;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0d0015;
    public static final int Widget_Sherlock_Light_ActionMode = 0x7f0d0018;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0d0019;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0d0020;
    public static final int Widget_Sherlock_Light_Button_Small = 0x7f0d0022;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0d002b;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0d001b;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0d0028;
    public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0d001d;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0d002d;
    public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0d002f;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0d0031;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0d0035;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0d0025;
    public static final int Widget_Sherlock_ListPopupWindow = 0x7f0d001a;
    public static final int Widget_Sherlock_ListView_DropDown = 0x7f0d0027;
    public static final int Widget_Sherlock_PopupMenu = 0x7f0d001c;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0d002c;
    public static final int Widget_Sherlock_ProgressBar = 0x7f0d002e;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0d0030;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0d0034;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0d0024;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0d0032;
    /**
     * Plain lowercase names such as listbackground_blue are style IDs like the rest. Their names
     * hold no uppercase letters, but that has no effect on how they are looked up.
     */
    public static final int Widget_Styled_ActionBar = 0x7f0d009d;
    public static final int listbackground_blue = 0x7f0d007c;
    public static final int listdownpanelrow1_blue = 0x7f0d007d;
    public static final int listdownpanelrow2_blue = 0x7f0d007e;
    public static final int mainbackground_black = 0x7f0d00a7;
    public static final int mainbackground_blue = 0x7f0d0063;
    public static final int mainbackgroundbackscreenlcd_black = 0x7f0d00a8;
    public static final int mainbackgroundbackscreenlcd_blue = 0x7f0d0065;
    public static final int mainbackgroundlcd_blue = 0x7f0d0064;
    public static final int mainbackgroundviewline_black = 0x7f0d00a9;
    public static final int mainbackgroundviewline_blue = 0x7f0d0066;
}

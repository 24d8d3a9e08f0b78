package com.vallera.theskywa;

/**
 * Attribute ids use type byte 0x01, and their low 16 bits index entries 0x00 through 0xac. That
 * gives 173 fields, one per entry, so adding or removing an attribute changes how many entries
 * there are.
 */
public final class R$attr {
		/**
		 * Fields are listed by name, not by value. ButtonGeneral is entry 0x8f (143), while
		 * ButtonHome, two lines below, is 0x93 (147), so nearby lines say nothing about
		 * neighbouring ids.
		 */
		public static final int ButtonGeneral = 0x7f01008f;

		/**
		 * Each field is a compile-time constant, so classes that read it hold a copy of the
		 * number. If a value changes here, those classes keep the old id until they are
		 * recompiled, and at run time that id resolves to another attribute or to none.
		 */
		public static final int ButtonHome = 0x7f010093;

		public static final int ButtonOnEq = 0x7f010094;

		public static final int ButtonPresetEq = 0x7f010095;

		public static final int ButtonResetEq = 0x7f010096;

		public static final int ButtonUp = 0x7f010092;

		public static final int ColorSpectrum = 0x7f010099;

		/**
		 * FilterEdit (0x8d) through FindButton (0x9a) sit between the List* block and the
		 * lowercase underscore names.
		 */
		public static final int FilterClose = 0x7f01008e;

		public static final int FilterEdit = 0x7f01008d;

		public static final int FindButton = 0x7f01009a;

		public static final int LineEq = 0x7f010098;

		public static final int ListAlbum = 0x7f010082;

		public static final int ListArtist = 0x7f010081;

		/**
		 * List* attributes follow right after the Main* block, from 0x7b (ListBackground) to 0x8c
		 * (ListButtonDropMenu).
		 */
		public static final int ListBackground = 0x7f01007b;

		public static final int ListButtonDropMenu = 0x7f01008c;

		public static final int ListCheckBox = 0x7f010086;

		public static final int ListCheckTextView = 0x7f010088;

		public static final int ListDivider = 0x7f01007c;

		public static final int ListDownPanelRow1 = 0x7f01007d;

		public static final int ListDownPanelRow2 = 0x7f01007e;

		public static final int ListDrag = 0x7f01008a;

		public static final int ListGenre = 0x7f010084;

		public static final int ListIconGenres = 0x7f01008b;

		public static final int ListListViewBackground = 0x7f010085;

		public static final int ListMediaInfo = 0x7f010083;

		public static final int ListRadioBox = 0x7f010087;

		public static final int ListRadioTextView = 0x7f010089;

		public static final int ListTime = 0x7f010080;

		public static final int ListTrack = 0x7f01007f;

		/**
		 * Main* attributes run with no gap from 0x62 (MainBackground) to 0x7a (MainInfoSongFull),
		 * 25 entries in all.
		 */
		public static final int MainBackground = 0x7f010062;

		public static final int MainBackgroundBackScreenLCD = 0x7f010064;

		public static final int MainBackgroundLCD = 0x7f010063;

		public static final int MainBackgroundViewLine = 0x7f010065;

		public static final int MainButtonNext = 0x7f010079;

		public static final int MainButtonPause = 0x7f010077;

		public static final int MainButtonPlay = 0x7f010075;

		public static final int MainButtonPlayPause = 0x7f010076;

		public static final int MainButtonPrev = 0x7f010074;

		public static final int MainButtonStop = 0x7f010078;

		public static final int MainDownPanel = 0x7f010070;

		public static final int MainEQView = 0x7f01006b;

		public static final int MainInfoBackView = 0x7f010068;

		public static final int MainInfoSongFull = 0x7f01007a;

		public static final int MainMuteView = 0x7f01006e;

		public static final int MainRatingBar = 0x7f01006f;

		public static final int MainRepeatView = 0x7f01006d;

		public static final int MainSeekBarProgress = 0x7f010072;

		public static final int MainSeekBarThumb = 0x7f010073;

		public static final int MainSeekBarVolume = 0x7f010071;

		public static final int MainShuffleView = 0x7f01006c;

		public static final int MainSongInfoView = 0x7f010067;

		public static final int MainSongLengthView = 0x7f01006a;

		public static final int MainSongNameView = 0x7f010066;

		public static final int MainSongTimeView = 0x7f010069;

		public static final int PopupBackground = 0x7f010090;

		public static final int PopupButton = 0x7f010091;

		public static final int ValueEq = 0x7f010097;

		/**
		 * The 0x7f package byte leaves the sign bit clear. Every id here is therefore a positive
		 * int and never 0, which Android treats as no resource.
		 */
		public static final int actionBarDivider = 0x7f01000e;

		public static final int actionBarItemBackground = 0x7f01000f;

		public static final int actionBarSize = 0x7f01000d;

		public static final int actionBarSplitStyle = 0x7f01000b;

		public static final int actionBarStyle = 0x7f01000a;

		public static final int actionBarTabBarStyle = 0x7f010007;

		public static final int actionBarTabStyle = 0x7f010006;

		public static final int actionBarTabTextStyle = 0x7f010008;

		public static final int actionBarWidgetTheme = 0x7f01000c;

		public static final int actionButtonStyle = 0x7f01003a;

		public static final int actionDropDownStyle = 0x7f010039;

		public static final int actionMenuTextAppearance = 0x7f010010;

		public static final int actionMenuTextColor = 0x7f010011;

		public static final int actionModeBackground = 0x7f010014;

		public static final int actionModeCloseButtonStyle = 0x7f010013;

		public static final int actionModeCloseDrawable = 0x7f010016;

		public static final int actionModePopupWindowStyle = 0x7f010018;

		public static final int actionModeShareDrawable = 0x7f010017;

		public static final int actionModeSplitBackground = 0x7f010015;

		public static final int actionModeStyle = 0x7f010012;

		public static final int actionOverflowButtonStyle = 0x7f010009;

		public static final int actionSpinnerItemStyle = 0x7f01003f;

		public static final int activatedBackgroundIndicator = 0x7f010047;

		public static final int activityChooserViewStyle = 0x7f010046;

		public static final int background = 0x7f010002;

		public static final int backgroundSplit = 0x7f010003;

		public static final int backgroundStacked = 0x7f01004f;

		public static final int buttonStyleSmall = 0x7f010019;

		/**
		 * Lowercase names with underscores take the top of the range, from 0x9b (collapsed_height)
		 * to 0xac (use_default_controller).
		 */
		public static final int click_remove_id = 0x7f0100ab;

		public static final int collapsed_height = 0x7f01009b;

		public static final int customNavigationLayout = 0x7f010050;

		public static final int displayOptions = 0x7f01004a;

		public static final int divider = 0x7f010005;

		public static final int dividerVertical = 0x7f010038;

		public static final int drag_enabled = 0x7f0100a5;

		public static final int drag_handle_id = 0x7f0100a9;

		public static final int drag_scroll_start = 0x7f01009c;

		public static final int drag_start_mode = 0x7f0100a8;

		public static final int dropDownHintAppearance = 0x7f010048;

		public static final int dropDownListViewStyle = 0x7f01003c;

		public static final int drop_animation_duration = 0x7f0100a4;

		public static final int dropdownListPreferredItemHeight = 0x7f01003e;

		public static final int expandActivityOverflowButtonDrawable = 0x7f01005f;

		public static final int fling_handle_id = 0x7f0100aa;

		public static final int float_alpha = 0x7f0100a1;

		public static final int float_background_color = 0x7f01009e;

		public static final int headerBackground = 0x7f010059;

		public static final int height = 0x7f010004;

		public static final int homeAsUpIndicator = 0x7f01003b;

		public static final int homeLayout = 0x7f010051;

		public static final int horizontalDivider = 0x7f010057;

		public static final int icon = 0x7f01004d;

		public static final int iconifiedByDefault = 0x7f010060;

		public static final int indeterminateProgressStyle = 0x7f010053;

		public static final int initialActivityCount = 0x7f01005e;

		public static final int itemBackground = 0x7f01005a;

		public static final int itemIconDisabledAlpha = 0x7f01005c;

		public static final int itemPadding = 0x7f010055;

		public static final int itemTextAppearance = 0x7f010056;

		public static final int listPopupWindowStyle = 0x7f010045;

		public static final int listPreferredItemHeightSmall = 0x7f010032;

		public static final int listPreferredItemPaddingLeft = 0x7f010033;

		public static final int listPreferredItemPaddingRight = 0x7f010034;

		public static final int logo = 0x7f01004e;

		public static final int max_drag_scroll_speed = 0x7f01009d;

		public static final int navigationMode = 0x7f010049;

		public static final int popupMenuStyle = 0x7f01003d;

		public static final int preserveIconSpacing = 0x7f01005d;

		public static final int progressBarPadding = 0x7f010054;

		public static final int progressBarStyle = 0x7f010052;

		public static final int queryHint = 0x7f010061;

		public static final int remove_animation_duration = 0x7f0100a3;

		public static final int remove_enabled = 0x7f0100a7;

		public static final int remove_mode = 0x7f01009f;

		public static final int searchAutoCompleteTextView = 0x7f010024;

		public static final int searchDropdownBackground = 0x7f010025;

		public static final int searchResultListItemHeight = 0x7f01002f;

		public static final int searchViewCloseIcon = 0x7f010026;

		public static final int searchViewEditQuery = 0x7f01002a;

		public static final int searchViewEditQueryBackground = 0x7f01002b;

		public static final int searchViewGoIcon = 0x7f010027;

		public static final int searchViewSearchIcon = 0x7f010028;

		public static final int searchViewTextField = 0x7f01002c;

		public static final int searchViewTextFieldRight = 0x7f01002d;

		public static final int searchViewVoiceIcon = 0x7f010029;

		public static final int selectableItemBackground = 0x7f01001a;

		public static final int slide_shuffle_speed = 0x7f0100a2;

		public static final int sort_enabled = 0x7f0100a6;

		public static final int spinnerDropDownItemStyle = 0x7f010023;

		public static final int spinnerItemStyle = 0x7f010022;

		public static final int subtitle = 0x7f01004c;

		public static final int subtitleTextStyle = 0x7f010001;

		public static final int textAppearanceLargePopupMenu = 0x7f01001c;

		public static final int textAppearanceListItemSmall = 0x7f010035;

		public static final int textAppearanceSearchResultSubtitle = 0x7f010031;

		public static final int textAppearanceSearchResultTitle = 0x7f010030;

		public static final int textAppearanceSmall = 0x7f01001e;

		public static final int textAppearanceSmallPopupMenu = 0x7f01001d;

		public static final int textColorPrimary = 0x7f01001f;

		public static final int textColorPrimaryDisableOnly = 0x7f010020;

		public static final int textColorPrimaryInverse = 0x7f010021;

		public static final int textColorSearchUrl = 0x7f01002e;

		public static final int title = 0x7f01004b;

		/**
		 * Other camel-case names take the low block, from titleTextStyle at 0x00 to queryHint at
		 * 0x61.
		 */
		public static final int titleTextStyle = 0x7f010000;

		public static final int track_drag_sort = 0x7f0100a0;

		public static final int use_default_controller = 0x7f0100ac;

		public static final int verticalDivider = 0x7f010058;

		public static final int windowActionBar = 0x7f010041;

		public static final int windowActionBarOverlay = 0x7f010042;

		public static final int windowActionModeOverlay = 0x7f010043;

		public static final int windowAnimationStyle = 0x7f01005b;

		public static final int windowContentOverlay = 0x7f01001b;

		public static final int windowMinWidthMajor = 0x7f010036;

		public static final int windowMinWidthMinor = 0x7f010037;

		public static final int windowNoTitle = 0x7f010040;

		public static final int windowSplitActionBar = 0x7f010044;
	}

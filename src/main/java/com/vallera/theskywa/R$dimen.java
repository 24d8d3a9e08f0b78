package com.vallera.theskywa;

/**
 * Dimension ids use type byte 0x09 and fill entries 0x00 through 0x10, which is 17 fields. They
 * are ids, not sizes. Resources.getDimension or getDimensionPixelSize turns them into pixels for
 * the current screen density.
 */
public final class R$dimen {

		public static final int abs__action_bar_default_height = 0x7f090001;

		public static final int abs__action_bar_icon_vertical_padding = 0x7f090002;

		public static final int abs__action_bar_subtitle_bottom_margin = 0x7f090006;

		public static final int abs__action_bar_subtitle_text_size = 0x7f090004;

		public static final int abs__action_bar_subtitle_top_margin = 0x7f090005;

		public static final int abs__action_bar_title_text_size = 0x7f090003;

		public static final int abs__action_button_min_width = 0x7f090007;

		public static final int abs__config_prefDialogWidth = 0x7f090000;

		public static final int abs__dialog_min_width_major = 0x7f09000d;

		public static final int abs__dialog_min_width_minor = 0x7f09000e;

		public static final int abs__dropdownitem_icon_width = 0x7f09000a;

		public static final int abs__dropdownitem_text_padding_left = 0x7f090008;

		public static final int abs__dropdownitem_text_padding_right = 0x7f090009;

		public static final int abs__search_view_preferred_width = 0x7f09000c;

		public static final int abs__search_view_text_min_width = 0x7f09000b;

		/**
		 * activity_horizontal_margin (0x0f) and activity_vertical_margin (0x10) come after all the
		 * abs__ entries.
		 */
		public static final int activity_horizontal_margin = 0x7f09000f;

		public static final int activity_vertical_margin = 0x7f090010;

	}

package com.vallera.theskywa;

/**
 * Colour ids use type byte 0x08 and fill entries 0x00 through 0x38, which is 57 fields. These
 * numbers are resource ids, not ARGB values. Passing one straight to a paint or view colour setter
 * draws some arbitrary colour, so resolve it through Resources first.
 */
public final class R$color {

		/**
		 * The abs__ colours take entries 0x00 to 0x05 and 0x35 to 0x38. The app's own colours fill
		 * 0x06 to 0x34 between them.
		 */
		public static final int abs__background_holo_dark = 0x7f080000;

		public static final int abs__background_holo_light = 0x7f080001;

		public static final int abs__bright_foreground_disabled_holo_dark = 0x7f080004;

		public static final int abs__bright_foreground_disabled_holo_light = 0x7f080005;

		public static final int abs__bright_foreground_holo_dark = 0x7f080002;

		public static final int abs__bright_foreground_holo_light = 0x7f080003;

		public static final int abs__primary_text_disable_only_holo_dark = 0x7f080035;

		public static final int abs__primary_text_disable_only_holo_light = 0x7f080036;

		public static final int abs__primary_text_holo_dark = 0x7f080037;

		public static final int abs__primary_text_holo_light = 0x7f080038;

		/**
		 * accent_green is 0x34, the last entry before the second abs__ block begins at 0x35.
		 */
		public static final int accent_green = 0x7f080034;

		public static final int contextual_menu_text_black = 0x7f08001e;

		public static final int contextual_menu_text_blue = 0x7f08001d;

		public static final int filteredit_text_blue = 0x7f08001f;

		public static final int listalbum_blue = 0x7f08002c;

		public static final int listartist_black = 0x7f08002b;

		public static final int listartist_blue = 0x7f08002a;

		public static final int listbackground_black = 0x7f080022;

		public static final int listbackground_blue = 0x7f080021;

		public static final int listbackground_blue2 = 0x7f080023;

		public static final int listdivider_blue = 0x7f080030;

		public static final int listdivider_pressed_blue = 0x7f080031;

		public static final int listdownpanelrow1_blue = 0x7f080024;

		public static final int listdownpanelrow2_blue = 0x7f080025;

		public static final int listgenre_blue = 0x7f08002f;

		public static final int listmediainfo_black = 0x7f08002e;

		public static final int listmediainfo_blue = 0x7f08002d;

		public static final int listtime_black = 0x7f080029;

		public static final int listtime_blue = 0x7f080028;

		public static final int listtrack_black = 0x7f080027;

		public static final int listtrack_blue = 0x7f080026;

		public static final int mainbackground_black = 0x7f080007;

		public static final int mainbackground_blue = 0x7f080006;

		public static final int mainbackground_blue2 = 0x7f080008;

		public static final int mainbackgroundviewline_black = 0x7f08000a;

		public static final int mainbackgroundviewline_blue = 0x7f080009;

		public static final int mainbackgroundviewline_blue2 = 0x7f08000b;

		public static final int maineq_disable_blue = 0x7f080012;

		public static final int maineq_enable_blue = 0x7f080011;

		public static final int maininfosongfull_black = 0x7f08001b;

		public static final int maininfosongfull_blue = 0x7f08001a;

		public static final int maininfosongfull_blue2 = 0x7f08001c;

		public static final int mainmute_off_blue = 0x7f080019;

		public static final int mainmute_on_blue = 0x7f080018;

		public static final int mainrepeat_off_blue = 0x7f080017;

		public static final int mainrepeat_on_blue = 0x7f080016;

		public static final int mainshuffle_off_blue = 0x7f080015;

		public static final int mainshuffle_on_blue = 0x7f080014;

		public static final int mainsonginfo_blue = 0x7f08000d;

		public static final int mainsonginfo_disable_blue = 0x7f08000f;

		public static final int mainsonginfo_enable_blue = 0x7f08000e;

		public static final int mainsonglength_blue = 0x7f080013;

		public static final int mainsongname_blue = 0x7f08000c;

		public static final int mainsongtime_blue = 0x7f080010;

		public static final int sa_green = 0x7f080032;

		public static final int spectrum_blue = 0x7f080020;

		public static final int stacked_green = 0x7f080033;

	}

package com.vallera.theskywa;

/**
 * Array ids share type byte 0x0e and fill entries 0x00 through 0x0a, so there are eleven fields,
 * each with its own entry.
 */
public final class R$array {

		/**
		 * email_subjects holds the highest entry, 0x0a, which is 10.
		 */
		public static final int email_subjects = 0x7f0e000a;

		public static final int listbasserrors = 0x7f0e0000;

		public static final int listcontenttext = 0x7f0e0004;

		public static final int listhardwarebackbutton = 0x7f0e0003;

		public static final int listhardwarevolume = 0x7f0e0002;

		public static final int listheadset = 0x7f0e0009;

		public static final int listnotifpriortext = 0x7f0e0006;

		public static final int listnotifpriorvalue = 0x7f0e0007;

		public static final int listsorting = 0x7f0e0005;

		public static final int listsortinghistory = 0x7f0e0008;

		public static final int listvisualizations = 0x7f0e0001;

	}

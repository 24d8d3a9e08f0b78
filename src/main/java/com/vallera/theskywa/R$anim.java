package com.vallera.theskywa;

/**
 * The 0x04 type byte marks animation ids; fade_out is entry 0.
 */
public final class R$anim {

		public static final int fade_out = 0x7f040000;

	}

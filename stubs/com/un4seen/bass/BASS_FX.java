package com.un4seen.bass;

/**
 * Stand-in for the BASS_FX add-on of the native BASS audio engine (un4seen.com). No native code and
 * no sound processing: it names the effect type and parameter class the app uses; the effect itself
 * is created and its parameters kept per handle by the BASS stand-in (BASS_ChannelSetFX,
 * BASS_FXSetParameters/BASS_FXGetParameters).
 */
public class BASS_FX {
	/** Volume effect (bass_fx.h BASS_FX_BFX_VOLUME). */
	public static final int BASS_FX_BFX_VOLUME = 0x10003;

	/** Parameters of BASS_FX_BFX_VOLUME: channel mask (-1 = all channels) and linear gain. */
	public static class BASS_BFX_VOLUME {
		public int lChannel;
		public float fVolume = 1;
	}

	/** Version of the add-on as 0xAABBCCDD (2.4.12.0); there is no library to load. */
	public static int BASS_FX_GetVersion() {
		return 0x02040c00;
	}
}

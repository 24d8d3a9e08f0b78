/*
 * Imitates the BASS Java API so the app can open internet streams without native code. Stream
 * formats default to 44100 Hz stereo at 128 kbps unless response headers say otherwise.
 */
package com.un4seen.bass;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the native BASS audio engine (un4seen.com), with only the members the app calls.
 * No sound is decoded or played. An internet stream really connects over HTTP (user agent, proxy
 * and the timeout for the server's answer from BASS_SetConfig/BASS_SetConfigPtr, "Icy-MetaData: 1"
 * asked for), keeps the response headers and the ICY metadata as tags, and a daemon thread reads
 * the body: it counts the bytes behind the file positions, fills the download buffer before play,
 * parses the ICY metadata blocks (META syncs on a new title), calls the DOWNLOAD sync when the
 * download ends and the END sync once the downloaded audio (at its icy-br bitrate) has played. A
 * playing stream whose connection is open and whose play has caught up with its download is
 * stalled. The play position follows the time spent playing; FFT and sample data are silence
 * (zeros). Errors are kept per thread as in BASS.
 */
public class BASS {
	public static final int BASS_OK = 0;
	public static final int BASS_ERROR_MEM = 1, BASS_ERROR_FILEOPEN = 2, BASS_ERROR_DRIVER = 3, BASS_ERROR_BUFLOST = 4,
			BASS_ERROR_HANDLE = 5, BASS_ERROR_FORMAT = 6, BASS_ERROR_POSITION = 7, BASS_ERROR_INIT = 8, BASS_ERROR_START = 9,
			BASS_ERROR_ALREADY = 14, BASS_ERROR_NOCHAN = 18, BASS_ERROR_ILLTYPE = 19, BASS_ERROR_ILLPARAM = 20,
			BASS_ERROR_NO3D = 21, BASS_ERROR_NOEAX = 22, BASS_ERROR_DEVICE = 23, BASS_ERROR_NOPLAY = 24, BASS_ERROR_FREQ = 25,
			BASS_ERROR_NOTFILE = 27, BASS_ERROR_NOHW = 29, BASS_ERROR_EMPTY = 31, BASS_ERROR_NONET = 32, BASS_ERROR_CREATE = 33,
			BASS_ERROR_NOFX = 34, BASS_ERROR_NOTAVAIL = 37, BASS_ERROR_DECODE = 38, BASS_ERROR_DX = 39, BASS_ERROR_TIMEOUT = 40,
			BASS_ERROR_FILEFORM = 41, BASS_ERROR_SPEAKER = 42, BASS_ERROR_VERSION = 43, BASS_ERROR_CODEC = 44,
			BASS_ERROR_ENDED = 45, BASS_ERROR_BUSY = 46, BASS_ERROR_UNKNOWN = -1;
	public static final int BASS_ACTIVE_STOPPED = 0, BASS_ACTIVE_PLAYING = 1, BASS_ACTIVE_STALLED = 2, BASS_ACTIVE_PAUSED = 3;
	public static final int BASS_ATTRIB_VOL = 2;
	public static final int BASS_POS_BYTE = 0;
	public static final int BASS_DATA_FFT2048 = 0x80000003;
	public static final int BASS_FILEPOS_END = 2, BASS_FILEPOS_CONNECTED = 4, BASS_FILEPOS_BUFFER = 5;
	public static final int BASS_SYNC_END = 2, BASS_SYNC_META = 4, BASS_SYNC_DOWNLOAD = 7, BASS_SYNC_OGG_CHANGE = 12;
	public static final int BASS_TAG_OGG = 2, BASS_TAG_HTTP = 3, BASS_TAG_ICY = 4, BASS_TAG_META = 5;
	public static final int BASS_CONFIG_NET_TIMEOUT = 11, BASS_CONFIG_NET_BUFFER = 12, BASS_CONFIG_NET_PREBUF = 15,
			BASS_CONFIG_NET_AGENT = 16, BASS_CONFIG_NET_PROXY = 17, BASS_CONFIG_NET_PLAYLIST = 21;
	public static final int BASS_STREAM_BLOCK = 0x100000, BASS_STREAM_AUTOFREE = 0x40000;
	public static final int BASS_CTYPE_STREAM_OGG = 0x10002, BASS_CTYPE_STREAM_MP3 = 0x10005,
			BASS_CTYPE_STREAM_MP4 = 0x10701, BASS_CTYPE_STREAM_AAC = 0x10b00;
	public static final int BASS_FX_DX8_PARAMEQ = 7;

	public interface SYNCPROC {
		void SYNCPROC(int handle, int channel, int data, Object user);
	}

	public interface DOWNLOADPROC {
		void DOWNLOADPROC(ByteBuffer buffer, int length, Object user);
	}

	public static class BASS_CHANNELINFO {
		public int freq, chans, flags, ctype;
	}

	/** Parameters of the DX8 peaking equaliser (centre Hz, bandwidth in semitones, gain dB). */
	public static class BASS_DX8_PARAMEQ {
		public float fCenter = 8000, fBandwidth = 12, fGain;
	}

	private static final ThreadLocal<Integer> lastError = new ThreadLocal<Integer>();
	private static final AtomicInteger nextHandle = new AtomicInteger(1);
	private static final Map<Integer, Stream> streams = new ConcurrentHashMap<Integer, Stream>();
	private static final Map<Integer, Object[]> effects = new ConcurrentHashMap<Integer, Object[]>(); // {channel, params}
	private static final Map<Integer, Object> config = new ConcurrentHashMap<Integer, Object>();
	private static volatile boolean initialized;
	private static volatile float volume = 1;

	private static boolean ok(boolean result, int error) {
		lastError.set(result ? BASS_OK : error);
		return result;
	}

	private static int fail(int error) {
		lastError.set(error);
		return 0;
	}

	private static Stream stream(int handle) {
		Stream s = handle == 0 ? null : streams.get(handle);
		lastError.set(s == null ? BASS_ERROR_HANDLE : BASS_OK);
		return s;
	}

	private static int intConfig(int option, int def) {
		Object v = config.get(option);
		return v instanceof Integer ? (Integer) v : def;
	}

	public static int BASS_ErrorGetCode() {
		Integer e = lastError.get();
		return e == null ? BASS_OK : e;
	}

	/**
	 * The device, frequency and flags are ignored and no output device is opened, unlike BASS_Init
	 * in BASS, which initialises the given output device.
	 */
	public static boolean BASS_Init(int device, int freq, int flags) {
		if (initialized) return ok(false, BASS_ERROR_ALREADY);
		initialized = true;
		return ok(true, 0);
	}

	public static boolean BASS_Free() {
		if (!initialized) return ok(false, BASS_ERROR_INIT);
		for (Integer h : new ArrayList<Integer>(streams.keySet())) BASS_StreamFree(h);
		initialized = false;
		return ok(true, 0);
	}

	/** There is no native code to load, so no file is a BASS plugin here. */
	public static int BASS_PluginLoad(String file, int flags) {
		return fail(new java.io.File(file).isFile() ? BASS_ERROR_FILEFORM : BASS_ERROR_FILEOPEN);
	}

	public static boolean BASS_PluginFree(int handle) {
		return ok(handle == 0, BASS_ERROR_HANDLE);
	}

	public static boolean BASS_SetConfig(int option, int value) {
		config.put(option, value);
		return ok(true, 0);
	}

	public static boolean BASS_SetConfigPtr(int option, Object value) {
		if (value == null) config.remove(option); else config.put(option, value);
		return ok(true, 0);
	}

	/**
	 * The value is only stored, and nothing reads it again. BASS sets the output device's volume.
	 */
	public static boolean BASS_SetVolume(float value) {
		if (value < 0 || value > 1) return ok(false, BASS_ERROR_ILLPARAM);
		volume = value;
		return ok(true, 0);
	}

	/**
	 * offset, proc and user are never used, so no DOWNLOADPROC is ever called with downloaded data
	 * as it is in BASS.
	 */
	public static int BASS_StreamCreateURL(String url, int offset, int flags, DOWNLOADPROC proc, Object user) {
		if (!initialized) return fail(BASS_ERROR_INIT);
		HttpURLConnection conn = null;
		try {
			for (int hop = 0; ; hop++) {
				conn = open(url);
				int code = conn.getResponseCode();
				if (code >= 400 || code < 100) throw new java.io.FileNotFoundException("HTTP " + code);
				String type = conn.getContentType() == null ? "" : conn.getContentType().toLowerCase();
				String path = conn.getURL().getPath().toLowerCase();
				boolean playlist = type.contains("mpegurl") || type.contains("scpls") || path.endsWith(".m3u")
						|| path.endsWith(".m3u8") || path.endsWith(".pls");
				if (playlist && intConfig(BASS_CONFIG_NET_PLAYLIST, 0) != 0 && hop == 0) {
					url = firstEntry(conn.getInputStream());
					conn.disconnect();
					if (url == null) return fail(BASS_ERROR_FILEFORM);
					continue;
				}
				if (playlist || type.startsWith("text/") || type.contains("html") || type.contains("json"))
					throw new IllegalStateException("not audio: " + type);
				Stream s = new Stream(nextHandle.getAndIncrement(), flags, conn, type);
				streams.put(s.handle, s);
				s.start();
				ok(true, 0);
				return s.handle;
			}
		} catch (MalformedURLException e) {
			ok(false, BASS_ERROR_ILLPARAM);
		} catch (UnknownHostException e) {
			ok(false, BASS_ERROR_NONET);
		} catch (SocketTimeoutException e) {
			ok(false, BASS_ERROR_TIMEOUT);
		} catch (IllegalStateException e) {
			ok(false, BASS_ERROR_FILEFORM);
		} catch (IOException e) { // refused, or an HTTP error
			ok(false, BASS_ERROR_FILEOPEN);
		}
		if (conn != null) conn.disconnect();
		return 0;
	}

	private static HttpURLConnection open(String url) throws IOException {
		URL u = new URL(url);
		String proxy = (String) config.get(BASS_CONFIG_NET_PROXY); // "user:pass@server:port", "" = system default
		HttpURLConnection conn;
		String auth = null;
		if (proxy != null && !proxy.isEmpty()) {
			int at = proxy.lastIndexOf('@');
			if (at >= 0) auth = proxy.substring(0, at);
			String hp = proxy.substring(at + 1);
			int colon = hp.lastIndexOf(':');
			conn = (HttpURLConnection) u.openConnection(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(
					colon < 0 ? hp : hp.substring(0, colon), colon < 0 ? 80 : Integer.parseInt(hp.substring(colon + 1).trim()))));
		} else {
			conn = (HttpURLConnection) u.openConnection();
		}
		// the timeout is for the server to answer; a read of the body that times out is tried again (Stream.body)
		int timeout = intConfig(BASS_CONFIG_NET_TIMEOUT, 5000);
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		Object agent = config.get(BASS_CONFIG_NET_AGENT);
		conn.setRequestProperty("User-Agent", agent == null || agent.toString().isEmpty() ? "BASS/2.4" : agent.toString());
		conn.setRequestProperty("Icy-MetaData", "1");
		if (auth != null) conn.setRequestProperty("Proxy-Authorization", "Basic "
				+ java.util.Base64.getEncoder().encodeToString(auth.getBytes("ISO-8859-1")));
		return conn;
	}

	/** The first URL of an M3U ("http://...") or PLS ("File1=http://...") playlist. */
	private static String firstEntry(InputStream in) throws IOException {
		java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(in, "UTF-8"));
		try {
			for (String line; (line = r.readLine()) != null; ) {
				line = line.trim();
				if (line.regionMatches(true, 0, "File", 0, 4) && line.indexOf('=') > 0) line = line.substring(line.indexOf('=') + 1).trim();
				if (line.startsWith("http://") || line.startsWith("https://")) return line;
			}
			return null;
		} finally {
			r.close();
		}
	}

	public static boolean BASS_StreamFree(int handle) {
		Stream s = stream(handle);
		if (s == null) return false;
		s.free();
		return true;
	}

	public static long BASS_StreamGetFilePosition(int handle, int mode) {
		Stream s = stream(handle);
		if (s == null) return -1;
		synchronized (s) {
			switch (mode) {
			case BASS_FILEPOS_END: return s.end;
			case BASS_FILEPOS_CONNECTED: return s.connected ? 1 : 0;
			case BASS_FILEPOS_BUFFER: return s.buffered;
			default: ok(false, BASS_ERROR_ILLTYPE); return -1;
			}
		}
	}

	/**
	 * restart is ignored, and play always resumes from the stored play time.
	 */
	public static boolean BASS_ChannelPlay(int handle, boolean restart) {
		Stream s = stream(handle);
		if (s == null) return false;
		synchronized (s) {
			if (s.state != BASS_ACTIVE_PLAYING) {
				s.state = BASS_ACTIVE_PLAYING;
				s.since = System.nanoTime();
				s.notifyAll();
			}
		}
		return true;
	}

	public static boolean BASS_ChannelPause(int handle) {
		Stream s = stream(handle);
		if (s == null) return false;
		synchronized (s) {
			if (s.state != BASS_ACTIVE_PLAYING) return ok(false, s.state == BASS_ACTIVE_PAUSED ? BASS_ERROR_ALREADY : BASS_ERROR_NOPLAY);
			s.played = s.playedNanos();
			s.state = BASS_ACTIVE_PAUSED;
		}
		return true;
	}

	public static boolean BASS_ChannelStop(int handle) {
		Stream s = stream(handle);
		if (s == null) return false;
		s.stop();
		return true;
	}

	public static int BASS_ChannelIsActive(int handle) {
		Stream s = handle == 0 ? null : streams.get(handle);
		if (s == null) return BASS_ACTIVE_STOPPED;
		synchronized (s) {
			return s.state == BASS_ACTIVE_PLAYING && s.connected && s.playedNanos() >= s.downloadedNanos() ? BASS_ACTIVE_STALLED : s.state;
		}
	}

	public static long BASS_ChannelGetPosition(int handle, int mode) {
		Stream s = stream(handle);
		if (s == null) return -1;
		if (mode != BASS_POS_BYTE) return fail(BASS_ERROR_NOTAVAIL) - 1;
		// The byte position is derived from elapsed play time as 16-bit PCM, not from decoded
		// audio. For example, 1 s at 44100 Hz stereo gives 176400 bytes.
		return (long) (s.playedNanos() / 1e9 * s.freq) * s.chans * 2;
	}

	public static double BASS_ChannelBytes2Seconds(int handle, long pos) {
		Stream s = stream(handle);
		if (s == null) return -1;
		return pos / (double) (s.freq * s.chans * 2);
	}

	/** FFT (length flag 0x8000000x) or sample data: all silence, so the buffer is zeroed. */
	public static int BASS_ChannelGetData(int handle, ByteBuffer buffer, int length) {
		if (stream(handle) == null) return -1;
		int bytes = (length & 0x80000000) != 0 ? 512 << (length & 7) : length & 0x0fffffff;
		for (int i = 0; i < bytes && i < buffer.capacity(); i++) buffer.put(i, (byte) 0);
		return bytes;
	}

	public static boolean BASS_ChannelGetInfo(int handle, BASS_CHANNELINFO info) {
		Stream s = stream(handle);
		if (s == null) return false;
		info.freq = s.freq;
		info.chans = s.chans;
		info.flags = s.flags;
		info.ctype = s.ctype;
		return true;
	}

	/** TAG_ICY/TAG_HTTP: the response headers as "key:value"; TAG_META: the last ICY metadata block. */
	public static Object BASS_ChannelGetTags(int handle, int tags) {
		Stream s = stream(handle);
		if (s == null) return null;
		Object result = tags == BASS_TAG_META ? s.meta : tags == BASS_TAG_ICY || tags == BASS_TAG_HTTP ? s.headers : null;
		if (result == null) ok(false, BASS_ERROR_NOTAVAIL);
		return result;
	}

	/**
	 * param is ignored and bits above the low 24 are masked off. Flags such as BASS_SYNC_ONETIME
	 * are therefore dropped, and a sync fires every time its event recurs instead of being removed
	 * after its first firing as in BASS.
	 */
	public static int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
		Stream s = stream(handle);
		if (s == null) return 0;
		int sync = nextHandle.getAndIncrement();
		s.syncs.add(new Object[] { sync, type & 0xffffff, proc, user });
		return sync;
	}

	/**
	 * The value and time are ignored and no attribute changes, whereas BASS slides the attribute
	 * to the value over the given milliseconds.
	 */
	public static boolean BASS_ChannelSlideAttribute(int handle, int attrib, float value, int time) {
		Stream s = stream(handle);
		return s != null;
	}

	/**
	 * Only the DX8 parametric equaliser and the BFX volume effect can be set; any other type fails
	 * with BASS_ERROR_ILLTYPE. The effect's parameters are stored but never applied to any audio.
	 */
	public static int BASS_ChannelSetFX(int handle, int type, int priority) {
		if (stream(handle) == null) return 0;
		Object params = type == BASS_FX_DX8_PARAMEQ ? new BASS_DX8_PARAMEQ()
				: type == BASS_FX.BASS_FX_BFX_VOLUME ? new BASS_FX.BASS_BFX_VOLUME() : null;
		if (params == null) return fail(BASS_ERROR_ILLTYPE);
		int fx = nextHandle.getAndIncrement();
		effects.put(fx, new Object[] { handle, params });
		return fx;
	}

	public static boolean BASS_FXSetParameters(int handle, Object params) {
		Object[] fx = effects.get(handle);
		if (fx == null) return ok(false, BASS_ERROR_HANDLE);
		return copyFields(params, fx[1]);
	}

	public static boolean BASS_FXGetParameters(int handle, Object params) {
		Object[] fx = effects.get(handle);
		if (fx == null) return ok(false, BASS_ERROR_HANDLE);
		return copyFields(fx[1], params);
	}

	/** Resets the state of an effect, or of all effects on a channel; parameters are kept. */
	public static boolean BASS_FXReset(int handle) {
		return ok(effects.containsKey(handle) || streams.containsKey(handle), BASS_ERROR_HANDLE);
	}

	private static boolean copyFields(Object from, Object to) {
		if (from == null || to == null || from.getClass() != to.getClass()) return ok(false, BASS_ERROR_ILLPARAM);
		try {
			for (Field f : from.getClass().getFields())
				if (!Modifier.isStatic(f.getModifiers())) f.set(to, f.get(from));
		} catch (IllegalAccessException e) {
			return ok(false, BASS_ERROR_ILLPARAM);
		}
		return ok(true, 0);
	}

	/** One internet stream: its connection, tags, counters, state and syncs. */
	private static final class Stream implements Runnable {
		final int handle, flags, ctype;
		final HttpURLConnection conn;
		final int metaint;
		final String[] headers;
		final long end;
		int freq = 44100, chans = 2, bitrate = 128;
		volatile String meta;
		long downloaded, buffered, played, since;
		volatile boolean connected = true, freed;
		volatile int state = BASS_ACTIVE_STOPPED;
		final List<Object[]> syncs = new CopyOnWriteArrayList<Object[]>(); // {sync, type, proc, user}

		Stream(int handle, int flags, HttpURLConnection conn, String type) {
			this.handle = handle;
			this.flags = flags;
			this.conn = conn;
			ctype = type.contains("aac") ? BASS_CTYPE_STREAM_AAC : type.contains("mp4") || type.contains("m4a")
					? BASS_CTYPE_STREAM_MP4 : type.contains("ogg") ? BASS_CTYPE_STREAM_OGG : BASS_CTYPE_STREAM_MP3;
			List<String> lines = new ArrayList<String>();
			int metaint = 0;
			for (int i = 0; conn.getHeaderField(i) != null; i++) {
				String key = conn.getHeaderFieldKey(i), value = conn.getHeaderField(i);
				if (key == null) continue;
				lines.add(key + ":" + value);
				String k = key.toLowerCase();
				if (k.equals("icy-metaint")) metaint = parse(value, 0);
				if (k.equals("icy-br")) bitrate = parse(value.split(",")[0], bitrate);
				if (k.equals("icy-sr")) freq = parse(value, freq);
				if (k.endsWith("-audio-info")) {
					for (String part : value.split(";")) {
						String p = part.trim().toLowerCase();
						if (p.contains("samplerate=")) freq = parse(p.substring(p.indexOf('=') + 1), freq);
						if (p.contains("channels=")) chans = parse(p.substring(p.indexOf('=') + 1), chans);
					}
				}
			}
			this.metaint = metaint;
			headers = lines.toArray(new String[0]);
			long length = conn.getContentLength();
			long buffer = (long) bitrate * 1000 / 8 * intConfig(BASS_CONFIG_NET_BUFFER, 5000) / 1000;
			end = Math.max(1, (flags & BASS_STREAM_BLOCK) == 0 && length > 0 ? length : buffer);
		}

		static int parse(String s, int def) {
			try {
				return Integer.parseInt(s.trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		void start() {
			Thread t = new Thread(this, "BASS stream " + handle);
			t.setDaemon(true);
			t.start();
		}

		/** The play time of the downloaded audio at its bitrate (kbps). */
		long downloadedNanos() {
			return downloaded * 8000000L / Math.max(1, bitrate);
		}

		long playedNanos() {
			return state == BASS_ACTIVE_PLAYING ? played + System.nanoTime() - since : played;
		}

		@Override
		public void run() {
			byte[] buf = new byte[8192];
			int untilMeta = metaint;
			try {
				InputStream in = body();
				while (!freed) {
					synchronized (this) {
						// before play (or while paused) the download stops once the buffer is full
						while (!freed && state != BASS_ACTIVE_PLAYING && buffered >= end) wait();
					}
					int n = in.read(buf, 0, metaint > 0 ? Math.min(buf.length, untilMeta) : buf.length);
					if (n < 0 || freed) break;
					synchronized (this) {
						downloaded += n;
						if (state != BASS_ACTIVE_PLAYING) buffered = Math.min(end, buffered + n);
					}
					if (metaint > 0 && (untilMeta -= n) == 0) {
						untilMeta = metaint;
						readMeta(in);
					}
				}
			} catch (IOException e) {
				// a dropped connection ends the download like the end of the stream
			} catch (InterruptedException e) {
				// nothing interrupts this thread: free() wakes it
			}
			conn.disconnect(); // here, as a disconnect waits for a read in progress
			connected = false;
			if (freed) return;
			fire(BASS_SYNC_DOWNLOAD);
			synchronized (this) {
				// the end comes once the downloaded audio has been played
				long length = downloadedNanos();
				while (!freed && (state != BASS_ACTIVE_PLAYING || playedNanos() < length)) {
					try {
						wait(state == BASS_ACTIVE_PLAYING ? Math.max(1, (length - playedNanos()) / 1000000) : 0);
					} catch (InterruptedException e) {
						return;
					}
				}
				if (freed) return;
				played = playedNanos();
				state = BASS_ACTIVE_STOPPED;
			}
			fire(BASS_SYNC_END);
			if ((flags & BASS_STREAM_AUTOFREE) != 0) free();
		}

		/** The body, where a read that times out goes on waiting until the stream is freed: a silent server stalls it. */
		private InputStream body() throws IOException {
			return new java.io.FilterInputStream(conn.getInputStream()) {
				@Override
				public int read() throws IOException {
					byte[] one = new byte[1];
					return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
				}

				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					while (true) {
						try {
							return super.read(b, off, len);
						} catch (SocketTimeoutException e) {
							if (freed) return -1;
						}
					}
				}
			};
		}

		private void readMeta(InputStream in) throws IOException {
			int length = in.read() * 16;
			if (length < 0) throw new IOException("end of stream");
			byte[] block = new byte[length];
			for (int off = 0; off < length; ) {
				int n = in.read(block, off, length - off);
				if (n < 0) throw new IOException("end of stream");
				off += n;
			}
			String text = new String(block, "ISO-8859-1");
			int nul = text.indexOf('\0');
			if (nul >= 0) text = text.substring(0, nul);
			if (!text.isEmpty() && !text.equals(meta)) {
				meta = text;
				fire(BASS_SYNC_META);
			}
		}

		void fire(int type) {
			for (Object[] sync : syncs)
				if ((Integer) sync[1] == type && !freed) ((SYNCPROC) sync[2]).SYNCPROC((Integer) sync[0], handle, 0, sync[3]);
		}

		void stop() {
			synchronized (this) {
				played = playedNanos();
				state = BASS_ACTIVE_STOPPED;
			}
			if ((flags & BASS_STREAM_AUTOFREE) != 0) free();
		}

		void free() {
			synchronized (this) {
				if (freed) return;
				freed = true;
				connected = false;
				state = BASS_ACTIVE_STOPPED;
				notifyAll();
			}
			streams.remove(handle);
			for (Map.Entry<Integer, Object[]> fx : effects.entrySet())
				if (fx.getValue()[0].equals(handle)) effects.remove(fx.getKey());
		}
	}
}

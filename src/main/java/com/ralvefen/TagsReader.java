/*
 * Detects a file's type by its extension. For M3U, M3U8 and PLS playlists, it parses the lines
 * into title-to-location entries and turns those into TrackObject instances that describe network
 * streams. The constructor does all of this work: findPlaylistType picks the case, the inner
 * PlaylistsParser constructor reads the file into playlistEntries, and buildTrackObjects converts
 * each entry whose location parses as a URL into an element of trackObjects. Both lists are fields
 * of the outer instance that the inner class writes, and GetTrackInfoTrackObjectString returns the
 * result once construction has finished. CUE, APE and other files are only logged.
 */
package com.ralvefen;

import android.content.Context;
import android.util.Log;

import com.vallera.theskywa.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagsReader {

	Context context;
	/**
	 * Parsed entries, each a single-entry map from a title (or, for plain lists, the playlist
	 * path) to the track location; filled by PlaylistsParser and read by buildTrackObjects.
	 */
	ArrayList<HashMap<String, String>> playlistEntries = new ArrayList<HashMap<String, String>>();
	private String pathBlob;
	private String[] playlistExtensions = new String[] { ".M3U", ".M3U8",
			".PLS", ".CUE", ".APE" };
	private String[] imageExtensions = new String[] { ".jpeg", ".jpg", ".png" };
	/**
	 * Stream tracks built from playlistEntries and returned by GetTrackInfoTrackObjectString.
	 */
	ArrayList<TrackObject> trackObjects = new ArrayList<TrackObject>();
	private List<String> trackInfoStrings;
	private long[] trackInfoIntegers;
	private byte[] trackInfoBlob;
	String filePath;

	public TagsReader(Context con, String songPath, String encoding) {
		filePath = songPath;
		context = con;

		/* Detect type file */
		int ret = findPlaylistType(songPath);

		// ret is the 1-based position in playlistExtensions, so 1 to 3 mean M3U, M3U8 and PLS, and
		// ret-1 selects the matching extension; 0 means no listed extension matched.
		switch (ret) {
		case (0):
			Log.e("Audio DETECTED=", "!!!!");
			break;

		case (1):
		case (2):
		case (3):
			Log.e(playlistExtensions[ret - 1] + " PLAYLIST DETECTED=", "!!!!");
			// --ret gives the same index as ret-1 above; the parser's constructor does all the
			// parsing and fills this object's lists.
			new PlaylistsParser(filePath, playlistExtensions[--ret]);
			break;

		case (4):
			Log.e("CUE DETECTED=", "!!!!");
			break;

		case (5):
			Log.e("APE DETECTED=", "!!!!");
			break;
		}

	}

	public List<String> GetTrackInfoString() {
		return trackInfoStrings;
	}

	public long[] GetTrackInfoInteger() {
		return trackInfoIntegers;
	}

	public byte[] GetTrackInfoBlob() {
		return trackInfoBlob;
	}

	public String GetpathBlob() {
		return pathBlob;
	}

	/**
	 * Returns the 1-based position of the first extension the path ends with, or 0. Every entry is
	 * upper case, so a match comes through the upper-cased path: "song.m3u8" becomes "SONG.M3U8",
	 * which does not end with ".M3U" and so matches ".M3U8" at position 2.
	 */
	private int findPlaylistType(String path) {

		int count = 0;

		for (String ext : playlistExtensions) {
			count++;
			if (path.toLowerCase().endsWith(ext)
					|| path.toUpperCase().endsWith(ext))
				return count;

		}
		return 0;
	}

	public class PlaylistsParser {

		public PlaylistsParser(String file, String extension) {
			String encoding = "UTF-8";
			// Only .m3u8 files are decoded as UTF-8; M3U and PLS files are read as cp1251.
			if (!extension.equalsIgnoreCase(".m3u8")) {
				encoding = "cp1251";
			}
			playlistEntries.clear();
			File sourceFile = new File(file);
			BufferedReader inputStream = null;
			try {
				String line;
				inputStream = new BufferedReader(new InputStreamReader(
						new FileInputStream(sourceFile), encoding));

				// The mark lets reset return to the start when the single character read is not a
				// BOM; a stream that is not ready skips the check.
				inputStream.mark(1);
				char[] firstChar = new char[1]; // Let's test first character of
												// a file
				if (inputStream.ready()) {
					inputStream.read(firstChar);
					if (firstChar[0] != 65279) { // 65279 is the byte order mark (BOM);
						// we don't have that character, so reset stream to the
						// beginning
						inputStream.reset();
					}
				}

				// Blank and whitespace-only lines are dropped so the index arithmetic below sees
				// only content lines.
				List<String> re = new ArrayList<String>();
				while ((line = inputStream.readLine()) != null) {
					if (!line.trim().equals("")) {
						re.add(line);
					}
				}

				// Any parse failure, including an empty file where re.get(0) throws, is logged
				// here; entries added before the failure are kept, and buildTrackObjects still
				// runs.
				try {
					// The first line is discarded when it is the #EXTM3U header, and always for
					// PLS files.
					if (re.get(0).equals("#EXTM3U") || extension.equalsIgnoreCase(".pls")) {
						re.remove(0);
						if (re.size() > 0) {
							if (!extension.equalsIgnoreCase(".pls")) {
								// Lines are taken in pairs, an #EXTINF line and then the location;
								// a trailing unpaired line is skipped.
								for (int i = 0; i < re.size(); i = i + 2) {

									if (!(i == (re.size() - 1))) {

										HashMap<String, String> fileContent = new HashMap<String, String>();

										// The lazy pattern removes everything up to the first
										// comma, e.g. "#EXTINF:-1,Radio One" splits into "" and
										// "Radio One"; a line with no comma gives one element, and
										// [1] throws into the catch.
										String songTitle = re.get(i).split(
												"#EXTINF.*?,")[1];
										fileContent.put(songTitle, re.get(i + 1));
										playlistEntries.add(fileContent);
									}
								}
							} else {
								// A trailing Version=2 line is dropped so it is not read as part
								// of a group.
								if (re.get(re.size() - 1).equals("Version=2"))
									re.remove(re.size() - 1);
								for (int i = 0; i < re.size() - 1; i = i + 3) {
									if (!(i == (re.size() - 1))) {
										HashMap<String, String> fileContent = new HashMap<String, String>();
										String songTitle = re.get(i + 1).split(
												"Title.*?=")[1];
										String songPath = re.get(i).split(
												"File.*?=")[1];
										fileContent.put(songTitle, songPath);
										playlistEntries.add(fileContent);
									}
								}
							}
						}
					} else {
						// Without a header, every line is a location, keyed by the playlist's own
						// path.
						for (int i = 0; i < re.size(); i++) {
							HashMap<String, String> fileContent = new HashMap<String, String>();
							fileContent.put(file, re.get(i));
							playlistEntries.add(fileContent);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Erroe PLS PARSER", e.toString());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Log.e("Erroe PLS PARSER", e.toString());
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("Erroe PLS PARSER", e.toString());
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			buildTrackObjects();
		}

		/**
		 * trackObjects is cleared only when there are entries, so an empty parse leaves the list
		 * unchanged.
		 */
		private void buildTrackObjects() {
			ArrayList<HashMap<String, String>> pls = getPlaylistEntries();
			if (pls.size() > 0) {
				trackObjects.clear(); // clear trackObjects list
				for (int i = 0; i < pls.size(); i++) {
					HashMap<String, String> entry = pls.get(i);
					String urlPath = (String) entry.values().toArray()[0];
					Log.e("SetTrackInfoFromPLSs= "
							+ entry.keySet().toArray()[0], urlPath);
					try {
						// Plain paths such as "/sdcard/a.mp3" have no protocol, so they throw
						// MalformedURLException and are skipped without logging.
						new URL(urlPath); // only entries that are valid URLs are kept
						TrackObject trackobj = new TrackObject();
						trackobj.setUrl_path(urlPath);
						// An empty or blank title falls back to the playlist file name without its
						// directory and extension: "/sdcard/radio.m3u" gives "radio".
						trackobj.setUrl_name(((String) entry.keySet()
								.toArray()[0]).trim().length() > 0 ? (String) entry
								.keySet().toArray()[0] : filePath.substring(
								filePath.lastIndexOf("/") + 1, // remove leading
																// directories
								filePath.lastIndexOf("."))); // and the extension
						trackobj.setAudio_album(context.getResources()
								.getString(R.string.network_stream));
						trackobj.setAudio_duration(context.getResources()
								.getString(R.string.unknown_duration));
						// Size and dates are taken from the playlist file, not from the stream.
						trackobj.setAudio_size(Long.toString(new File(filePath)
								.length()));
						trackobj.setAudio_date_add(Long.toString(new File(
								filePath).lastModified()));
						trackobj.setAudio_date_modif(Long.toString(new File(
								filePath).lastModified()));
						trackobj.setType_file(0);
						// A new TrackObject has empty format, frequency and bitrate, so
						// setFull_info stores the url_file_info string unformatted.
						trackobj.setFull_info(context.getResources().getString(
								R.string.url_file_info), context.getResources()
								.getString(R.string.info));
						trackObjects.add(trackobj);
					} catch (MalformedURLException e) {
					}
				}
			}
		}

		private ArrayList<HashMap<String, String>> getPlaylistEntries() {
			return playlistEntries;
		}
	}

	/**
	 * Logs one line per track and returns the live list, not a copy.
	 */
	public ArrayList<TrackObject> GetTrackInfoTrackObjectString() {
		for (int i = 0; i < trackObjects.size(); i++) {
			Log.i(Integer.toString(i) + "----", "************************");
		}
		return trackObjects;
	}

}

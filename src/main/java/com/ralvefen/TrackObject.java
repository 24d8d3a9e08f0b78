package com.ralvefen;

import java.util.ArrayList;

/**
 * Mutable holder for one track or stream entry. Strings start as "" and lists start empty, so none
 * of them is null unless a setter stores null.
 */
public class TrackObject {

	
    /**
     * 0 is the value TagsReader assigns to entries built from a playlist.
     */
    private int type_file = 0;
    private long id = 0;
    private int rating = 0;
    private int cur_track = 0;
	private int sort_id = 0;
	private String genre = "";
	
    private String eq_name = "";
    private String eq_value = "";
    private String audioformat = "";
    private String audiofrequency = "";
    private String audiobitrate = "";
    
    private String full_info = "";
    private String full_infoURL = "";
    
    private String comment = "";
    
    private String url_name = "";
    private String url_path = "";
    private String url_agent = "";
    private ArrayList<String> url_list = new ArrayList<String>();
    
    private String audio_path = "";	
    private String audio_title = "";
    private String audio_artist = "";
    private String audio_album = "";    
    private String audio_duration = "";
    private String audio_year = "";
    private String audio_album_art_path = "";
    /**
     * Dates and size are kept as text. TagsReader stores Long.toString of the file's lastModified
     * (ms since epoch) and of its length in bytes.
     */
    private String audio_date_add = "";
    private String audio_date_modif = "";
    private String audio_size = "";
    private String audio_lyric = "";
    private ArrayList<String> audio_album_art_list = new ArrayList<String>();
    private String cue_begin = "";
    private String cue_end = "";
    
    public TrackObject() {
		super();
	}
    /**
     * @return the type_file
     */
    public int getType_file() {
    	return type_file;
    }
    /**
     * @param type_file the type_file to set
     */
    public void setType_file(int type_file) {
    	this.type_file = type_file;
    }
    /**
     * @return the id
     */
    public long getId() {
    	return id;
    }
    /**
     * @param id the id to set
     */
    public void setId(long id) {
    	this.id = id;
    }
    /**
     * @return the rating
     */
    public int getRating() {
    	return rating;
    }
    /**
     * @param rating the rating to set
     */
    public void setRating(int rating) {
    	this.rating = rating;
    }
    /**
     * @return the cur_track
     */
    public int getCur_track() {
    	return cur_track;
    }
    /**
     * @param cur_track the cur_track to set
     */
    public void setCur_track(int cur_track) {
    	this.cur_track = cur_track;
    }
    /**
	 * @return the sort_id
	 */
	public int getSort_id() {
		return sort_id;
	}
	/**
	 * @param sort_id the sort_id to set
	 */
	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}
	/**
	 * @return the genre
	 */
	public String getGenre() {
		return genre;
	}
	/**
	 * @param genre the genre to set
	 */
	public void setGenre(String genre) {
		this.genre = genre;
	}
	/**
     * @return the eq_name
     */
	public String getEq_name() {
		return eq_name;
	}
	/**
	 * @param eq_name the eq_name to set
	 */
	public void setEq_name(String eq_name) {
		this.eq_name = eq_name;
	}
	/**
	 * @return the eq_value
	 */
	public String getEq_value() {
		return eq_value;
	}
	/**
	 * @param eq_value the eq_value to set
	 */
	public void setEq_value(String eq_value) {
		this.eq_value = eq_value;
	}
	  /**
	 * @return the audioformat
	 */
	public String getAudioformat() {
		return audioformat;
	}
	/**
	 * @param audioformat the audioformat to set
	 */
	public void setAudioformat(String audioformat) {
		this.audioformat = audioformat;
	}
	/**
	 * @return the audiofreq
	 */
	public String getAudiofrequency() {
		return audiofrequency;
	}
	/**
	 * @param audiofreq the audiofreq to set
	 */
	public void setAudiofrequency(String audiofreq) {
		this.audiofrequency = audiofreq;
	}
	/**
	 * @return the audiobitrate
	 */
	public String getAudiobitrate() {
		return audiobitrate;
	}
	/**
	 * @param audiobitrate the audiobitrate to set
	 */
	public void setAudiobitrate(String audiobitrate) {
		this.audiobitrate = audiobitrate;
	}
	/**
     * @return the full_info
     */
    public String getFull_info() {
    	return full_info;
    }
    /**
     * Sets full_info to info, or to mInfo formatted with the audio format,
     * frequency and bitrate when any of them is known.
     */
    public void setFull_info(String info,String mInfo) 
    {
        // Each getter must return non-null here, or isEmpty throws a NullPointerException.
        if(getAudioformat().isEmpty()&&getAudiofrequency().isEmpty()&&getAudiobitrate().isEmpty()){
        	 this.full_info = info;
        }else {
        	// mInfo receives format, frequency and bitrate in that order. For example, "%s %s %s"
        	// with "MP3", "44100", "128" gives "MP3 44100 128", and a value still empty formats as
        	// "". Set these three before calling; changing them later does not update full_info.
        	this.full_info = String.format(mInfo, getAudioformat(),getAudiofrequency(),getAudiobitrate());
        }
    }
    /**
     * @param full_infoURL the full_infoURL to set
     */
    public void setFull_infoURL(String full_infoURL) 
    {
        this.full_infoURL = full_infoURL;
    }
    /**
     * @return the full_infoURL
     */
    public String getFull_infoURL() {
    	return full_infoURL;
    }
    /**
     * @return the comment
     */
    public String getComment() {
    	return comment;
    }
    /**
     * @param comment the comment to set
     */
    public void setComment(String comment) {
    	this.comment = comment;
    }
    /**
     * @return the url_name
     */
    public String getUrl_name() {
    	return url_name;
    }
    /**
     * @param url_name the url_name to set
     */
    public void setUrl_name(String url_name) {
    	this.url_name = url_name;
    }
    /**
     * @return the url_path
     */
    public String getUrl_path() {
    	return url_path;
    }
    /**
     * @param url_path the url_path to set
     */
    public void setUrl_path(String url_path) {
    	this.url_path = url_path;
    }
    /**
     * @return the url_agent
     */
    public String getUrl_agent() {
    	return url_agent;
    }
    /**
     * @param url_agent the url_agent to set
     */
    public void setUrl_agent(String url_agent) {
    	this.url_agent = url_agent;
    }
    /**
     * @return the audio_path
     */
    public String getAudio_path() {
    	return audio_path;
    }
    /**
     * @param audio_path the audio_path to set
     */
    public void setAudio_path(String audio_path) {
    	this.audio_path = audio_path;
    }
    /**
     * @return the audio_title
     */
    public String getAudio_title() {
    	return audio_title;
    }
    /**
     * @param audio_title the audio_title to set
     */
    public void setAudio_title(String audio_title) {
    	this.audio_title = audio_title;
    }
    /**
     * @return the audio_artist
     */
    public String getAudio_artist() {
    	return audio_artist;
    }
    /**
     * @param audio_artist the audio_artist to set
     */
    public void setAudio_artist(String audio_artist) {
    	this.audio_artist = audio_artist;
    }
    /**
     * @return the audio_album
     */
    public String getAudio_album() {
    	return audio_album;
    }
    /**
     * @param audio_album the audio_album to set
     */
    public void setAudio_album(String audio_album) {
    	this.audio_album = audio_album;
    }
    /**
     * @return the audio_duration
     */
    public String getAudio_duration() {
    	return audio_duration;
    }
    /**
     * @param audio_duration the audio_duration to set
     */
    public void setAudio_duration(String audio_duration) {
    	this.audio_duration = audio_duration;
    }
    /**
     * @return the audio_year
     */
    public String getAudio_year() {
    	return audio_year;
    }
    /**
     * @param audio_year the audio_year to set
     */
    public void setAudio_year(String audio_year) {
    	this.audio_year = audio_year;
    }
    /**
     * @return the audio_album_art_path
     */
    public String getAudio_album_art_path() {
    	return audio_album_art_path;
    }
    /**
     * @param audio_album_art_path the audio_album_art_path to set
     */
    public void setAudio_album_art_path(String audio_album_art_path) {
    	this.audio_album_art_path = audio_album_art_path;
    }
    /**
     * @return the audio_date_add
     */
    public String getAudio_date_add() {
    	return audio_date_add;
    }
    /**
     * @param audio_date_add the audio_date_add to set
     */
    public void setAudio_date_add(String audio_date_add) {
    	this.audio_date_add = audio_date_add;
    }
    /**
     * @return the audio_date_modif
     */
    public String getAudio_date_modif() {
    	return audio_date_modif;
    }
    /**
     * @param audio_date_modif the audio_date_modif to set
     */
    public void setAudio_date_modif(String audio_date_modif) {
    	this.audio_date_modif = audio_date_modif;
    }
    /**
     * @return the audio_size
     */
    public String getAudio_size() {
    	return audio_size;
    }
    /**
     * @param audio_size the audio_size to set
     */
    public void setAudio_size(String audio_size) {
    	this.audio_size = audio_size;
    }
    /**
     * @return the lyric
     */
    public String getAudio_lyric() {
    	return audio_lyric;
    }
    /**
     * @param audio_lyric the lyric to set
     */
    public void setAudio_lyric(String audio_lyric) {
    	this.audio_lyric = audio_lyric;
    }
    /**
     * @return the cue_begin
     */
    public String getCue_begin() {
    	return cue_begin;
    }
    /**
     * @param cue_begin the cue_begin to set
     */
    public void setCue_begin(String cue_begin) {
    	this.cue_begin = cue_begin;
    }
    /**
     * @return the cue_end
     */
    public String getCue_end() {
    	return cue_end;
    }
    /**
     * @param cue_end the cue_end to set
     */
    public void setCue_end(String cue_end) {
    	this.cue_end = cue_end;
    }
    /**
     * @return the url_list
     */
    public ArrayList<String> getUrl_list() {
    	// Returns the list held by this object, so a caller's changes are seen here.
    	return url_list;
    }
    /**
     * @param url_list the url_list add to set
     */
    public void AddUrl_list(String[] url_list) {
        // Replaces the contents instead of appending. The list object stays the same, so earlier
        // references from getUrl_list see the new items. A null array throws only after the list
        // has been cleared.
        if(this.url_list == null)
            this.url_list = new ArrayList<String>();
    	ClearUrl_list();
    	for (int i = 0; i < url_list.length; i++) {
    		this.url_list.add(url_list[i]);
		}
    }
    /**
     * Clear url_list
     */
    public void ClearUrl_list() {
        // Skips the clear when the list is null.
        if(this.url_list != null) 
        url_list.clear();
    }

    /**
     * @return the audio_album_art_list
     */
    public ArrayList<String> getAudio_album_art_list() {
    	return audio_album_art_list;
    }
    /**
     * @param audio_album_art_list the audio_album_art_list add to set
     */
    public void AddAudio_album_art_list(String[] audio_album_art_list) {
        // Works like AddUrl_list: the contents are replaced and a null array throws after the
        // clear.
        if(this.audio_album_art_list == null)
            this.audio_album_art_list = new ArrayList<String>();
    	ClearAudio_album_art_list();
    	for (int i = 0; i < audio_album_art_list.length; i++) {
    		this.audio_album_art_list.add(audio_album_art_list[i]);
		}
    }
    /**
     * Clear audio_album_art_list list
     */
    public void ClearAudio_album_art_list() {
        if(this.audio_album_art_list != null) 
        audio_album_art_list.clear();
    }
}

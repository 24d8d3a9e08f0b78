/*
 * Holds one history entry, serialized by Gson through HistorySaveToFile and HistorySettings.
 */
package com.ralvefen;

public class HistorySongs {
    private String nameSong = "";
    private String info = "";
    /**
     * Milliseconds since the epoch, set by AddTrack when the song is appended.
     */
    private long timeAdd;
    /**
     * Set by AddTrack to the list size plus one at the time of adding.
     */
    private int id;
    private int curTrack;

    public String getNameSong() {
        return nameSong;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public long getTimeAdd() {
        return timeAdd;
    }

    public void setTimeAdd(long timeAdd) {
        this.timeAdd = timeAdd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCur_track() {
        return this.curTrack;
    }

    public void setCur_track(int cur_track) {
        this.curTrack = cur_track;
    }

    /**
     * Only nameSong and info are compared, so entries that differ in time, id or track still count
     * as equal.
     */
    @Override
    public boolean equals(Object object){
        return object instanceof HistorySongs && this.nameSong.equals(((HistorySongs)object).nameSong) && this.info.equals(((HistorySongs)object).info);
    }
}

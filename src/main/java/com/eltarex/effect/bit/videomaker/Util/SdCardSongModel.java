package com.eltarex.effect.bit.videomaker.Util;

/**
 * A song of the device: its name, its duration in milliseconds and its URL.
 */
public class SdCardSongModel {

    private String name;
    /**
     * Milliseconds, from the media store's DURATION column; url is the file path from its DATA
     * column.
     */
    private long duration;
    private String url;

    public SdCardSongModel(String name, long duration, String url) {
        this.name = name;
        this.duration = duration;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
